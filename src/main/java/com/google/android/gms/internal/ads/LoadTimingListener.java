/*
 * Records load timing on a shared pr monitor. Each active callback locks the monitor's d object,
 * reads the elapsed-realtime clock, stores the time in one of the monitor's fields and then
 * notifies the monitor's b member. t must run first: it stores the current time in k, and z, j, i
 * and the timed part of o do nothing while k is still -1. z appends an or record with a start
 * time, and i later stamps an end time on the newest record, once. Many interface callbacks are
 * left empty.
 */
package com.google.android.gms.internal.ads;

import app.clock.ClockHolder;
import app.clock.SystemTimer;

import android.os.SystemClock;

import app.adclient.AdLifecycleCallback;
import app.adclient.AdRequestParcel;

public final class LoadTimingListener implements o20, AdLifecycleCallback, l30, a20, m10, l40 {
    public final ClockHolder clockHolder;
    public final pr loadMonitor;

    public LoadTimingListener(ClockHolder clockHolder, pr loadMonitor) {
        this.clockHolder = clockHolder;
        this.loadMonitor = loadMonitor;
    }

    @Override
    public final void A() {
    }

    @Override
    public final void E(boolean enabled) {
    }

    @Override
    public final void H(kc adEvent) {
    }

    @Override
    public final void Z(boolean enabled) {
    }

    public final void a(AdRequestParcel adRequestParcel) {
        // Every timing callback takes this same lock, so concurrent callbacks cannot interleave
        // their writes to the monitor.
        synchronized (loadMonitor.d) {
            ((SystemTimer) loadMonitor.a).getClass();
            // One timestamp is stored in j and also passed to b.g, so both see the same instant.
            // The cast before it only checks that the clock is a non-null SystemTimer; the time
            // itself comes straight from SystemClock.
            long elapsedRealtime = loadMonitor.j = SystemClock.elapsedRealtime();
            loadMonitor.b.g(adRequestParcel, elapsedRealtime);
        }
    }

    @Override
    public final void e(kc adEvent) {
        synchronized (loadMonitor.d) {
            loadMonitor.b.d();
        }
    }

    @Override
    public final void i() {
        synchronized (loadMonitor.d) {
            // Nothing happens before t has set k. The isEmpty check guards getLast when z has not
            // yet added any record.
            if (loadMonitor.k != -1 && !loadMonitor.c.isEmpty()) {
                or loadRecord = (or) loadMonitor.c.getLast();
                // Only a record whose b is still -1 gets stamped. A second i call for the same
                // record therefore changes nothing and does not notify again.
                if (loadRecord.b == -1) {
                    ((SystemTimer) loadRecord.c.a).getClass();
                    loadRecord.b = SystemClock.elapsedRealtime();
                    loadMonitor.b.a(loadMonitor);
                }
            }
        }
    }

    @Override
    public final void j() {
        synchronized (loadMonitor.d) {
            if (loadMonitor.k != -1) {
                ((SystemTimer) loadMonitor.a).getClass();
                loadMonitor.h = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m(ep loadInfo, String text, String extraText) {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o() {
        synchronized (loadMonitor.d) {
            // Runs only when k is set and g is still -1, so g keeps the time of the first o. The
            // b.c() call below runs on every o regardless.
            if (!(loadMonitor.k == -1 || loadMonitor.g != -1)) {
                ((SystemTimer) loadMonitor.a).getClass();
                loadMonitor.g = SystemClock.elapsedRealtime();
                loadMonitor.b.a(loadMonitor);
            }
            loadMonitor.b.c();
        }
    }

    @Override
    public final void t(gp0 playbackInfo) {
        ((SystemTimer) this.clockHolder).getClass();
        // The clock check here uses the listener's own clockHolder, and the time is read before
        // the lock is taken.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        synchronized (loadMonitor.d) {
            loadMonitor.k = elapsedRealtime;
            // elapsedRealtime is never negative, so this check always passes. The k written here
            // is what enables z, j, i and o.
            if (elapsedRealtime != -1) {
                loadMonitor.b.a(loadMonitor);
            }
        }
    }

    @Override
    public final void u() {
    }

    @Override
    public final void w(kc adEvent) {
        synchronized (loadMonitor.d) {
            loadMonitor.b.f();
        }
    }

    @Override
    public final void x() {
    }

    @Override
    public final void y(wo rewardItem) {
    }

    @Override
    public final void z() {
        synchronized (loadMonitor.d) {
            // Before t has run nothing is recorded, so the record list and the counter i grow only
            // after t.
            if (loadMonitor.k != -1) {
                or loadRecord = new or(loadMonitor);
                ((SystemTimer) loadMonitor.a).getClass();
                loadRecord.a = SystemClock.elapsedRealtime();
                loadMonitor.c.add(loadRecord);
                // i counts the records added to c; nothing shown here lowers it.
                loadMonitor.i++;
                loadMonitor.b.b();
                loadMonitor.b.a(loadMonitor);
            }
        }
    }
}
