// Stand-in for ExoPlayer MediaSourceEventListener.EventDispatcher (ads copy)
package com.google.android.gms.internal.ads;

public class oj1 {
    public Object a;
}
