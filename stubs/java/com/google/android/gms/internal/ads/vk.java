// Stand-in for androidx.lifecycle.ViewModelProvider.VIEW_MODEL_KEY
package com.google.android.gms.internal.ads;

public class vk {
    public static Object h = new Object();
}
