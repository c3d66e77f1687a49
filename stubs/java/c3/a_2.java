// Stand-in for an R8 API-26 outline of TelephonyManager.getImei()
package c3;

import android.telephony.TelephonyManager;

public final class a_2 {
    public static String p(TelephonyManager tm) {
        return tm.getImei();
    }
}
