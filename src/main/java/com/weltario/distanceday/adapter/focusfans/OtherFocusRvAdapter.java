/*
 * Shows the to-side users of a list of UserFocusRecord entries, with avatar and name, in
 * layout_other_focus_item. It offers no delete action; tapping anywhere on the row reports a
 * detail request. Data arrives through setChangedData, which redraws all rows. Taps go to an
 * OnItemClickListener whose only callback is onToDetail.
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

public class OtherFocusRvAdapter extends RecyclerView.Adapter<OtherFocusRvAdapter.ViewHolder> {

    private final Context mContext;
    private List<UserFocusRecord> userFocusRecords;
    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public OtherFocusRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself and rebinds everything; a null list shows no rows.
     */
    public void setChangedData(List<UserFocusRecord> userFocusRecords) {
        this.userFocusRecords = userFocusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_other_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The final copy of the record lets the row click handler report the entry bound here.
        final UserFocusRecord userFocusRecord = userFocusRecords.get(position);
        // With no toHeadImg the default head is set directly; with one, the loader shows the
        // common default until the image loads or if it fails.
        if (!TextUtils.isEmpty(userFocusRecord.toHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.toHeadImg)
                    .error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(userFocusRecord.toName);

        // The whole row is the click target here, unlike the avatar-only detail tap of the other
        // focus lists.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onToDetail(userFocusRecord, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userFocusRecords == null ? 0 : userFocusRecords.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle, tvRefused;

        /**
         * Views are found by the layout_mine_focus_item ids inside the inflated
         * layout_other_focus_item.
         */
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

    /**
     * Only a detail callback exists, matching rows that offer no delete.
     */
    public interface OnItemClickListener<T> {
        void onToDetail(T entity, int position);
    }
}
