package com.weltario.distanceday.utils;

import android.content.Context;

import com.weltario.distanceday.entity.distance.EventModel;

/**
 * Texts shown around an event's day count.
 */
public class FormatHelper {

    /**
     * "name已经" for a passed event, "name就是今天" on its day, otherwise "name还有".
     */
    public static String getDateCardTitle(EventModel event, Context context) {
        if (event.isOutOfTargetDate()) {
            return event.name + "已经";
        }
        if (event.getDays() == 0) {
            return event.name + "就是今天";
        }
        return event.name + "还有";
    }
}
