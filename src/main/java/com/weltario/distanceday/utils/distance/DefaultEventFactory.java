/*
 * Seeds three yearly holiday events into EventStore the first time initDefaultData runs, then sets
 * a preference flag so that later starts skip seeding. Each event is dated in the current year.
 * The Spring Festival event takes the solar date of the lunar new year and is marked lunar; the
 * other two are plain solar dates.
 */
package com.weltario.distanceday.utils.distance;

import android.content.Context;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.weltario.distanceday.entity.distance.EventModel;

import java.util.Calendar;

/**
 * Seeds a few yearly holidays on the app's first start only.
 */
public class DefaultEventFactory {

    private static final String PREFS = "default_events";
    private static final String KEY_SEEDED = "seeded";

    private static final DefaultEventFactory INSTANCE = new DefaultEventFactory();

    public static DefaultEventFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Called on every start; adds the defaults once, then remembers that it did.
     */
    public void initDefaultData(Context context) {
        if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SEEDED, false)) {
            return;
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Converts lunar month 1, day 1 of the current year to its solar date, so the stored
        // targetDate is a real calendar day while lunarCalendar stays true.
        Solar springFestival = Lunar.fromYmd(year, 1, 1).getSolar();
        EventStore.save(context, yearly("春节", springFestival.getYear(), springFestival.getMonth(), springFestival.getDay(), true));
        EventStore.save(context, yearly("元旦", year, 1, 1, false));
        EventStore.save(context, yearly("国庆节", year, 10, 1, false));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SEEDED, true).apply();
    }

    private static EventModel yearly(String name, int year, int month, int day, boolean lunar) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so after set() the time of day is zero and targetDate is
        // local midnight of that day, not the current time.
        c.clear();
        // Calendar months count from 0, so callers pass 1–12 and one is taken off: 10 becomes 9,
        // October.
        c.set(year, month - 1, day);
        EventModel event = new EventModel();
        event.name = name;
        event.targetDate = c.getTimeInMillis();
        event.lunarCalendar = lunar;
        event.repeatType = EventModel.REPEAT_YEAR;
        return event;
    }
}
