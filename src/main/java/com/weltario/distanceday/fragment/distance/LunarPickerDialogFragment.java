/*
 * A dialog with three number pickers for a lunar year, month and day. newInstance stores the
 * starting date in the arguments. onCreateView binds the pickers and sets their ranges and start
 * values. onConfirmButtonClick reads the pickers, caps the day at the month's length, passes the
 * date to the listener and dismisses the dialog. The bindings are released in onDestroyView.
 */
package com.weltario.distanceday.fragment.distance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nlf.calendar.LunarMonth;
import com.weltario.distanceday.R;

/**
 * Picks a lunar year, month and day; confirm hands them to the listener.
 */
public class LunarPickerDialogFragment extends DialogFragment {

    @BindView(R.id.lunar_year)
    NumberPicker numberPickerYear;
    @BindView(R.id.lunar_month)
    NumberPicker numberPickerMonth;
    @BindView(R.id.lunar_day)
    NumberPicker numberPickerDay;
    @BindView(R.id.confirm_button)
    Button confitmButton;

    private Unbinder mUnbinder;
    /**
     * May stay null; confirming then only dismisses the dialog.
     */
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm(int year, int month, int day);
    }

    /**
     * The pickers start on the given lunar date (month 1..12).
     */
    public static LunarPickerDialogFragment newInstance(int year, int month, int day) {
        Bundle args = new Bundle();
        // These keys are read back in onCreateView under the same names.
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        LunarPickerDialogFragment fragment = new LunarPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lunar_picker, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The year runs from 1901 to 2099, and the day always runs from 1 to 30 whatever the
        // month, so a day that is too large is corrected only at confirm.
        setPicker(numberPickerYear, 1901, 2099, getArguments().getInt("year"));
        setPicker(numberPickerMonth, 1, 12, getArguments().getInt("month"));
        setPicker(numberPickerDay, 1, 30, getArguments().getInt("day"));
        return view;
    }

    private static void setPicker(NumberPicker picker, int min, int max, int value) {
        // The range is set before the value, so the value is taken against the new bounds.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public void onConfirmButtonClick() {
        int year = numberPickerYear.getValue();
        int month = numberPickerMonth.getValue();
        // the 30th of a 29-day month becomes the 29th
        int day = Math.min(numberPickerDay.getValue(), LunarMonth.fromYm(year, month).getDayCount());
        if (mListener != null) {
            mListener.onConfirm(year, month, day);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound pickers and button once the view is gone. mUnbinder is set in
        // onCreateView, so this relies on that having run first.
        mUnbinder.unbind();
    }
}
