/*
 * Describes a list item by its position, with either an enabled flag and a count or a selected
 * flag and a TextView.
 */
package app.model;

import android.widget.TextView;

public class ItemView {
    public TextView view;
    public int position;
    public int count;
    public boolean selected;
    public boolean enabled;

    public ItemView(int position, boolean enable, int count) {
        this.position = position;
        this.count = count;
        this.enabled = enable;
    }

    /**
     * Here count stays 0 and enabled stays false.
     */
    public ItemView(int position, boolean selected, TextView view) {
        this.position = position;
        this.selected = selected;
        this.view = view;
    }

    /**
     * Implementations receive the changed ItemView itself.
     */
    public static interface Callback {
        void onItemChanged(ItemView item);
    }
}
