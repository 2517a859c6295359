/*
 * Binds records to rows of item_calendar_event. setDatas swaps the whole list and redraws every
 * row. onBindViewHolder fills the title, the date with its repeat label and the day count from
 * dayCountText, and hooks a tap to the listener. The detail screen also uses dayCountText, so both
 * screens word counts the same way.
 */
package com.zalmeto.jnhuahua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.bean.RemindEventBean;

import java.util.ArrayList;
import java.util.List;

/** Rows of records: title, date and day count; a tap hands the record on. */
public class CalendarEventAdapter extends RecyclerView.Adapter<CalendarEventAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before any data is set.
     */
    private List<RemindEventBean> datas = new ArrayList<>();
    private myOnItemClickListener myonitemclicklistener;

    public interface myOnItemClickListener {
        void itemClickListener(RemindEventBean bean);
    }

    public CalendarEventAdapter(Context context) {
        this.context = context;
    }

    public void setMyonitemclicklistener(myOnItemClickListener listener) {
        myonitemclicklistener = listener;
    }

    public void setDatas(List<RemindEventBean> datas) {
        // Keeps the caller's list itself, not a copy, and refreshes every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** A day count as text: negative counts are days still to come, positive ones days gone by. */
    public static String dayCountText(int dealDayNum) {
        // 0 means today; otherwise the sign picks the wording. -3 gives 还有3天 (3 days to go) and 5
        // gives 已经5天 (5 days gone by).
        if (dealDayNum == 0) {
            return "就是今天";
        }
        return dealDayNum < 0 ? "还有" + -dealDayNum + "天" : "已经" + dealDayNum + "天";
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RemindEventBean bean = datas.get(position);
        holder.title.setText(bean.getTitle());
        // The date is shown as year-month-day, followed by the repeat label.
        holder.date.setText(bean.getShowYear() + "-" + bean.getShowMonth() + "-" + bean.getShowDay() + " " + bean.getSameStr());
        holder.count.setText(dayCountText(bean.getDealDayNum()));
        // A new listener is set on each bind so it holds the record at the current position. Taps
        // do nothing until a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (myonitemclicklistener != null) {
                myonitemclicklistener.itemClickListener(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, date, count;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            date = view.findViewById(R.id.tv_date);
            count = view.findViewById(R.id.tv_count);
        }
    }
}
