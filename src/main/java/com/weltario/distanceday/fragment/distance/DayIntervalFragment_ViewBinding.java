/*
 * Wires DayIntervalFragment's three text views and ad container to the layout and sends clicks on
 * both date rows and the check button to onClickedView. Each lookup fails fast, with a message
 * naming the field or method, when the view is missing or has another type. The clickable views
 * are kept in fields so unbind can strip their listeners. unbind nulls the fragment's view fields
 * and can run once per binding.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class DayIntervalFragment_ViewBinding implements Unbinder {
  private DayIntervalFragment target;

  /**
   * Kept so unbind can detach the listener; the three clickable views share one handler, which
   * tells them apart by id.
   */
  private View llOneView;

  private View llTwoView;

  private View checkView;

  public DayIntervalFragment_ViewBinding(final DayIntervalFragment target, View source) {
    this.target = target;

    View view;
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.fragment_dayinterval_tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.fragment_dayinterval_tvTwo, "field 'tvTwo'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.fragment_dayinterval_result, "field 'result'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fragment_dayinterval_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_dayinterval_llOne, "method 'onClickedView'");
    llOneView = view;
    // Debounced: a tap arriving before the main thread's next post is ignored, so one double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dayinterval_llTwo, "method 'onClickedView'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dayinterval_check, "method 'onClickedView'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DayIntervalFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.result = null;
    target.flAd = null;

    // Removing the listeners stops a late tap from calling into the fragment after its view fields
    // have been nulled.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
