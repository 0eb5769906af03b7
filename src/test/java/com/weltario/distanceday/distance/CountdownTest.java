/*
 * Exercises the countdown tab from its stored events through the grid, the list and the add or
 * edit screen. The MainActivity controller is kept in a field so the helpers can pause it while
 * AddEventActivity is on screen and resume it after a save or delete. AddEventActivity is built
 * from the intent MainActivity started. The grid and list are checked after that resume.
 * EventStore is written directly to seed events before a start and read directly to check what was
 * saved. The counts the tests expect imply three default events added on the first start and an
 * add card at the end of the grid.
 */
package com.weltario.distanceday.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weltario.distanceday.R;
import com.weltario.distanceday.TestSupport;
import com.weltario.distanceday.activity.MainActivity;
import com.weltario.distanceday.activity.SplashActivity;
import com.weltario.distanceday.activity.distance.AddEventActivity;
import com.weltario.distanceday.entity.distance.EventModel;
import com.weltario.distanceday.utils.distance.EventStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The grid, the switch, adding, editing and deleting events, and defaults seeded once. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * Replaced on each startMain call; the helpers below always act on the latest one.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.server(null);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer re-enable
        TestSupport.stopServer();
    }

    /** Launcher -> splash -> MainActivity; its controller lets it come back after the add screen. */
    private MainActivity startMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes asynchronously, so this polls until it does, failing after 5 s.
        TestSupport.until(splash::isFinishing);
        // Unlike TestSupport.startMain, no radio button is clicked; the test relies on the first
        // tab, the countdown tab, being shown by default.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AddEventActivity openAdd() {
        // The intent started by the preceding click or item tap, so a tap must come first.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pausing MainActivity here lets the later resume run its resume path, as when a user
        // returns from the add screen.
        main.pause();
        return Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
    }

    private void saveAndBack(AddEventActivity add, int button) {
        // A save or delete must finish the add screen before MainActivity is resumed and the
        // looper idled.
        click(add, button);
        assertTrue(add.isFinishing());
        main.resume();
        ShadowLooper.idleMainLooper();
    }

    private View card(int position) {
        AdapterView<?> grid = main.get().findViewById(R.id.gv_card_grid);
        // A null convertView makes the adapter build a fresh view on each call, so the card
        // reflects the adapter's current data.
        return grid.getAdapter().getView(position, null, grid);
    }

    private void tap(int id, int position) {
        ((AdapterView<?>) main.get().findViewById(id)).performItemClick(null, position, position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The target date is today shifted by daysFromToday, keeping the current time of day. A
     * negative value makes the event past.
     */
    private static EventModel event(String name, int daysFromToday, boolean top) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        EventModel e = new EventModel();
        e.name = name;
        e.targetDate = c.getTimeInMillis();
        e.top = top;
        return e;
    }

    @Test
    public void gridShowsCardsAndAddCardAndDefaultsAreSeededOnce() {
        EventStore.save(RuntimeEnvironment.getApplication(), event("考试", -10, false));
        startMain();
        // 5 = the 1 event seeded here + 3 defaults + the add card.
        assertEquals(5, ((AdapterView<?>) main.get().findViewById(R.id.gv_card_grid)).getAdapter().getCount());
        View exam = card(0);
        assertEquals("考试已经", text(exam, R.id.title));
        assertEquals("10", text(exam, R.id.date));
        View spring = card(1);
        assertTrue(text(spring, R.id.due_date).startsWith("目标日：农历"));
        // The past event and the coming one are expected to have different title background
        // colours.
        int passed = ((GradientDrawable) exam.findViewById(R.id.title).getBackground()).getColor().getDefaultColor();
        int coming = ((GradientDrawable) spring.findViewById(R.id.title).getBackground()).getColor().getDefaultColor();
        assertFalse(passed == coming);
        // Position 4 is the last card, the add card, which opens the add screen with its add
        // title.
        tap(R.id.gv_card_grid, 4);
        assertEquals("添加事件", text(openAdd().getWindow().getDecorView(), R.id.edt_event_title));

        // A second start still finds 4 events, so the defaults are not added again.
        startMain();
        assertEquals(4, EventStore.getEvents(main.get()).size());
    }

    @Test
    public void switchShowsListWithFirstEventThenGrid() {
        EventStore.save(RuntimeEnvironment.getApplication(), event("生日", 3, true));
        MainActivity m = startMain();
        ViewPager pager = m.findViewById(R.id.frag_distanceday_vp);
        click(m, R.id.frag_distanceday_ivSwitch);
        // The switch moves the inner pager to page 1, the list, whose header shows the top event 3
        // days ahead.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("生日还有", text(m.getWindow().getDecorView(), R.id.tv_date_title));
        assertEquals("3", text(m.getWindow().getDecorView(), R.id.tv_days));
        // Four rows = the seeded event + 3 defaults; the list has no add row.
        assertEquals(4, ((AdapterView<?>) m.findViewById(R.id.lv_list_view)).getAdapter().getCount());
        click(m, R.id.frag_distanceday_ivSwitch);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void addedTopEventComesFirstWithItsDayCount() {
        click(startMain(), R.id.frag_distanceday_ivAdd);
        AddEventActivity add = openAdd();
        ((EditText) add.findViewById(R.id.edt_event_name)).setText("旅行");
        click(add, R.id.tv_target_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 5);
        // Calendar months are already 0-based, so no adjustment is needed, unlike pick in
        // CalcTodayTest.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((Switch) add.findViewById(R.id.switch_top)).setChecked(true);
        saveAndBack(add, R.id.btn_save);
        assertEquals("旅行还有", text(card(0), R.id.title));
        // The top flag puts the new event on card 0, showing the 5 days picked.
        assertEquals("5", text(card(0), R.id.date));
        // The list header is updated as well, though the grid page is the one shown.
        assertEquals("旅行还有", text(main.get().getWindow().getDecorView(), R.id.tv_date_title));
    }

    @Test
    public void lunarSwitchPicksTheDateInTheLunarPicker() {
        startMain();
        // With only the three defaults, position 3 is the add card.
        tap(R.id.gv_card_grid, 3);
        AddEventActivity add = openAdd();
        ((EditText) add.findViewById(R.id.edt_event_name)).setText("团圆");
        ((Switch) add.findViewById(R.id.switch_calendar)).setChecked(true);
        click(add, R.id.tv_target_date);
        View dialog = add.getSupportFragmentManager().findFragmentByTag("lunar_picker").getView();
        ((NumberPicker) dialog.findViewById(R.id.lunar_year)).setValue(2027);
        ((NumberPicker) dialog.findViewById(R.id.lunar_month)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.lunar_day)).setValue(1);
        dialog.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        // Lunar 2027, month 1, day 1 is shown in lunar form with its weekday.
        assertEquals("农历二〇二七年正月初一 周六", text(add.getWindow().getDecorView(), R.id.tv_target_date));
        ((Spinner) add.findViewById(R.id.spinner_repeat)).setSelection(EventModel.REPEAT_YEAR);
        saveAndBack(add, R.id.btn_save);
        // The new event is appended after the three defaults, at index 3. Its lunar date is stored
        // as the solar date 2027-02-06.
        EventModel saved = EventStore.getEvents(add).get(3);
        assertTrue(saved.isLunarCalendar());
        assertEquals(EventModel.REPEAT_YEAR, saved.repeatType);
        assertEquals("2027-02-06", new SimpleDateFormat("yyyy-MM-dd").format(saved.getTargetDate()));
    }

    @Test
    public void emptyNameIsRefusedWithToast() {
        click(startMain(), R.id.frag_distanceday_ivAdd);
        AddEventActivity add = openAdd();
        ((EditText) add.findViewById(R.id.edt_event_name)).setText("  ");
        click(add, R.id.btn_save);
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Nothing is saved: the store still holds only the three defaults.
        assertEquals(3, EventStore.getEvents(add).size());
    }

    @Test
    public void tapOpensEventToEditThenRowToDelete() {
        startMain();
        tap(R.id.gv_card_grid, 0);
        AddEventActivity add = openAdd();
        EditText name = add.findViewById(R.id.edt_event_name);
        // With only defaults, card 0 is this lunar-calendar event, and the edit screen opens
        // filled with it.
        assertEquals("春节", name.getText().toString());
        assertTrue(((Switch) add.findViewById(R.id.switch_calendar)).isChecked());
        name.setText("过年");
        saveAndBack(add, R.id.btn_save);
        assertTrue(text(card(0), R.id.title).startsWith("过年"));

        click(main.get(), R.id.frag_distanceday_ivSwitch);
        // Switches to the list and deletes the event opened from its first row.
        tap(R.id.lv_list_view, 0);
        saveAndBack(openAdd(), R.id.btn_delete);
        // After the delete, the list has 2 rows and the grid has 3 cards (2 events + the add
        // card). The last check shows the deleted event was the renamed one.
        assertEquals(2, ((AdapterView<?>) main.get().findViewById(R.id.lv_list_view)).getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) main.get().findViewById(R.id.gv_card_grid)).getAdapter().getCount());
        assertFalse(text(card(0), R.id.title).startsWith("过年"));
    }
}
