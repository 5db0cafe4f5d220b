/*
 * Binds each BookFlag to a row showing the book's name and a check box for its flag. Taps are not
 * handled here: each row reports its position, status 0 and the item to the listener, which
 * decides what to change.
 */
package com.lanrator.webnovel.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseListAdapter;
import com.lanrator.webnovel.ui.view.screcyclerview.SCOnItemClickListener;

import app.model.BookFlag;

import java.util.List;

/**
 * Downloaded books with their selected mark; a tap on a row goes to the item listener.
 */
public class DownMangerBookAdapter extends BaseListAdapter<BookFlag> {

    public DownMangerBookAdapter(Activity activity, List<BookFlag> items, SCOnItemClickListener listener) {
        super(activity, items, listener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_downmanger_book;
    }

    @Override
    public View bindView(final int position, final BookFlag item, View convertView, ViewGroup parent) {
        ((TextView) convertView.findViewById(R.id.item_downmanger_book_name)).setText(item.book.name);
        ((CheckBox) convertView.findViewById(R.id.item_downmanger_book_check)).setChecked(item.flag);
        // A new listener is set on every bind, so a reused row view reports the position and item
        // it now shows, not the ones it was made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.OnItemClickListener(position, 0, item);
            }
        });
        return convertView;
    }
}
