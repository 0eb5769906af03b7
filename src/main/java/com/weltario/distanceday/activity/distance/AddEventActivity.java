/*
 * Collects a countdown event's name, target date, lunar flag, pin flag and repeat type, writes it
 * through EventStore and closes. initView decides between add and edit from the "data" extra and
 * copies an existing event into the views. mTarget holds the date in solar form in both modes; the
 * lunar switch only changes how it is shown and which picker edits it. Saving writes into the same
 * EventModel object that was loaded or created, leaving its id untouched. Delete passes that id to
 * EventStore.
 */
package com.weltario.distanceday.activity.distance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.distance.EventModel;
import com.weltario.distanceday.fragment.distance.LunarPickerDialogFragment;
import com.weltario.distanceday.utils.DateUtils;
import com.weltario.distanceday.utils.distance.EventStore;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import java.util.Calendar;

/**
 * Adds a countdown event, or edits / deletes the one it was opened on.
 */
public class AddEventActivity extends AbsActivity {

    @BindView(R.id.edt_event_title)
    TextView tvTitle;
    @BindView(R.id.edt_event_name)
    EditText edtEventName;
    @BindView(R.id.tv_target_date)
    TextView tvTargetDate;
    @BindView(R.id.switch_calendar)
    Switch switchCalendar;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.spinner_repeat)
    Spinner spinnerRepeat;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_save)
    Button btnSave;

    /** Spinner positions are EventModel.REPEAT_NONE and REPEAT_YEAR. */
    private static final String[] REPEAT_TYPES = {"不重复", "每年"};

    /**
     * Null until initView runs. After that it is either the event read from the intent or a new
     * EventModel, and onSaveClick writes every field into this object.
     */
    private EventModel mEvent;
    /** The picked target date, always solar. */
    private final Calendar mTarget = Calendar.getInstance();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddEventActivity.class));
    }

    /**
     * Opens the screen on a stored event, passed as the Serializable extra "data".
     */
    public static void startActivity(Context context, EventModel event) {
        Intent intent = new Intent(context, AddEventActivity.class);
        intent.putExtra("data", event);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_add_event;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, REPEAT_TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRepeat.setAdapter(adapter);

        mEvent = (EventModel) getIntent().getSerializableExtra("data");
        // No extra means add mode: a fresh model is created, and the delete button is hidden
        // because nothing stored exists to remove.
        if (mEvent == null) {
            mEvent = new EventModel();
            tvTitle.setText("添加事件");
            btnDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑事件");
            edtEventName.setText(mEvent.name);
            // mTarget also keeps the time of day from the stored millis. Both pickers later change
            // only its year, month and day.
            mTarget.setTime(mEvent.getTargetDate());
            switchCalendar.setChecked(mEvent.lunarCalendar);
            switchTop.setChecked(mEvent.top);
            // repeatType doubles as the spinner position, 0 for 不重复 and 1 for 每年. onSaveClick
            // writes back the same mapping.
            spinnerRepeat.setSelection(mEvent.repeatType);
        }
        showTargetDate();
    }

    @Override
    protected void initData() {
    }

    private void showTargetDate() {
        // The lunar flag comes from the switch's current state, not from the stored event.
        // Toggling the switch therefore redraws the same instant in the other calendar.
        tvTargetDate.setText(DateUtils.getFormatedDate(mContext, mTarget, 2, switchCalendar.isChecked()));
    }

    public void onTargetDateClick(View view) {
        if (switchCalendar.isChecked()) {
            // Converts the solar date to lunar to seed the picker. Math.abs drops the negative
            // sign this library gives a leap month, so the picker receives a month number from 1
            // to 12.
            Lunar lunar = Solar.fromCalendar(mTarget).getLunar();
            LunarPickerDialogFragment dialog = LunarPickerDialogFragment.newInstance(
                    lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay());
            dialog.setOnConfirmListener(new LunarPickerDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int year, int month, int day) {
                    Solar solar = Lunar.fromYmd(year, month, day).getSolar();
                    // Solar months are 1-based and Calendar months 0-based, hence the minus one. A
                    // lunar pick that resolves to solar 2024-03-05 becomes set(2024, 2, 5).
                    mTarget.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
                    showTargetDate();
                }
            });
            dialog.show(getSupportFragmentManager(), "lunar_picker");
        } else {
            new DatePickerDialog(mContext, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // DatePickerDialog already reports a 0-based month, so it goes into the
                    // Calendar unchanged.
                    mTarget.set(year, month, dayOfMonth);
                    showTargetDate();
                }
            }, mTarget.get(Calendar.YEAR), mTarget.get(Calendar.MONTH), mTarget.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * The date text follows the switch: lunar or solar.
     */
    public void onSwitchCalendarClick() {
        showTargetDate();
    }

    public void onSwitchTopClick() {
        // read when saving
    }

    public void onSaveClick() {
        String name = edtEventName.getText().toString().trim();
        // The name was trimmed first, so a name of only spaces counts as empty and nothing is
        // saved. The date needs no check because mTarget starts at the current time.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMidleToast("请输入事件名称");
            return;
        }
        mEvent.name = name;
        // Always the solar instant, whichever calendar the switch shows; lunarCalendar only
        // records the display choice.
        mEvent.targetDate = mTarget.getTimeInMillis();
        mEvent.lunarCalendar = switchCalendar.isChecked();
        mEvent.top = switchTop.isChecked();
        mEvent.repeatType = spinnerRepeat.getSelectedItemPosition();
        EventStore.save(mContext, mEvent);
        finish();
    }

    public void onDeleteClick() {
        // The button is hidden in add mode, so this is meant for a loaded event with its stored
        // id.
        EventStore.delete(mContext, mEvent.id);
        finish();
    }

    /**
     * Any view wired to this handler just closes the screen without saving.
     */
    public void onClickedView(View view) {
        finish();
    }
}
