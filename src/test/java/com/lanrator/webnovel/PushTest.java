/*
 * Robolectric tests of push handling around MainActivity. Starting MainActivity with notifications
 * off must send the user to the app's notification settings. An opened notification must start a
 * screen chosen from its skip_type and content extras, and received messages must be written to
 * the log. The open helper drains the started-activity queue, delivers one opened notification
 * through MobPush, and returns the last activity that delivery started.
 */
package com.lanrator.webnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.activity.SplashActivity;
import com.lanrator.webnovel.ui.activity.WebViewActivity;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.notify.PushNotificationHelper;

import java.util.HashMap;

/** What MainActivity's start sets up for push notifications, and where an opened one leads. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void disabledNotificationsOpenTheAppsSettings() {
        // This fixes the precondition: with notifications off, setup has already started the
        // settings screen for a result, with request code 1.
        assertFalse(PushNotificationHelper.areNotificationsEnabled(app));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, settings.requestCode);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.getAction());
        assertEquals(app.getPackageName(), settings.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The package name goes in both the standard extra and the "app_package" key, and both are
        // checked.
        assertEquals(app.getPackageName(), settings.intent.getStringExtra("app_package"));
    }

    private Intent open(String skipType, String content) {
        HashMap<String, String> extras = new HashMap<>();
        if (skipType != null) extras.put("skip_type", skipType);
        if (content != null) extras.put("content", content);
        // This is called only to drain intents left by earlier steps, so the value returned after
        // delivery belongs to this notification alone.
        TestSupport.lastStarted();
        MobPush.notifyMessageOpened(app, new MobPushNotifyMessage("News", "Body", extras));
        return TestSupport.lastStarted();
    }

    @Test
    public void openedNotificationRoutesBySkipType() {
        // With no skip_type, MainActivity opens. It is started from the application context, which
        // needs FLAG_ACTIVITY_NEW_TASK, hence the flag check.
        Intent home = open(null, null);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // skip_type "1" with a content URL opens WebViewActivity, with the URL as "url" and the
        // notification title as "title". skip_type "2" goes to MainActivity.
        Intent web = open("1", "http://localhost/news");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/news", web.getStringExtra("url"));
        assertEquals("News", web.getStringExtra("title"));
        assertEquals(MainActivity.class.getName(), open("2", "x").getComponent().getClassName());

        // A "1" without content, or an unknown skip_type, falls back to SplashActivity.
        assertEquals(SplashActivity.class.getName(), open("1", null).getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), open("web", "x").getComponent().getClassName());

        // With a home screen already created, an opened notification still starts exactly one
        // MainActivity. The null check proves no second start follows.
        Robolectric.buildActivity(MainActivity.class).setup(); // a second home screen
        TestSupport.lastStarted();
        MobPush.notifyMessageOpened(app, new MobPushNotifyMessage("News", "Body", new HashMap<>()));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull("one opened notification, one screen", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void receivedMessagesAreLogged() {
        MobPushNotifyMessage notification = new MobPushNotifyMessage("News", "Body", new HashMap<>());
        MobPushCustomMessage custom = new MobPushCustomMessage("sync");
        MobPush.notifyMessageReceived(app, notification);
        MobPush.customMessageReceived(app, custom);
        // Both the notification and the custom message must appear under the hyper_push tag as
        // their toString text.
        String logged = ShadowLog.getLogsForTag("hyper_push").toString();
        assertTrue(logged.contains(notification.toString()));
        assertTrue(logged.contains(custom.toString()));
    }
}
