/*
 * Stores the solar, week and lunar labels found under the root view into the fragment's fields.
 * unbind drops the fragment reference and nulls those fields again.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

/**
 * Binds CalendarFragment's three date labels. unbind may run only once.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing under source or the view is
    // not a TextView.
    target.tvSolar = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tvSolar, "field 'tvSolar'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tvWeek, "field 'tvWeek'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tvLunar, "field 'tvLunar'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Because this.target is cleared right after this check, a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSolar = null;
    target.tvWeek = null;
    target.tvLunar = null;
  }
}
