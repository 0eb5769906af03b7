/*
 * Shows a header for the first stored event and, below it, one list row per event with its title
 * and day count. Tapping a row opens the editor on that event. onResume calls refreshData, which
 * replaces mEvents with the list from EventStore, fills the header and notifies the adapter. The
 * adapter reads mEvents on every call.
 */
package com.weltario.distanceday.fragment.distance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.distance.AddEventActivity;
import com.weltario.distanceday.adapter.ViewHolder;
import com.weltario.distanceday.entity.distance.EventModel;
import com.weltario.distanceday.utils.DateUtils;
import com.weltario.distanceday.utils.FormatHelper;
import com.weltario.distanceday.utils.distance.EventStore;
import com.weltario.lib.frag.AbsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A header with the first event and a row per event. Reloads from the store on every resume.
 */
public class DistanceDaysListFragment extends AbsFragment {

    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_date_subtitle)
    TextView tvDateSubtitle;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.lv_list_view)
    ListView mListView;

    /**
     * Replaced rather than refilled on each refresh. The adapter and the click listener read the
     * field each time, so they see the new list.
     */
    private List<EventModel> mEvents = new ArrayList<>();
    private EventAdapter mAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_distance_days_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new EventAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map one to one onto mEvents because the header is separate TextViews, not a
                // list header, so position needs no offset.
                AddEventActivity.startActivity(mContext, mEvents.get(position));
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // the list loads in onResume
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        mEvents = EventStore.getEvents(mContext);
        // With no events, the header texts are blanked rather than left over from a previous load.
        if (mEvents.isEmpty()) {
            tvDateTitle.setText("");
            tvDateSubtitle.setText("");
            tvDays.setText("");
        } else {
            EventModel first = mEvents.get(0);
            // The target date is put into a Calendar for DateUtils. The format argument 2 and the
            // event's lunar flag are passed through to it unchanged.
            Calendar target = Calendar.getInstance();
            target.setTime(first.getTargetDate());
            tvDateTitle.setText(FormatHelper.getDateCardTitle(first, mContext));
            tvDateSubtitle.setText(getString(R.string.string_target_date,
                    DateUtils.getFormatedDate(mContext, target, 2, first.isLunarCalendar())));
            // The header shows the same day count as the first row.
            tvDays.setText(String.valueOf(first.getDays()));
        }
        // Runs after both branches, so the list is redrawn even when it became empty.
        mAdapter.notifyDataSetChanged();
    }

    private class EventAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mEvents.size();
        }

        @Override
        public Object getItem(int position) {
            return mEvents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventModel event = mEvents.get(position);
            ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_distance_days_list);
            holder.setText(R.id.item_distance_days_list_tvTitle, FormatHelper.getDateCardTitle(event, mContext));
            holder.setText(R.id.item_distance_days_list_tvDays, String.valueOf(event.getDays()));
            return holder.getConvertView();
        }
    }
}
