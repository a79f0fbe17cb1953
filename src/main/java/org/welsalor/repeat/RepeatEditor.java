/*
 * Builds a form page for editing a repeat rule. onPrepareItems creates the inputs.
 * setupSlidingMenu then fills them, either from the stored row when editId is positive or from
 * defaults. The page's onValueChanged re-derives which inputs are visible and rewrites the
 * summary. The end inputs exist only when the "_hide_repeat_end_" extra is false, so each use of
 * them first checks endTypeInput for null. Saving writes a LayoutConfig through AlarmDao unless
 * the repeat type is 7, then hands the id and the summary text back to the calling activity. The
 * "_is_lunar_" extra forces yearly repeat and locks or hides most inputs.
 */
package org.welsalor.repeat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Calendar;

import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.CountPickerItem;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.RightAlignedItem;
import org.welsalor.base.editor.WeekPicker;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.other.LayoutConfig;
import org.welsalor.base.util.DateUtil;

/**
 * Repeat types are indices into the repeat-type label array: 0 daily with an interval, 1 to 3
 * fixed weekday sets, 4 chosen weekdays, 5 monthly, 6 yearly, 7 no repeat. End type 1 ends after a
 * count, end type 2 ends at a date, and end type 0 adds no end text or field.
 */
public class RepeatEditor extends EditPage implements FormItem.ValueChangeListener {
    private RightAlignedItem summaryInput;
    protected RightAlignedItem startDateInput;
    /**
     * Package-private so RepeatTypeListener can read the selected index for its statistic.
     */
    ArrayPicker repeatTypeInput;
    private CountPickerItem intervalInput;
    /**
     * Package-private so EndTypeListener can read it; it stays null when the end inputs are not
     * created.
     */
    ArrayPicker endTypeInput;
    private WeekPicker weekInput;
    private ArrayPicker repeatTimeInput;
    private CountPickerItem endCountInput;
    private DatetimeItem endDateInput;
    /**
     * Comes from the "_date_" extra, falling back to the current time. It feeds the start-date
     * label, the monthly and yearly parts of the summary, and the saved endTime.
     */
    private long startTime;

    public RepeatEditor(Activity context) {
        super(context);
    }

    @Override
    public int getSaveButtonText() {
        return R.string.ok;
    }

    /**
     * Assembles the text in stages: a prefix and unit for the repeat type, then any weekday,
     * monthly or yearly detail, then the end condition. For example, type 0 with interval 3 gives
     * the every text, "3" and the day unit. Type 4 adds the selected weekday labels after the de
     * string.
     */
    private String getSummaryText() {
        Bundle extras = getExtras2();
        if (extras.getBoolean("_is_lunar_")) {
            return getText2(R.string.every) + getString2(R.string.repeat_year);
        }
        // repeat type 7 means no repeat
        if (repeatTypeInput.getValue() == 7) {
            return getString2(R.string.no_repeat);
        }
        final StringBuffer buffer = new StringBuffer();
        // Stays -1 for types 1 to 3, whose prefix text already describes the repeat, so the
        // positive check below adds no unit for them.
        int repeatTypeRes = -1;
        switch (repeatTypeInput.getValue()) {
            case 0:
                buffer.append(getText2(R.string.every));
                buffer.append(intervalInput.getValue());
                repeatTypeRes = R.string.repeat_day;
                break;
            case 1:
                buffer.append(getText2(R.string.every_work_days));
                break;
            case 2:
                buffer.append(getText2(R.string.week_135));
                break;
            case 3:
                buffer.append(getText2(R.string.week_24));
                break;
            case 4:
                buffer.append(getText2(R.string.every));
                repeatTypeRes = R.string.repeat_week;
                break;
            case 5:
                buffer.append(getText2(R.string.every));
                repeatTypeRes = R.string.repeat_month;
                break;
            case 6:
                buffer.append(getText2(R.string.every));
                repeatTypeRes = R.string.repeat_year;
                break;
        }
        if (repeatTypeRes > 0) {
            if (repeatTypeInput.getValue() == 5) {
                buffer.append(getString2(R.string.ge));
            }
            buffer.append(getText2(repeatTypeRes));
        }
        if (repeatTypeInput.getValue() == 4) {
            buffer.append(getString2(R.string.de)).append(weekInput.getValueLabels());
        }
        // The monthly detail is taken from startTime, not from any stored row. A start on the
        // second Tuesday with repeat time 1 gives week 2 and the week2 label. With repeat time 0
        // it gives the day of the month instead.
        if (repeatTypeInput.getValue() == 5) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            int week;
            int day;
            if(repeatTimeInput.getValue() == 0) {
                day = cal.get(Calendar.DAY_OF_MONTH);
                buffer.append(getString2(R.string.at_di)).append(day).append(getString2(R.string.repeat_day));
            }
            if(repeatTimeInput.getValue() == 1) {
                week = cal.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                int weekDayName = -1;
                switch(dayOfWeek) {
                    case Calendar.MONDAY:
                        weekDayName = R.string.week1;
                        break;
                    case Calendar.TUESDAY:
                        weekDayName = R.string.week2;
                        break;
                    case Calendar.WEDNESDAY:
                        weekDayName = R.string.week3;
                        break;
                    case Calendar.THURSDAY:
                        weekDayName = R.string.week4;
                        break;
                    case Calendar.FRIDAY:
                        weekDayName = R.string.week5;
                        break;
                    case Calendar.SATURDAY:
                        weekDayName = R.string.week6;
                        break;
                    case Calendar.SUNDAY:
                        weekDayName = R.string.week7;
                        break;
                }
                buffer.append(getString2(R.string.at_di)).append(week).append(getString2(R.string.ge)).append(getString2(R.string.xingqi)).append(getString2(R.string.de)).append(getString2(weekDayName));
            }
        }
        if (repeatTypeInput.getValue() == 6) {
            buffer.append(getString2(R.string.end_at)).append(
                    DateUtil.formatDate(startTime));
        }
        // The end condition is appended only when the end inputs exist. For example, end type 1
        // with a count of 5 appends the comma string, "5" and the ci string.
        if(endTypeInput != null) {
            switch(endTypeInput.getValue()) {
                case 1:
                    buffer.append(getString2(R.string.douhao)).append(endCountInput.getValue()).append(getString2(R.string.ci));
                    break;
                case 2:
                    buffer.append(getString2(R.string.douhao)).append(getString2(R.string.untill));
                    // With no end date chosen, the until text is left without a date.
                    if(!endDateInput.isValueEmpty()) {
                        buffer.append(DateUtil.formatDate(endDateInput.getValue()));
                    }
                    break;
            }
        }
        return buffer.toString();
    }

    /**
     * summaryInput is assigned only in initSummaryControl, so a change arriving before that
     * returns without touching the summary.
     */
    private void refreshSummary() {
        if (summaryInput != null) {
            summaryInput.setText(getSummaryText());
        }
    }

    /**
     * At most one type-specific input is shown: the week picker for type 4, the repeat-time picker
     * for 5 and the interval for 0. Every other type hides all three.
     */
    private void updateVisibility() {
        weekInput.setVisible(repeatTypeInput.getValue() == 4);
        repeatTimeInput.setVisible(repeatTypeInput.getValue() == 5);
        intervalInput.setVisible(repeatTypeInput.getValue() == 0);
    }

    /**
     * End type 2 shows only the date and end type 1 shows only the count; any other end type hides
     * both.
     */
    private void updateEndFields() {
        if(endTypeInput != null) {
            if(endDateInput != null) {
                endDateInput.setVisible(endTypeInput.getValue() == 2);
            }
            if(endCountInput != null) {
                endCountInput.setVisible(endTypeInput.getValue() == 1);
            }
        }
    }

    /**
     * Requires finishEditing to have created all three end inputs. The end-type statistics
     * listener is attached only after the initial values are set.
     */
    protected void setEndValues(int endType, int endCount, long endTime) {
        if(endTypeInput != null) {
            endTypeInput.setInputValue(endType);
            endCountInput.setInputValue(endCount);
            endDateInput.setInputValue(endTime);
            endTypeInput.addValueChangeListener(new EndTypeListener(this));
        }
    }

    /**
     * Any input change re-derives visibility first and then the summary, so the text always
     * matches the inputs now selected.
     */
    @Override
    public void onValueChanged(FormItem formItem, Object oldData,
                               Object newData) {
        updateVisibility();
        updateEndFields();
        refreshSummary();
    }

    /**
     * The end settings go into the config only when the end inputs exist; otherwise those fields
     * keep their LayoutConfig defaults. The end time is also skipped when the date input has no
     * calendar.
     */
    protected void fillLayoutConfig(LayoutConfig config) {
        if(endTypeInput != null) {
            config.sortOrder = endTypeInput.getValue();
            config.color = endCountInput.getValue();
            if(endDateInput.getCalendar() != null) {
                config.lastUpdateTime = endDateInput.getCalendar().getTimeInMillis();
            }
        }
    }

    /**
     * Collects every input into one LayoutConfig. editId goes in as startTime, and the id that
     * save returns replaces editId for the result that saveAndExit sends back.
     */
    @Override
    protected void onPreSave() {
        LayoutConfig config = new LayoutConfig();
        config.startTime = editId;
        config.width = repeatTypeInput.getValue();
        config.subtitle = weekInput.getValue();
        config.endTime = startTime;
        config.enabled = getExtras2().getBoolean("_is_lunar_");
        fillLayoutConfig(config);
        config.height = 1;
        // The summary is stored with the row as its title, built from the same inputs being saved.
        config.title = getSummaryText();
        config.row = repeatTimeInput.getValue();
        config.column = intervalInput.getValue();
        editId = AlarmDao.me().save(config);
    }

    /**
     * With repeat type 7, nothing is written and the result carries id -1. Either way the caller
     * receives RESULT_OK with "_id_" and "_summary_".
     */
    @Override
    public void saveAndExit() {
        if (repeatTypeInput.getValue() != 7) {
            onPreSave();
        } else {
            editId = -1;
        }
        Intent data = new Intent();
        data.putExtra("_id_", editId);
        data.putExtra("_summary_", getSummaryText());
        getActivity().setResult(Activity.RESULT_OK, data);
        finishWithAnimation();
    }


    /**
     * The end inputs are created only when the caller has not set "_hide_repeat_end_". This is why
     * the other methods check endTypeInput for null.
     */
    protected void finishEditing() {
        Bundle extras = getExtras2();
        if (!extras.getBoolean("_hide_repeat_end_")) {
            endTypeInput = addSpinnerItem(R.string.end_time, R.array.end_type_labels);
            endCountInput = addGridItem(30, R.string.happen_times);
            endDateInput = addDatetimeItem(R.string.end_date_label, 1);
        }
    }

    protected void initSummaryControl() {
        summaryInput = addHintItem(R.string.summary_label);
    }

    /**
     * Needs initSummaryControl to have run first, or summaryInput is null.
     */
    protected void bindSummary() {
        summaryInput.setInputValue(getSummaryText());
    }

    /**
     * Runs the base init first, then applies the visibility rules for the values now in the
     * inputs. In simple mode the summary is hidden.
     */
    @Override
    public void onInit(Bundle aState) {
        super.onInit(aState);
        updateVisibility();
        updateEndFields();
        if (AppConfig.getInstance().isSimpleMode()) {
            if (summaryInput != null) {
                summaryInput.hide();
            }
        }
    }

    /**
     * Creates the fixed inputs, then calls the protected hooks finishEditing and
     * initSummaryControl for the end inputs and the summary.
     */
    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        repeatTypeInput = addSpinnerItem(R.string.repeat,
                R.array.repeat_type_labels);
        intervalInput = addGridItem(30, R.string.days_interval, R.string.repeat_day);
        weekInput = addDividerItem();
        repeatTimeInput = addSpinnerItem(R.string.repeat_time_label, R.array.repeat_time_labels);
        startDateInput = addHintItem(R.string.start_date_label);
        finishEditing();
        initSummaryControl();
    }

    /**
     * Uses the inputs that onPrepareItems created. The defaults are daily, interval 1, end type 0,
     * count 1, end date now and monthly repeat time 0. They are replaced by row columns 4, 9, 3,
     * 6, 2, 10 and 12 when editing an existing id; RepeatScheduler reads the same columns.
     */
    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        long endDate = System.currentTimeMillis();
        startTime = getExtras2().getLong("_date_", System.currentTimeMillis());
        String selectedWeekDays = null;
        int repeatType = 0;
        int interval = 1;
        int endType = 0;
        int endCount = 1;
        int monthRepeatTime = 0;
        if (editId > 0) {
            Cursor cursor = AlarmDao.me().getById(editId);
            if (cursor != null && cursor.moveToNext()) {
                repeatType = cursor.getInt(4);
                selectedWeekDays = cursor.getString(9);
                endType = cursor.getInt(3);
                endCount = cursor.getInt(6);
                endDate = cursor.getLong(2);
                monthRepeatTime = cursor.getInt(10);
                interval = cursor.getInt(12);
            }
            // The cursor is closed even when it has no row; in that case the defaults stay.
            if (cursor != null) {
                cursor.close();
            }
        }

        Bundle extras = getExtras2();
        // A lunar rule can only repeat yearly, so the type is forced to 6 and cannot be changed.
        if (extras.getBoolean("_is_lunar_")) {
            repeatTypeInput.setInputValue(6);
            repeatTypeInput.setReadOnly(true);
        } else {
            repeatTypeInput.setInputValue(repeatType);
        }
        weekInput.setInputValue(selectedWeekDays);
        repeatTimeInput.setInputValue(monthRepeatTime);
        startDateInput.setInputValue(DateUtil.formatDate(startTime));
        intervalInput.setInputValue(interval);
        setEndValues(endType, endCount, endDate);
        bindSummary();
        // The type statistics listener is attached last, after all the initial values are in
        // place.
        repeatTypeInput.addValueChangeListener(new RepeatTypeListener(this));
    }

    /**
     * In lunar mode, locks the type and interval and hides the end type, end date, start date and
     * summary.
     */
    @Override
    protected void removeBackgroundListener() {
        super.removeBackgroundListener();
        Bundle extras = getExtras2();
        if (extras.getBoolean("_is_lunar_")) {
            repeatTypeInput.setReadOnly(true);
            intervalInput.setReadOnly(true);
            if (endTypeInput != null) {
                endDateInput.hide();
                endTypeInput.hide();
            }
            startDateInput.hide();
            summaryInput.hide();
        }
    }


    /**
     * Returns an error string resource when weekly repeat has no days selected, or when
     * end-by-date has no date. Otherwise it defers to the base result.
     */
    @Override
    protected int getDefaultResult() {
        if(repeatTypeInput.getValue() == 4) {
            if (weekInput.isValueEmpty()) {
                return R.string.require_week;
            }
        }
        if(endTypeInput != null) {
            if (endTypeInput.getValue() == 2) {
                if(endDateInput.isValueEmpty()) {
                    return R.string.require_end_date;
                }
            }
        }
        return super.getDefaultResult();
    }
}
