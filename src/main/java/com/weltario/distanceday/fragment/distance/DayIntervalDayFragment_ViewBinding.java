/*
 * Connects the layout's views to DayIntervalDayFragment's fields and routes clicks on the date row
 * and the check button to its onClickedView. The constructor looks up each required view, failing
 * at once if one is absent or of the wrong type, and keeps the clickable views so unbind can
 * detach their listeners. unbind clears the fragment's view fields and the listeners, and it can
 * run only once per binding.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class DayIntervalDayFragment_ViewBinding implements Unbinder {
  private DayIntervalDayFragment target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View llOneView;

  private View checkView;

  public DayIntervalDayFragment_ViewBinding(final DayIntervalDayFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception Butter Knife throws when the id is
    // missing or the view has another type.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.fragment_dayintervalday_tvOne, "field 'tvOne'", TextView.class);
    target.edtDay = Utils.findRequiredViewAsType(source, R.id.fragment_dayintervalday_tvDay, "field 'edtDay'", EditText.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.fragment_dayintervalday_result, "field 'result'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.fragment_dayintervalday_rg, "field 'rg'", RadioGroup.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fragment_dayintervalday_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_dayintervalday_llOne, "method 'onClickedView'");
    llOneView = view;
    // DebouncingOnClickListener drops further taps until the main thread posts again, so a double
    // tap does not open two pickers.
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
    DayIntervalDayFragment target = this.target;
    // A second call throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.edtDay = null;
    target.result = null;
    target.rg = null;
    target.flAd = null;

    llOneView.setOnClickListener(null);
    llOneView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
