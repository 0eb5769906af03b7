/*
 * Binds the footer cell of the distance-days grid in the layout named by getLayoutId, showing only
 * the image resource carried by its FooterModel.
 */
package com.weltario.distanceday.adapter.distance;

import android.content.Context;
import android.view.View;

import com.weltario.distanceday.R;
import com.weltario.distanceday.adapter.ViewHolder;
import com.weltario.distanceday.entity.distance.FooterModel;
import com.weltario.distanceday.fragment.distance.DistanceDaysGridFragment;
import com.weltario.lib.frag.AbsFragment;

public class RowFooterAdapterProvider implements MultiViewTypeSupport<FooterModel> {

    private final Context mContext;
    private final AbsFragment fragment;

    public RowFooterAdapterProvider(DistanceDaysGridFragment fragment) {
        this.fragment = fragment;
        mContext = fragment.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_distance_days_card_footer;
    }

    @Override
    public void convert(ViewHolder holder, ItemModel<FooterModel> model, View convertView, int position) {

        // A missing model or wrapped footer leaves the cell as it was.
        if (model == null || model.getModel() == null) {
            return;
        }

        FooterModel item = model.getModel();
        // getResId is used directly as an image resource id, so it must name a drawable or mipmap.
        holder.setImageResource(R.id.iv_add, item.getResId());
    }
}
