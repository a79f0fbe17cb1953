// Addition to the served android-week-view 1.2.6 for what the app's week screen asks of its view and
// 1.2.6 lacks: hidden hours, a header text size in sp, and rest days shaded through a RestDayInterpreter.
// 1.2.6 keeps its scroll origin and column sizes private, so they are read (and the origin clamped) by reflection.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.Calendar;

public class ScheduleWeekView extends WeekView {
    private final Paint restDayPaint = new Paint();
    private int firstValidHour;

    public ScheduleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        restDayPaint.setColor(0x20e53935);
    }

    /** validHours: the hours that stay visible, comma separated ("8,9,...,23"); the hours before the first stay out of view. */
    public void setValidHours(String validHours) {
        firstValidHour = validHours == null || validHours.isEmpty() ? 0 : Integer.parseInt(validHours.split(",")[0].trim());
        invalidate();
    }

    public void setHeaderTextSize(int sp) {
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the valid hours fill the view at the smallest zoom, and the ones before them stay above its top
        float header = (Float) field("mHeaderTextHeight") + getHeaderRowPadding() * 2 + (Float) field("mHeaderMarginBottom");
        int minHourHeight = (int) Math.ceil((getHeight() - header) / (24 - firstValidHour));
        set("mMinHourHeight", minHourHeight);
        if (getHourHeight() < minHourHeight) {
            set("mHourHeight", minHourHeight);
        }
        PointF origin = (PointF) field("mCurrentOrigin");
        if (origin.y > -firstValidHour * getHourHeight()) {
            origin.y = -firstValidHour * getHourHeight();
        }
        int saved = canvas.save();
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        if (origin.y > -firstValidHour * getHourHeight()) {
            // a goToHour made before the first layout is applied inside super.onDraw
            origin.y = -firstValidHour * getHourHeight();
            invalidate();
        }
        if (!(getDateTimeInterpreter() instanceof RestDayInterpreter)) {
            return;
        }
        float left = (Float) field("mHeaderColumnWidth");
        float step = (Float) field("mWidthPerDay") + getColumnGap();
        int firstDay = (int) -Math.ceil(origin.x / step);
        canvas.clipRect(left, 0, getWidth(), getHeight());
        for (int d = firstDay; d <= firstDay + getNumberOfVisibleDays(); d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, d);
            if (((RestDayInterpreter) getDateTimeInterpreter()).b(day)) {
                float x = origin.x + step * d + left;
                canvas.drawRect(x, 0, x + step - getColumnGap(), getHeight(), restDayPaint);
            }
        }
    }

    private void set(String name, int value) {
        try {
            Field f = WeekView.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setInt(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object field(String name) {
        try {
            Field f = WeekView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
