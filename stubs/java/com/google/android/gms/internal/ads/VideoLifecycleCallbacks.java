// Stand-in for Mobile Ads VideoController.VideoLifecycleCallbacks
package com.google.android.gms.internal.ads;

public class VideoLifecycleCallbacks {
}
