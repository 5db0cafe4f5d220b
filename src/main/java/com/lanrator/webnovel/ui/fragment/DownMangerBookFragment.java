/*
 * Lists the downloaded books read from SharedPreferences as a JSON array of Book, each starting
 * unselected. A row tap flips that book's flag, button 1 selects all or clears all, and button 2
 * removes the selected books and rewrites the stored array with the rest. updateViews then shows
 * either the list with its buttons or the empty view.
 */
package com.lanrator.webnovel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseFragment;
import com.lanrator.webnovel.model.Book;
import com.lanrator.webnovel.ui.adapter.DownMangerBookAdapter;

import app.model.BookFlag;
import app.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The downloaded books the app has stored ("download_books"): rows toggle their selection, button
 * 1 selects all (or none when all are), button 2 deletes the selected books.
 */
public class DownMangerBookFragment extends BaseFragment<BookFlag> {
    public static final String STORE_KEY = "download_books";

    @BindView(R.id.mFragmentBookshelfNoresult)
    LinearLayout mFragmentBookshelfNoresult;
    @BindView(R.id.mActivityDownmangerList)
    ListView mActivityDownmangerList;
    @BindView(R.id.public_recycleview_buttom_1)
    TextView publicRecycleviewButtom1;
    @BindView(R.id.public_recycleview_buttom_2)
    TextView publicRecycleviewButtom2;
    @BindView(R.id.public_recycleview_buttom)
    LinearLayout bottomLayout;

    private final List<BookFlag> books = new ArrayList<>();
    private DownMangerBookAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downmanger;
    }

    @Override
    public void initViews() {
        // The adapter shares the books list, so changes to books show after a notify call.
        adapter = new DownMangerBookAdapter(activity, books, itemClickListener);
        mActivityDownmangerList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        books.clear();
        // An absent key reads as an empty array, so a first run shows the empty view.
        for (Book book : gson.fromJson(ShareUtils.getString(activity, STORE_KEY, "[]"), Book[].class)) {
            books.add(new BookFlag(book, false));
        }
        // updateViews uses adapter, so initViews must have run before this.
        updateViews();
    }

    @Override
    protected void onItemClick(int position, int status, BookFlag item) {
        item.flag = !item.flag;
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.public_recycleview_buttom_1, R.id.public_recycleview_buttom_2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.public_recycleview_buttom_1:
                boolean allSelected = true;
                // allSelected stays true only when every flag is set. Example: three books with
                // two selected give false, so all become selected; a second press clears all of
                // them. An empty list does nothing.
                for (BookFlag book : books) allSelected &= book.flag;
                for (BookFlag book : books) book.flag = !allSelected;
                adapter.notifyDataSetChanged();
                break;
            case R.id.public_recycleview_buttom_2:
                // Only unselected books are written back, as Book objects without flags; with
                // nothing selected, the stored array is rewritten unchanged.
                List<Book> kept = new ArrayList<>();
                for (Iterator<BookFlag> it = books.iterator(); it.hasNext(); ) {
                    BookFlag book = it.next();
                    if (book.flag) it.remove();
                    else kept.add(book.book);
                }
                ShareUtils.putString(activity, STORE_KEY, gson.toJson(kept));
                updateViews();
                break;
            default:
                break;
        }
    }

    private void updateViews() {
        adapter.notifyDataSetChanged();
        boolean empty = books.isEmpty();
        mFragmentBookshelfNoresult.setVisibility(empty ? View.VISIBLE : View.GONE);
        mActivityDownmangerList.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResponse(String responseString) {
    }
}
