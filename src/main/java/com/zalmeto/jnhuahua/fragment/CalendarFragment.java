/*
 * Shows a month calendar that marks days holding stored reminder records and lists the selected
 * day's records, each with a day count. initCalendar reads the records as Gson JSON from the MMKV
 * key eventList and marks their dates. It also installs the selection listener and scrolls to
 * today. The select listener reads the list that initCalendar stored in a shared field, so loading
 * must come before any selection. Three LiveEventBus keys rerun initCalendar, so changes saved
 * elsewhere show up here. The count for each record depends on its repeat text (none, daily,
 * weekly, monthly, yearly) and is measured from today.
 */
package com.zalmeto.jnhuahua.fragment;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.RecordAddActivity;
import com.zalmeto.jnhuahua.activity.RecordDetailActivity;
import com.zalmeto.jnhuahua.adapter.CalendarEventAdapter;
import com.zalmeto.jnhuahua.bean.RemindEventBean;
import com.zalmeto.jnhuahua.bean.RemindEventListEntity;
import com.zalmeto.jnhuahua.custom.MyWeekBar;
import com.zalmeto.jnhuahua.databinding.FragmentCalendarBinding;
import com.zalmeto.jnhuahua.util.ChineseCalendarInfo;
import com.zalmeto.jnhuahua.util.MonthTranslator;
import com.zalmeto.jnhuahua.util.NoFastClickListener;
import com.zalmeto.jnhuahua.util.StatusBarUtil;
import com.zalmeto.jnhuahua.util.TimeUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends Fragment {
    FragmentCalendarBinding binding;
    CalendarEventAdapter calendarEventAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the records last read by initCalendar. The select listener reads this list and writes
     * each matching record's day count into it.
     */
    private List<RemindEventBean> remindEventBeanShowList;
    private MMKV mmkv;
    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CalendarFragment newInstance() {
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar,container, false);
        // The layout is inflated first and bound afterwards, so the binding points at the view
        // this method returns.
        binding = DataBindingUtil.bind(view);
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        StatusBarUtil.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        // The default MMKV instance is the store whose eventList key holds the records.
        mmkv = MMKV.defaultMMKV();
        initview();
        // initview must run first, because it creates calendarEventAdapter, which the select
        // listener set up here fills.
        initCalendar();
        return view;
    }

    private void initview(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March arrives as 2 and is translated as 3. The header
        // is set once, to the current month.
        binding.tvShowDay.setText(MonthTranslator.translateMonth(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.YEAR));

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows move the calendar by one month, with animation.
                binding.calendarView.scrollToPre(true);
            }
        });
        binding.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarView.scrollToNext(true);
            }
        });
        calendarEventAdapter = new CalendarEventAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycDay.setAdapter(calendarEventAdapter);
        binding.recycDay.setLayoutManager(linearLayoutManager);
        // Tapping a listed record opens its detail screen with that record.
        calendarEventAdapter.setMyonitemclicklistener(new CalendarEventAdapter.myOnItemClickListener() {
            @Override
            public void itemClickListener(RemindEventBean bean) {
                RecordDetailActivity.start(getActivity(),bean);
            }
        });
        binding.tvAdd.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                RecordAddActivity.start(getActivity());
            }
        });

        // Each of the three keys reruns initCalendar, which reads storage again, so a saved record
        // appears without leaving this tab. The string payload is ignored, and observing with this
        // fragment as owner ties the observers to its lifecycle.
        LiveEventBus.get("reflashClassify",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initCalendar();
            }
        });

        LiveEventBus.get("reflashBgEvent",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initCalendar();
            }
        });

        LiveEventBus.get("reflashEvent",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initCalendar();
            }
        });
    }

    private void initCalendar(){
        // Marks of records since deleted or moved go before the stored ones are marked again.
        binding.calendarView.clearSchemeDate();
        // A missing key returns the empty default, which leads to an empty list instead of a
        // parse.
        String jsonString = mmkv.getString("eventList", "");
        if (!TextUtils.isEmpty(jsonString)){
            Gson gson = new Gson();
            RemindEventListEntity remindEventListEntity = gson.fromJson(jsonString, RemindEventListEntity.class);
            // The list is replaced, not merged, so a record removed from storage disappears from
            // both the marks and the day list.
            remindEventBeanShowList = remindEventListEntity.getRemindEventBeanList();
        }else {
            remindEventBeanShowList = new ArrayList<>();
        }

        for (RemindEventBean remindEventBean : remindEventBeanShowList){
            com.haibin.calendarview.Calendar schemeCalendar = new com.haibin.calendarview.Calendar();
            // A target year of 0 selects the show date; otherwise the target date is marked. The
            // select listener makes the same choice, so the marked day and the listed day agree.
            if (remindEventBean.getTargetYear() == 0){
                schemeCalendar.setYear(remindEventBean.getShowYear());
                schemeCalendar.setMonth(remindEventBean.getShowMonth());
                schemeCalendar.setDay(remindEventBean.getShowDay());
            }else {
                schemeCalendar.setYear(remindEventBean.getTargetYear());
                schemeCalendar.setMonth(remindEventBean.getTargetMonth());
                schemeCalendar.setDay(remindEventBean.getTargetDay());
            }
            schemeCalendar.setScheme("haveData");
            binding.calendarView.addSchemeDate(schemeCalendar);
        }


        // The week bar uses MyWeekBar, with weeks starting on Monday.
        binding.calendarView.setWeekBar(MyWeekBar.class);
        binding.calendarView.setWeekStarWithMon();
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.i("王", "setOnMonthChangeListener: ");
            }
        });
        // Runs on every day selection. It filters the stored records to that day, works out each
        // one's day count from today and hands the result to the adapter.
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Log.i("王", "点击事件触发: " + calendar.getGregorianFestival());
                // A day with no Gregorian festival hides the special-day row; otherwise the row
                // shows the festival name.
                if (!TextUtils.isEmpty(calendar.getGregorianFestival())){
                    binding.llSpecial.setVisibility(View.VISIBLE);
                    binding.tvSpiecalDayname.setText(calendar.getGregorianFestival());
                }else {
                    binding.llSpecial.setVisibility(View.GONE);
                }

                // The library's month runs from 1 to 12, so it is printed as is.
                binding.tvToday.setText(calendar.getYear() + "年" +calendar.getMonth() + "月" + calendar.getDay() + "日" + " " + ChineseCalendarInfo.toWeek(calendar.getWeek()));
                binding.tvTodayCha.setText(ChineseCalendarInfo.today(calendar.getYear(),calendar.getMonth(),calendar.getDay()));


                List<RemindEventBean> remindEventBeans = new ArrayList<>();
                if (remindEventBeanShowList.size() > 0){
                    for (RemindEventBean remindEventBean : remindEventBeanShowList){
                        int mYear;
                        int mMonth;
                        int mDay;
                        if (remindEventBean.getTargetYear() == 0){
                            mYear = remindEventBean.getShowYear();
                            mMonth = remindEventBean.getShowMonth();
                            mDay = remindEventBean.getShowDay();
                        }else {
                            mYear = remindEventBean.getTargetYear();
                            mMonth = remindEventBean.getTargetMonth();
                            mDay = remindEventBean.getTargetDay();
                        }
                        Log.i("王", "mYear: " + mYear);
                        Log.i("王", "calendar.getYear(): " + calendar.getYear());
                        Log.i("王", "mMonth: " + mMonth);
                        Log.i("王", "calendar.getMonth(): " + calendar.getMonth());
                        Log.i("王", "mDay: " + mDay);
                        Log.i("王", "calendar.getDay(): " + calendar.getDay());
                        // A record matches only on its own stored date, the same one marked on the
                        // calendar. Repeat rules change only the count below, not which days list
                        // the record.
                        if (mYear == calendar.getYear() &&  mMonth == calendar.getMonth() && mDay == calendar.getDay()){
                            remindEventBeans.add(remindEventBean);
                        }
                    }
                }


                // Counts are measured from today, not from the selected day.
                if (remindEventBeans.size() > 0){
                    java.util.Calendar todayCalendar = java.util.Calendar.getInstance();
                    for (RemindEventBean remindEventBean : remindEventBeans){
                        java.util.Calendar eventCal = java.util.Calendar.getInstance();
                        // The count always starts from the show date, even when a target date
                        // decided the match. java.util.Calendar months start at 0, so month 3
                        // becomes index 2, and the time of day stays that of now.
                        eventCal.set(remindEventBean.getShowYear(),remindEventBean.getShowMonth()-1,remindEventBean.getShowDay());

                        int diffDay = 0;
                        // The signs follow the loops below: getDaysBetween(event, today) is
                        // positive while the event date lies before today and zero or negative
                        // from today on. A repeat text that matches no case leaves the count at 0.
                        switch (remindEventBean.getSameStr()){
                            case "不重复":
                                // A one-off record keeps the raw difference, so a past record
                                // stays positive.
                                diffDay = TimeUtils.getDaysBetween(eventCal,todayCalendar);
                                break;
                            case "日重复":
                                //如果事件日期晚于今天，说明事件还没开始触发，那么触发时间=事件时间-今天
                                if (TimeUtils.getDaysBetween(eventCal,todayCalendar)<=0){
                                    diffDay = TimeUtils.getDaysBetween(eventCal,todayCalendar);
                                }else{
                                    //每天重复，差值为0
                                    diffDay = 0;
                                }
                                break;
                            case "周重复":
                                //如果事件日期晚于今天，说明事件还没开始触发，那么触发时间=事件时间-今天
                                if (TimeUtils.getDaysBetween(eventCal,todayCalendar)<=0){
                                    diffDay = TimeUtils.getDaysBetween(eventCal,todayCalendar);
                                }else{
                                    // Walks forward from now one day at a time to the next day
                                    // with the event's weekday, taking at most six steps. If today
                                    // already has that weekday, no step is taken.
                                    java.util.Calendar eventCal2 = java.util.Calendar.getInstance();
                                    while (eventCal2.get(DAY_OF_WEEK) != eventCal.get(DAY_OF_WEEK)){
                                        eventCal2.add(DAY_OF_MONTH, 1);
                                    }
                                    diffDay = TimeUtils.getDaysBetween(eventCal2,todayCalendar);
                                }
                                break;
                            case "月重复":
                                //如果事件日期晚于今天，说明事件还没开始触发，那么触发时间=事件时间-今天
                                if (TimeUtils.getDaysBetween(eventCal,todayCalendar)<=0){
                                    diffDay = TimeUtils.getDaysBetween(eventCal,todayCalendar);
                                }else{
                                    // Steps from the event's date in whole months to the first
                                    // date from today on, so 10 May with an event on 3 February
                                    // stops at 3 June. Each step counts from the event's date, so
                                    // an event on the 31st falls on the 30th in a shorter month only.
                                    java.util.Calendar eventCal2 = (java.util.Calendar) eventCal.clone();
                                    int months = 0;
                                    // Stops at the first month step that lands on today or later.
                                    // Each pass adds one more month, so the loop ends.
                                    while (TimeUtils.getDaysBetween(eventCal2,todayCalendar) > 0){
                                        eventCal2 = (java.util.Calendar) eventCal.clone();
                                        eventCal2.add(MONTH, ++months);
                                    }
                                    diffDay = TimeUtils.getDaysBetween(eventCal2,todayCalendar);
                                }
                                break;
                            case "年重复":
                                //如果事件日期晚于今天，说明事件还没开始触发，那么触发时间=事件时间-今天
                                if (TimeUtils.getDaysBetween(eventCal,todayCalendar)<=0){
                                    diffDay = TimeUtils.getDaysBetween(eventCal,todayCalendar);
                                }else{
                                    // Steps to the next date, from today on, with the event's month and day.
                                    java.util.Calendar eventCal2 = java.util.Calendar.getInstance();
                                    // Starts from this year's date with the event's month and day.
                                    // Because Calendar is lenient by default, 29 February becomes
                                    // 1 March in a non-leap year. If that date has already passed,
                                    // the loop adds one year.
                                    eventCal2.set(eventCal2.get(YEAR), eventCal.get(MONTH), eventCal.get(DAY_OF_MONTH));
                                    while (TimeUtils.getDaysBetween(eventCal2,todayCalendar) > 0){
                                        eventCal2.add(YEAR, 1);
                                    }
                                    diffDay = TimeUtils.getDaysBetween(eventCal2,todayCalendar);
                                }
                                break;
                        }
                        // The count is written onto the shared record object, so it stays in
                        // remindEventBeanShowList until the next reload replaces the list.
                        remindEventBean.setDealDayNum(diffDay);
                    }
                }
                // An empty list is passed when nothing matches, which replaces the previous day's
                // items.
                calendarEventAdapter.setDatas(remindEventBeans);
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
        java.util.Calendar todayCalendar = java.util.Calendar.getInstance();
        // Runs after both listeners are set. It adds 1 because the library's month starts at 1, so
        // every reload returns the view to today.
        binding.calendarView.scrollToCalendar(todayCalendar.get(YEAR),todayCalendar.get(MONTH)+1,todayCalendar.get(DAY_OF_MONTH),true);
    }
}
