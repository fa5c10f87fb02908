package com.evvovel.appandroid.utils;

import org.apache.commons.lang3.time.FastDateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Server dates are "yyyy-MM-dd" (any time part after them is ignored). Week days are
 * numbered 0 = Sunday to 6 = Saturday, like the venue timetables and promotions.
 */
public class DateUtils {

    private static final FastDateFormat SERVER_DATE = FastDateFormat.getInstance("yyyy-MM-dd");

    /**
     * Week days of yesterday, today and tomorrow, which are also indices into a venue timetable.
     */
    public static class YesterdayTodayTomorrow {
        private final int yesterday;
        private final int today;
        private final int tomorrow;

        YesterdayTodayTomorrow(int yesterday, int today, int tomorrow) {
            this.yesterday = yesterday;
            this.today = today;
            this.tomorrow = tomorrow;
        }

        public int getYesterday() {
            return yesterday;
        }

        public int getToday() {
            return today;
        }

        public int getTomorrow() {
            return tomorrow;
        }
    }

    public static int getCurrentDayOfWeek() {
        return getCurrentDayOfWeek(new Date());
    }

    public static int getCurrentDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public static YesterdayTodayTomorrow getYTTDaysFor(int today) {
        return new YesterdayTodayTomorrow((today + 6) % 7, today, (today + 1) % 7);
    }

    /**
     * Null when the text is not a server date.
     */
    public static Date getDateForString(String date) {
        try {
            return SERVER_DATE.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a server date with the pattern; text that is not a server date is returned as is.
     */
    public static String getStringForStringDate(String date, String pattern) {
        Date parsed = getDateForString(date);
        return parsed == null ? date : getStringForDateAndPattern(parsed, pattern);
    }

    public static String getStringForDateAndPattern(Date date, String pattern) {
        return FastDateFormat.getInstance(pattern).format(date);
    }

    /**
     * A duration in minutes as "45 min", "1h" or "1h 30min".
     */
    public static String getTreatmentDurationString(Integer minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + " min";
        }
        return rest == 0 ? hours + "h" : hours + "h " + rest + "min";
    }
}
