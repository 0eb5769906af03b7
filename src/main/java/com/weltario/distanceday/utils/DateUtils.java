package com.weltario.distanceday.utils;

import android.content.Context;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The date as "yyyy-MM-dd", or as "农历…年…月…" when lunar is true.
     *
     * @param type 2 adds the weekday ("周四"); any other value gives the date only
     */
    public static String getFormatedDate(Context context, Calendar calendar, int type, boolean lunar) {
        Solar solar = Solar.fromCalendar(calendar);
        String date;
        if (lunar) {
            Lunar l = solar.getLunar();
            date = "农历" + l.getYearInChinese() + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese();
        } else {
            date = solar.toYmd();
        }
        return type == 2 ? date + " 周" + solar.getWeekInChinese() : date;
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getCurrentTimeStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
