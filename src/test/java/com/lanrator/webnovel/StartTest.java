/*
 * Robolectric test of launch. SplashActivity must start MainActivity and finish, and MainActivity,
 * built from that intent, must fill its list from the local ApiServer. The test prints the tab
 * labels and the first gold-record row. It then clicks tabs to check which fragment fills
 * main_content and its recordType. Static helpers read the current content fragment and join view
 * texts.
 */
package com.lanrator.webnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.activity.SplashActivity;
import com.lanrator.webnovel.ui.fragment.DownMangerBookFragment;
import com.lanrator.webnovel.ui.fragment.GoldRecordFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: SplashActivity as Android launches it, then the home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A fresh API server runs for each test, and the rule points the app's api_host at it.
     */
    @Rule
    public final TestSupport.Server stub = new TestSupport.Server();

    @Before
    public void setUp() {
        // A stored token makes the home screen request records instead of showing its logged-out
        // state.
        TestSupport.logIn("token-reader");
    }

    @Test
    public void splashOpensHomeScreenWithItsTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.public_recycleview);
        // Replies arrive on another thread, so the wait idles the main looper until the first page
        // of 20 rows is bound.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        System.out.println("Home screen (MainActivity) shows:");
        System.out.println("  tabs: " + texts(main, R.id.main_tab_gold, R.id.main_tab_monthly, R.id.main_tab_download, R.id.main_tab_login));
        System.out.println("  gold records: " + list.getAdapter().getItemCount() + " rows, first: "
                + texts(list.getChildAt(0), R.id.item_gold_record_title, R.id.item_gold_record_time, R.id.item_gold_record_amount));

        main.findViewById(R.id.main_tab_monthly).performClick();
        // The monthly tab reuses GoldRecordFragment with recordType 12, the gold tab uses 0, and
        // download gets a DownMangerBookFragment.
        assertEquals(12, ((GoldRecordFragment) content(main)).recordType);
        main.findViewById(R.id.main_tab_download).performClick();
        assertTrue(content(main) instanceof DownMangerBookFragment);
        main.findViewById(R.id.main_tab_gold).performClick();
        assertEquals(0, ((GoldRecordFragment) content(main)).recordType);
    }

    static Fragment content(MainActivity main) {
        // Tab clicks commit fragment transactions that run only when the main looper is idled, so
        // this must come before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        // Texts are joined with " | ". The separator is added only once the builder is non-empty,
        // so an empty first text also drops the separator before the second.
        for (int id : ids) out.append(out.length() > 0 ? " | " : "").append(((TextView) root.findViewById(id)).getText());
        return out.toString();
    }

    static String texts(MainActivity main, int... ids) {
        return texts(main.getWindow().getDecorView(), ids);
    }
}
