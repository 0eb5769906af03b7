/*
 * Binds DistanceDaysFragment's tab strip, pager and banner views, and routes taps on the switch
 * and add buttons to onViewClicked, which tells them apart by id. Each lookup fails at once if a
 * required view is missing or of the wrong type. unbind nulls the three fields, removes both click
 * listeners and throws if it is called a second time.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.weltario.distanceday.R;
import com.weltario.distanceday.widget.NoScrollViewPager;
import com.weltario.lib.view.viewpagerindicator.ViewPagerIndicator;

public class DistanceDaysFragment_ViewBinding implements Unbinder {
  private DistanceDaysFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View ivSwitchView;

  private View ivAddView;

  public DistanceDaysFragment_ViewBinding(final DistanceDaysFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.frag_distanceday_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_distanceday_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.frag_distanceday_ivSwitch, "method 'onViewClicked'");
    ivSwitchView = view;
    // Debouncing drops a repeat tap until the main thread posts again, so a double tap flips the
    // layout once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_distanceday_ivAdd, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistanceDaysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind hit the exception above.
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
    target.adBanner = null;

    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
