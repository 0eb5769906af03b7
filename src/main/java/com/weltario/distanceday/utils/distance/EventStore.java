/*
 * Keeps every countdown event as one Gson-serialised JSON array under a single preferences key,
 * with a separate counter that hands out ids. Each change reads the whole list, edits it in memory
 * and writes the whole list back; getEvents reads and sorts a fresh copy. Preferences come from
 * the application context, so any caller's context reaches the same file.
 */
package com.weltario.distanceday.utils.distance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.distanceday.entity.distance.EventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The countdown events on the device: one JSON list in preferences.
 */
public class EventStore {

    private static final String PREFS = "distance_events";
    private static final String KEY_EVENTS = "events";
    private static final String KEY_NEXT_ID = "next_id";

    /**
     * All events, top events first, otherwise in the order they were added.
     */
    public static List<EventModel> getEvents(Context context) {
        List<EventModel> events = read(context);
        // Pinned events come first, and within each group ids run in ascending order. Ids come
        // from an increasing counter, so this follows the order of adding, and an edited event
        // keeps its id and its place.
        Collections.sort(events, new Comparator<EventModel>() {
            @Override
            public int compare(EventModel o1, EventModel o2) {
                if (o1.top != o2.top) {
                    return o1.top ? -1 : 1;
                }
                return Long.compare(o1.id, o2.id);
            }
        });
        return events;
    }

    /**
     * Adds the event (id 0; it gets a new id) or replaces the stored one with its id.
     */
    public static void save(Context context, EventModel event) {
        SharedPreferences sp = prefs(context);
        List<EventModel> events = read(context);
        // Id 0 marks a new event; the counter starts at 1, so the first event gets 1 and the
        // counter moves to 2, and 0 is never handed out.
        if (event.id == 0) {
            event.id = sp.getLong(KEY_NEXT_ID, 1);
            sp.edit().putLong(KEY_NEXT_ID, event.id + 1).apply();
        } else {
            // Removing the old copy and then appending acts as a replace; an id that isn't found
            // is simply added as given.
            removeId(events, event.id);
        }
        events.add(event);
        write(context, events);
    }

    public static void delete(Context context, long id) {
        List<EventModel> events = read(context);
        removeId(events, id);
        write(context, events);
    }

    private static void removeId(List<EventModel> events, long id) {
        // Walks backwards so a removal doesn't skip the next element, and every entry with that id
        // goes, duplicates included.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).id == id) {
                events.remove(i);
            }
        }
    }

    private static List<EventModel> read(Context context) {
        String json = prefs(context).getString(KEY_EVENTS, null);
        // With nothing stored yet, callers get an empty mutable list they can add to.
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<EventModel>>() {
        }.getType());
    }

    private static void write(Context context, List<EventModel> events) {
        // apply() writes to disk later but updates the in-memory preferences at once, so a read
        // right after sees the new list.
        prefs(context).edit().putString(KEY_EVENTS, new Gson().toJson(events)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
