package com.weltario.distanceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.SplashActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared steps of the tests: waiting for Rx work, the replacement server, signing in, the app's start. */
public class TestSupport {

    private static BackendServer server;

    /** Runs the main looper until cond holds; fails after 5 s. */
    public static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 5 s");
    }

    public static BackendServer server(String json) throws Exception {
        stopServer();
        server = BackendServer.start(json);
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Signs in as the server's user with this id, as the sign-in stand-in leaves it. */
    public static void login(long userId) {
        UserInfo userInfo = new UserInfo();
        userInfo.id = userId;
        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
    }

    /** The launcher intent through the splash to MainActivity, then a tap on the tab's radio button. */
    public static MainActivity startMain(int tab) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.act_main_tab_rb_distance, R.id.act_main_tab_rb_note, R.id.act_main_tab_rb_calc,
                R.id.act_main_tab_rb_today, R.id.act_main_tab_rb_mine};
        main.findViewById(tabs[tab]).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
