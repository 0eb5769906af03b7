/*
 * Shows the stored events as a grid of cards followed by one add card, and opens the event editor
 * when a card is tapped. initData installs the adapter and the click listener. onResume rebuilds
 * mItems from EventStore and notifies the adapter, which picks a provider for each item by its
 * view type to draw the card. mItems is the one list read by both the adapter and the click
 * listener, so grid positions and list indices always match.
 */
package com.weltario.distanceday.fragment.distance;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.BindView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.distance.AddEventActivity;
import com.weltario.distanceday.adapter.ViewHolder;
import com.weltario.distanceday.adapter.distance.ItemModel;
import com.weltario.distanceday.adapter.distance.ItemViewTypeConstant;
import com.weltario.distanceday.adapter.distance.MultiViewTypeSupport;
import com.weltario.distanceday.adapter.distance.RowAdapterProvider;
import com.weltario.distanceday.adapter.distance.RowFooterAdapterProvider;
import com.weltario.distanceday.entity.distance.EventModel;
import com.weltario.distanceday.entity.distance.FooterModel;
import com.weltario.distanceday.utils.distance.EventStore;
import com.weltario.lib.frag.AbsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per event and a last "add" card. Cards reload from the store on every resume, so a
 * save or delete shows when the user comes back.
 */
public class DistanceDaysGridFragment extends AbsFragment {

    @BindView(R.id.gv_card_grid)
    GridView gvCardGrid;

    /**
     * Holds the event items in store order with the footer item last. It is cleared and refilled
     * in place, so the adapter keeps the same reference.
     */
    private final List<ItemModel<?>> mItems = new ArrayList<>();
    private CardAdapter mAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_distance_days_grid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // refreshData calls notifyDataSetChanged on mAdapter, so it depends on this having run
        // before onResume.
        mAdapter = new CardAdapter();
        gvCardGrid.setAdapter(mAdapter);
        gvCardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An EventModel opens the editor on that event. The footer carries a FooterModel,
                // so tapping it opens an empty editor. For example, with three events, position 3
                // is the add card.
                Object model = mItems.get(position).getModel();
                if (model instanceof EventModel) {
                    AddEventActivity.startActivity(mContext, (EventModel) model);
                } else {
                    AddEventActivity.startActivity(mContext);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // the cards load in onResume
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        mItems.clear();
        // With no stored events, the list ends up holding only the add card.
        for (EventModel event : EventStore.getEvents(mContext)) {
            mItems.add(new ItemModel<>(ItemViewTypeConstant.VIEW_TYPE_ROW_DATA, event));
        }
        mItems.add(new ItemModel<>(ItemViewTypeConstant.VIEW_TYPE_FOOTER, new FooterModel(R.mipmap.icon_add_event)));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hands each item to the provider of its view type.
     */
    private class CardAdapter extends BaseAdapter {

        private final SparseArray<MultiViewTypeSupport> mProviders = new SparseArray<>();

        CardAdapter() {
            // The keys match the type constants stored in each ItemModel, so getView finds a
            // provider for both kinds of item.
            mProviders.put(ItemViewTypeConstant.VIEW_TYPE_ROW_DATA, new RowAdapterProvider(DistanceDaysGridFragment.this));
            mProviders.put(ItemViewTypeConstant.VIEW_TYPE_FOOTER, new RowFooterAdapterProvider(DistanceDaysGridFragment.this));
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The two providers give two view types, so the grid recycles card views and add-card
            // views separately.
            return mProviders.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemModel item = mItems.get(position);
            MultiViewTypeSupport provider = mProviders.get(item.getType());
            // The holder is built for the provider's layout from convertView, and the provider
            // then fills it from the item.
            ViewHolder holder = ViewHolder.get(mContext, convertView, parent, provider.getLayoutId());
            provider.convert(holder, item, holder.getConvertView(), position);
            return holder.getConvertView();
        }
    }
}
