/*
 * Base Activity that sets up the app language, network helpers, status bar styling and the content
 * layout in onCreate, then calls the BaseView hooks initViews and loadData and registers with
 * EventBus. Subclasses must give hasTopBar, titleResId, useDarkStatusBar and isFullscreen their
 * values before super.onCreate runs, because initLayout and the status-bar branch read them there.
 * Paged lists go through setupRecyclerView: loadingListener moves pageNumber, sets a flag and
 * calls loadData. responseCallback then passes the result to onResponse or onError and ends
 * whichever of the refresh or load-more animations is running.
 */
package com.lanrator.webnovel.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.lanrator.webnovel.R;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.net.RequestParams;
import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.utils.DensityUtil;
import com.lanrator.webnovel.ui.utils.StatusBarUtil;
import com.lanrator.webnovel.ui.utils.UiUtils;
import com.lanrator.webnovel.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.lanrator.webnovel.ui.view.screcyclerview.SCOnItemClickListener;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

import app.model.EndRecommendEvent;
import app.model.OptionFlag;
import app.model.PositionHolder;
import app.utils.LanguageUtils;
import app.utils.ShareUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的用途：Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView{
    /**
     * 上下文Activity，进入onDestroy时设为null
     */
    protected FragmentActivity activity;
    /**
     * Taken from getIntent() once in onCreate and not updated after that.
     */
    protected Intent intent;
    /**
     * Shared Gson from ApiClient; set to null in onDestroy.
     */
    protected Gson gson;
    protected long timestamp;

    protected LayoutInflater inflater;
    protected ApiClient apiService;
    protected RequestParams httpHelper;
    /**
     * Set to null in onDestroy along with activity and gson.
     */
    protected String currentUrl;
    /**
     * 可选标志，有些Activity有下拉列表加载分页请求时候用到
     */
    protected int pageNumber = 1,pageIndex,extraCount;
    /**
     * App language code from LanguageUtils; isEnglish is true only when it is exactly "en".
     */
    protected String language;
    protected boolean isEnglish;
    /**下拉刷新标志**/
    protected boolean isRefreshing ,isLoadingMore;

    protected boolean hasLoaded = false,isResumed = false;

    /**
     * 顶部栏
     */
    protected boolean hasTopBar,useDarkStatusBar,isFullscreen;
    /**
     * These views are looked up in initLayout only when hasTopBar is true; otherwise they stay
     * null.
     */
    protected View topbarLayout,topbarRight;
    protected TextView titleView;
    protected RelativeLayout topBackButton;
    protected int statusBarHeight;
    /**
     * 标题资源指向
     */
    protected int titleResId;

    /**
     * item点击监听事件
     */
    protected void onItemClick(int position, int status, Object obj) {}
    protected void onItemLongClick(int position, int status, Object obj) {}
    /**
     * This listener is handed to adapters and forwards taps and long presses to the two hooks
     * above, which do nothing unless a subclass overrides them.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int position, int status, Object model) {
            BaseActivity.this.onItemClick(position,status,model);
        }

        @Override
        public void OnItemLongClickListener(int position, int status, Object model) {
            BaseActivity.this.onItemLongClick(position,status,model);
        }
    };
    /**
     * Pass this to ApiClient requests. It hands the result on first, then stops only one
     * animation, with refresh checked before load-more, and clears that flag so the next pull can
     * start.
     */
    protected ApiClient.ApiCallback responseCallback = new ApiClient.ApiCallback() {
        @Override
        public int onErrorResponse(String error) {
            BaseActivity.this.onError(error);

            if (BaseActivity.this.isRefreshing && recyclerView != null){
                recyclerView.refreshComplete();
                isRefreshing = false;
            }else if (BaseActivity.this.isLoadingMore && recyclerView != null){
                recyclerView.loadMoreComplete();
                isLoadingMore = false;
            }

            return 0;
        }

        @Override
        public void onResponse(String responseString) {
            BaseActivity.this.onResponse(responseString);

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
     * 刷新监听
     */
    private SCRecyclerView recyclerView;
    protected MyContentLinearLayoutManager layoutManager;
    /**
     * A refresh resets to page 1, and a load-more raises the page before loadData runs, so
     * loadData always reads the page it should fetch. For example, from page 3 a load-more
     * requests page 4 and a refresh requests page 1.
     */
    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            pageNumber = 1;
            BaseActivity.this.loadData();
        }
        @Override
        public void onLoadMore() {
            pageNumber++;
            isLoadingMore = true;
            BaseActivity.this.loadData();
        }
    };

    /**
     * spanCount为0时使用线性布局，否则使用网格布局
     */
    protected void setupRecyclerView(SCRecyclerView recyclerView,int orientation,int spanCount) {
        // Kept so the callbacks can end the animations; until this method is called, recyclerView
        // is null and they skip that cleanup.
        this.recyclerView = recyclerView;
        // A spanCount of 0 gives a MyContentLinearLayoutManager, which is also stored in
        // layoutManager; a spanCount of 3 gives a three-column grid in the given orientation and
        // leaves layoutManager unchanged.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = BaseActivity.this;
        language = LanguageUtils.getLanguage(activity);
        // LanguageUtils.getLanguage must not return null here, or equals throws.
        isEnglish = language.equals("en");
        Locale sysLocale = getResources().getConfiguration().locale;

        // When the configuration locale's language differs from the app language, LanguageUtils
        // reapplies the app language to this activity.
        if(sysLocale != null && !sysLocale.getLanguage().equals(language)) {
            LanguageUtils.updateLanguage(null,activity,null);
        }

        // These helpers must exist before initLayout, because initLayout calls initViews and
        // loadData, which may use them.
        apiService = ApiClient.getInstance();
        gson = ApiClient.getGson();
        httpHelper = new RequestParams(activity);
        intent = getIntent();
        inflater = LayoutInflater.from(activity);
        ImmersionBar.with(activity);
        // This is the ImmersionBar.getStatusBarHeight value for this activity plus 10dp converted by
        // DensityUtil.dpToPx.
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity) + DensityUtil.dpToPx(activity,10.0F);
        // The layout and the subclass setup run before the status bar is styled, so the status bar
        // styling applies to the content view that is already set.
        initLayout();

        // In light mode, a fullscreen activity uses StatusBarUtil's fullscreen bar; any other gets
        // a white bar with dark text. In dark mode, ImmersionBar sets a black_7 bar with
        // statusBarDarkFont(false).
        if (!useDarkStatusBar){
            if (isFullscreen){
                StatusBarUtil.setFullscreenStatusBar(activity,0);
            }else {
                ImmersionBar.with(activity).statusBarColor(R.color.white).init();
                StatusBarUtil.setStatusBarTextDark(activity, true);
            }

            StatusBarUtil.setStatusBarMode(true, this);
        }else {
            StatusBarUtil.setStatusBarTextDark(activity, true);
            ImmersionBar.with(activity).statusBarDarkFont(false).statusBarColor(R.color.black_7).init();
        }
    }

    private void initLayout() {
        // The order matters. setContentView must come first so findViewById and ButterKnife can
        // find views, binding must come before initViews, and EventBus registration comes last,
        // after the first loadData.
        setContentView(getLayoutId());

        // When hasTopBar is true the layout must contain these IDs, or topBackButton is null and
        // setOnClickListener throws.
        if(hasTopBar){
            topbarLayout = findViewById(R.id.public_sns_topbar_layout);
            topbarRight = findViewById(R.id.public_sns_topbar_right);

            topBackButton = findViewById(R.id.public_sns_topbar_back);
            topBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleView = findViewById(R.id.public_sns_topbar_title);
            // A titleResId of 0 keeps the title from the layout; any other value is read through
            // LanguageUtils so it follows the app language.
            if (titleResId != 0)
                titleView.setText(LanguageUtils.getString(activity,titleResId));
        }

        ButterKnife.bind(this);

        initViews();
        loadData();

        // Registration cannot fail for lack of handlers, since this class declares @Subscribe
        // methods; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // After this point, EventBus events and network callbacks that arrive late see a null
        // activity.
        activity = null;
        currentUrl = null;
        gson = null;
        httpHelper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        //更新当前活动的Activity
        BWNApplication.instance.setCurrentActivity(activity);
        // Each time any BaseActivity resumes, it writes false under the key "HOME" through
        // ShareUtils.
        ShareUtils.putBoolean(activity, "HOME", false);
    }

    /**
     * 推荐结束事件，关闭非主页的Activity
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRecommend(EndRecommendEvent event) {
        // The activity closes only when the event is an end and asks for closing; a MainActivity
        // always stays open.
        if (event.isEnd()) {
            if (event.isCloseActivity() && !(activity instanceof MainActivity)) {
                finish();
            }
        }

    }

    /**
     * 响应EventBus事件关闭Activity
     *
     * @param optionFlag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionFlag optionFlag) {
        // Every registered BaseActivity finishes when any OptionFlag is posted, whatever the flag
        // holds.
        finish();
    }

    /**
     * 下载事件
     *
     * @param positionHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PositionHolder positionHolder) {
        try {
            // Only the activity that BWNApplication records as current shows the toast, so other
            // open activities stay silent; any exception here is swallowed.
            if (BWNApplication.instance.getCurrentActivity() == activity) {
                UiUtils.showToast(activity, LanguageUtils.getString(activity, R.string.BookInfoActivity_down_downcomplete));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String msg) {
        // responseCallback runs the same cleanup after calling onError, so a subclass override
        // that does not call super still ends the animation.
        if (isRefreshing && recyclerView != null){
            recyclerView.refreshComplete();
            isRefreshing = false;
        }else if (isLoadingMore && recyclerView != null){
            recyclerView.loadMoreComplete();
            isLoadingMore = false;
        }
    }
}
