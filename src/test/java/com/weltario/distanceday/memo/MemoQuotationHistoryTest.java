/*
 * Exercises the memo tab, today's quotation list and HistoryFragment under Robolectric, each
 * against a local BackendServer started by TestSupport. Memo tests enter through SplashActivity
 * into MainActivity, open CreateMemoActivity from a tapped view, fill it in and save, then read
 * the server's memos list. Quotation tests toggle likes, start a note from a quotation and share
 * it. History tests host the fragment in a bare FragmentActivity with generated data and drive
 * SmartRefreshLayout's refresh and load-more. Row helpers measure and lay out RecyclerViews by
 * hand so that view holders exist before a row is tapped.
 */
package com.weltario.distanceday.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.SplashActivity;
import com.weltario.distanceday.activity.distance.HistoryTodayDetailActivity;
import com.weltario.distanceday.activity.memo.CreateMemoActivity;
import com.weltario.distanceday.fragment.distance.HistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import signin.SignInActivity;

/** Memos, today's quotations and history today hosted as it is. */
@RunWith(RobolectricTestRunner.class)
public class MemoQuotationHistoryTest {

    /**
     * User 1 owns memo 1 and already likes quotation 2. Memo 2 belongs to user 2, so user 1's list
     * should hold one row. Quotation 2 has no author.
     */
    private static final String DATA = ("{'users':[{'id':1},{'id':2}],'memos':[{'noteid':1,'userid':1,'title':'买菜',"
            + "'content':'鸡蛋'},{'noteid':2,'userid':2,'title':'别人的','content':'x'}],'quotations':[{'id':1,"
            + "'content':'千里之行','author':'老子'},{'id':2,'content':'学而不思'}],'likes':[{'userId':1,'quotationId':2}]}")
            .replace('\'', '"');

    @After
    public void tearDown() {
        // Drains pending main-looper work before the server stops.
        ShadowLooper.idleMainLooper();
        TestSupport.stopServer();
    }

    /**
     * Forces a 1080 by 1080 measure and layout so findViewHolderForAdapterPosition can find a
     * bound holder. A position outside the laid-out rows returns null and throws here.
     */
    private static View row(RecyclerView rv, int pos) {
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 1080, 1080);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, checks that the recorded start targets the editor, then builds the editor
     * from that intent so any extras can prefill its fields.
     */
    private static CreateMemoActivity editor(Activity from, View tapped) {
        tapped.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateMemoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CreateMemoActivity.class, next).setup().get();
    }

    private static void save(CreateMemoActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.act_create_memo_et_title)).setText(title);
        ((EditText) editor.findViewById(R.id.act_create_memo_et_content)).setText(content);
        editor.findViewById(R.id.act_create_memo_tv_save).performClick();
    }

    /** Launcher -> MainActivity -> memo tab, keeping MainActivity's lifecycle at hand. */
    private static ActivityController<MainActivity> memoTab() {
        // Starts from a launcher intent. Waiting until the splash screen finishes means it has
        // already recorded the start of MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TestSupport.until(splash::isFinishing);
        // Returns the controller rather than the activity, so tests can pause and resume
        // MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.act_main_tab_rb_note).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void memosListAddEdit() throws Exception {
        BackendServer server = TestSupport.server(DATA);
        TestSupport.login(1);
        ActivityController<MainActivity> main = memoTab();
        RecyclerView rv = main.get().findViewById(R.id.frag_memo_rv);
        // Only user 1's memo arrives, giving one row.
        TestSupport.until(() -> rv.getAdapter().getItemCount() == 1);

        CreateMemoActivity editor = editor(main.get(), main.get().findViewById(R.id.frag_memo_tv_add));
        save(editor, "开会", "三点");
        TestSupport.until(editor::isFinishing);
        // The new memo is appended after the two seeded entries, at index 2.
        assertEquals("开会", server.list("memos").get(2).getAsJsonObject().get("title").getAsString());
        // The list reloads on resume; without pause().resume() it would still show one row.
        main.pause().resume();
        TestSupport.until(() -> rv.getAdapter().getItemCount() == 2);

        // Row 0 is the existing memo. Editing it updates that entry in place, so the server keeps
        // 3 memos and entry 0 takes the new title.
        editor = editor(main.get(), row(rv, 0));
        assertEquals("买菜", text(editor, R.id.act_create_memo_et_title));
        save(editor, "买水果", "鸡蛋");
        TestSupport.until(editor::isFinishing);
        assertEquals(3, server.list("memos").size());
        assertEquals("买水果", server.list("memos").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void emptyMemoRefusedAndLoggedOutAddSignsIn() throws Exception {
        BackendServer server = TestSupport.server(DATA);
        // Built with no login and no intent. Content of only spaces counts as empty and is refused
        // before anything is sent, so the server keeps its 2 memos.
        CreateMemoActivity editor = Robolectric.buildActivity(CreateMemoActivity.class).setup().get();
        save(editor, "标题", "  ");
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(2, server.list("memos").size());

        MainActivity main = memoTab().get();
        // Logged out, the memo list has no rows and shows its empty view. Tapping add starts
        // sign-in instead of the editor.
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_memo_tv_empty).getVisibility());
        main.findViewById(R.id.frag_memo_tv_add).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the resource id the like icon was created from: like_s marks a liked quotation and
     * like_n one that is not liked.
     */
    private static int likeIcon(RecyclerView rv, int pos) {
        ImageView like = row(rv, pos).findViewById(R.id.item_today_quotation_list_like);
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quotationsLikeNoteShare() throws Exception {
        BackendServer server = TestSupport.server(DATA);
        TestSupport.login(1);
        // Tab index 3 is the today tab; page 1 of its pager holds the quotation list.
        MainActivity main = TestSupport.startMain(3);
        ((ViewPager) main.findViewById(R.id.frag_tody_vp)).setCurrentItem(1);
        RecyclerView rv = main.findViewById(R.id.frag_today_quotation_rv);
        TestSupport.until(() -> rv.getAdapter().getItemCount() == 2);
        // Quotation 2 starts out liked because of the seeded like.
        assertEquals(R.mipmap.icon_quotation_like_s, likeIcon(rv, 1));

        // Liking quotation 1 and unliking quotation 2 leaves exactly one like, for quotation 1.
        row(rv, 0).findViewById(R.id.item_today_quotation_list_like).performClick();
        TestSupport.until(() -> likeIcon(rv, 0) == R.mipmap.icon_quotation_like_s);
        row(rv, 1).findViewById(R.id.item_today_quotation_list_like).performClick();
        TestSupport.until(() -> likeIcon(rv, 1) == R.mipmap.icon_quotation_like_n);
        assertEquals(1, server.list("likes").size());
        assertEquals(1, server.list("likes").get(0).getAsJsonObject().get("quotationId").getAsLong());

        // A note started from a quotation puts the author in the title and the quotation in the
        // content.
        CreateMemoActivity editor = editor(main, row(rv, 0).findViewById(R.id.item_quotation_list_note));
        assertEquals("老子", text(editor, R.id.act_create_memo_et_title));
        assertEquals("千里之行", text(editor, R.id.act_create_memo_et_content));

        // Share wraps an ACTION_SEND in a chooser, with content and author joined by a dash.
        row(rv, 0).findViewById(R.id.item_today_quotation_list_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("千里之行 —— 老子", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** n events today and one on another day; HistoryFragment hosted as it is. */
    private static FragmentActivity history(int n) throws Exception {
        // Calendar months are 0-based while the data's month is 1-based, so the n generated events
        // fall on today.
        Calendar c = Calendar.getInstance();
        StringBuilder data = new StringBuilder("{'users':[{'id':1}],'histories':[");
        for (int i = 1; i <= n; i++) {
            data.append(String.format("{'id':%d,'month':%d,'day':%d,'title':'事件%d','content':'<p>内容%d</p>'},",
                    i, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), i, i));
        }
        // Record 99 has month 13, which no date can match, so it never appears in today's list.
        TestSupport.server(data.append("{'id':99,'month':13,'day':1}]}").toString().replace('\'', '"'));
        // A plain FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it at once, so its views can be found right after.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
        return host;
    }

    /** Pulls up to load more and waits; false when load-more is off. */
    private static boolean loadMore(Activity host) {
        SmartRefreshLayout srl = host.findViewById(R.id.frag_history_list_srl);
        // autoLoadMore returns false when load-more is off. The state returning to None marks the
        // end of the load.
        boolean started = srl.autoLoadMore();
        TestSupport.until(() -> {
            // Advancing the looper 500 ms on each poll lets the layout's delayed steps and
            // animations run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return srl.getState() == RefreshState.None;
        });
        return started;
    }

    @Test
    public void historyPagesDetailNote() throws Exception {
        FragmentActivity host = history(12);
        RecyclerView rv = host.findViewById(R.id.frag_history_rv_today);
        // The first page shows 10 of the 12 events.
        TestSupport.until(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(loadMore(host));
        assertEquals(12, rv.getAdapter().getItemCount());
        // After a short second page of 2, load-more is turned off.
        assertFalse(loadMore(host));
        SmartRefreshLayout srl = host.findViewById(R.id.frag_history_list_srl);
        // A refresh reloads only the first page, bringing the count back to 10.
        srl.autoRefresh();
        TestSupport.until(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return srl.getState() == RefreshState.None && rv.getAdapter().getItemCount() == 10;
        });
        assertTrue(loadMore(host)); // a full page after a refresh turns load-more back on
        assertEquals(12, rv.getAdapter().getItemCount());

        // The detail screen shows the title and the content with its paragraph markup rendered
        // away; trim drops the whitespace the paragraph leaves.
        row(rv, 0).performClick();
        HistoryTodayDetailActivity detail = Robolectric.buildActivity(HistoryTodayDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("事件1", text(detail, R.id.act_history_today_detail_tvTitle));
        assertEquals("内容1", text(detail, R.id.act_history_today_detail_TextView).trim());
        // Login is needed only for the note button, not for browsing the history.
        TestSupport.login(1);
        CreateMemoActivity editor = editor(detail, detail.findViewById(R.id.act_history_today_detail_note));
        assertEquals("事件1", text(editor, R.id.act_create_memo_et_title));
    }

    @Test
    public void historyFullLastPageKeepsListNoEventsShowEmptyView() throws Exception {
        // Exactly 10 events fill the first page, so load-more still runs and brings nothing. The
        // list must stay visible and the empty view hidden.
        FragmentActivity host = history(10);
        RecyclerView rv = host.findViewById(R.id.frag_history_rv_today);
        TestSupport.until(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(loadMore(host));
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.frag_history_rl_no).getVisibility());

        // A second host with no events today ends with the empty view shown.
        View empty = history(0).findViewById(R.id.frag_history_rl_no);
        TestSupport.until(() -> empty.getVisibility() == View.VISIBLE);
    }
}
