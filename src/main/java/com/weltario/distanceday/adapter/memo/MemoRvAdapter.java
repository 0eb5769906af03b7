/*
 * Shows a list of UserMemo entries, one row per memo with its title and creation time. A caller
 * hands in the list through setChangedData, which triggers a full rebind. RecyclerView then
 * inflates rows in onCreateViewHolder and fills them in onBindViewHolder. A tap on a row is
 * forwarded, with the memo and its bound position, to the listener set by setOnItemClickListener,
 * if one is set.
 */
package com.weltario.distanceday.adapter.memo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.memo.UserMemo;

import java.util.List;

public class MemoRvAdapter extends RecyclerView.Adapter<MemoRvAdapter.ViewHolder> {

    private final Context mContext;

    /**
     * Null until setChangedData is first called; getItemCount treats null as an empty list, so no
     * bind reads it before then.
     */
    private List<UserMemo> userNotes;

    public MemoRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list reference and rebinds every row; passing null empties the view.
     */
    public void setChangedData(List<UserMemo> userMemoList) {
        userNotes = userMemoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes_list, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final UserMemo userMemo = userNotes.get(position);
        holder.tvTitle.setText(userMemo.title);
        holder.tvDate.setText(userMemo.createTime);
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives clicks; the position passed is the one captured at this
        // bind.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(userMemo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userNotes == null ? 0 : userNotes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public TextView tvTitle;
        public TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.item_notes_list_parent);
            tvDate = itemView.findViewById(R.id.item_notes_list_tvDate);
            tvTitle = itemView.findViewById(R.id.item_notes_list_tvTitle);
        }
    }

    private OnItemClickListener<UserMemo> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<UserMemo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }
}
