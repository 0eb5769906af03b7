/*
 * Shows today's quotations as cards with type, author, content and a like icon, using the same row
 * layout and view holder fields as the saved-quotation list. setChangedData swaps in the list and
 * rebinds. Each bind fills the texts, picks a background from CalcUtils.getRandom(6), and wires
 * the share, note and like icons to the listener from setOnItemClickListener. The chosen number
 * travels with every callback so the handler can match the card's background.
 */
package com.weltario.distanceday.adapter.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.quotation.TodayQuotation;
import com.weltario.distanceday.utils.CalcUtils;

import java.util.List;

public class TodayQuotationRvAdapter extends RecyclerView.Adapter<TodayQuotationRvAdapter.ViewHolder> {

    private final Context mContext;

    private List<TodayQuotation> todayQuotations;

    public TodayQuotationRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list as given and rebinds every row; a null list reports zero items.
     */
    public void setChangedData(List<TodayQuotation> todayQuotationList) {
        todayQuotations = todayQuotationList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_quotation_list, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TodayQuotation todayQuotation = todayQuotations.get(position);
        holder.tvType.setText(todayQuotation.type);
        holder.tvAnthor.setText(todayQuotation.author);
        holder.tvContent.setText(todayQuotation.content);

        // A new number is drawn on every bind, so a card may change background whenever it is
        // rebound, for example after scrolling back or after setChangedData.
        final int random = CalcUtils.getRandom(6);
        int bg = 0;
        // Values 1 to 6 map to the six drawables in order. Any other result leaves bg at 0, and
        // setBackgroundResource(0) removes the background.
        bg = 1 == random ? R.drawable.bg_item_quotation_one :
                2 == random ? R.drawable.bg_item_quotation_two :
                        3 == random ? R.drawable.bg_item_quotation_three :
                                4 == random ? R.drawable.bg_item_quotation_four :
                                        5 == random ? R.drawable.bg_item_quotation_five :
                                                6 == random ? R.drawable.bg_item_quotation_six :
                                                        bg;


        holder.rlParent.setBackgroundResource(bg);

        // The listener field is read at tap time, so setting it after binding still works; the
        // position and number passed are those of this bind.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickShare(todayQuotation, position,random);
                }
            }
        });
        holder.ivNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickNote(todayQuotation, position,random);
                }
            }
        });
        // Set on every bind because holders are recycled, so a reused card never keeps the like
        // state of an earlier quotation.
        holder.ivLike.setImageResource(todayQuotation.isLike ? R.mipmap.icon_quotation_like_s : R.mipmap.icon_quotation_like_n);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickLikeOrCancel(todayQuotation, position,random);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return todayQuotations == null ? 0 : todayQuotations.size();
    }

    /**
     * Caches the card's views once per inflated row; the fields match those of the saved-quotation
     * holder because both inflate item_today_quotation_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public ImageView ivLike;
        public ImageView ivShare;
        public TextView tvDateDay;
        public TextView tvDateYearMonth;
        public TextView tvAnthor;
        public TextView tvContent;
        public TextView tvType;
        public ImageView ivNote;

        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.item_quotation);
            ivLike = itemView.findViewById(R.id.item_today_quotation_list_like);
            ivShare = itemView.findViewById(R.id.item_today_quotation_list_share);
            tvDateDay = itemView.findViewById(R.id.item_today_quotation_list_dateDay);
            tvDateYearMonth = itemView.findViewById(R.id.item_today_quotation_list_dateYearMonth);
            tvAnthor = itemView.findViewById(R.id.item_today_quotation_list_anthor);
            tvContent = itemView.findViewById(R.id.item_today_quotation_list_content);
            tvType = itemView.findViewById(R.id.item_today_quotation_list_type);
            ivNote = itemView.findViewById(R.id.item_quotation_list_note);
        }
    }

    private OnItemClickListener<TodayQuotation> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<TodayQuotation> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The third argument is the background number drawn at bind time, not derived from position,
     * so callers cannot recompute it from the row index.
     */
    public interface OnItemClickListener<T> {
        void onClickShare(T t,int position,int random);

        void onClickNote(T t,int position,int random);

        void onClickLikeOrCancel(T t,int position,int random);
    }
}
