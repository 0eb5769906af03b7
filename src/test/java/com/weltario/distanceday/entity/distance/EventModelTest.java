/*
 * Checks how EventModel counts days to a countdown target. One test covers past, present and
 * future targets against the model's own today. The others fix today through getDays(Calendar) to
 * test yearly repeats, both solar and lunar. The helpers build targets with an afternoon time on
 * purpose, so each count shows that the time of day is dropped.
 */
package com.weltario.distanceday.entity.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** Day-count rules of a countdown event. */
public class EventModelTest {

    /**
     * Builds local midnight of a calendar date. clear() wipes the current time, and the month is
     * shifted down because Calendar months start at 0.
     */
    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    private static EventModel event(Calendar target, boolean lunar, int repeat) {
        EventModel e = new EventModel();
        e.targetDate = target.getTimeInMillis() + 15 * 3600 * 1000L; // time of day is ignored
        e.lunarCalendar = lunar;
        e.repeatType = repeat;
        return e;
    }

    /**
     * Offsets EventModel.today() rather than the raw clock, so the target and the count use the
     * same idea of today.
     */
    private static EventModel fromToday(int days, int repeat) {
        Calendar c = EventModel.today();
        c.add(Calendar.DAY_OF_MONTH, days);
        return event(c, false, repeat);
    }

    @Test
    public void pastTodayAndFuture() {
        EventModel past = fromToday(-3, EventModel.REPEAT_NONE);
        assertEquals(3, past.getDays());
        assertTrue(past.isOutOfTargetDate());
        // A yearly event three days past is not out of date, because it moves on to its next
        // occurrence.
        assertFalse(fromToday(-3, EventModel.REPEAT_YEAR).isOutOfTargetDate());
        assertEquals(0, fromToday(0, EventModel.REPEAT_NONE).getDays());
        assertFalse(fromToday(0, EventModel.REPEAT_NONE).isOutOfTargetDate());
        assertEquals(7, fromToday(7, EventModel.REPEAT_NONE).getDays());
    }

    @Test
    public void yearlyRepeatCountsToNextOccurrenceAcrossYearEnd() {
        Calendar today = day(2026, 12, 20);
        assertEquals(16, event(day(2020, 1, 5), false, EventModel.REPEAT_YEAR).getDays(today));
        assertEquals(0, event(day(2025, 12, 20), false, EventModel.REPEAT_YEAR).getDays(today));
        // Without a repeat, the same target stays behind today, so the count comes out negative.
        assertTrue(event(day(2020, 1, 5), false, EventModel.REPEAT_NONE).getDays(today) < 0);
    }

    @Test
    public void lunarEventRepeatsOnItsLunarDate() {
        Calendar today = day(2026, 12, 20);
        // 2026-02-17 is lunar 1/1; next lunar 1/1 is 2027-02-06, the solar date repeats 2027-02-17
        assertEquals(48, event(day(2026, 2, 17), true, EventModel.REPEAT_YEAR).getDays(today));
        // The counts add up the same way: 11 days left in the year, 31 in January, then 6 or 17
        // days into February, which gives 48 for the lunar date and 59 for the solar one.
        assertEquals(59, event(day(2026, 2, 17), false, EventModel.REPEAT_YEAR).getDays(today));
        // lunar 7/30 of 2025 (2025-09-21); lunar 7 of 2026 has 29 days -> 7/29 = 2026-09-10
        assertEquals(101, event(day(2025, 9, 21), true, EventModel.REPEAT_YEAR).getDays(day(2026, 6, 1)));
    }
}
