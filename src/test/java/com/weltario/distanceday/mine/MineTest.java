/*
 * Covers the mine tab of MainActivity and the screens it opens, under Robolectric against a local
 * BackendServer seeded from DATA. openMine logs in user 1 and waits for the profile. open taps an
 * entry, checks the recorded start and builds that activity from its intent, so the field main
 * must be set before open is called. The list screens share one RecyclerView id, which row and
 * count read after a hand-made layout. Tests compare the UI with server.list contents after edits,
 * deletes and refreshes, and check the toasts for refused or failed input.
 */
package com.weltario.distanceday.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.user.AboutActivity;
import com.weltario.distanceday.activity.user.FeedbackActivity;
import com.weltario.distanceday.activity.user.MineFansFocusListlActivity;
import com.weltario.distanceday.activity.user.MineQuotationListActivity;
import com.weltario.distanceday.activity.user.UserSetActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import signin.SignInActivity;

/** The mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    // user 1: fans 1 (record 2), likes 2, focus 3 (records 1, 3, 4)
    private static final String DATA = "{'users':[{'id':1,'nickname':'小明'},{'id':2,'nickname':'小红'}],"
            + "'quotations':[{'id':1,'content':'千里之行','author':'老子','dateTag':'2024-01-01 00:00:00'},{'id':2,'content':'学而不思','author':'孔子','dateTag':'2024-01-02 00:00:00'}],"
            + "'likes':[{'userId':1,'quotationId':1},{'userId':1,'quotationId':2}],"
            + "'focus':[{'id':1,'fromId':1,'toId':2,'toName':'小红'},{'id':2,'fromId':2,'toId':1,'fromName':'小红'},"
            + "{'id':3,'fromId':1,'toId':3},{'id':4,'fromId':1,'toId':4}]}";

    /**
     * Each test reseeds it, so the server lists reflect only that test's writes.
     */
    private BackendServer server;
    /**
     * Set by openMine or by the test itself; open() clicks on it and reads its started activities.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Single quotes keep DATA readable as a Java string; turning them into double quotes makes
        // it JSON.
        server = TestSupport.server(DATA.replace('\'', '"'));
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        TestSupport.stopServer();
    }

    /** Logged in as user 1, on the mine tab with the profile loaded. */
    private void openMine() {
        TestSupport.login(1);
        main = TestSupport.startMain(4);
        // The profile arrives asynchronously, and the nickname appearing is the sign that it has
        // loaded.
        TestSupport.until(() -> "小明".equals(text(main, R.id.frag_mine_tv_name)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps an entry of the mine page and starts the screen it asked for. */
    private <T extends Activity> T open(int id, Class<T> type) {
        main.findViewById(id).performClick();
        // Runs posted work so a start triggered after the click has been recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Lays out a 1080 by 1920 area and returns the child at pos. The child index matches the
     * adapter position only while the list is at its top.
     */
    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.act_mine_list_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(pos);
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.act_mine_list_rv)).getAdapter().getItemCount();
    }

    @Test
    public void minePageShowsUserRefreshesAndToastsServerError() {
        openMine();
        assertEquals("ID: 1", text(main, R.id.frag_mine_tv_account));
        // The counts follow DATA: one focus record points to user 1 (fans), user 1 has two likes,
        // and three records start from user 1 (focus).
        assertEquals("1", text(main, R.id.frag_mine_tv_fansNumber));
        assertEquals("2", text(main, R.id.frag_mine_tv_likeNumber));
        assertEquals("3", text(main, R.id.frag_mine_tv_focusNumber));
        SmartRefreshLayout srl = main.findViewById(R.id.frag_mine_srl_view);
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        // The seeded user is edited in place on the server, so only a fresh fetch on refresh can
        // show the new name.
        user.addProperty("nickname", "大明");
        srl.autoRefresh();
        TestSupport.until(() -> "大明".equals(text(main, R.id.frag_mine_tv_name)));

        UserInfo posted = new UserInfo();
        posted.id = 1L;
        posted.nickname = "小刚";
        // Posting a UserInfo under USER_DATA_UPDATE on RxBus changes the shown name without a
        // server round trip.
        RxBus.get().post("USER_DATA_UPDATE", posted);
        TestSupport.until(() -> "小刚".equals(text(main, R.id.frag_mine_tv_name)));

        // With user 1 gone from the server, the next refresh fails and its error text comes back
        // as a toast.
        server.list("users").remove(user);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the last refresh's closing animation
        srl.autoRefresh();
        TestSupport.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, srl.getState()); // the spinner stops on an error too
    }

    @Test
    public void loggedOutEntryStartsSignInThenPasses() {
        // Logged out, the feedback entry starts sign-in and nothing else.
        main = TestSupport.startMain(4);
        main.findViewById(R.id.frag_mine_ll_feelback).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Setting up the sign-in screen completes a login as user 3 with no further input, and the
        // mine page then shows that user.
        Robolectric.buildActivity(SignInActivity.class, signIn).setup();
        TestSupport.until(() -> UserDataCacheManager.getInstance().isLogin());
        TestSupport.until(() -> "用户3".equals(text(main, R.id.frag_mine_tv_name)));
        assertEquals("ID: 3", text(main, R.id.frag_mine_tv_account));
        // After the login, the same entry opens feedback directly.
        open(R.id.frag_mine_ll_feelback, FeedbackActivity.class);
    }

    @Test
    public void userSetSavesNickname() {
        openMine();
        UserSetActivity set = open(R.id.frag_mine_ll_name, UserSetActivity.class);
        EditText et = set.findViewById(R.id.act_user_set_et_nickname);
        assertEquals("小明", et.getText().toString());
        // A nickname of a single space counts as empty and is refused with a toast, so nothing is
        // saved.
        et.setText(" ");
        set.findViewById(R.id.act_user_set_btn_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        et.setText("大明");
        set.findViewById(R.id.act_user_set_btn_save).performClick();
        TestSupport.until(set::isFinishing);
        // The saved name is checked in three places: on the server, in the user cache, and on the
        // mine page.
        assertEquals("大明", server.list("users").get(0).getAsJsonObject().get("nickname").getAsString());
        assertEquals("大明", UserDataCacheManager.getInstance().getUserInfo().nickname);
        TestSupport.until(() -> "大明".equals(text(main, R.id.frag_mine_tv_name)));
    }

    @Test
    public void mineQuotationsUnlikeRemovesOne() {
        openMine();
        MineQuotationListActivity list = open(R.id.frag_mine_ll_quotation, MineQuotationListActivity.class);
        TestSupport.until(() -> count(list) == 2);
        // Unliking the first row removes it from the list and deletes the like on the server,
        // leaving only quotation 2.
        row(list, 0).findViewById(R.id.item_today_quotation_list_like).performClick();
        TestSupport.until(() -> count(list) == 1);
        assertEquals("学而不思", ((TextView) row(list, 0).findViewById(R.id.item_today_quotation_list_content)).getText().toString());
        assertEquals(1, server.list("likes").size());
    }

    @Test
    public void focusAndFansListsDeleteOnServer() {
        openMine();
        MineFansFocusListlActivity focus = open(R.id.frag_mine_ll_focusNumber, MineFansFocusListlActivity.class);
        // The focus list holds records 1, 3 and 4; record 1 comes first and shows its toName.
        TestSupport.until(() -> count(focus) == 3);
        assertEquals("小红", ((TextView) row(focus, 0).findViewById(R.id.layout_mine_focus_item_tv_title)).getText().toString());
        row(focus, 0).findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete).performClick();
        TestSupport.until(() -> count(focus) == 2);
        // A delete removes the record on the server as well, taking it from 4 to 3.
        assertEquals(3, server.list("focus").size());

        // The fans list holds only record 2 and shows its fromName; deleting it leaves 2 records
        // on the server.
        MineFansFocusListlActivity fans = open(R.id.frag_mine_ll_fansNumber, MineFansFocusListlActivity.class);
        TestSupport.until(() -> count(fans) == 1);
        assertEquals("小红", ((TextView) row(fans, 0).findViewById(R.id.layout_mine_focus_item_tv_title)).getText().toString());
        row(fans, 0).findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete).performClick();
        TestSupport.until(() -> count(fans) == 0);
        assertEquals(2, server.list("focus").size());
    }

    @Test
    public void feedbackIsSentOrRefusedWhenEmpty() {
        openMine();
        FeedbackActivity feedback = open(R.id.frag_mine_ll_feelback, FeedbackActivity.class);
        // An empty submit is refused and the screen stays open.
        feedback.findViewById(R.id.act_feedback_btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("很好用");
        feedback.findViewById(R.id.act_feedback_btn_submit).performClick();
        TestSupport.until(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one feedback entry is stored, and it holds the typed content.
        assertEquals(1, server.list("feedback").size());
        assertEquals("很好用", server.list("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aboutShowsVersion() {
        main = TestSupport.startMain(4);
        AboutActivity about = open(R.id.frag_mine_ll_about, AboutActivity.class);
        // No login is needed to open the about screen.
        assertEquals("版本号：1.0", text(about, R.id.act_about_tv_version));
    }

    @Test
    public void redPacketQqAndMiniProgram() {
        main = TestSupport.startMain(4);
        // The red packet entry shows a dialog, and its close button dismisses it.
        main.findViewById(R.id.frag_mine_ll_zfbred).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.layout_zfb_red_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.frag_mine_ll_kefu).performClick();
        ShadowLooper.idleMainLooper();
        // The customer service entry starts an intent whose data is a deep link with a fixed
        // scheme prefix; only that prefix is checked.
        String link = shadowOf(main).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        // With the required client app not installed, the mini-program entry only shows a toast
        // asking to install it.
        main.findViewById(R.id.frag_mine_jizhang).performClick();
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
