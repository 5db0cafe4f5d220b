/*
 * Shows a paged list of records fetched from the server: gold details for a given unit, or the
 * monthly pass ticket log when recordType is 12. loadData asks for the page in pageNumber.
 * onResponse parses the reply into the details list, which the adapter also reads, and then
 * switches between the list and an empty-state panel. The panel's text and its login button depend
 * on login state and record type. A MixedHolder event on the event bus resets to page 1 and
 * reloads, but only for a logged-in user.
 */
package com.lanrator.webnovel.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseFragment;
import com.lanrator.webnovel.model.PayGoldDetail;
import com.lanrator.webnovel.model.PublicPage;
import com.lanrator.webnovel.net.ApiClient;
import com.lanrator.webnovel.net.RequestParams;
import com.lanrator.webnovel.ui.adapter.GoldRecordAdapter;
import com.lanrator.webnovel.ui.utils.DensityUtil;
import com.lanrator.webnovel.ui.utils.DrawableUtil;
import com.lanrator.webnovel.ui.utils.LoginHelper;
import com.lanrator.webnovel.ui.view.screcyclerview.SCRecyclerView;

import app.model.MixedHolder;
import lib.common.app.util.ResourceUtil;
import lib.common.app.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldRecordFragment extends BaseFragment {

    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult_try)
    TextView goLogin;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResult;

    private GoldRecordAdapter adapter;
    private List<PayGoldDetail> details;
    private String unit;
    public String cursor;
    public int recordType;

    /**
     * Stores unit in the arguments so onCreate gets it back after re-creation. recordType read
     * from the same bundle then falls back to 0, which selects the gold detail request.
     */
    @SuppressLint("ValidFragment")
    public GoldRecordFragment(String unit) {
        this.unit = unit;
        setArguments(new Bundle());
        getArguments().putString("unit", unit);
    }

    /**
     * This constructor leaves unit null. Both keep their value in the arguments, which onCreate
     * takes back when the system re-creates the fragment with the no-argument constructor.
     */
    public GoldRecordFragment(int recordType) {
        this.recordType = recordType;
        setArguments(new Bundle());
        getArguments().putInt("recordType", recordType);
    }

    /**
     * Needed when the system re-creates the fragment. With no arguments, unit stays null and
     * recordType stays 0.
     */
    public GoldRecordFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle values overwrite the fields set by the constructors, so a value survives only
        // if it was put in the arguments.
        if (getArguments() != null) {
            unit = getArguments().getString("unit");
            recordType = getArguments().getInt("recordType");
        }
    }

    /**
     * With display true there are four possible texts: logged out or logged in, crossed with
     * record type 12 or any other type. The login button shows only when the user is logged out.
     */
    private void updateNoResultView(boolean display) {
        if (display) {
            recyclerView.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            if (!UserUtil.isLogin(activity)) {
                goLogin.setVisibility(View.VISIBLE);
                if (recordType == 12) {
                    noResult.setText(ResourceUtil.getString(activity, R.string.app_monthly_web_need_login));
                } else {
                    noResult.setText(ResourceUtil.getString(activity, R.string.app_liushuijilu_no_login));
                }
            } else {
                goLogin.setVisibility(View.GONE);
                if (recordType == 12) {
                    noResult.setText(ResourceUtil.getString(activity, R.string.app_monthly_pass_history_no_data));
                } else {
                    noResult.setText(ResourceUtil.getString(activity, R.string.app_liushuijilu_no_result));
                }
            }
        } else {
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Also sets the BaseFragment event bus flag, next to the refresh subscriber below.
        useEventBus = true;
        return R.layout.fragment_readhistory;
    }

    @Override
    public void loadData() {
        // A fresh params object on each call keeps the previous request's values out of this one.
        httpHelper = new RequestParams(activity);
        // record type 12 loads the monthly pass ticket log instead of the gold detail
        String path;
        if (recordType != 12) {
            path = "/pay/gold-detail";
            // Only the gold detail request carries unit; the ticket log request is sent without
            // it.
            httpHelper.put("unit", unit);
        } else
            path = "/reward/ticket-log";
        // page_num follows pageNumber. onResponse treats page 1 as a reload that replaces the
        // list.
        httpHelper.put("page_size", 20);
        httpHelper.put("page_num", pageNumber);
        ApiClient.getInstance().get(activity, path, httpHelper.build(), responseCallback);
    }

    @Override
    public void initViews() {
        setupRecyclerView(recyclerView, LinearLayoutManager.VERTICAL, 0);
        goLogin.setText(ResourceUtil.getString(activity, R.string.app_login_now));
        goLogin.setBackground(DrawableUtil.createStroked(activity, DensityUtil.dpToPx(activity, 1.0F), 1, ContextCompat.getColor(activity, R.color.maincolor)));
        // The adapter gets this same list object, so onResponse changes details in place and calls
        // notifyDataSetChanged instead of passing a new list.
        details = new ArrayList<>();
        adapter = new GoldRecordAdapter(details, activity, recordType);
        recyclerView.setAdapter(adapter, true);
        // The empty panel stays visible until the first page arrives.
        updateNoResultView(true);
    }

    @Override
    public void onResponse(String string) {
        // A null or empty body is ignored, and the list and views stay as they were.
        if (string != null && !string.isEmpty()) {
            GoldRecordResponse response = gson.fromJson(string, GoldRecordResponse.class);
            // A page is appended only if it is within total_page and not empty. For example,
            // current_page 3 with total_page 2 adds nothing, and an empty page 1 clears the list.
            if (response.current_page <= response.total_page && !response.details.isEmpty()) {
                // Page 1 is a reload: old rows are removed, the footer marker resets to -1, and
                // load-more is turned back on after an earlier last page turned it off.
                if (pageNumber == 1) {
                    details.clear();
                    adapter.footerPosition = -1;
                    recyclerView.setLoadingMoreEnabled(true);
                }
                details.addAll(response.details);
            } else if (pageNumber == 1) {
                details.clear();
            }
            // On the last page, the footer marker moves to the last row and load-more stops. For
            // example, total_page 3, current_page 3 and 60 rows give footerPosition 59; with no
            // rows it becomes -1.
            if (response.current_page >= response.total_page) {
                adapter.footerPosition = details.size() - 1;
                recyclerView.setLoadingMoreEnabled(false);
            }
            adapter.notifyDataSetChanged();
            if (details.isEmpty()) {
                updateNoResultView(true);
            } else {
                updateNoResultView(false);
            }
            // A null nextCursor keeps the previous cursor.
            if (response.nextCursor != null)
                cursor = response.nextCursor;
        }
    }

    @OnClick(R.id.fragment_option_noresult_try)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_option_noresult_try:
                LoginHelper.checkLoggedIn(activity);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MixedHolder holder) {
        // Events that arrive while logged out are ignored, so the login prompt stays in place.
        if (UserUtil.isLogin(activity)) {
            updateNoResultView(false);
            pageNumber = 1;
            loadData();
        }
    }

    /**
     * current_page and total_page, which onResponse reads, come from PublicPage. Gson fills every
     * field by its JSON name.
     */
    public class GoldRecordResponse extends PublicPage {
        public List<PayGoldDetail> details;
        public String nextCursor;
    }
}
