package com.lanrator.webnovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.lanrator.webnovel.R;
import com.lanrator.webnovel.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import lib.common.app.util.UserUtil;

import java.util.HashSet;

/** Every login, from MainActivity's "log in" tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestSupport.Server stub = new TestSupport.Server();
    private MainActivity main;
    private ActivityController<LoginActivity> loginController;
    private LoginActivity login;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_login).performClick();
        loginController = Robolectric.buildActivity(LoginActivity.class, TestSupport.lastStarted()).setup();
        login = loginController.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("loading") != null;
    }

    private String token() {
        return UserUtil.getToken(login);
    }

    @Test
    public void loginScreenOpensOnlyWhenLoggedOut() {
        assertEquals("By logging in you agree to the Novel Reader terms below",
                ((TextView) login.findViewById(R.id.login_tips)).getText().toString());
        assertEquals("Third-party Agreement (partners)\n",
                ((TextView) login.findViewById(R.id.fragment_login_contract3)).getText().toString());

        TestSupport.logIn("token-reader");
        main.findViewById(R.id.main_tab_login).performClick();
        assertNull(TestSupport.lastStarted());
    }

    @Test
    public void guestLoginSignsInThisDevice() throws Exception {
        login = loginController.recreate().get(); // as after a rotation: the restored screen still logs in
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "device-guest-1");
        click(R.id.fragment_login_tourist_login);
        TestSupport.waitFor(() -> login.isFinishing());
        assertEquals("token-guest", token());
        assertFalse(loading(login));
        RecyclerView list = main.findViewById(R.id.public_recycleview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void emailLoginChecksFieldsAndPassword() throws Exception {
        click(R.id.fragment_login_email_login);
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class, TestSupport.lastStarted()).setup().get();
        ((EditText) email.findViewById(R.id.email_login_email)).setText("reader@example.com");
        email.findViewById(R.id.email_login_button).performClick();
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(email));

        ((EditText) email.findViewById(R.id.email_login_password)).setText("wrong");
        email.findViewById(R.id.email_login_button).performClick();
        TestSupport.waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(email.isFinishing());
        assertNull(token());

        ((EditText) email.findViewById(R.id.email_login_password)).setText("secret123");
        email.findViewById(R.id.email_login_button).performClick();
        TestSupport.waitFor(() -> email.isFinishing() && login.isFinishing());
        assertEquals("token-reader", token());
    }

    @Test
    public void googleLoginStartsSignInAndHandlesItsResult() throws Exception {
        login.loginHelper.googleLoginPending = login.loginHelper.facebookLoginPending = true;
        click(R.id.fragment_login_google_login);
        assertTrue(loading(login));
        assertFalse(login.loginHelper.googleLoginPending || login.loginHelper.facebookLoginPending);
        ShadowActivity shadow = shadowOf(login);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null
                && shadow.peekNextStartedActivityForResult().requestCode == 1);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());

        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading(login));
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());

        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-100", null, null, null, null, null, null,
                Long.MAX_VALUE / 1000, "g-100", new HashSet<>());
        shadow.receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        TestSupport.waitFor(() -> login.isFinishing());
        assertEquals("token-google", token());
    }

    @Test
    public void facebookLoginIsCancelledHere() {
        // the email screen's LoginHelper must not take the answer meant for this screen
        click(R.id.fragment_login_email_login);
        Robolectric.buildActivity(EmailLoginActivity.class, TestSupport.lastStarted()).setup().destroy();
        click(R.id.fragment_login_facebook_login);
        assertTrue(login.loginHelper.googleLoginPending);
        assertFalse(login.loginHelper.facebookLoginPending);
        assertFalse(loading(login));
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(token());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        String host = "http://localhost:" + stub.server.getPort() + "/agreement?type=";
        int[][] links = {{R.id.fragment_login_contract, 3}, {R.id.fragment_login_contract2, 2}, {R.id.fragment_login_contract3, 1}};
        String[] titles = {"User Agreement", "Privacy Policy", "Third-party Agreement (partners)"};
        for (int i = 0; i < links.length; i++) {
            click(links[i][0]);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, TestSupport.lastStarted()).setup().get();
            assertEquals(host + links[i][1] + "&lang=en", shadowOf(web.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        }
    }
}
