// Stand-in for ExoPlayer MediaLoadData (ads copy)
package com.google.android.gms.internal.ads;

public class MediaLoadData {
}
