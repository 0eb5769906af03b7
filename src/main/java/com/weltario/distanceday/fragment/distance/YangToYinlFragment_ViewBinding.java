/*
 * Connects a YangToYinlFragment to its view: it fills the three view fields and wires the date row
 * and the check button to onClickedView, which tells them apart by view id. unbind clears the
 * fields, detaches both listeners and may run only once.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class YangToYinlFragment_ViewBinding implements Unbinder {
  private YangToYinlFragment target;

  /**
   * The two clickable views have no fragment field, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View llOneView;

  private View checkView;

  public YangToYinlFragment_ViewBinding(final YangToYinlFragment target, View source) {
    this.target = target;

    target.tvOne = Utils.findRequiredViewAsType(source, R.id.fragment_yang_to_yin_tvOne, "field 'tvOne'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.fragment_yang_to_yin_result, "field 'result'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fragment_yang_to_yin_fl_ad, "field 'flAd'", FrameLayout.class);
    llOneView = Utils.findRequiredView(source, R.id.fragment_yang_to_yin_llOne, "method 'onClickedView'");
    llOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    checkView = Utils.findRequiredView(source, R.id.fragment_yang_to_yin_check, "method 'onClickedView'");
    checkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YangToYinlFragment target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.result = null;
    target.flAd = null;

    llOneView.setOnClickListener(null);
    llOneView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
