/*
 * List row adapter for schedules. Each row shows the time range, the title, a colour bar and a
 * finish checkbox whose click toggles the stored finished flag. Finished rows are struck through,
 * and rows that have already ended are dimmed.
 */
package org.welsalor.dsw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;
import org.welsalor.base.picker.ListPickerAdapter;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view2.TextViewBuilder;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;

public class ScheduleItemAdapter extends ListPickerAdapter {

    /**
     * When true, the start day is put before the time range. The setter returns this for chaining.
     */
    private boolean showDate;

    public ScheduleItemAdapter(Context context, List items) {
        super(context, items);
    }

    public ScheduleItemAdapter setShowDate(boolean showDate){
        this.showDate = showDate;
        return this;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.schedule_item, null);

        Schedule item = (Schedule) getItem(position);

        TextViewBuilder time = ViewFactory.findTextViewIn(view, R.id.time).setText2(new StringBuilder()
                .append(showDate ? (DateUtil.formatDay(context, item.startTime, false) + "   ") : "")
                .append(DateUtil.formatTime(item.startTime))
                .append(" - ")
                .append(DateUtil.formatTime(item.endTime))
                .toString());

        TextViewBuilder title = ViewFactory.findTextViewIn(view, R.id.title)
                .setText2(item.title)
                .setTextColor2(item.finished ? Color.GRAY : 0xff333333);
        if(item.finished){
            title.strikeThrough();
        }
        // This runs after the finished colour, so a row that has ended is light gray whether or
        // not it is finished.
        if(item.endTime < System.currentTimeMillis()) {
            time.setTextColor2(Color.LTGRAY);
            title.setTextColor2(Color.LTGRAY);
        }

        // The same palette rule as the calendar cells: an in-range value is an index, and any
        // other value is a raw colour.
        if(item.color >= 0 && item.color < AdsConfig.COLORS.length) {
            ViewFactory.findViewIn(view, R.id.color).setBackgroundColor(AdsConfig.COLORS[item.color]);
        }else{
            ViewFactory.findViewIn(view, R.id.color).setBackgroundColor(item.color);
        }
        ViewFactory.findImageViewIn(view, R.id.finish)
                .setImageResource2(item.finished ? R.drawable.check_box_checked_blue : R.drawable.check_box_blue)
                .setVisibility2(AppConfig.getInstance().getBooleanPrefDefaultFalse("ds_tab_state_show") ? View.VISIBLE : View.GONE)
                .setOnClickListener(new ScheduleItemClickListener(this, item));
        return view;
    }

}
