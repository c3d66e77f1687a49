// Stand-in for com.google.android.gms.internal.common.BaseProxy (Play Services binder proxy base)
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class da {
    public IBinder i;
    public String j;

    public da() {
    }

    public da(IBinder i, String j) {
        this.i = i;
        this.j = j;
    }

    public Parcel i0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(j);
        return data;
    }

    public void M2(Parcel data, int code) throws RemoteException {
        g0(data, code).recycle();
    }

    public Parcel g0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            i.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
