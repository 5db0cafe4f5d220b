/*
 * Robolectric tests of shared BaseActivity and BaseFragment behaviour as seen through real
 * screens. They cover the top bar title and back button, the two status bar styles, and EventBus
 * events that close screens or show a download toast. They also cover refresh and load-more
 * paging, driven by SCRecyclerView against the ApiServer. DarkWebViewActivity only flips the
 * status bar flag so the other styling branch runs.
 */
package com.lanrator.webnovel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.TestSupport;
import com.lanrator.webnovel.ui.activity.LoginActivity;
import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.activity.WebViewActivity;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.EndRecommendEvent;
import app.model.ItemView;
import app.model.OptionFlag;
import app.model.PositionHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
    @Rule
    public final TestSupport.Server stub = new TestSupport.Server();

    /** A screen of the program with the other status bar branch. */
    public static class DarkWebViewActivity extends WebViewActivity {
        {
            // The instance initializer runs during construction, before onCreate, so the flag is
            // already set when the screen is created.
            useDarkStatusBar = true;
        }
    }

    @Test
    public void topBarShowsTitleAndBackCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Log in", ((TextView) login.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        // The default style is a white bar with the light-status-bar flag, which gives dark icons.
        assertEquals(Color.WHITE, login.getWindow().getStatusBarColor());
        assertTrue(lightStatusBar(login));

        DarkWebViewActivity dark = Robolectric.buildActivity(DarkWebViewActivity.class).setup().get();
        // The dark style colours the bar 0xFF777777 and leaves the light flag off.
        assertEquals(0xFF777777, dark.getWindow().getStatusBarColor());
        assertFalse(lightStatusBar(dark));

        login.findViewById(R.id.public_sns_topbar_back).performClick();
        assertTrue(login.isFinishing());
    }

    private static boolean lightStatusBar(BaseActivity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void endRecommendClosesOnlyNonHomeScreensWithBothFlags() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Either flag alone leaves the web screen open. Both together finish it, while
        // MainActivity ignores the event.
        EventBus.getDefault().post(new EndRecommendEvent(true, false));
        EventBus.getDefault().post(new EndRecommendEvent(false, true));
        assertFalse(web.isFinishing());
        EventBus.getDefault().post(new EndRecommendEvent(true, true));
        assertTrue(web.isFinishing());
        assertFalse(main.isFinishing());

        // An OptionFlag event closes MainActivity itself.
        EventBus.getDefault().post(new OptionFlag());
        assertTrue(main.isFinishing());
    }

    @Test
    public void downloadToastOnlyInCurrentActivity() {
        // HOME is set true beforehand, so the later assertion shows that creating these screens
        // rewrote it to false.
        RuntimeEnvironment.getApplication().getSharedPreferences("webnovel", 0).edit().putBoolean("HOME", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("webnovel", 0).getBoolean("HOME", true));

        // Two activities exist, yet one PositionHolder event shows exactly one "Download complete"
        // toast.
        EventBus.getDefault().post(new PositionHolder(0));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());

        // With no current activity the event shows no toast, so the count stays at 1.
        BWNApplication.instance.setCurrentActivity(null);
        EventBus.getDefault().post(new PositionHolder(0));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * This collects every ItemView posted while it is registered, so the delayed post after a
     * refresh can be observed.
     */
    public static class ItemViewSubscriber {
        final List<ItemView> seen = new ArrayList<>();

        @Subscribe
        public void onItemView(ItemView itemView) {
            seen.add(itemView);
        }
    }

    @Test
    public void pullRefreshAndLoadMoreDrivePaging() throws Exception {
        TestSupport.logIn("token-reader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseFragment<?> fragment = (BaseFragment<?>) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        SCRecyclerView list = main.findViewById(R.id.public_recycleview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // Scrolling to the last of 20 rows fires load-more. The second page makes 40 rows and
        // pageNumber 2, with the loading flag cleared again.
        list.scrollToPosition(19);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 40);
        assertEquals(2, fragment.pageNumber);
        assertFalse(fragment.isLoadingMore);

        ItemViewSubscriber subscriber = new ItemViewSubscriber();
        EventBus.getDefault().register(subscriber);
        list.notifyOnRefresh = true;
        list.notifyTag = 7;
        list.scrollToPosition(0);
        // The scroll settles through the main looper, and a pull counts only once the list is at
        // its top.
        TestSupport.waitFor(() -> !list.canScrollVertically(-1));
        TestSupport.pullDown(list);
        // The refresh starts inside the touch dispatch and resets pageNumber to 1 at once, before
        // any reply.
        assertTrue(fragment.isRefreshing);
        assertEquals(1, fragment.pageNumber);
        TestSupport.waitFor(() -> !fragment.isRefreshing);
        assertEquals(20, list.getAdapter().getItemCount());
        // Nothing is posted when the refresh completes. The ItemView with notifyTag 7 arrives only
        // after the looper is advanced 180 ms.
        assertTrue(subscriber.seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180));
        assertEquals(7, subscriber.seen.get(0).position);
        EventBus.getDefault().unregister(subscriber);

        // an error completes the indicator too, so the next pull refreshes again
        stub.server.stop();
        TestSupport.pullDown(list);
        TestSupport.waitFor(() -> !fragment.isRefreshing);
        // The failed refresh keeps the 20 rows already shown.
        assertEquals(20, list.getAdapter().getItemCount());
        TestSupport.pullDown(list);
        assertTrue(fragment.isRefreshing);
    }
}
