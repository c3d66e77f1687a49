// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior
package com.google.android.material.sidesheet;

public class SideSheetBehavior<V> {
    public int l;
    public int m;
    public int n;
}
