// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d;
    public float f;
    public float g;

    public boolean r(View view) {
        return true;
    }
}
