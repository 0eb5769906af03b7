/*
 * Connects a TodayFragment to its inflated view: the constructor looks up each required view by
 * id, stores it in the matching fragment field and gives the almanac text view a click listener
 * that forwards to onClickedView. unbind reverses all of this and may run only once per binding.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;
import com.weltario.lib.view.viewpagerindicator.ViewPagerIndicator;

public class TodayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binding as already released.
   */
  private TodayFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the listener after it has set
   * tvHuangLi to null.
   */
  private View tvDayHuangliView;

  public TodayFragment_ViewBinding(final TodayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has a different type.
    target.mViewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.frag_tody_indicator, "field 'mViewPagerBaseIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_tody_vp, "field 'mViewPager'", ViewPager.class);
    target.tvYearFirst = Utils.findRequiredViewAsType(source, R.id.tv_year_first, "field 'tvYearFirst'", TextView.class);
    target.tvYearSecont = Utils.findRequiredViewAsType(source, R.id.tv_year_second, "field 'tvYearSecont'", TextView.class);
    target.tvYearThird = Utils.findRequiredViewAsType(source, R.id.tv_year_third, "field 'tvYearThird'", TextView.class);
    target.tvYearFourth = Utils.findRequiredViewAsType(source, R.id.tv_year_fourth, "field 'tvYearFourth'", TextView.class);
    target.tvMonthFirst = Utils.findRequiredViewAsType(source, R.id.tv_month_first, "field 'tvMonthFirst'", TextView.class);
    target.tvMonthSecond = Utils.findRequiredViewAsType(source, R.id.tv_month_second, "field 'tvMonthSecond'", TextView.class);
    target.tvDayFirst = Utils.findRequiredViewAsType(source, R.id.tv_day_first, "field 'tvDayFirst'", TextView.class);
    target.tvDaySecont = Utils.findRequiredViewAsType(source, R.id.tv_day_second, "field 'tvDaySecont'", TextView.class);
    // The almanac view is looked up once and then cast, because it serves both the tvHuangLi field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_day_huangli, "field 'tvHuangLi' and method 'onClickedView'");
    target.tvHuangLi = Utils.castView(view, R.id.tv_day_huangli, "field 'tvHuangLi'", TextView.class);
    tvDayHuangliView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // opens the almanac only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerBaseIndicator = null;
    target.mViewPager = null;
    target.tvYearFirst = null;
    target.tvYearSecont = null;
    target.tvYearThird = null;
    target.tvYearFourth = null;
    target.tvMonthFirst = null;
    target.tvMonthSecond = null;
    target.tvDayFirst = null;
    target.tvDaySecont = null;
    target.tvHuangLi = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    tvDayHuangliView.setOnClickListener(null);
    tvDayHuangliView = null;
  }
}
