// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory
package icons;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import l3.f_2;
import l3.IBitmapDescriptorFactoryDelegate;
import mapmodel.MarkerIcon;

public final class IconFactory {
    /** Wrapped value of the default pin. */
    public static final String DEFAULT_MARKER = "defaultMarker";
    public static IBitmapDescriptorFactoryDelegate G = new f_2(new FactoryBinder());

    /**
     * Wraps the id directly, without going through the factory delegate as BitmapDescriptorFactory
     * does.
     */
    public static MarkerIcon fromResource(int id) {
        return new MarkerIcon(new ObjectWrapper(id));
    }

    public static MarkerIcon defaultMarker() {
        return new MarkerIcon(new ObjectWrapper(DEFAULT_MARKER));
    }

    private static final class FactoryBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(f_2.DESCRIPTOR);
            Bitmap bitmap = data.readInt() == 0 ? null : Bitmap.CREATOR.createFromParcel(data);
            reply.writeNoException();
            reply.writeStrongBinder(new ObjectWrapper(bitmap));
            return true;
        }
    }
}
