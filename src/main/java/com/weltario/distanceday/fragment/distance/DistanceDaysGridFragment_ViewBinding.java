/*
 * Puts the grid view from the inflated layout into the fragment's gvCardGrid field, and unbind
 * sets that field back to null.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class DistanceDaysGridFragment_ViewBinding implements Unbinder {
  private DistanceDaysGridFragment target;

  public DistanceDaysGridFragment_ViewBinding(DistanceDaysGridFragment target, View source) {
    this.target = target;

    target.gvCardGrid = Utils.findRequiredViewAsType(source, R.id.gv_card_grid, "field 'gvCardGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    DistanceDaysGridFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCardGrid = null;
  }
}
