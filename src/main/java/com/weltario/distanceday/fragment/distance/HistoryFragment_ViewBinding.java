/*
 * Finds HistoryFragment's list, empty-state layout and refresh layout by id in the fragment's root
 * view and assigns them to its fields, and unbind nulls those fields again. Each lookup throws if
 * its id is absent or the view has another type. unbind may run once; a second call throws.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.distanceday.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.rvToday = Utils.findRequiredViewAsType(source, R.id.frag_history_rv_today, "field 'rvToday'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_history_rl_no, "field 'rlNo'", RelativeLayout.class);
    target.rslHistory = Utils.findRequiredViewAsType(source, R.id.frag_history_list_srl, "field 'rslHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.rvToday = null;
    target.rlNo = null;
    target.rslHistory = null;
  }
}
