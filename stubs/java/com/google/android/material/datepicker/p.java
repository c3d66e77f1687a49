// Stand-in for com.google.android.material.datepicker.Month
package com.google.android.material.datepicker;

import java.util.Calendar;

public class p {
    public Calendar h;

    public static p b(int year, int month) {
        p result = new p();
        result.h = Calendar.getInstance();
        result.h.clear();
        result.h.set(year, month, 1);
        return result;
    }
}
