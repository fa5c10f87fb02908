/*
 * Holds up to seven dates as one week, in slot order, where any slot may be null. It returns them
 * as a list with or without the nulls, builds a week from a list, counts null slots from the
 * start, and tests whether a given date falls on one of the days. Day tests use
 * DateUtils.isSameDay, so only the calendar date counts and the time of day is ignored.
 */
package com.evvovel.appandroid.component.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class Week {
    /**
     * Slots keep their order from day1 to day7; null is allowed in any of them.
     */
    private Date day1;
    private Date day2;
    private Date day3;
    private Date day4;
    private Date day5;
    private Date day6;
    private Date day7;

    public Week(Date day1, Date day2, Date day3, Date day4, Date day5, Date day6, Date day7) {
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
    }

    public Date d1() {
        return day1;
    }

    public Date d2() {
        return day2;
    }

    public Date d3() {
        return day3;
    }

    public Date d4() {
        return day4;
    }

    public Date d5() {
        return day5;
    }

    public Date d6() {
        return day6;
    }

    public Date d7() {
        return day7;
    }

    /**
     * Always seven entries in slot order, nulls included, in a new list on each call.
     */
    public List<Date> weekAsList() {
        List<Date> list = new ArrayList<>();
        list.add(d1());
        list.add(d2());
        list.add(d3());
        list.add(d4());
        list.add(d5());
        list.add(d6());
        list.add(d7());
        return list;
    }

    /**
     * Keeps slot order but skips nulls, so the size ranges from 0 to 7.
     */
    public List<Date> weekAsListNoNull() {
        List<Date> list = new ArrayList<>();
        if (d1() != null) list.add(d1());
        if (d2() != null) list.add(d2());
        if (d3() != null) list.add(d3());
        if (d4() != null) list.add(d4());
        if (d5() != null) list.add(d5());
        if (d6() != null) list.add(d6());
        if (d7() != null) list.add(d7());
        return list;
    }

    /**
     * With fewer than seven dates every slot is null; entries past the seventh are dropped, so a
     * list of eight fills the week from its first seven. A null list throws NullPointerException.
     */
    public static Week fromList(List<Date> dates){
        return dates.size()>=7 ? new Week(dates.get(0), dates.get(1), dates.get(2), dates.get(3), dates.get(4), dates.get(5), dates.get(6)) : new Week(null, null, null, null, null, null, null);
    }

    /**
     * Counts consecutive null slots from d1, looking at no more than howMuch slots. Each branch
     * tests the longest run first. Example: d1 and d2 are null, d3 is set, and howMuch is 4. The
     * 4-slot and 3-slot tests fail, and the 2-slot test returns 2.
     */
    public int nullTill(int howMuch) {
        if (howMuch == 1 && d1() == null) return 1;
        else if (howMuch == 2) {
            if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        else if (howMuch == 3) {
            if (d1() == null && d2() == null && d3() == null) return 3;
            else if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        else if (howMuch == 4) {
            if (d1() == null && d2() == null && d3() == null && d4() == null) return 4;
            else if (d1() == null && d2() == null && d3() == null) return 3;
            else if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        else if (howMuch == 5) {
            if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null) return 5;
            else if (d1() == null && d2() == null && d3() == null && d4() == null) return 4;
            else if (d1() == null && d2() == null && d3() == null) return 3;
            else if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        else if (howMuch == 6) {
            if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null && d6() == null) return 6;
            else if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null) return 5;
            else if (d1() == null && d2() == null && d3() == null && d4() == null) return 4;
            else if (d1() == null && d2() == null && d3() == null) return 3;
            else if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        else if (howMuch == 7) {
            if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null && d6() == null && d7() == null) return 7;
            else if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null && d6() == null) return 6;
            else if (d1() == null && d2() == null && d3() == null && d4() == null && d5() == null) return 5;
            else if (d1() == null && d2() == null && d3() == null && d4() == null) return 4;
            else if (d1() == null && d2() == null && d3() == null) return 3;
            else if (d1() == null && d2() == null) return 2;
            else if (d1() == null) return 1;
        }
        // Reached when d1 is set, or when howMuch is outside 1 to 7.
        return 0;
    }

    /**
     * A null date, or a week with only null slots, gives false; a slot at 09:00 matches a query at
     * 18:30 on the same calendar day.
     */
    public boolean containsDate(Date date) {
        return isSameDay(day1, date) || isSameDay(day2, date) || isSameDay(day3, date) || isSameDay(day4, date) || isSameDay(day5, date) || isSameDay(day6, date) || isSameDay(day7, date);
    }

    /**
     * The parameter shadows the day1 field. The null checks are needed because DateUtils.isSameDay
     * throws IllegalArgumentException on a null argument.
     */
    private boolean isSameDay(Date day1, Date date) {
        return day1 != null && date != null && DateUtils.isSameDay(day1, date);
    }
}
