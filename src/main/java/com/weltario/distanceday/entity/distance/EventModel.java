package com.weltario.distanceday.entity.distance;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One countdown event as kept on the device. The target date is always stored as a solar date;
 * a lunar event remembers that it was picked on the lunar calendar.
 */
public class EventModel implements Serializable {

    /** Repeat spinner positions. */
    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_YEAR = 1;

    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    /** 0 until the store saves it. */
    public long id;
    public String name;
    /** Solar target date, millis. */
    public long targetDate;
    public boolean lunarCalendar;
    public boolean top;
    public int repeatType;

    /**
     * The day the count goes to: the stored date, or for a repeating event its next occurrence.
     */
    public Date getTargetDate() {
        return target(today()).getTime();
    }

    public boolean isLunarCalendar() {
        return lunarCalendar;
    }

    /**
     * The target date has passed and the event does not repeat.
     */
    public boolean isOutOfTargetDate() {
        return repeatType == REPEAT_NONE && getDays(today()) < 0;
    }

    /**
     * Whole days between today and the target (a repeating event: its next occurrence). Passed
     * events count the days since, so the number is never negative.
     */
    public int getDays() {
        return Math.abs(getDays(today()));
    }

    /**
     * Signed whole days from today (midnight) to the target or its next occurrence.
     */
    int getDays(Calendar today) {
        return (int) Math.round((target(today).getTimeInMillis() - today.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private Calendar target(Calendar today) {
        Calendar target = midnight(new Date(targetDate));
        if (repeatType != REPEAT_NONE && target.before(today)) {
            target = lunarCalendar ? nextLunar(target, today) : nextSolar(target, today);
        }
        return target;
    }

    private static Calendar nextSolar(Calendar target, Calendar today) {
        Calendar next = (Calendar) target.clone();
        // add() keeps Feb 29 on Feb 28 in other years
        for (int years = 1; next.before(today); years++) {
            next = (Calendar) target.clone();
            next.add(Calendar.YEAR, years);
        }
        return next;
    }

    private static Calendar nextLunar(Calendar target, Calendar today) {
        Lunar lunar = Solar.fromCalendar(target).getLunar();
        // a leap month repeats on the ordinary month of that number
        int month = Math.abs(lunar.getMonth());
        int year = Solar.fromCalendar(today).getLunar().getYear();
        Calendar next = lunarDay(year, month, lunar.getDay());
        if (next.before(today)) {
            next = lunarDay(year + 1, month, lunar.getDay());
        }
        return next;
    }

    private static Calendar lunarDay(int year, int month, int day) {
        // the 30th falls on the 29th in a short month
        int d = Math.min(day, LunarMonth.fromYm(year, month).getDayCount());
        Solar solar = Lunar.fromYmd(year, month, d).getSolar();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return c;
    }

    static Calendar today() {
        return midnight(new Date());
    }

    private static Calendar midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
