/*
 * Base dialog fragment that shows its layout as a full-width sheet at the bottom, or as a
 * full-width dialog in the centre, depending on isBottomSheet. onCreate picks the matching style,
 * onCreateView inflates and binds the layout, and onStart sets the window's width and gravity.
 * onViewCreated creates the request helpers, registers with EventBus if asked, then calls
 * initViews and loadData. For lists, setupRecyclerView attaches loadingListener, and
 * responseCallback clears the refresh or load-more flag after passing the result on.
 */
package com.lanrator.webnovel.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.net.RequestParams;
import com.lanrator.webnovel.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment implements BaseView{
    protected Activity activity;
    protected ApiClient httpService;
    protected RequestParams httpHelper;
    /**
     * Defaults to true, so the no-argument constructor gives a bottom sheet.
     */
    protected boolean isBottomSheet = true;
    /**
     * Must be set before onViewCreated for registration to happen; onDestroy reads it again to
     * decide on unregistering.
     */
    protected boolean useEventBus = false;
    protected boolean isRefreshing ,isLoadingMore;
    protected SCRecyclerView recyclerView;

    protected BaseDialogFragment(){
    }

    /**
     * Passing false selects the centred TranslateDialogFragment style and CENTER gravity.
     */
    protected BaseDialogFragment( boolean isBottomSheet){
        this.isBottomSheet = isBottomSheet;
    }

    /**
     * 数据出错的回调
     * @param msg
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * This listener keeps no page counter. It only sets a flag and calls loadData, so a subclass
     * must track paging itself.
     */
    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            BaseDialogFragment.this.loadData();
        }

        @Override
        public void onLoadMore() {
            isLoadingMore = true;
            BaseDialogFragment.this.loadData();
        }
    };

    /**
     * The default onError here is empty, so the animation cleanup for failed requests happens only
     * in this callback.
     */
    protected ApiClient.ApiCallback responseCallback = new ApiClient.ApiCallback() {
        @Override
        public int onErrorResponse(String error) {
            BaseDialogFragment.this.onError(error);

            if (BaseDialogFragment.this.isRefreshing && recyclerView != null){
                recyclerView.refreshComplete();
                isRefreshing = false;
            }else if (BaseDialogFragment.this.isLoadingMore && recyclerView != null){
                recyclerView.loadMoreComplete();
                isLoadingMore = false;
            }

            return 0;
        }

        @Override
        public void onResponse(String responseString) {
            BaseDialogFragment.this.onResponse(responseString);

            if (isRefreshing && recyclerView != null){
                recyclerView.refreshComplete();
                isRefreshing = false;
            }else if (isLoadingMore && recyclerView != null){
                recyclerView.loadMoreComplete();
                isLoadingMore = false;
            }
        }
    };

    /**
     * spanCount为0时使用线性布局，否则使用网格布局
     */
    protected void setupRecyclerView(SCRecyclerView recyclerView,int orientation,int spanCount) {
        // A spanCount of 0 gives a linear layout; any other value gives a grid with that many
        // spans.
        this.recyclerView = recyclerView;
        if (spanCount == 0) {
            LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setLoadingListener(loadingListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME in both cases; only the theme resource differs.
        if (isBottomSheet)
            setStyle(STYLE_NO_FRAME, R.style.BottomDialogFragment);
        else setStyle(STYLE_NO_FRAME,R.style.TranslateDialogFragment);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the dialog attaches it. ButterKnife
        // binds to this view, not to the activity.
        View view = inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // httpHelper is null when onViewCreated found no live activity, hence the check.
        if (httpHelper != null)
            httpHelper.release();
        // The isRegistered check avoids unregistering a fragment that never registered.
        if (useEventBus && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both branches fill the width; only the gravity differs, BOTTOM or CENTER. The new params
        // take effect only once they are written back through setAttributes.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (isBottomSheet) {
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.gravity = Gravity.BOTTOM;
        }else {
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.gravity = Gravity.CENTER;
        }
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The helpers are created only when activity is non-null and not finishing; otherwise
        // httpService and httpHelper stay unset.
        if (activity != null && !activity.isFinishing()){
            httpService = ApiClient.getInstance();
            httpHelper = new RequestParams(activity);
        }
        // The isRegistered check keeps a fragment whose view is recreated from registering twice.
        if (useEventBus)
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        initViews();
        loadData();
    }
}
