/*
 * Looks up CalcFragment's indicator and pager in the root view and writes them into its fields;
 * unbind clears both. A second unbind throws, because the first one nulls target.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;
import com.weltario.lib.view.viewpagerindicator.ViewPagerIndicator;

/**
 * Binds CalcFragment's indicator and pager. unbind may run only once.
 */
public class CalcFragment_ViewBinding implements Unbinder {
  private CalcFragment target;

  public CalcFragment_ViewBinding(CalcFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view under it has another type.
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.frag_calc_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_calc_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CalcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
  }
}
