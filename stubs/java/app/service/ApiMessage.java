// Stand-in for a Play Services binder proxy (BaseProxy subclass)
package app.service;

import com.google.android.gms.internal.ads.BaseProxy;

public class ApiMessage extends BaseProxy {
}
