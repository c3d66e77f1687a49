/*
 * Declares an ad mediation adapter as an Android IInterface, so it can be exposed across a Binder.
 * Its load methods take an ObjectWrapper, an AdRequestParcel, strings and an ol callback, and some
 * also take an AdSizeParcel, native options or lists. Other methods take only a wrapper, return a
 * wrapped object, a flag or a result type, or take no arguments at all.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import app.adclient.AdInfo;
import app.adclient.AdRequestParcel;
import app.adclient.AdSizeParcel;

import dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public interface MediationAdapter extends IInterface {
    void B1();

    void B2(boolean enabled);

    void C2(ObjectWrapper wrapper);

    void F();

    /**
     * F1 and e3 share exactly one parameter list, so a caller can tell them apart only by name.
     */
    void F1(ObjectWrapper wrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String text, String extraText, ol loadCallback);

    boolean J();

    sl K();

    void Q2(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, mp nativeOptions, String text);

    boolean R();

    /**
     * R0, c1 and h1 also share one parameter list; picking the wrong one still compiles.
     */
    void R0(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, String text, ol loadCallback);

    void R1(ObjectWrapper wrapper);

    void R2(ObjectWrapper wrapper);

    tl T();

    void Y();

    void c1(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, String text, ol loadCallback);

    AdInfo e();

    void e1(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, String text, String extraText, ol loadCallback);

    void e3(ObjectWrapper wrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String text, String extraText, ol loadCallback);

    void h1(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, String text, ol loadCallback);

    void h3(ObjectWrapper wrapper);

    ql i();

    ObjectWrapper j();

    void j1(ObjectWrapper wrapper, mj nativeAdConfig, List items);

    void j2(ObjectWrapper wrapper, AdRequestParcel adRequestParcel, String text, String extraText, ol loadCallback, og metadataOptions, ArrayList itemList);

    vl k();

    void l();

    vm n();

    vm o();

    void p1(ObjectWrapper wrapper, mp nativeOptions, List items);

    void u2();

    void x1(AdRequestParcel adRequestParcel, String text);
}
