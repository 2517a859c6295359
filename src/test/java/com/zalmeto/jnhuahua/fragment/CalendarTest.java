/*
 * Robolectric tests of the calendar tab. Records are saved through RecordAddActivity's form, which
 * stores them in MMKV under "eventList". MainActivity is then opened, the calendar tab chosen and
 * scrolled to a date, and its day list and header labels are read back. count turns a row's count
 * text into a signed day number, so each repeat rule can be checked with plain date arithmetic.
 * The only state passed from addRecord to choose is that stored list.
 */
package com.zalmeto.jnhuahua.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zalmeto.jnhuahua.AppTestSupport;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.MainActivity;
import com.zalmeto.jnhuahua.activity.RecordAddActivity;
import com.zalmeto.jnhuahua.activity.RecordDetailActivity;
import com.zalmeto.jnhuahua.bean.RemindEventBean;
import com.zalmeto.jnhuahua.bean.RemindEventListEntity;
import com.zalmeto.jnhuahua.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends AppTestSupport {
    /**
     * Read once when the class loads, so every test measures its offsets from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Fills in the title and the date, picks the spinner entry whose text equals same, then saves.
     * If no entry matches, the spinner keeps its default. The save must finish the activity, which
     * shows the record was accepted.
     */
    private static void addRecord(String title, LocalDate date, String same) {
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        ((DatePicker) add.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        Spinner labels = add.findViewById(R.id.sp_same);
        // There is no break, so if two entries match, the last one stays selected.
        for (int i = 0; i < labels.getCount(); i++) {
            if (labels.getItemAtPosition(i).equals(same)) {
                labels.setSelection(i);
            }
        }
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(add.isFinishing());
    }

    /** Opens the calendar tab and chooses date; returns the fragment. */
    private static CalendarFragment choose(LocalDate date) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        CalendarFragment calendar = (CalendarFragment) main.mFragments.get(1);
        // Unlike DatePicker, this takes a one-based month.
        calendar.binding.calendarView.scrollToCalendar(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), true);
        waitFor(() -> true);
        return calendar;
    }

    private static int count(CalendarFragment calendar, String title) {
        for (int i = 0; i < calendar.binding.recycDay.getChildCount(); i++) {
            View row = calendar.binding.recycDay.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                String text = ((TextView) row.findViewById(R.id.tv_count)).getText().toString();
                // "就是今天" gives 0. Text starting with "还有" is a countdown and is negated. Any other
                // text is counted as days past. The digits are kept and everything else stripped,
                // so "10天前" gives 10 and "还有12天" gives -12.
                return text.equals("就是今天") ? 0 : (text.startsWith("还有") ? -1 : 1) * Integer.parseInt(text.replaceAll("\\D", ""));
            }
        }
        // Throwing here makes a missing row fail the test rather than read as 0.
        throw new AssertionError("not listed: " + title);
    }

    @Test
    public void addedRecordIsMarkedAndListedOnItsDayWithItsCount() {
        LocalDate date = TODAY.minusDays(10);
        addRecord("毕业", date, "不重复");
        CalendarFragment calendar = choose(date);
        assertEquals(1, calendar.binding.recycDay.getChildCount());
        assertEquals(10, count(calendar, "毕业"));
        // The header shows the elapsed count for the chosen day's record.
        assertEquals("10天前", calendar.binding.tvTodayCha.getText().toString());
    }

    @Test
    public void emptyTitleIsRefused() {
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // A refused save must leave the stored list empty.
        assertEquals("", MMKV.defaultMMKV().getString("eventList", ""));
    }

    @Test
    public void dayWithoutRecordsListsNothingAndNamesItsFestival() {
        addRecord("毕业", TODAY.minusDays(10), "不重复");
        // This date does not depend on TODAY, so the festival label and the weekday in the header
        // are fixed.
        CalendarFragment calendar = choose(LocalDate.of(2026, 10, 1));
        assertEquals(0, calendar.binding.recycDay.getChildCount());
        assertEquals(View.VISIBLE, calendar.binding.llSpecial.getVisibility());
        assertEquals("国庆节", calendar.binding.tvSpiecalDayname.getText().toString());
        assertEquals("2026年10月1日 星期四", calendar.binding.tvToday.getText().toString());
    }

    @Test
    public void eachRepeatRuleCountsToItsNextDay() {
        LocalDate date = TODAY.minusDays(10);
        // Each title equals its repeat label, so count can find each row on the shared date.
        for (String same : new String[]{"不重复", "日重复", "周重复", "月重复"}) {
            addRecord(same, date, same);
        }
        CalendarFragment calendar = choose(date);
        assertEquals(10, count(calendar, "不重复"));
        // A daily repeat always falls on today.
        assertEquals(0, count(calendar, "日重复"));
        // 10 days back, the weekly occurrence is 10 % 7 = 3 days past, so the next one is 4 days
        // ahead, giving -4. The outer % 7 turns a whole number of weeks into 0.
        assertEquals(-((7 - 10 % 7) % 7), count(calendar, "周重复"));
        LocalDate month = date;
        // Whole months are added to the date until the result is today or later. That date is the
        // next monthly occurrence, and it is counted down as a negative number.
        for (int i = 1; month.isBefore(TODAY); i++) {
            month = date.plusMonths(i);
        }
        assertEquals(-ChronoUnit.DAYS.between(TODAY, month), count(calendar, "月重复"));
    }

    /** The colour of day 1 of date's month, with day 2 chosen. */
    private static int firstDayColour(CalendarFragment calendar, LocalDate date) {
        // Day 2 is chosen, then the background of the view reading "1" is taken. The cast needs a
        // ColorDrawable background.
        calendar.binding.calendarView.scrollToCalendar(date.getYear(), date.getMonthValue(), 2, true);
        return ((ColorDrawable) findText(calendar.binding.calendarView, "1").getBackground()).getColor();
    }

    @Test
    public void refreshUnmarksTheDayOfARecordNoLongerStored() {
        // The first of the month makes day 1 the record's own day.
        LocalDate date = TODAY.withDayOfMonth(1);
        addRecord("毕业", date, "不重复");
        CalendarFragment calendar = choose(date);
        assertTrue(firstDayColour(calendar, date) != Color.TRANSPARENT);

        // The stored list is emptied without telling the fragment. Only the reflashEvent post
        // should then clear the mark.
        MMKV.defaultMMKV().encode("eventList", "");
        LiveEventBus.get("reflashEvent").post("");
        waitFor(() -> true);
        assertEquals(Color.TRANSPARENT, firstDayColour(calendar, date));
    }

    @Test
    public void yearlyRecordOfAnEarlierYearCountsToItsNextAnniversary() {
        // The date is a year back plus 5 days, so the next anniversary is 5 days ahead, giving -5.
        LocalDate date = TODAY.plusDays(5).minusYears(1);
        addRecord("生日", date, "年重复");
        assertEquals(-5, count(choose(date), "生日"));
    }

    @Test
    public void futureRecordCountsDown() {
        LocalDate date = TODAY.plusDays(3);
        // A daily record dated in the future counts down to its own date rather than showing 0.
        addRecord("旅行", date, "日重复");
        assertEquals(-3, count(choose(date), "旅行"));
    }

    @Test
    public void detailShowsTheRecord() {
        // The list read before saving is the fallback if nothing is stored.
        String json = MMKV.defaultMMKV().getString("eventList", "");
        addRecord("毕业", LocalDate.of(2020, 6, 30), "年重复");
        List<RemindEventBean> beans = new Gson().fromJson(MMKV.defaultMMKV().getString("eventList", json), RemindEventListEntity.class).getRemindEventBeanList();
        // The day count is set by hand, so the detail view must show "还有12天".
        beans.get(0).setDealDayNum(-12);
        RecordAddActivity from = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        RecordDetailActivity.start(from, beans.get(0));
        // The intent that start() fired, caught by Robolectric's shadow, builds the detail
        // activity.
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        for (String text : new String[]{"毕业", "2020年6月30日", "年重复", "还有12天"}) {
            assertTrue(text, findText(root, text) != null);
        }
    }

    @Test
    public void dayCountIgnoresTheTimeOfDay() {
        Calendar late = Calendar.getInstance();
        late.set(2026, Calendar.MARCH, 1, 23, 50);
        Calendar early = Calendar.getInstance();
        early.set(2026, Calendar.MARCH, 2, 0, 10);
        // Only 20 minutes apart, yet across midnight, so they count as one day. The argument order
        // sets the sign.
        assertEquals(1, TimeUtils.getDaysBetween(late, early));
        assertEquals(-1, TimeUtils.getDaysBetween(early, late));
    }
}
