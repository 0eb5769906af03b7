/*
 * Shows the quotations the user has liked, loaded in initData from getMineQuotationList into
 * quotations and handed to the adapter. Row actions come back through the adapter's listener.
 * Share builds a plain-text send intent. Note opens CreateMemoActivity prefilled with the author
 * as title and the quote as content. The like icon unlikes on the server and, on success, drops
 * the row from quotations and refreshes the adapter. The random argument of each callback is not
 * used here.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.memo.CreateMemoActivity;
import com.weltario.distanceday.adapter.quotation.MineQuotationRvAdapter;
import com.weltario.distanceday.entity.quotation.TodayQuotation;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 我喜欢的语录：取消喜欢后从列表移除
 */
public class MineQuotationListActivity extends AbsActivity {

    private MineQuotationRvAdapter mAdapter;
    private ArrayList<TodayQuotation> quotations = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineQuotationListActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_mine_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText("我喜欢的语录");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.act_mine_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineQuotationRvAdapter(mContext);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MineQuotationRvAdapter.OnItemClickListener<TodayQuotation>() {
            @Override
            public void onClickShare(TodayQuotation todayQuotation, int position, int random) {
                // ACTION_SEND with text/plain lets the chooser offer any app that accepts text.
                // The text is content, a dash separator, then author: content "Stay curious" with
                // author "Ann" gives "Stay curious —— Ann".
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, todayQuotation.content + " —— " + todayQuotation.author);
                startActivity(Intent.createChooser(intent, "分享到"));
            }

            @Override
            public void onClickNote(TodayQuotation todayQuotation, int position, int random) {
                // Author becomes the memo title and content its body. No memo object is passed, so
                // saving there creates a new memo.
                CreateMemoActivity.startActivity(mContext, todayQuotation.author, todayQuotation.content);
            }

            @Override
            public void onClickLikeOrCancel(TodayQuotation todayQuotation, int position, int random) {
                unlike(todayQuotation);
            }
        });
    }

    @Override
    protected void initData() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getMineQuotationList()
                .subscribe(new Consumer<ArrayList<TodayQuotation>>() {
                    @Override
                    public void accept(ArrayList<TodayQuotation> list) throws Exception {
                        // The server's list replaces the empty initial one and becomes the list
                        // that both the adapter and unlike work on.
                        quotations = list;
                        mAdapter.setChangedData(quotations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Every row here is liked, so the icon always means "unlike": saved on the server, then the
     * row goes.
     */
    private void unlike(final TodayQuotation todayQuotation) {
        // The false argument asks the server to unlike; the id names the quotation.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .likeQuotation(todayQuotation.id, false)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) throws Exception {
                        // Removal matches by equals and happens only after the server agrees. On
                        // failure the row stays and the error text is shown.
                        quotations.remove(todayQuotation);
                        mAdapter.setChangedData(quotations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }
}
