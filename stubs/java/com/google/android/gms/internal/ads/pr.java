// Stand-in for the Mobile Ads ad-load timing monitor
package com.google.android.gms.internal.ads;

import java.util.LinkedList;

public class pr {
    public Object a;
    public prListener b;
    public LinkedList c = new LinkedList();
    public Object d = new Object();
    public long g = -1;
    public long h = -1;
    public long j = -1;
    public long k = -1;
    public int i;
}
