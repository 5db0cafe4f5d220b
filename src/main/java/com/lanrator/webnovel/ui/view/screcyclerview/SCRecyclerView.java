/*
 * A RecyclerView that turns a downward drag at its top into a refresh callback, and reaching the
 * last adapter row into a load-more callback. Two flags, refreshing and loadingMore, gate the
 * callbacks. The listener's owner must clear them through refreshComplete and loadMoreComplete, or
 * no further callback of that kind fires. A refresh in progress also blocks load-more.
 */
package com.lanrator.webnovel.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrator.webnovel.ui.utils.DensityUtil;

/**
 * A RecyclerView with pull-to-refresh and load-more. Each fires once until the matching
 * refreshComplete or loadMoreComplete.
 */
public class SCRecyclerView extends RecyclerView {
    /**
     * When set, BaseFragment posts an ItemView with notifyTag shortly after a refresh completes.
     */
    public boolean notifyOnRefresh;
    public int notifyTag;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore;
    /**
     * This is the Y of the last ACTION_DOWN, the baseline for measuring how far a pull has
     * travelled.
     */
    private float downY;

    public SCRecyclerView(Context context) {
        super(context);
    }

    public SCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setAdapter(Adapter adapter, boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        setAdapter(adapter);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A pull counts once the finger is more than dpToPx(60) below where it went down, while
        // the list cannot scroll further up. For example, going down at y=10 and moving to y=400
        // is a 390-pixel pull. It fires onRefresh whenever that threshold is below 390 px.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullRefreshEnabled && !refreshing
                && loadingListener != null && !canScrollVertically(-1)
                && event.getY() - downY > DensityUtil.dpToPx(getContext(), 60)) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        // The event is always passed on to super, so scrolling and child touches still work during
        // a pull.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A null adapter counts as zero items, and the count > 0 check then keeps load-more from
        // firing.
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // This fires only with a LinearLayoutManager, when the last visible position is the last
        // adapter position. For example, with 20 items, row 19 on screen triggers it.
        if (loadingMoreEnabled && !loadingMore && !refreshing && loadingListener != null && count > 0
                && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
