// Stand-in for com.google.android.material.datepicker.Month
package com.google.android.material.datepicker;

import java.util.Calendar;

public class Month {
    public Calendar h;

    public static Month create(int year, int month) {
        Month result = new Month();
        // Uses the default time zone, whereas Material's Month.create builds a UTC calendar.
        result.h = Calendar.getInstance();
        result.h.clear();
        result.h.set(year, month, 1);
        return result;
    }
}
