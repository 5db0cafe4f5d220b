/*
 * Robolectric tests of the record list on MainActivity's gold and monthly tabs, run against a
 * fresh ApiServer per test. Each test stores a token that selects what the server returns, then
 * builds MainActivity. It drives the list by scrolling, pulling down and posting events. It then
 * checks row counts, row text, the footer and the empty-state views. The row helper scrolls a
 * position into view and waits until its holder is bound.
 */
package com.lanrator.webnovel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.TestSupport;
import com.lanrator.webnovel.ui.activity.LoginActivity;
import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.adapter.GoldRecordAdapter;
import com.lanrator.webnovel.ui.fragment.GoldRecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.MixedHolder;

/** The gold / monthly pass record list of MainActivity's first two tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoldRecordTest {
    @Rule
    public final TestSupport.Server stub = new TestSupport.Server();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    private void start(String token) {
        // A null token writes nothing, so the store keeps whatever it already holds.
        if (token != null) TestSupport.logIn(token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.public_recycleview);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View row(int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling lays rows out through the main looper, so the holder is polled for rather than
        // read at once.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesThroughFortyFiveGoldRecordsThenRefreshes() throws Exception {
        start("token-reader");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // Pages load as the last row comes into view: 20, then 40, then the last 5 make 45.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 40);
        list.scrollToPosition(39);
        // the reader also has silver records: only the 45 gold ones come
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 45);
        // footerPosition marks the last record, index 44 of 45, and only that row shows the footer
        // view.
        assertEquals(44, ((GoldRecordAdapter) list.getAdapter()).footerPosition);
        assertEquals(View.VISIBLE, row(44).findViewById(R.id.item_gold_record_footer).getVisibility());
        assertEquals(View.GONE, row(43).findViewById(R.id.item_gold_record_footer).getVisibility());
        // Scrolling to the last row once more leaves isLoadingMore false.
        row(44);
        BaseFragment<?> fragment = (BaseFragment<?>) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertFalse(fragment.isLoadingMore);

        // The list must be at its top for the pull to count.
        row(0);
        TestSupport.pullDown(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // After a refresh back to one page of 20, footerPosition is -1 and the first row reads
        // "+100 gold".
        assertEquals(-1, ((GoldRecordAdapter) list.getAdapter()).footerPosition);
        assertEquals("+100 gold", ((TextView) row(0).findViewById(R.id.item_gold_record_amount)).getText().toString());
        // the records are gone by the next refresh: the empty state comes back
        TestSupport.logIn("token-empty");
        TestSupport.pullDown(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_option_noresult).getVisibility());
    }

    @Test
    public void monthlyPassTabShowsTicketLog() throws Exception {
        start("token-reader");
        main.findViewById(R.id.main_tab_monthly).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView tickets = main.findViewById(R.id.public_recycleview);
        // The monthly tab brings a fresh list. For this reader it has 3 ticket entries, the second
        // a spend of one pass.
        TestSupport.waitFor(() -> tickets.getAdapter().getItemCount() == 3);
        list = tickets;
        assertEquals("-1 monthly passes", ((TextView) row(1).findViewById(R.id.item_gold_record_amount)).getText().toString());
        // re-created by the system, the tab keeps its log
        Bundle state = new Bundle();
        // The state is saved, then a new activity is created from it. Its restored content
        // fragment still has recordType 12.
        controller.saveInstanceState(state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).create(state).get();
        assertEquals(12, ((GoldRecordFragment) restored.getSupportFragmentManager().findFragmentById(R.id.main_content)).recordType);
    }

    @Test
    public void emptyStatesForLoggedOutAndNoRecords() {
        start(null);
        // Logged out, the empty state shows a per-tab message, and its try button opens
        // LoginActivity.
        assertEquals("Log in to see your gold records", text(R.id.fragment_option_noresult_text));
        View logIn = main.findViewById(R.id.fragment_option_noresult_try);
        assertEquals(View.VISIBLE, logIn.getVisibility());
        logIn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_tab_monthly).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Log in to see your monthly passes", text(R.id.fragment_option_noresult_text));

        // A token with no records shows the no-records text and hides the login button.
        start("token-empty");
        assertEquals("No gold records yet", text(R.id.fragment_option_noresult_text));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_option_noresult_try).getVisibility());
    }

    @Test
    public void loginEventReloadsTheList() throws Exception {
        start(null);
        TestSupport.logIn("token-reader");
        // A MixedHolder event makes the list reload with the token now stored, replacing the
        // logged-out state.
        EventBus.getDefault().post(new MixedHolder());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_option_noresult).getVisibility());
    }

    @Test
    public void serverErrorLeavesTheListAsItWas() throws Exception {
        // The server rejects an unknown token. The refresh still ends, and the list stays empty
        // with the empty view shown.
        start("unknown-token");
        BaseFragment<?> fragment = (BaseFragment<?>) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        TestSupport.pullDown(list);
        assertTrue(fragment.isRefreshing);
        TestSupport.waitFor(() -> !fragment.isRefreshing);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_option_noresult).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
