/*
 * Fills one event card of the distance-days grid from an EventModel. The title comes from
 * FormatHelper, the day count is shown as plain digits, and the target date is formatted through
 * DateUtils. The title background changes once the target date has passed. getLayoutId names the
 * card layout that the caller inflates before convert binds it.
 */
package com.weltario.distanceday.adapter.distance;

import android.content.Context;
import android.view.View;

import com.weltario.distanceday.R;
import com.weltario.distanceday.adapter.ViewHolder;
import com.weltario.distanceday.entity.distance.EventModel;
import com.weltario.distanceday.fragment.distance.DistanceDaysGridFragment;
import com.weltario.distanceday.utils.DateUtils;
import com.weltario.distanceday.utils.FormatHelper;
import com.weltario.lib.frag.AbsFragment;

import java.util.Calendar;

public class RowAdapterProvider implements MultiViewTypeSupport<EventModel> {

    private Context mContext;
    private AbsFragment fragment;

    public RowAdapterProvider(DistanceDaysGridFragment fragment) {
        this.fragment = fragment;
        // The context is read once here, so the fragment must already have one when this provider
        // is built; convert uses it for strings, dates and drawables.
        mContext = fragment.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_distance_days_card_layout;
    }

    @Override
    public void convert(ViewHolder holder, ItemModel<EventModel> model, View convertView, int position) {

        // With no wrapped event the method returns early, and the holder keeps whatever it showed
        // before.
        if (model == null || model.getModel() == null) {
            return;
        }


        EventModel item = model.getModel();

        holder.setText(R.id.title, FormatHelper.getDateCardTitle(item, mContext));
        holder.setText(R.id.date, String.valueOf(item.getDays()));
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(item.getTargetDate());
        holder.setText(R.id.due_date, mContext.getString(
                R.string.string_target_date,
                DateUtils.getFormatedDate(mContext, targetCalendar, 2, item.isLunarCalendar())));
        // Both branches set a background, so a recycled card never keeps the colour meant for a
        // passed or pending event.
        if (item.isOutOfTargetDate()) {
            holder.getView(R.id.title).setBackground(mContext.getResources().getDrawable(R.drawable.bg_widget_small_title_passed));
        } else {
            holder.getView(R.id.title).setBackground(mContext.getResources().getDrawable(R.drawable.bg_widget_small_title));
        }
    }
}
