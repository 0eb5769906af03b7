/*
 * Wires an AddEventActivity layout into the activity's fields and routes user actions to its
 * handler methods. Clicks on the target date, delete, save and back views and check changes on the
 * two switches each call one handler. The one-argument constructor searches the window's decor
 * view. unbind then clears the activity fields and detaches every listener this class set, in the
 * same order it set them.
 */
package com.weltario.distanceday.activity.distance;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class AddEventActivity_ViewBinding implements Unbinder {
  private AddEventActivity target;

  /**
   * Each view that gets a listener is also kept here, because unbind needs the reference to remove
   * that listener after the activity's fields are nulled.
   */
  private View tvTargetDateView;
  private View switchCalendarView;
  private View switchTopView;
  private View btnDeleteView;
  private View btnSaveView;
  private View backView;

  public AddEventActivity_ViewBinding(AddEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEventActivity_ViewBinding(final AddEventActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.edt_event_title, "field 'tvTitle'", TextView.class);
    target.edtEventName = Utils.findRequiredViewAsType(source, R.id.edt_event_name, "field 'edtEventName'", EditText.class);
    View view;
    // The view is found once and then cast, so one reference can fill the typed field and also
    // take the listener. The description string names both the field and the method, for use in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_target_date, "field 'tvTargetDate' and method 'onTargetDateClick'");
    target.tvTargetDate = Utils.castView(view, R.id.tv_target_date, "field 'tvTargetDate'", TextView.class);
    tvTargetDateView = view;
    // The anonymous listener captures the final target, so it keeps a reference to the activity
    // until unbind removes the listener. DebouncingOnClickListener filters rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTargetDateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_calendar, "field 'switchCalendar' and method 'onSwitchCalendarClick'");
    target.switchCalendar = Utils.castView(view, R.id.switch_calendar, "field 'switchCalendar'", Switch.class);
    switchCalendarView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is dropped, so the handler must read switchCalendar's state itself. Android
        // also fires this listener when code calls setChecked, not only when the user taps the
        // switch.
        target.onSwitchCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_top, "field 'switchTop' and method 'onSwitchTopClick'");
    target.switchTop = Utils.castView(view, R.id.switch_top, "field 'switchTop'", Switch.class);
    switchTopView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchTopClick();
      }
    });
    target.spinnerRepeat = Utils.findRequiredViewAsType(source, R.id.spinner_repeat, "field 'spinnerRepeat'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // Only the method is bound for the back view, so it is never cast and no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.activity_add_event_iv_back, "method 'onClickedView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddEventActivity target = this.target;
    // unbind can run once; the nulled target makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtEventName = null;
    target.tvTargetDate = null;
    target.switchCalendar = null;
    target.switchTop = null;
    target.spinnerRepeat = null;
    target.btnDelete = null;
    target.btnSave = null;

    // Setting each listener to null breaks the link from the view to the anonymous listener and,
    // through it, to the activity. The switches need a CompoundButton cast, because the
    // checked-change listener is set there.
    tvTargetDateView.setOnClickListener(null);
    tvTargetDateView = null;
    ((CompoundButton) switchCalendarView).setOnCheckedChangeListener(null);
    switchCalendarView = null;
    ((CompoundButton) switchTopView).setOnCheckedChangeListener(null);
    switchTopView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
