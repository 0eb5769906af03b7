/*
 * Lists the events for the device's current month and day, page by page, in a pull-to-refresh
 * list. Refresh restarts from page 1 and load-more requests the next page. Both go through
 * loadData, whose success handler replaces or extends todayHistories and hands it to the adapter.
 * pageNum advances only after a full page, and a short page turns load-more off. The empty-state
 * view rlNo and the list swap visibility depending on whether todayHistories has entries.
 */
package com.weltario.distanceday.fragment.distance;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.distance.HistoryTodayDetailActivity;
import com.weltario.distanceday.adapter.distance.TodayHistoryRvAdapter;
import com.weltario.distanceday.entity.distance.TodayHistory;
import com.weltario.distanceday.net.ESRetrofitUtil;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.widget.recy.GridItemDecoration;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.frag.AbsFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFragment extends AbsFragment {

    @BindView(R.id.frag_history_rv_today)
    RecyclerView rvToday;
    @BindView(R.id.frag_history_list_srl)
    SmartRefreshLayout rslHistory;
    /**
     * The one list shared with the adapter by reference. It is cleared on a successful page-1
     * response and appended to otherwise.
     */
    private final List<TodayHistory> todayHistories = new ArrayList<>();
    @BindView(R.id.frag_history_rl_no)
    RelativeLayout rlNo;

    private TodayHistoryRvAdapter todayHistoryRvAdapter;

    /**
     * Next page to request, starting at 1; the success handler raises it after each full page.
     */
    private int pageNum = 1;
    /**
     * A response of exactly this many items is taken to mean more pages may follow.
     */
    private final int pageSize = 10;

    public HistoryFragment() {
    }


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        rslHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        rslHistory.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvToday.setLayoutManager(manager);

        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_active_line));
        rvToday.addItemDecoration(gridItemDecoration);
        todayHistoryRvAdapter = new TodayHistoryRvAdapter(mContext);
        todayHistoryRvAdapter.setOnItemClickListener(new TodayHistoryRvAdapter.OnItemClickListener<TodayHistory>() {
            @Override
            public void onClickItem(TodayHistory data, int position) {
                // When showMemberTip returns true, the detail screen is not opened.
                if (CommonBizUtils.showMemberTip(mContext)) {
                    return;
                }
                HistoryTodayDetailActivity.startActivity(mContext, data);
            }
        });
        rvToday.setAdapter(todayHistoryRvAdapter);
        // Gives the adapter the empty shared list up front, so later additions only need another
        // setChangedData.
        todayHistoryRvAdapter.setChangedData(todayHistories);
    }

    @Override
    protected void lazyLoad() {
        // isLoad is set after the first pass, so later visibility changes do not fetch again; only
        // the refresh gesture and load-more do.
        if (isInit && isVisible) {
            if (!isLoad) {
                refreshData();
            }
            isLoad = true;
        }
    }

    private void loadMoreHistoryData() {

        // Reuses loadData with the current pageNum, which the last full page has already advanced.
        loadData();
    }

    private void refreshData() {

        // Resetting to page 1 makes the success handler clear the old entries before adding the
        // new ones; load-more is on again until a short page turns it off.
        pageNum = 1;
        rslHistory.setEnableLoadMore(true);
        loadData();
    }


    protected void loadData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; January becomes 1. The date comes from the
        // device clock in its default time zone.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getHistoryTodayEventByPage(month, day, pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<TodayHistory>>() {
                    @Override
                    public void accept(ArrayList<TodayHistory> dataList) throws Exception {
                        // Both indicators are stopped because the handler cannot tell whether a
                        // refresh or a load-more started the request.
                        rslHistory.finishRefresh();
                        rslHistory.finishLoadMore();
                        // An empty or null page leaves todayHistories, pageNum and the load-more
                        // setting as they were and only updates the visibility of the two views.
                        if (dataList == null || dataList.size() == 0) {

                            rlNo.setVisibility(todayHistories.size() > 0 ? View.GONE : View.VISIBLE);
                            rvToday.setVisibility(todayHistories.size() > 0 ? View.VISIBLE : View.GONE);
                            return;
                        }
                        if (pageNum == 1) {
                            todayHistories.clear();
                        }
                        // With pageSize 10, a page of 10 moves pageNum from 1 to 2 and keeps
                        // load-more on. A page of 7 keeps pageNum and turns load-more off until
                        // the next refresh.
                        if (dataList != null && dataList.size() == pageSize) {
                            pageNum++;
                        } else {
                            rslHistory.setEnableLoadMore(false);
                        }
                        todayHistories.addAll(dataList);
                        rlNo.setVisibility(todayHistories.size() > 0 ? View.GONE : View.VISIBLE);
                        rvToday.setVisibility(todayHistories.size() > 0 ? View.VISIBLE : View.GONE);
                        todayHistoryRvAdapter.setChangedData(todayHistories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        rslHistory.finishRefresh();
                        rslHistory.finishLoadMore();
                        // APIException carries its own message field; any other error falls back
                        // to getMessage.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                        // On failure, rows already loaded stay visible, and the empty state
                        // appears only when nothing has been loaded yet.
                        rlNo.setVisibility(todayHistories.size() > 0 ? View.GONE : View.VISIBLE);
                        rvToday.setVisibility(todayHistories.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
