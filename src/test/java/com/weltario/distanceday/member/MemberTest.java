/*
 * Drives MainActivity, MemberActivity and the member tip dialog under Robolectric against a local
 * BackendServer seeded from DATA, where only user 2 holds a membership. Each test either logs in
 * through TestSupport or stays logged out, starts the main screen on a tab, clicks views, and
 * polls with TestSupport.until for results that arrive asynchronously. Started activities are read
 * from the application's shadow and dialogs from ShadowDialog. The tip depends on today's play
 * time in UserDataCacheManager, and BillingClient's paid flag decides whether opening a membership
 * succeeds.
 */
package com.weltario.distanceday.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.distance.AddEventActivity;
import com.weltario.distanceday.activity.user.MemberActivity;
import com.weltario.distanceday.activity.user.WebHuangLiActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import billing.BillingClient;
import signin.SignInActivity;

/** The member page, the member tip and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    // user 1: no member; user 2: 年费会员
    private static final String DATA = "{'users':[{'id':1,'nickname':'小明'},{'id':2,'nickname':'小红'}],"
            + "'members':[{'userId':2,'memberTag':'年费会员'}],"
            + "'ads':[{'id':1,'title':'广告一','adImg':'http://127.0.0.1:9/1.png','adPath':'https://ad.example/1'},"
            + "{'id':2,'title':'广告二','adImg':'http://127.0.0.1:9/2.png','adPath':'https://ad.example/2'}]}";

    /**
     * Reseeded for each test, so server.list can assert exactly what the app wrote back.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // DATA is written with single quotes to stay readable inside a Java string; swapping them
        // for double quotes makes it valid JSON.
        server = TestSupport.server(DATA.replace('\'', '"'));
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce reset
        // The paid flag is static, so leaving it true would make later tests' purchases succeed.
        BillingClient.setPaidForTest(false);
        TestSupport.stopServer();
    }

    /**
     * Removes and returns the oldest recorded activity start, or null when none is pending. A
     * second call after a click therefore proves nothing else was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The latest dialog may already have been dismissed, so being the latest is not enough and
     * isShowing is checked too.
     */
    private static boolean tipShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void memberPageShowsServerStatusAndUnpaidGrantsNothing() {
        TestSupport.login(1);
        MainActivity main = TestSupport.startMain(4);
        main.findViewById(R.id.frag_mine_ll_reward).performClick();
        Intent intent = next();
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is only a request; the test builds and sets up the page from it so
        // the page sees the same extras.
        MemberActivity page = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        TestSupport.until(() -> "未开通会员".equals(text(page, R.id.act_member_tv_status)));

        page.findViewById(R.id.act_member_tv_open).performClick();
        TestSupport.until(() -> "支付未完成，会员未开通".equals(ShadowToast.getTextOfLatestToast()));
        // The seed has one member row, and the unpaid attempt must leave it at one.
        assertEquals(1, server.list("members").size());
        assertFalse(UserDataCacheManager.getInstance().isReward());
        assertEquals("未开通会员", text(page, R.id.act_member_tv_status));

        // only a paid answer opens it, on the server
        BillingClient.setPaidForTest(true);
        page.findViewById(R.id.act_member_tv_open).performClick();
        TestSupport.until(() -> "当前会员：年费会员".equals(text(page, R.id.act_member_tv_status)));
        // The paid attempt adds a row for user 1, and the cached reward flag follows the server's
        // answer.
        assertEquals(2, server.list("members").size());
        assertTrue(UserDataCacheManager.getInstance().isReward());
    }

    @Test
    public void tipOnResumeAndOnGatedTapSubmitOpensMemberPage() {
        TestSupport.login(1);
        // 700 seconds is past the 600-second limit, so the tip is expected as soon as the main
        // screen comes up.
        UserDataCacheManager.getInstance().setTodayPlayTime(700);
        MainActivity main = TestSupport.startMain(0);
        TestSupport.until(MemberTest::tipShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_member_tip_submit).performClick();
        assertFalse(tipShown());
        assertEquals(MemberActivity.class.getName(), next().getComponent().getClassName());

        // The add button is gated by the same rule: with the tip still due, the tap shows the tip
        // again and starts no screen.
        main.findViewById(R.id.frag_distanceday_ivAdd).performClick();
        assertTrue(tipShown());
        assertNull(next());
    }

    @Test
    public void loggedOutSubmitSignsInFirst() {
        // No login here; play time alone is enough to bring up the tip.
        UserDataCacheManager.getInstance().setTodayPlayTime(700);
        TestSupport.startMain(0);
        assertTrue(tipShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_member_tip_submit).performClick();
        // While logged out, submit starts sign-in instead of the member page, and only that.
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void tipOnlyPast600Seconds() {
        TestSupport.login(1);
        MainActivity main = TestSupport.startMain(0);
        // Play time is set after the screen has started, so only the tap is checked against the
        // limit: 600 does not trigger the tip and 601 does.
        UserDataCacheManager.getInstance().setTodayPlayTime(600);
        main.findViewById(R.id.frag_distanceday_ivAdd).performClick();
        assertFalse(tipShown());
        assertEquals(AddEventActivity.class.getName(), next().getComponent().getClassName());
        // The second tap registers only after the first tap's click debounce has lapsed.
        ShadowLooper.idleMainLooper();
        UserDataCacheManager.getInstance().setTodayPlayTime(601);
        main.findViewById(R.id.frag_distanceday_ivAdd).performClick();
        assertTrue(tipShown());
        assertNull(next());
    }

    @Test
    public void bannerShowsServerAdsAndClickOpensAdPath() {
        // With no login there is no membership, so the banner is filled from the seeded ads.
        MainActivity main = TestSupport.startMain(0);
        Banner banner = main.findViewById(R.id.ad_banner);
        TestSupport.until(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getRealCount());
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is how
        // the test reaches the shown page's view.
        RecyclerView rv = (RecyclerView) banner.getViewPager2().getChildAt(0);
        TestSupport.until(() -> rv.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        rv.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent web = next();
        assertEquals(WebHuangLiActivity.class.getName(), web.getComponent().getClassName());
        // The click passes the ad's adPath as the url extra, not its image address.
        assertEquals("https://ad.example/1", web.getStringExtra("url"));
    }

    @Test
    public void memberNeverTippedAndGetsNoBanner() {
        TestSupport.login(2);
        UserDataCacheManager.getInstance().setTodayPlayTime(700);
        MainActivity main = TestSupport.startMain(0);
        // Membership is learned from the server after start. Waiting for it and idling lets the
        // tip check run before the test asserts that nothing shows.
        TestSupport.until(() -> UserDataCacheManager.getInstance().isReward());
        ShadowLooper.idleMainLooper();
        assertFalse(tipShown());
        main.findViewById(R.id.frag_distanceday_ivAdd).performClick();
        assertFalse(tipShown());
        assertEquals(AddEventActivity.class.getName(), next().getComponent().getClassName());
        // the next start knows the server's answer: no ads
        MainActivity again = TestSupport.startMain(0);
        // A banner with no adapter was never filled, which means the second start skipped the ads
        // for a known member.
        assertNull(((Banner) again.findViewById(R.id.ad_banner)).getAdapter());
        assertFalse(tipShown());
    }
}
