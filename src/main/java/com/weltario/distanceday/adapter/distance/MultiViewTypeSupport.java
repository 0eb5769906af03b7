/*
 * Binder contract for one view type: it names the layout to inflate and fills a holder from its
 * wrapped model.
 */
package com.weltario.distanceday.adapter.distance;

import android.view.View;

import com.weltario.distanceday.adapter.ViewHolder;

public interface MultiViewTypeSupport<Model> {
    void convert(ViewHolder holder, ItemModel<Model> model, View convertView, int position);
    int getLayoutId();
}
