/*
 * Converts a Gregorian date chosen by the user into a Chinese lunar date with the com.nlf.calendar
 * library and shows both, plus an ad container. initData starts from today and shows its lunar
 * date. The date row opens a DatePickerDialog that only updates the chosen date, and the check
 * button recomputes the lunar text from it. lazyLoad shows or hides the ad each time the fragment
 * passes its visibility guard.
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

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.weltario.distanceday.MApp;
import com.weltario.distanceday.R;
import com.weltario.distanceday.config.ADCallBackUtils;
import com.weltario.lib.frag.AbsFragment;

import java.util.Calendar;
import java.util.Date;

public class YangToYinlFragment extends AbsFragment {
    @BindView(R.id.fragment_yang_to_yin_tvOne)
    TextView tvOne;
    @BindView(R.id.fragment_yang_to_yin_result)
    TextView result;
    /**
     * Chosen date with a 1-based month from 1 to 12; Calendar and DatePickerDialog use 0-based
     * months, so every hand-off adds or subtracts 1.
     */
    private int yearOne, monthOfYearOne, dayOfMonthOne;
    @BindView(R.id.fragment_yang_to_yin_fl_ad)
    FrameLayout flAd;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        yearOne = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March comes back as 2 and is stored as 3.
        monthOfYearOne = calendar.get(Calendar.MONTH) + 1;
        dayOfMonthOne = calendar.get(Calendar.DAY_OF_MONTH);
        tvOne.setText(new StringBuffer().append(yearOne).append("年").append(monthOfYearOne).append("月").append(dayOfMonthOne).append("日").toString());
        // Converts through Solar.fromCalendar here, while the check button uses Lunar.fromDate;
        // both produce the same year, month, day and week text.
        Lunar lunar = Solar.fromCalendar(calendar).getLunar();
        result.setText(new StringBuffer().append("农历：").append(lunar.getYearInChinese()).append("年").append(lunar.getMonthInChinese()).append("月").append(lunar.getDayInChinese()).append("日").append(" 周").append(lunar.getWeekInChinese()).toString());
    }


    @OnClick({R.id.fragment_yang_to_yin_llOne,
            R.id.fragment_yang_to_yin_check,})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.fragment_yang_to_yin_llOne:
                // The dialog opens on the currently chosen date; picking a date updates only
                // tvOne, and result keeps the old lunar text until the check button is pressed.
                new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        yearOne = year;
                        monthOfYearOne = month + 1;
                        dayOfMonthOne = day;
                        tvOne.setText(new StringBuffer().append(yearOne).append("年").append(monthOfYearOne).append("月").append(dayOfMonthOne).append("日").toString());
                    }
                }, yearOne, monthOfYearOne - 1, dayOfMonthOne).show();
                break;
            case R.id.fragment_yang_to_yin_check:
                Calendar calendar = Calendar.getInstance();
                // Hour, minute and second are set to zero so the conversion starts from the
                // beginning of the chosen day.
                calendar.set(yearOne,monthOfYearOne - 1,dayOfMonthOne,0,0,0);
                Lunar lunar = Lunar.fromDate(calendar.getTime());
                result.setText(new StringBuffer().append("农历：").append(lunar.getYearInChinese()).append("年").append(lunar.getMonthInChinese()).append("月").append(lunar.getDayInChinese()).append("日").append("  周").append(lunar.getWeekInChinese()).toString());
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        // The data refresh runs only on the first visible load, but the ad block below runs on
        // every call that passes the guard.
        if (!isLoad) {
            refreshData();
        }
        // Both ad checks on MApp must return true to show the container; otherwise it is set to
        // GONE so it takes no space in the layout.
        if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)) {
            flAd.setVisibility(View.VISIBLE);
            ADCallBackUtils.showInfoCSJAD(mContext, flAd, false,true);
        } else {
            flAd.setVisibility(View.GONE);
        }
        isLoad = true;
    }

    /**
     * 加载更多数据
     */
    private void loadMoreHistoryData() {
        //请求数据
        loadData();
    }

    /**
     * Refresh and load-more both go through loadData, which is protected and has an empty body in
     * this class.
     */
    private void refreshData() {
        loadData();
    }

    /**
     * 请求数据
     */
    protected void loadData() {

    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_yang_to_yin;
    }
}
