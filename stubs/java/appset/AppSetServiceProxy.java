// Stand-in for the Play Services IAppSetService proxy
package appset;

import android.os.IBinder;

public class AppSetServiceProxy {
    public IBinder binder;
}
