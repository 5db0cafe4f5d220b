/*
 * Generic base fragment whose type T is the item type that the click hooks receive. It keeps a
 * single root view across view recreation and sets up its helpers in onViewCreated before calling
 * initViews and loadData. lazyLoad runs each time the fragment is marked visible after its view
 * exists. loadingListener moves pageNumber and reloads. responseCallback passes the result on,
 * ends the running animation and, after a refresh, may post an ItemView event 180 ms later when
 * the recycler's notifyOnRefresh is set.
 */
package com.lanrator.webnovel.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.net.RequestParams;
import com.lanrator.webnovel.ui.utils.UiUtils;
import com.lanrator.webnovel.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.lanrator.webnovel.ui.view.screcyclerview.SCOnItemClickListener;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

import app.display.ScreenUtils;
import app.model.ItemView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T> extends Fragment implements BaseView{
    protected FragmentActivity activity;
    /**
     * Inflated once and reused when the view is created again.
     */
    View rootView;
    protected String language;
    protected Gson gson;
    protected ApiClient apiService;
    protected RequestParams httpHelper;

    /**
     * pageNumber goes back to 1 in each onViewCreated and on each refresh; screenFlag comes from
     * ScreenUtils in onViewCreated.
     */
    protected int pageNumber = 1,screenFlag,pageCount;
    /**
     * 有些Fragment需要用到EventBus
     */
    protected boolean useEventBus;
    /**
     * 视图已创建标志
     *
     */
    public boolean isViewCreated;
    protected int unusedCount;
    protected long lastTime;
    /**下拉刷新标志**/
    protected boolean isRefreshing ,isLoadingMore;

    @Override
    public void onError(String msg){
        // Because this default clears the flags first, onErrorResponse then finds them false. Its
        // delayed ItemView post therefore runs only for subclasses whose onError does not call
        // super.
        if (isRefreshing && recyclerView != null){
            recyclerView.refreshComplete();
            isRefreshing = false;
        }else if (isLoadingMore && recyclerView != null){
            recyclerView.loadMoreComplete();
            isLoadingMore = false;
        }
    }

    private SCRecyclerView recyclerView;
    protected MyContentLinearLayoutManager layoutManager;
    /**
     * From page 2, a load-more fetches page 3 and a refresh fetches page 1; the flag is set before
     * loadData so the callback knows which animation to end.
     */
    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            pageNumber = 1;
            BaseFragment.this.loadData();
        }
        @Override
        public void onLoadMore() {
            pageNumber++;
            isLoadingMore = true;
            BaseFragment.this.loadData();
        }
    };

    /**
     * item点击监听事件
     */
    protected void onItemClick(int position, int status, T obj) {}
    protected void onItemLongClick(int position, int status, T obj) {}
    /**
     * The generic listener hands adapters' typed items straight to onItemClick and
     * onItemLongClick.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener<T>() {
        @Override
        public void OnItemClickListener(int position, int status, T model) {
            BaseFragment.this.onItemClick(position,status,model);
        }

        @Override
        public void OnItemLongClickListener(int position, int status, T model) {
            BaseFragment.this.onItemLongClick(position,status,model);
        }
    };

    /**
     * Shared by requests. After forwarding, it stops either the refresh or the load-more animation
     * and clears the flag that was set.
     */
    protected ApiClient.ApiCallback responseCallback = new ApiClient.ApiCallback() {
        @Override
        public int onErrorResponse(String error) {
            BaseFragment.this.onError(error);

            if (BaseFragment.this.isRefreshing && recyclerView != null){

                recyclerView.refreshComplete();

                // 刷新完成后延迟发送列表事件
                if (recyclerView.notifyOnRefresh){
                    // The post waits 180 ms after refreshComplete. It reads recyclerView.notifyTag
                    // when the delay ends, not when it is scheduled.
                    UiUtils.runDelayed(180, new UiUtils.DelayListener() {
                        @Override
                        public void onDelayEnd() {
                            EventBus.getDefault().post(new ItemView(recyclerView.notifyTag,false,0));
                        }
                    });

                }
                isRefreshing = false;

            }else if (BaseFragment.this.isLoadingMore && recyclerView != null){
                recyclerView.loadMoreComplete();
                isLoadingMore = false;
            }

            return 0;
        }

        @Override
        public void onResponse(String responseString) {
            BaseFragment.this.onResponse(responseString);

            if (isRefreshing && recyclerView != null){

                recyclerView.refreshComplete();

                // 刷新完成后延迟发送列表事件
                if (recyclerView.notifyOnRefresh){
                   UiUtils.runDelayed(180, new UiUtils.DelayListener() {
                        @Override
                        public void onDelayEnd() {
                            EventBus.getDefault().post(new ItemView(recyclerView.notifyTag,false,0));
                        }
                    });

                }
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
        // A spanCount of 0 selects the linear layout and stores it in layoutManager; a nonzero
        // spanCount builds a grid and leaves layoutManager unchanged.
        this.recyclerView = recyclerView;
        if (spanCount == 0) {
            layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        recyclerView.setLoadingListener(loadingListener);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // onActivityCreated follows onCreateView, so isViewCreated is already true and this call
        // runs lazyLoad once at creation, after the loadData from onViewCreated.
        setUserVisibleHint(true);

        super.onActivityCreated(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root may still sit in its old parent, and a view with a parent cannot be
        // added to a new container, so it is detached first. Binding happens only on the first
        // inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this,rootView);
        }

        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activity is assigned only here, so it is still null inside onCreateView.
        activity = getActivity();
        screenFlag = ScreenUtils.getScreenFlag(activity);
        httpHelper = new RequestParams(activity);
        apiService = ApiClient.getInstance();
        gson = ApiClient.getGson();
        pageNumber = 1;
        if (useEventBus)
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

        initViews();
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // httpHelper is created in onViewCreated, so this expects the view to have been created at
        // least once.
        httpHelper.release();
        if (useEventBus && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子FragmentManager
        try {
            // The Fragment class's private mChildFragmentManager is set to null through
            // reflection. If that field is absent, the lookup fails and onDetach throws a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void lazyLoad(){}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && isVisibleToUser){
            lazyLoad();
        }
    }
}
