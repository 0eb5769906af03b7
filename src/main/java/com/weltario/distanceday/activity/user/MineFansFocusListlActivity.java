/*
 * Lists the current user's focus records: type 0 from the "type" extra selects one list and any
 * other value the second, shown in one RecyclerView with one of two adapters chosen in initView.
 * initData loads the list for that type from the server into records. Deleting a row asks the
 * server first, then removes the row from records and pushes the list to the same adapter again.
 * showRecords picks the adapter by type, so type, the adapter created and records must stay in
 * step.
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
import com.weltario.distanceday.adapter.focusfans.MineFansRvAdapter;
import com.weltario.distanceday.adapter.focusfans.MineFocusRvAdapter;
import com.weltario.distanceday.entity.UserFocusRecord;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 我的关注（type 0）/ 我的粉丝（type 1）
 */
public class MineFansFocusListlActivity extends AbsActivity {

    private int type;
    private MineFocusRvAdapter focusAdapter;
    private MineFansRvAdapter fansAdapter;
    private ArrayList<UserFocusRecord> records = new ArrayList<>();

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MineFansFocusListlActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_mine_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the focus list. Any value other than 0 behaves like 1 in
        // the title and the branches below.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.layout_user_title_text)).setText(type == 0 ? "我的关注" : "我的粉丝");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.act_mine_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The detail callbacks have no screen to open in this version.
        if (type == 0) {
            focusAdapter = new MineFocusRvAdapter(mContext);
            focusAdapter.setOnItemClickListener(new MineFocusRvAdapter.OnItemClickListener<UserFocusRecord>() {
                @Override
                public void onToDelete(UserFocusRecord entity, int position) {
                    // Both adapters send delete to the same method, passing the record object so
                    // it can later be removed from records.
                    delete(entity);
                }

                @Override
                public void onToDetail(UserFocusRecord entity, int position) {
                }
            });
            rv.setAdapter(focusAdapter);
        } else {
            fansAdapter = new MineFansRvAdapter(mContext);
            fansAdapter.setOnItemClickListener(new MineFansRvAdapter.OnItemClickListener<UserFocusRecord>() {
                @Override
                public void onToDelete(UserFocusRecord entity, int position) {
                    delete(entity);
                }

                @Override
                public void onToDetail(UserFocusRecord entity, int position) {
                }
            });
            rv.setAdapter(fansAdapter);
        }
    }

    @Override
    protected void initData() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getFocusList(type)
                .subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
                    @Override
                    public void accept(ArrayList<UserFocusRecord> list) throws Exception {
                        // The server's list replaces the initial empty one; later deletes edit
                        // this same list object.
                        records = list;
                        showRecords();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    private void showRecords() {
        if (type == 0) {
            // The whole current list is handed over each time, both after the load and after each
            // delete.
            focusAdapter.setChangedData(records);
        } else {
            fansAdapter.setChangedData(records);
        }
    }

    /**
     * Deleted on the server first; the row goes only when the server agrees.
     */
    private void delete(final UserFocusRecord record) {
        // record.id identifies the row on the server. For example, with A, B and C shown and B's
        // delete succeeding, records becomes A and C and is passed to the adapter; a failed delete
        // leaves all three and shows the error.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .deleteFocus(record.id)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) throws Exception {
                        // remove(Object) matches by equals and drops only the first match. If
                        // nothing matches, the list is unchanged but is still shown again.
                        records.remove(record);
                        showRecords();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }
}
