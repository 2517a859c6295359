/*
 * Sets up a list of stored records and fills it when the view is created. It fills it again each
 * time a "reflashEvent" message arrives while the view lives. Each fill reads the records afresh
 * and computes for each its day count against the current date, stores that on the record, then
 * gives the whole list to the adapter. A tap passes the tapped record to the detail screen.
 */
package com.zalmeto.jnhuahua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.RecordDetailActivity;
import com.zalmeto.jnhuahua.adapter.CalendarEventAdapter;
import com.zalmeto.jnhuahua.bean.RemindEventBean;
import com.zalmeto.jnhuahua.bean.RemindEventListEntity;
import com.zalmeto.jnhuahua.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

/** Home: every stored record with its days from today; a tap opens the record. */
public class MainFragment extends Fragment {
    private CalendarEventAdapter adapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView records = view.findViewById(R.id.recyc_records);
        records.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CalendarEventAdapter(getActivity());
        // getActivity is read on each tap, when the fragment is attached.
        adapter.setMyonitemclicklistener(bean -> RecordDetailActivity.start(getActivity(), bean));
        records.setAdapter(adapter);
        // Bound to the view's lifecycle, so updates stop once the view is destroyed; the message
        // text itself is ignored.
        LiveEventBus.get("reflashEvent", String.class).observe(getViewLifecycleOwner(), s -> showRecords());
        showRecords();
        return view;
    }

    private void showRecords() {
        // Read on each call, so records saved elsewhere appear on the next refresh.
        List<RemindEventBean> beans = RemindEventListEntity.read().getRemindEventBeanList();
        Calendar today = Calendar.getInstance();
        for (RemindEventBean bean : beans) {
            Calendar date = Calendar.getInstance();
            // Months are stored from 1 and Calendar counts from 0: showMonth 3 becomes index 2.
            // Hour and minute stay those of now, as in today.
            date.set(bean.getShowYear(), bean.getShowMonth() - 1, bean.getShowDay());
            bean.setDealDayNum(TimeUtils.getDaysBetween(date, today));
        }
        // Handed over only after every day count is set, so the adapter never sees a stale count.
        adapter.setDatas(beans);
    }
}
