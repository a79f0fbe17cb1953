// Addition to the served android-week-view 1.2.6: a DateTimeInterpreter that also tells rest days,
// which ScheduleWeekView shades.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface RestDayInterpreter extends DateTimeInterpreter {
    /** Whether the day is a rest day (weekend or holiday). */
    boolean b(Calendar date);
}
