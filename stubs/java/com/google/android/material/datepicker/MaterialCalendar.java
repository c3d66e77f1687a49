// Stand-in for com.google.android.material.datepicker.MaterialCalendar
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int d0;
    public MaterialCalendar.Bounds b0;
    public MaterialCalendar.Bounds2 c0;

    public void S(int mode) {
        d0 = mode;
    }

    public void R(Month month) {
    }

    public static class Bounds {
        public Month h;
        public Month i;
    }

    public static class Bounds2 {
        public int i;
    }
}
