/*
 * Shows today's solar date, weekday and lunar date, set once in initData. The texts do not change
 * if the fragment stays open past midnight. lazyLoad has nothing to do.
 */
package com.weltario.distanceday.fragment.distance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.weltario.distanceday.R;
import com.weltario.lib.frag.AbsFragment;

import java.util.Calendar;

/**
 * Today tab, first page: today's solar date, weekday and lunar date.
 */
public class CalendarFragment extends AbsFragment {
    @BindView(R.id.frag_calendar_tvSolar)
    TextView tvSolar;
    @BindView(R.id.frag_calendar_tvWeek)
    TextView tvWeek;
    @BindView(R.id.frag_calendar_tvLunar)
    TextView tvLunar;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_calendar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read from the device's calendar: Solar.fromDate would use China's time zone.
        Solar solar = Solar.fromCalendar(Calendar.getInstance());
        Lunar lunar = solar.getLunar();
        // Solar months here run from 1 to 12, unlike Calendar's months, which start at 0, so the
        // month is printed as it is.
        tvSolar.setText(solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日");
        tvWeek.setText("星期" + solar.getWeekInChinese());
        tvLunar.setText("农历" + lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
    }

    @Override
    protected void lazyLoad() {
    }
}
