/*
 * Finds the calendar page's views once: the month header, its two arrows, the calendar, the day
 * list, the add button and the special-day block.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.zalmeto.jnhuahua.R;

/** Binding of layout fragment_calendar. */
public class FragmentCalendarBinding extends SimpleBinding {
    /**
     * The views whose text the page sets are typed as TextView; the rest stay plain View and are
     * only clicked or shown.
     */
    public final TextView tvShowDay;
    public final View ivLeft;
    public final View ivRight;
    public final CalendarView calendarView;
    public final RecyclerView recycDay;
    public final View tvAdd;
    public final View llSpecial;
    public final TextView tvSpiecalDayname;
    public final TextView tvToday;
    public final TextView tvTodayCha;

    public FragmentCalendarBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvShowDay = root.findViewById(R.id.tv_show_day);
        ivLeft = root.findViewById(R.id.iv_left);
        ivRight = root.findViewById(R.id.iv_right);
        calendarView = root.findViewById(R.id.calendar_view);
        recycDay = root.findViewById(R.id.recyc_day);
        tvAdd = root.findViewById(R.id.tv_add);
        llSpecial = root.findViewById(R.id.ll_special);
        tvSpiecalDayname = root.findViewById(R.id.tv_spiecal_dayname);
        tvToday = root.findViewById(R.id.tv_today);
        tvTodayCha = root.findViewById(R.id.tv_today_cha);
    }
}
