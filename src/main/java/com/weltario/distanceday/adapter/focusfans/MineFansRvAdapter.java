/*
 * Shows a list of UserFocusRecord entries by their from-side user, with the avatar from
 * fromHeadImg and the name from fromName. Each row has a delete control and a tappable avatar. The
 * caller pushes a list in with setChangedData, which redraws every row. It also registers an
 * OnItemClickListener, which receives the record and its bound position for delete and detail
 * taps. The adapter never edits the list itself, so removing a row is left to the listener.
 */
package com.weltario.distanceday.adapter.focusfans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.UserFocusRecord;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.lib.view.YLCircleImageView;

import java.util.List;

public class MineFansRvAdapter extends RecyclerView.Adapter<MineFansRvAdapter.ViewHolder> {

    private final Context mContext;
    private List<UserFocusRecord> userFocusRecords;
    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public MineFansRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept as given, not copied, and notifyDataSetChanged rebinds every row; passing
     * null empties the view because getItemCount then reports 0.
     */
    public void setChangedData(List<UserFocusRecord> userFocusRecords) {
        this.userFocusRecords = userFocusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_mine_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The record is captured as final so that both click listeners below report the same entry
        // that was bound here.
        final UserFocusRecord userFocusRecord = userFocusRecords.get(position);
        // A null or empty avatar URL gets the default head image at once; otherwise the loader
        // shows the common default while loading and on error.
        if (!TextUtils.isEmpty(userFocusRecord.fromHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.fromHeadImg)
                    .error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(userFocusRecord.fromName);


        // 监听器
        holder.tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is looked up at click time, so it may be set after rows are bound,
                // and taps are ignored while it is null.
                if (onItemClickListener != null) {
                    onItemClickListener.onToDelete(userFocusRecord, position);
                }
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    // The position passed on is the one from this bind, not re-read at click time.
                    onItemClickListener.onToDetail(userFocusRecord, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return userFocusRecords == null ? 0 : userFocusRecords.size();
    }


    /**
     * Resolves the row's views once per inflated layout, so onBindViewHolder only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle, tvRefused;

        public ViewHolder(View view) {
            super(view);
            rlParent = view.findViewById(R.id.layout_mine_focus_item_m_rl_parent);
            ivImg = view.findViewById(R.id.layout_mine_focus_item_iv_img);
            tvTitle = view.findViewById(R.id.layout_mine_focus_item_tv_title);
            tvRefused = view.findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<UserFocusRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onToDelete(T entity, int position);

        void onToDetail(T entity, int position);
    }
}
