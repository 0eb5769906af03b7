/*
 * Lists the signed-in user's memos fetched from the server and shows an empty view when there are
 * none. Tapping a memo or the add button opens the memo editor. lazyLoad and onResume both call
 * loadData once the fragment is initialized and visible. loadData either shows an empty list for a
 * signed-out user or subscribes to the server list. showMemos copies the result into userMemos and
 * hands it to the adapter.
 */
package com.weltario.distanceday.fragment.memo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.memo.CreateMemoActivity;
import com.weltario.distanceday.adapter.memo.MemoRvAdapter;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.memo.UserMemo;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.frag.AbsFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 记事：登录用户保存在服务器上的记事。每次显示（包括从编辑页返回）都重新加载。
 */
public class MemoFragment extends AbsFragment {

    @BindView(R.id.frag_memo_rv)
    RecyclerView rvMemo;
    @BindView(R.id.frag_memo_tv_empty)
    TextView tvEmpty;

    /**
     * The one list given to the adapter; showMemos refills it in place.
     */
    private final List<UserMemo> userMemos = new ArrayList<>();
    private MemoRvAdapter memoRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_memo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvMemo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        memoRvAdapter = new MemoRvAdapter(mContext);
        memoRvAdapter.setOnItemClickListener(new MemoRvAdapter.OnItemClickListener<UserMemo>() {
            @Override
            public void onClickItem(UserMemo userMemo, int position) {
                CreateMemoActivity.startActivity(mContext, userMemo);
            }
        });
        rvMemo.setAdapter(memoRvAdapter);
        // Starts the adapter on the still-empty list until the first load arrives.
        memoRvAdapter.setChangedData(userMemos);
    }

    @Override
    protected void lazyLoad() {
        // Skips until the base class marks the view ready and the page visible, then records the
        // load in isLoad.
        if (!isInit || !isVisible) {
            return;
        }
        loadData();
        isLoad = true;
    }

    /**
     * Coming back from the editor or the sign-in shows the current list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isInit && isVisible) {
            loadData();
        }
    }

    @OnClick({R.id.frag_memo_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_memo_tv_add:
                // A signed-out user gets no editor.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // An empty author and content open a blank memo.
                CreateMemoActivity.startActivity(mContext, "", "");
                break;
            default:
        }
    }

    private void loadData() {
        // Memos belong to a user, so a logged-out user sees the empty view.
        if (!UserDataCacheManager.getInstance().isLogin()) {
            showMemos(new ArrayList<UserMemo>());
            return;
        }
        // The subscription is kept in mSubscriptions, the base class's collection.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getMemoList()
                .subscribe(new Consumer<ArrayList<UserMemo>>() {
                    @Override
                    public void accept(ArrayList<UserMemo> dataList) throws Exception {
                        showMemos(dataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, the current list stays and only the error message is shown.
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    private void showMemos(List<UserMemo> dataList) {
        userMemos.clear();
        // A null result is treated like an empty list, so the empty view appears.
        if (dataList != null) {
            userMemos.addAll(dataList);
        }
        memoRvAdapter.setChangedData(userMemos);
        tvEmpty.setVisibility(userMemos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
