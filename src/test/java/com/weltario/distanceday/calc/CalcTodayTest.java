/*
 * Drives the calc tab's three pages and the today tab through their views, as a user would.
 * calcPage opens the calc tab with TestSupport.startMain and moves its inner pager. pick taps a
 * date row and confirms the date dialog, click taps a view and idles the looper, and text reads a
 * TextView. The calc tests use fixed dates, so their expected strings do not depend on the run
 * date. The two today-tab tests build their expected values from the current date instead.
 */
package com.weltario.distanceday.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.user.WebHuangLiActivity;
import com.weltario.distanceday.fragment.distance.CalcFragment;
import com.weltario.distanceday.fragment.distance.DayIntervalDayFragment;
import com.weltario.distanceday.fragment.distance.DayIntervalFragment;
import com.weltario.distanceday.fragment.distance.YangToYinlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The calc tab's three pages and the today tab. */
@RunWith(RobolectricTestRunner.class)
public class CalcTodayTest {

    /** Calc tab, then the page (as a swipe would); returns its view. */
    private static View calcPage(int page, Class<?> type) {
        // Tab index 2 is the calc tab's radio button in TestSupport's order.
        MainActivity main = TestSupport.startMain(2);
        ((ViewPager) main.findViewById(R.id.frag_calc_vp)).setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        // The calc pages are child fragments of CalcFragment, so they are searched in its child
        // fragment manager, not the activity's.
        Fragment calc = find(main.getSupportFragmentManager().getFragments(), CalcFragment.class);
        return find(calc.getChildFragmentManager().getFragments(), type).requireView();
    }

    /**
     * Returns the first fragment that is an instance of type, subclasses included. If none is
     * found it throws an AssertionError that names the type, which fails the test.
     */
    private static Fragment find(List<Fragment> list, Class<?> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the date row, sets the date in the shown dialog, confirms. */
    private static void pick(View root, int row, int y, int m, int d) {
        click(root, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based while callers pass 1 to 12, so December (12) becomes
        // 11.
        dialog.updateDate(y, m - 1, d);
        // Confirming through the positive button triggers the fragment's date listener; the looper
        // is then idled so the row text updates.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dayInterval() {
        View v = calcPage(0, DayIntervalFragment.class);
        // Checking before any date is picked is expected to give a 0-day interval, so both rows
        // start on the same date.
        click(v, R.id.fragment_dayinterval_check);
        assertEquals("间隔0天", text(v, R.id.fragment_dayinterval_result));
        pick(v, R.id.fragment_dayinterval_llOne, 2023, 12, 30);
        pick(v, R.id.fragment_dayinterval_llTwo, 2024, 1, 2);
        assertEquals("2023年12月30日", text(v, R.id.fragment_dayinterval_tvOne));
        click(v, R.id.fragment_dayinterval_check);
        // From 2023-12-30 to 2024-01-02 is 3 days, across a year boundary.
        assertEquals("间隔3天", text(v, R.id.fragment_dayinterval_result));
        // Only the first date moves, now after the second. From 2024-01-02 to 2024-03-02 is 31 +
        // 29 = 60 days, since February 2024 has 29 days. The expected result is still positive, so
        // the interval does not depend on which date comes first.
        pick(v, R.id.fragment_dayinterval_llOne, 2024, 3, 2);
        click(v, R.id.fragment_dayinterval_check);
        assertEquals("间隔60天", text(v, R.id.fragment_dayinterval_result));
    }

    @Test
    public void datePlusMinusDays() {
        View v = calcPage(1, DayIntervalDayFragment.class);
        pick(v, R.id.fragment_dayintervalday_llOne, 2024, 3, 1);
        click(v, R.id.fragment_dayinterval_check);
        // With no day count entered, the result is expected to be for 0 days, which gives the same
        // date back.
        assertEquals("2024-03-01向前0天日期为：2024-03-01", text(v, R.id.fragment_dayintervalday_result));
        ((TextView) v.findViewById(R.id.fragment_dayintervalday_tvDay)).setText("1");
        click(v, R.id.fragment_dayinterval_check);
        // One day before 2024-03-01 is 2024-02-29 because 2024 is a leap year.
        assertEquals("2024-03-01向前1天日期为：2024-02-29", text(v, R.id.fragment_dayintervalday_result));
        // The back radio button switches direction. Counting 306 days from 2024-03-01 covers March
        // through December (31+30+31+30+31+31+30+31+30+31 = 306) and lands on 2025-01-01.
        click(v, R.id.fragment_dayintervalday_rb_back);
        ((TextView) v.findViewById(R.id.fragment_dayintervalday_tvDay)).setText("306");
        click(v, R.id.fragment_dayinterval_check);
        assertEquals("2024-03-01向后306天日期为：2025-01-01", text(v, R.id.fragment_dayintervalday_result));
        ((TextView) v.findViewById(R.id.fragment_dayintervalday_tvDay)).setText("99999999999");
        click(v, R.id.fragment_dayinterval_check); // too large for a day count: a toast, no crash
        assertEquals("天数格式不正确", ShadowToast.getTextOfLatestToast());
        // The earlier result text is left untouched when the count is rejected.
        assertEquals("2024-03-01向后306天日期为：2025-01-01", text(v, R.id.fragment_dayintervalday_result));
    }

    @Test
    public void solarToLunar() {
        View v = calcPage(2, YangToYinlFragment.class);
        pick(v, R.id.fragment_yang_to_yin_llOne, 2024, 2, 10);
        click(v, R.id.fragment_yang_to_yin_check);
        // 2024-02-10 was the first day of the first lunar month of 2024, and a Saturday, which the
        // expected text states.
        assertEquals("农历：二〇二四年正月初一日  周六", text(v, R.id.fragment_yang_to_yin_result));
    }

    @Test
    public void todayHeaderAndAlmanac() throws Exception {
        MainActivity main = TestSupport.startMain(3);
        // The current date in the default time zone, as eight digits.
        String ymd = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int[] ids = {R.id.tv_year_first, R.id.tv_year_second, R.id.tv_year_third, R.id.tv_year_fourth,
                R.id.tv_month_first, R.id.tv_month_second, R.id.tv_day_first, R.id.tv_day_second};
        // Searching from the root view finds the header ids anywhere in the window.
        View header = main.findViewById(R.id.tv_day_huangli).getRootView();
        StringBuilder shown = new StringBuilder();
        // Read in this order, the eight views together must spell today's yyyyMMdd.
        for (int id : ids) shown.append(text(header, id));
        assertEquals(ymd, shown.toString());

        click(header, R.id.tv_day_huangli);
        // The intent started by the almanac click is then used to build the web activity for real.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebHuangLiActivity web = Robolectric.buildActivity(WebHuangLiActivity.class, intent).setup().get();
        assertEquals("万年黄历", text(web.getWindow().getDecorView(), R.id.layout_user_title_text));
        WebView webView = web.findViewById(R.id.act_web_huangli_webview);
        // The almanac is a bundled asset loaded through its file URL, with JavaScript enabled.
        assertEquals("file:///android_asset/wannl.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        try (InputStream in = web.getAssets().open("wannl.html")) {
            // Reads the same asset directly to check that its markup has a today class.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("class=\"today\""));
        }
        // The title bar's back button is expected to finish the web activity.
        click(web.getWindow().getDecorView(), R.id.layout_user_title_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void dailyCalendar() {
        MainActivity main = TestSupport.startMain(3);
        View v = main.findViewById(R.id.frag_calendar_tvSolar).getRootView();
        Date now = new Date();
        // The expected values come from the run date: the solar date in the default locale and the
        // weekday name in Locale.CHINA.
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(now), text(v, R.id.frag_calendar_tvSolar));
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(now), text(v, R.id.frag_calendar_tvWeek));
        // The lunar calendar library serves as the reference for the expected lunar text.
        Lunar lunar = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        assertEquals("农历" + lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                text(v, R.id.frag_calendar_tvLunar));
    }
}
