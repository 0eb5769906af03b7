/*
 * Keeps the signed-in user, a reward flag and today's play time in the "user_data" preferences,
 * through one shared instance. Each getter reads the preferences afresh. The user is stored as
 * Gson JSON, so getUserInfo builds a new object on every call, and being logged in means only that
 * a user has been saved. Writes use apply(), which stores in the background.
 */
package com.weltario.distanceday.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weltario.distanceday.MApp;
import com.weltario.distanceday.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The signed-in user, the member flag and today's play time, kept in preferences.
 */
public class UserDataCacheManager {

    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();
    private static final String KEY_USER = "user_info";
    private static final String KEY_REWARD = "reward";
    private static final String KEY_PLAY_DAY = "play_day";
    private static final String KEY_PLAY_TIME = "play_time";

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MApp.getInstance().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public UserInfo getUserInfo() {
        // With nothing saved, the string is null and Gson's fromJson returns null, which isLogin
        // reads as signed out.
        return new Gson().fromJson(prefs().getString(KEY_USER, null), UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    public boolean isReward() {
        return prefs().getBoolean(KEY_REWARD, false);
    }

    public void setReward(boolean reward) {
        prefs().edit().putBoolean(KEY_REWARD, reward).apply();
    }

    /**
     * Seconds played today; a new day starts at 0.
     */
    public long getTodayPlayTime() {
        // The day and the seconds are always saved together. A count saved on an earlier day no
        // longer matches today() and reads as 0, though it is not erased.
        if (!today().equals(prefs().getString(KEY_PLAY_DAY, null))) {
            return 0;
        }
        return prefs().getLong(KEY_PLAY_TIME, 0);
    }

    public void setTodayPlayTime(long seconds) {
        prefs().edit().putString(KEY_PLAY_DAY, today()).putLong(KEY_PLAY_TIME, seconds).apply();
    }

    private static String today() {
        // The day string uses the device's default time zone, so the play-time day turns over at
        // local midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
