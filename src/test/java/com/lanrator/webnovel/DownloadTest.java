/*
 * Robolectric tests of MainActivity's download tab. Each test stores a JSON array of books under
 * the download_books preference, starts the activity and taps the download tab. It then checks the
 * rows, their checkboxes, and which of the empty view, the list and the bottom button bar is
 * visible. Helpers read the rows into one compact string, so a single assertion covers names and
 * selection together.
 */
package com.lanrator.webnovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrator.webnovel.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.utils.ShareUtils;

/** The downloads tab, with books stored before the start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MainActivity main;

    private void open(String stored) {
        // The store is written before the activity is built, so the tab reads it on start. A null
        // argument leaves whatever an earlier step stored, which the second half of the delete
        // test relies on.
        if (stored != null) ShareUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "download_books", stored);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.main_tab_download);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as fragment transactions,
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapRow(int position) {
        ((ListView) main.findViewById(R.id.mActivityDownmangerList)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows as "name" or "name*" when selected, joined by "|". */
    private String rows() {
        ListView list = main.findViewById(R.id.mActivityDownmangerList);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // For example, two rows with only the second checked give "Dawn|Dusk*".
            out.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.item_downmanger_book_name)).getText())
                    .append(((CheckBox) row.findViewById(R.id.item_downmanger_book_check)).isChecked() ? "*" : "");
        }
        return out.toString();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void storedBooksAreListedElseEmptyState() {
        open(null);
        assertEquals(View.VISIBLE, visibility(R.id.mFragmentBookshelfNoresult));
        assertEquals(View.GONE, visibility(R.id.mActivityDownmangerList));
        assertEquals(View.GONE, visibility(R.id.public_recycleview_buttom));

        // Opening again builds a fresh activity over the two books just stored.
        open("[{\"id\":1,\"name\":\"Dawn\"},{\"id\":2,\"name\":\"Dusk\"}]");
        assertEquals("Dawn|Dusk", rows());
        assertEquals(View.GONE, visibility(R.id.mFragmentBookshelfNoresult));
        assertEquals(View.VISIBLE, visibility(R.id.public_recycleview_buttom));
    }

    @Test
    public void tapTogglesAndSelectAllSelectsOrClears() {
        open("[{\"id\":1,\"name\":\"Dawn\"},{\"id\":2,\"name\":\"Dusk\"}]");
        tapRow(1);
        assertEquals("Dawn|Dusk*", rows());
        // This button selects every row while not all are selected, and clears them all otherwise.
        // Here one selected row becomes both, then both become none.
        click(R.id.public_recycleview_buttom_1);
        assertEquals("Dawn*|Dusk*", rows());
        click(R.id.public_recycleview_buttom_1);
        assertEquals("Dawn|Dusk", rows());
        // Two taps on the same row leave it unselected again.
        tapRow(0);
        tapRow(0);
        assertEquals("Dawn|Dusk", rows());
    }

    @Test
    public void deleteRemovesSelectedBooksFromListAndStore() {
        open("[{\"id\":1,\"name\":\"Dawn\"},{\"id\":2,\"name\":\"Noon\"},{\"id\":3,\"name\":\"Dusk\"}]");
        // Delete with nothing selected changes nothing.
        click(R.id.public_recycleview_buttom_2);
        assertEquals("Dawn|Noon|Dusk", rows());
        tapRow(0);
        tapRow(2);
        click(R.id.public_recycleview_buttom_2);
        assertEquals("Noon", rows());

        // Reopening without writing the store shows that delete also rewrote download_books,
        // leaving only Noon.
        open(null);
        assertEquals("Noon", rows());
        tapRow(0);
        // Deleting the last book brings back the empty view and hides the button bar.
        click(R.id.public_recycleview_buttom_2);
        assertEquals(View.VISIBLE, visibility(R.id.mFragmentBookshelfNoresult));
        assertEquals(View.GONE, visibility(R.id.public_recycleview_buttom));
    }
}
