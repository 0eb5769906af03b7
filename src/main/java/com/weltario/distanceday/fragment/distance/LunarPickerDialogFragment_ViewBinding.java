/*
 * Binds a LunarPickerDialogFragment to its layout: three number pickers for year, month and day,
 * and a confirm button whose clicks call onConfirmButtonClick. The binding keeps its own reference
 * to the button, so unbind can remove the listener after nulling the fragment's fields. Unbind may
 * run only once.
 */
package com.weltario.distanceday.fragment.distance;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class LunarPickerDialogFragment_ViewBinding implements Unbinder {
  private LunarPickerDialogFragment target;

  private View confirmButtonView;

  public LunarPickerDialogFragment_ViewBinding(final LunarPickerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.numberPickerYear = Utils.findRequiredViewAsType(source, R.id.lunar_year, "field 'numberPickerYear'", NumberPicker.class);
    target.numberPickerMonth = Utils.findRequiredViewAsType(source, R.id.lunar_month, "field 'numberPickerMonth'", NumberPicker.class);
    target.numberPickerDay = Utils.findRequiredViewAsType(source, R.id.lunar_day, "field 'numberPickerDay'", NumberPicker.class);
    // The view is fetched once as a plain View because it serves both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confitmButton' and method 'onConfirmButtonClick'");
    target.confitmButton = Utils.castView(view, R.id.confirm_button, "field 'confitmButton'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LunarPickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPickerYear = null;
    target.numberPickerMonth = null;
    target.numberPickerDay = null;
    target.confitmButton = null;

    // Removing the listener drops the anonymous class, which holds the fragment as its captured
    // target.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
