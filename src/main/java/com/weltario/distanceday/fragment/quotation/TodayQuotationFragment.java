/*
 * Shows the server's quotation list and handles its share, note and like actions. initData
 * installs the adapter with a listener for the three actions. lazyLoad calls loadData when the
 * page is ready and visible, and loadData refills todayQuotations and hands it to the adapter. A
 * like toggle goes through likeOrCancel, which sends the flipped state and updates the item only
 * once the server answers. Note and like require a signed-in user; share does not.
 */
package com.weltario.distanceday.fragment.quotation;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.memo.CreateMemoActivity;
import com.weltario.distanceday.adapter.quotation.TodayQuotationRvAdapter;
import com.weltario.distanceday.entity.quotation.TodayQuotation;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.frag.AbsFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日美句：服务器上的语录，可喜欢/取消喜欢（需登录）、分享、记到记事里（需登录）。
 */
public class TodayQuotationFragment extends AbsFragment {

    @BindView(R.id.frag_today_quotation_rv)
    RecyclerView rvQuotation;

    /**
     * The single list bound to the adapter; loads refill it in place rather than replace it.
     */
    private final List<TodayQuotation> todayQuotations = new ArrayList<>();
    private TodayQuotationRvAdapter todayQuotationRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_today_quotation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvQuotation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        todayQuotationRvAdapter = new TodayQuotationRvAdapter(mContext);
        todayQuotationRvAdapter.setOnItemClickListener(new TodayQuotationRvAdapter.OnItemClickListener<TodayQuotation>() {
            @Override
            public void onClickShare(TodayQuotation todayQuotation, int position, int random) {
                // Shares the content and the author, joined by a long dash, as plain text through
                // the system chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, todayQuotation.content + " —— " + todayQuotation.author);
                startActivity(Intent.createChooser(intent, "分享到"));
            }

            @Override
            public void onClickNote(TodayQuotation todayQuotation, int position, int random) {
                // A signed-out user cannot note a quotation.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Opens the memo editor prefilled with the quotation's author and content.
                CreateMemoActivity.startActivity(mContext, todayQuotation.author, todayQuotation.content);
            }

            @Override
            public void onClickLikeOrCancel(TodayQuotation todayQuotation, int position, int random) {
                // Only a signed-in user can like, since the request carries the user's id.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                likeOrCancel(todayQuotation, position);
            }
        });
        rvQuotation.setAdapter(todayQuotationRvAdapter);
        todayQuotationRvAdapter.setChangedData(todayQuotations);
    }

    /**
     * Reloads on every visible pass, so likes made elsewhere show here too.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        loadData();
        isLoad = true;
    }

    private void loadData() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayQuotationList()
                .subscribe(new Consumer<ArrayList<TodayQuotation>>() {
                    @Override
                    public void accept(ArrayList<TodayQuotation> dataList) throws Exception {
                        // A null list leaves the page empty rather than failing.
                        todayQuotations.clear();
                        if (dataList != null) {
                            todayQuotations.addAll(dataList);
                        }
                        todayQuotationRvAdapter.setChangedData(todayQuotations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, the previous list stays and the message is shown as a toast.
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    /**
     * The icon changes only after the server has stored the new state.
     */
    private void likeOrCancel(final TodayQuotation todayQuotation, final int position) {
        // Computed once and captured, so the request and the later update use the same value. For
        // example, an unliked quotation sends true and becomes liked only on success.
        final boolean like = !todayQuotation.isLike;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .likeQuotation(todayQuotation.id, like)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        todayQuotation.isLike = like;
                        // Redraws just the clicked row with the new state.
                        todayQuotationRvAdapter.notifyItemChanged(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, isLike keeps its old value, so the icon stays as it was.
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }
}
