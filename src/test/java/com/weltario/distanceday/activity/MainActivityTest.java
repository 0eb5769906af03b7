/*
 * Checks that MainActivity lands on the right page for each way a tab can be chosen: the launcher
 * start, each radio button, the index extra, a TO_NEW_TAB bus post and a new intent. assertTab is
 * the shared check. It verifies the pager item, the checked radio button, and that the view of the
 * fragment class expected on that page is shown. Each test gets a fresh replacement server started
 * before it and stopped after it.
 */
package com.weltario.distanceday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.fragment.MineFragment;
import com.weltario.distanceday.fragment.distance.CalcFragment;
import com.weltario.distanceday.fragment.distance.DistanceDaysFragment;
import com.weltario.distanceday.fragment.distance.TodayFragment;
import com.weltario.distanceday.fragment.memo.MemoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * RADIOS and PAGES are parallel by index: entry i is tab i's radio button and the fragment
     * class its page holds. The radio order is the same as in TestSupport.startMain.
     */
    private static final int[] RADIOS = {R.id.act_main_tab_rb_distance, R.id.act_main_tab_rb_note,
            R.id.act_main_tab_rb_calc, R.id.act_main_tab_rb_today, R.id.act_main_tab_rb_mine};
    private static final Class<?>[] PAGES = {DistanceDaysFragment.class, MemoFragment.class,
            CalcFragment.class, TodayFragment.class, MineFragment.class};

    @Before
    public void setUp() throws Exception {
        TestSupport.server(null);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static void assertTab(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        assertEquals(tab, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(RADIOS[tab])).isChecked());
        // Matches the exact class, so a subclass would not match. get() throws
        // NoSuchElementException if no such fragment was added, which fails the test.
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == PAGES[tab]).findFirst().get();
        assertTrue(page.getView().isShown());
    }

    @Test
    public void launcherStartsSplashThenCountdownTab() {
        assertTab(TestSupport.startMain(0), 0);
    }

    @Test
    public void eachRadioShowsItsPage() {
        MainActivity main = TestSupport.startMain(0);
        // Visits every other tab and ends back on 0, so returning to the first tab after leaving
        // it is also checked.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(RADIOS[tab]).performClick();
            ShadowLooper.idleMainLooper();
            assertTab(main, tab);
        }
    }

    @Test
    public void indexExtraAndBusChooseTheTab() {
        // Builds MainActivity straight from an intent, without the splash, with index 3, which is
        // expected to open the today tab.
        Intent intent = new Intent().putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTab(main, 3);
        // The posted value is the tab index as text; idling the looper lets the page change take
        // effect before the check.
        RxBus.get().post("TO_NEW_TAB", "4");
        ShadowLooper.idleMainLooper();
        assertTab(main, 4);
        // A new intent without an index extra is expected to return the pager to page 0. Only the
        // pager position is checked here.
        main.onNewIntent(new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
    }
}
