// Stand-in for ExoPlayer LoadEventInfo (ads copy)
package com.google.android.gms.internal.ads;

public class LoadEventInfo {
}
