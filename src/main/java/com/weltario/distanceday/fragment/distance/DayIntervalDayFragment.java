/*
 * Lets the user pick a start date and a day count, then shows the date that many days before or
 * after it. initData seeds the start date with today and wires the radio group to the direction
 * flag. The date row opens a picker that rewrites the stored year, month and day. The check button
 * rebuilds a Calendar from those fields, applies the offset and writes both the start and shifted
 * dates into the result view. Months are kept 1-based in the fields and converted to Calendar's
 * 0-based form whenever a Calendar or picker is built.
 */
package com.weltario.distanceday.fragment.distance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.distanceday.R;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.frag.AbsFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayIntervalDayFragment extends AbsFragment {
    @BindView(R.id.fragment_dayintervalday_tvOne)
    TextView tvOne;
    @BindView(R.id.fragment_dayintervalday_tvDay)
    EditText edtDay;
    @BindView(R.id.fragment_dayintervalday_result)
    TextView result;
    @BindView(R.id.fragment_dayintervalday_rg)
    RadioGroup rg;
    @BindView(R.id.fragment_dayintervalday_fl_ad)
    FrameLayout flAd;

    /**
     * Selected start date; the month here is 1-based (1–12), unlike Calendar.MONTH.
     */
    private int yearOne;
    private int monthOfYearOne;
    private int dayOfMonthOne;
    /**
     * Direction flag: 0 subtracts the day count and 1 adds it; it starts at 0 and changes only
     * through the radio group listener.
     */
    private int type = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        yearOne = c1.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added before storing and display; e.g. January reads
        // as 0 and is stored as 1.
        monthOfYearOne = c1.get(Calendar.MONTH) + 1;
        dayOfMonthOne = c1.get(Calendar.DAY_OF_MONTH);
        tvOne.setText(new StringBuffer().append(yearOne).append("年")
                .append(monthOfYearOne).append("月")
                .append(dayOfMonthOne).append("日").toString());
        // Fires on each selection change; an id matching neither case leaves type unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_dayintervalday_rb_forward:
                        type = 0;
                        break;
                    case R.id.fragment_dayintervalday_rb_back:
                        type = 1;
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loading waits until the view is initialised and visible; isLoad then stops later
        // visibility changes from loading again.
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
     * Both ids arrive here through the binding's debounced listeners: the row opens a picker and
     * the button computes the result.
     */
    @OnClick({R.id.fragment_dayintervalday_llOne, R.id.fragment_dayinterval_check})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.fragment_dayintervalday_llOne:
                // The picker opens on the stored date with the month turned back to 0-based;
                // fields change only when the user confirms.
                new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        yearOne = year;
                        // The picker reports a 0-based month, stored 1-based to match initData.
                        monthOfYearOne = month + 1;
                        dayOfMonthOne = dayOfMonth;

                        tvOne.setText(new StringBuffer().append(yearOne).append("年")
                                .append(monthOfYearOne).append("月")
                                .append(dayOfMonthOne).append("日").toString());
                    }
                }, yearOne, monthOfYearOne - 1, dayOfMonthOne).show();
                break;
            case R.id.fragment_dayinterval_check:
                Calendar c1 = Calendar.getInstance();
                // Rebuilds the start date at 00:00:00, turning the month back to 0-based for
                // Calendar.
                c1.set(yearOne, monthOfYearOne - 1, dayOfMonthOne, 0, 0, 0);
                if (type == 0) {

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // The start date is formatted before add() changes c1, so the text can show
                    // both the original and the shifted date.
                    String startDate = formatter.format(c1.getTime());
                    int day = 0;
                    // An empty field leaves day at 0, so the result equals the start date; a sign
                    // is accepted, so "-3" in this branch moves the date three days later.
                    if (!TextUtils.isEmpty(edtDay.getText().toString())) {
                        try {
                            day = Integer.parseInt(edtDay.getText().toString());
                        } catch (NumberFormatException e) {
                            // Non-numeric input or a value beyond int range shows a toast and
                            // returns, leaving the previous result text in place.
                            CustomerToast.showToast(mContext, "天数格式不正确", false);
                            return;
                        }
                    }
                    // Calendar.add rolls across month and year boundaries; e.g. from the 2nd,
                    // subtracting 5 lands on the 28th when the previous month has 31 days.
                    c1.add(Calendar.DATE, -day);
                    result.setText(new StringBuffer().append(startDate).append("向前").append(day).append("天日期为：").append(formatter.format(c1.getTime())));

                } else {

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String startDate = formatter.format(c1.getTime());
                    int day = 0;
                    if (!TextUtils.isEmpty(edtDay.getText().toString())) {
                        try {
                            day = Integer.parseInt(edtDay.getText().toString());
                        } catch (NumberFormatException e) {
                            CustomerToast.showToast(mContext, "天数格式不正确", false);
                            return;
                        }
                    }
                    // Same steps as the branch above but adds the count; e.g. 5 days after the
                    // 30th of a 30-day month gives the 5th of the next month.
                    c1.add(Calendar.DATE, day);
                    result.setText(new StringBuffer().append(startDate).append("向后").append(day).append("天日期为：").append(formatter.format(c1.getTime())));

                }
                break;
            default:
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
        return R.layout.fragment_dayintervalday;
    }


}
