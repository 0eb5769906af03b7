/*
 * Shows a list of TodayHistory items, one row each with a title, a date tag and an optional
 * picture, and reports row taps through OnItemClickListener. The caller passes its list to
 * setChangedData, which keeps that same list object and redraws every row. Until a list is set, or
 * when null is set, the adapter shows no rows.
 */
package com.weltario.distanceday.adapter.distance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.distance.TodayHistory;
import com.weltario.lib.imageloader.CommonImageLoader;

import java.util.List;

public class TodayHistoryRvAdapter extends RecyclerView.Adapter<TodayHistoryRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's own list, held by reference, so the caller's later edits appear at the next
     * notify.
     */
    private List<TodayHistory> todayHistories;
    private OnItemClickListener<TodayHistory> onItemClickListener;

    public TodayHistoryRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<TodayHistory> todayHistories) {
        this.todayHistories = todayHistories;
        // Rebinds every row, because no finer change information is available here.
        notifyDataSetChanged();
    }

    @Override
    public TodayHistoryRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_history_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodayHistoryRvAdapter.ViewHolder holder, final int position) {
        final TodayHistory todayHistory = todayHistories.get(position);
        holder.tvTitle.setText(todayHistory.title);
        holder.tvDate.setText(todayHistory.timeTag);

        // Rows with an image url show the picture, with ic_empty as placeholder and error image.
        if (!TextUtils.isEmpty(todayHistory.img)) {
            holder.ivPic.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance().load(todayHistory.img)
                    .error(R.mipmap.ic_empty)
                    .placeholder(R.mipmap.ic_empty)
                    .into(holder.ivPic);
        } else {
            holder.ivPic.setVisibility(View.GONE);
            // Hides the image and resets it, so a recycled holder does not keep the previous row's
            // picture.
            holder.ivPic.setImageResource(R.mipmap.ic_empty);
        }

        // A new listener on every bind captures this row's item and position. onItemClickListener
        // is read at click time, so a listener set after binding still receives the tap.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(todayHistory, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter is usable before setChangedData.
        return todayHistories == null ? 0 : todayHistories.size();
    }

    public void setOnItemClickListener(OnItemClickListener<TodayHistory> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        public void onClickItem(T data, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public TextView tvTitle;
        public TextView tvDate;
        public ImageView ivPic;
        public TextView tvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.item_today_history_list_rlParent);
            tvTitle = itemView.findViewById(R.id.item_today_history_list_tvTitle);
            ivPic = itemView.findViewById(R.id.item_today_history_list_ivPic);
            tvDate = itemView.findViewById(R.id.item_today_history_list_tvDate);
            tvContent = itemView.findViewById(R.id.item_today_history_list_tvDes);
        }
    }
}
