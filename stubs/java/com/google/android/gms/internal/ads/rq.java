// Stand-in for the UMP ConsentRequest model
package com.google.android.gms.internal.ads;

import java.util.List;

public class rq {
    public String h;
    public String i;
    public String k;
    public Object j;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public boolean l;
    public List q;
}
