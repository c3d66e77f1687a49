// Stand-in for the Mobile Ads timing listener (type of pr.b)
package com.google.android.gms.internal.ads;

import app.adclient.AdRequestParcel;

public interface prListener {
    void a(pr monitor);

    void b();

    void c();

    void d();

    void f();

    void g(AdRequestParcel request, long time);
}
