/*
 * Connects MainActivity's view fields to the views with matching ids, then clears them again. The
 * one-argument constructor searches the window's decor view; each lookup checks both id and type
 * and fails, naming the field, if the view is missing or of another type. unbind nulls every field
 * it set.
 */
package com.weltario.distanceday.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;
import com.weltario.lib.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbNote = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_note, "field 'mRbNote'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mRbDistance = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_distance, "field 'mRbDistance'", RadioButton.class);
    target.mRbToday = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_today, "field 'mRbToday'", RadioButton.class);
    target.mRbCalc = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_calc, "field 'mRbCalc'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so unbind can only run once.
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbNote = null;
    target.mRbMine = null;
    target.mRbDistance = null;
    target.mRbToday = null;
    target.mRbCalc = null;
  }
}
