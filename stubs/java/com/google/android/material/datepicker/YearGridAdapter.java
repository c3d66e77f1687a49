// Stand-in for com.google.android.material.datepicker.YearGridAdapter
package com.google.android.material.datepicker;

public class YearGridAdapter {
    public MaterialCalendar c;
}
