/*
 * Shows saved quotations as cards with type, author, content, a day label, a year-month label and
 * a like icon. setChangedData swaps in the list and rebinds everything. onBindViewHolder then
 * fills each card, picks one of six card backgrounds from the row position, and wires the share,
 * note and like icons. Each tap hands the quotation, its bound position and the background index
 * to the listener from setOnItemClickListener, so the handler can reuse the same background. With
 * no listener set, taps do nothing.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineQuotationRvAdapter extends RecyclerView.Adapter<MineQuotationRvAdapter.ViewHolder> {

    private final Context mContext;

    private List<TodayQuotation> todayQuotations;

    public MineQuotationRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list as given and rebinds all rows; a null list yields zero items through
     * getItemCount.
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

        // The full date-time pattern is tried first, then the plain date. The day and year-month
        // labels are filled only when one of them parses dateTag.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat df4 = new SimpleDateFormat("dd");
        // Stays null if both patterns fail, and then the two date labels are left untouched,
        // keeping any text the recycled holder already showed.
        Date date = null;
        try {
            date = df.parse(todayQuotation.dateTag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            try {
                date = df2.parse(todayQuotation.dateTag);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (date != null) {
            holder.tvDateDay.setText(df4.format(date));
            holder.tvDateYearMonth.setText(df3.format(date));
        }

        // The background index cycles with the row position rather than being random. Position 7
        // gives 7 % 6 = 1 and the first drawable, while position 6 gives 0, which falls through to
        // the sixth. Neighbouring cards therefore always differ, and a row keeps the same
        // background on every rebind.
        final int random = position % 6;
        int bg = 1 == random ? R.drawable.bg_item_quotation_one :
                2 == random ? R.drawable.bg_item_quotation_two :
                        3 == random ? R.drawable.bg_item_quotation_three :
                                4 == random ? R.drawable.bg_item_quotation_four :
                                        5 == random ? R.drawable.bg_item_quotation_five : R.drawable.bg_item_quotation_six;
        holder.rlParent.setBackgroundResource(bg);

        // Listeners are replaced on every bind, so the captured quotation, position and index
        // match the row currently shown in this holder.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickShare(todayQuotation, position, random);
                }
            }
        });
        holder.ivNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickNote(todayQuotation, position, random);
                }
            }
        });
        // Set on every bind because holders are recycled; without this, a reused card could show
        // the like state of a different quotation.
        holder.ivLike.setImageResource(todayQuotation.isLike ? R.mipmap.icon_quotation_like_s : R.mipmap.icon_quotation_like_n);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickLikeOrCancel(todayQuotation, position, random);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return todayQuotations == null ? 0 : todayQuotations.size();
    }

    /**
     * Caches the card's views, looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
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
     * Callbacks receive the quotation, the adapter position from the latest bind, and the
     * background index from 0 to 5 computed for that card.
     */
    public interface OnItemClickListener<T> {
        void onClickShare(T t, int position, int random);

        void onClickNote(T t, int position, int random);

        void onClickLikeOrCancel(T t, int position, int random);
    }
}
