package org.welsalor.dsw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view2.TextViewBuilder;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;

/**
 * The calendar adapter
 */
public class MonthCellAdapter extends CaldroidGridAdapter {
    public MonthCellAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    /**
     * Keeps an event when its start or end hour lies in (minHour, maxHour]. For example,
     * 11:00-14:00 matches both -1..12 and 12..23, so it shows in both halves, while 12:30-12:45
     * matches only the first. Stops once maxCount events are kept.
     */
    private List<Schedule> filterEvents(List<Schedule> events, int minHour, int maxHour, int maxCount){
        List<Schedule> ret = new ArrayList<>();
        for(Schedule i : events){
            int startHour = DateUtil.parseDate(i.startTime).hour;
            int endHour = DateUtil.parseDate(i.endTime).hour;
            if((startHour > minHour && startHour <= maxHour) || (endHour > minHour && endHour <= maxHour)) {
                ret.add(i);
            }
            if(ret.size() >= maxCount){
                break;
            }
        }
        return ret;
    }

    private void bindEventLines(View cellView, List<Schedule> schedules, int[] textViews) {
        if(schedules != null) {
            int tvIdx = 0;
            for (int i = 0; i < schedules.size(); ++i) {
                Schedule it = schedules.get(i);
                // Stops when the cell has no more line views, even if schedules remain.
                if(tvIdx >= textViews.length){
                    break;
                }
                int color = it.color;
                // A value inside the palette range is an index into AdsConfig.COLORS. Any other
                // value is used directly as a colour.
                if(it.color >= 0 && it.color < AdsConfig.COLORS.length){
                    color = AdsConfig.COLORS[it.color];
                }
                TextViewBuilder atv = ViewFactory.findTextViewIn(cellView, textViews[tvIdx]);
                // Finished schedules are struck through and drawn in gray text; the others are
                // drawn in white.
                if (it.finished) {
                    atv.strikeThrough();
                }
                atv.setTextColor2(it.finished ? Color.GRAY : Color.WHITE)
                        .setText2(it.title)
                        .setBackgroundColor(color)
                        .setVisible();
                ++tvIdx;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.schedule_date_cell, null);
        }
        customizeTextView(position, (com.roomorama.caldroid.CellView) convertView.findViewById(R.id.calendar_tv));
        // The cell's time in the device's default time zone; the date key below depends on it.
        long millis = datetimeList.get(position).getMilliseconds(TimeZone.getDefault());

        String date = DateUtil.formatDate(millis);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);

        int[] days = new int[]{R.id.line_1, R.id.line_2, R.id.line_3, R.id.line_4, R.id.line_5, R.id.line_6};
        // Convert views are reused, so all six lines are hidden first. Otherwise lines from a
        // previously shown day would stay visible.
        for(int i : days){
            ViewFactory.findTextViewIn(convertView, i).setInvisible();
        }
        if(extraData != null) {
            // extraData is keyed by DateUtil.formatDate of the day, so whatever fills it must use
            // the same key format. A day with no entry shows no lines.
            List<Schedule> events = (List<Schedule>) extraData.get(date);
            if (events != null) {
                bindEventLines(convertView, filterEvents(events, -1, 12, 3), new int[] {R.id.line_1, R.id.line_2, R.id.line_3});
                bindEventLines(convertView, filterEvents(events, 12, 23, 3), new int[] {R.id.line_4, R.id.line_5, R.id.line_6});
            }
        }

        return convertView;
    }


}
