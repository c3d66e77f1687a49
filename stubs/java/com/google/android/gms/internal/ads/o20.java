// Stand-in for a Mobile Ads ad-event listener interface (implemented by LoadTimingListener)
package com.google.android.gms.internal.ads;

public interface o20 {
    void A();

    void E(boolean enabled);

    void H(kc event);

    void Z(boolean enabled);

    void e(kc event);

    void i();

    void j();

    void l();

    void m(ep info, String text, String extraText);

    void n();

    void o();

    void t(gp0 info);

    void u();

    void w(kc event);

    void x();

    void y(wo reward);

    void z();
}
