// Stand-in for com.google.android.material.datepicker.YearGridAdapter
package com.google.android.material.datepicker;

public class y_2 {
    public k_2 c;
}
