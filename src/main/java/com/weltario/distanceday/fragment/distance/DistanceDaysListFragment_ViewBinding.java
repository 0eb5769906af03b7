/*
 * Finds three text views and a list view in the fragment's inflated layout and stores them in the
 * fragment's fields. Unbind nulls all four, so the fragment stops holding those views.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class DistanceDaysListFragment_ViewBinding implements Unbinder {
  private DistanceDaysListFragment target;

  public DistanceDaysListFragment_ViewBinding(DistanceDaysListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all four ids.
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.tvDateSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_date_subtitle, "field 'tvDateSubtitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DistanceDaysListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.tvDateTitle = null;
    target.tvDateSubtitle = null;
    target.tvDays = null;
    target.mListView = null;
  }
}
