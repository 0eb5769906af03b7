/*
 * Computes the number of whole days between two dates the user chooses. Both dates start as today.
 * Each picker row overwrites its own year, month and day fields and its label, and the check
 * button rebuilds two midnight Calendars from those fields and shows the absolute day gap. The two
 * date triples are independent, so the order of picking does not matter and the result is never
 * negative. Months are stored 1-based and converted to Calendar's 0-based form each time a
 * Calendar or picker is built.
 */
package com.weltario.distanceday.fragment.distance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.distanceday.R;
import com.weltario.lib.frag.AbsFragment;

import java.util.Calendar;
import java.util.Date;

public class DayIntervalFragment extends AbsFragment {
    @BindView(R.id.fragment_dayinterval_tvOne)
    TextView tvOne;
    @BindView(R.id.fragment_dayinterval_tvTwo)
    TextView tvTwo;
    @BindView(R.id.fragment_dayinterval_result)
    TextView result;
    @BindView(R.id.fragment_dayinterval_fl_ad)
    FrameLayout flAd;
    /**
     * First and second chosen dates; months are 1-based (1–12).
     */
    private int yearOne;
    private int monthOfYearOne;
    private int dayOfMonthOne;
    private int yearTwo;
    private int monthOfYearTwo;
    private int dayOfMonthTwo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both dates are read from the same Calendar, so they start equal and a check before any
        // picking shows 0 days.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        yearOne = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added before storing.
        monthOfYearOne = c.get(Calendar.MONTH) + 1;
        dayOfMonthOne = c.get(Calendar.DAY_OF_MONTH);
        tvOne.setText(new StringBuffer().append(yearOne).append("年")
                .append(monthOfYearOne).append("月")
                .append(dayOfMonthOne).append("日").toString());
        yearTwo = c.get(Calendar.YEAR);
        monthOfYearTwo = c.get(Calendar.MONTH) + 1;
        dayOfMonthTwo = c.get(Calendar.DAY_OF_MONTH);
        tvTwo.setText(new StringBuffer().append(yearTwo).append("年")
                .append(monthOfYearTwo).append("月")
                .append(dayOfMonthTwo).append("日").toString());
    }

    @Override
    protected void lazyLoad() {
        // Runs only after init and while visible, and isLoad limits the load to the first such
        // call.
        if (!isInit || !isVisible) {
            return;
        }
        if (!isLoad) {
            refreshData();
        }
        isLoad = true;
    }

    protected void loadData() {

    }


    /**
     * Handles both picker rows and the check button; each picker opens on its own stored date and
     * writes back only on confirm.
     */
    @OnClick({R.id.fragment_dayinterval_llOne, R.id.fragment_dayinterval_llTwo, R.id.fragment_dayinterval_check})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.fragment_dayinterval_llOne:
                new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        yearOne = year;
                        // Picker months are 0-based; storing month + 1 keeps these fields in the
                        // same form as initData.
                        monthOfYearOne = month + 1;
                        dayOfMonthOne = dayOfMonth;

                        tvOne.setText(new StringBuffer().append(yearOne).append("年")
                                .append(monthOfYearOne).append("月")
                                .append(dayOfMonthOne).append("日").toString());
                    }
                }, yearOne, monthOfYearOne - 1, dayOfMonthOne).show();
                break;
            case R.id.fragment_dayinterval_llTwo:
                new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        yearTwo = year;
                        monthOfYearTwo = month + 1;
                        dayOfMonthTwo = dayOfMonth;

                        tvTwo.setText(new StringBuffer().append(yearTwo).append("年")
                                .append(monthOfYearTwo).append("月")
                                .append(dayOfMonthTwo).append("日").toString());
                    }
                }, yearTwo, monthOfYearTwo - 1, dayOfMonthTwo).show();
                break;
            case R.id.fragment_dayinterval_check:
                Calendar c1 = Calendar.getInstance();
                // Both Calendars are set to 00:00:00, so the two times differ by the calendar days
                // between them.
                c1.set(yearOne, monthOfYearOne - 1, dayOfMonthOne, 0, 0, 0);
                Calendar c2 = Calendar.getInstance();
                c2.set(yearTwo, monthOfYearTwo - 1, dayOfMonthTwo, 0, 0, 0);
                // divide as floating point so leftover milliseconds and DST hours round to whole days
                int day = (int) Math.round(Math.abs(c1.getTimeInMillis() - c2.getTimeInMillis()) / (24 * 3600 * 1000.0));
                // Shows only the count, with no sign or dates; picking the same date twice gives
                // 0.
                result.setText(new StringBuffer().append("间隔").append(day).append("天"));
                break;
        }
    }

    private void refreshData() {
        loadData();
    }

    private void loadMoreHistoryData() {
        loadData();
    }

    /**
     * Layout inflated for this fragment; its ids must match the ones the binding class looks up.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_dayinterval;
    }
}
