/*
 * Routes many unrelated callback interfaces through one class. The kind chosen at construction
 * decides what target holds and which cast each callback applies, so a method only works on an
 * instance whose target has the type it casts to. Typeface loading is the main built-in path:
 * createTypeface or createFromFonts pick the closest font through pickBestMatch, copy its bytes to
 * a temporary file and build a Typeface from that file. createTypeface also records the Typeface's
 * native pointer against its family in the map held in target. The other methods forward menu,
 * swipe, drawer, map, task and binder events to the object in target.
 */
package app.compat;

import app.typeface.FontScorer;
import app.typeface.FontCache;
import app.gesture.GestureListener;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.p;
import androidx.drawerlayout.widget.DrawerLayout;

import app.handlers.CameraController;
import app.handlers.MultiTargetListener;
import app.handlers.MultiTargetHelper;

import app.ride.PostRequestTask;

import app.task.ResultFunction;
import app.task.TaskSource;

import app.web.WebTracker;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.uu0;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.behavior.SwipeDismissBehavior;

import mobileads.Settings;

import app.appset.AppSetIdClient;

import app.errors.StatusException;

import app.fonts.FontFamily;
import app.fonts.FontFile;

import app.view.LayoutCompat;
import app.view.ViewOffsets;
import app.view.ViewListener;

import app.menu.LoadBannerTask;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.SubMenuModel;

import app.accessibility.StateListener;

import app.util.Checks;
import app.util.ClientAdapter;
import app.util.ClientConfig;
import app.util.ClientHolder;
import app.util.DatePickerFragment;
import app.util.FontFiles;
import app.util.ResultHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import listeners.CameraIdleCallback;
import mapevents.MapClickListener;

import mapmodel.MarkerDelegate;
import model.MarkerOptions;

import app.overlay.OverlayTracker;

import app.parcel.ParcelFlags;

import app.provider.FontResult;

import mapbinder.MapDelegate;

import app.service.ApiMessage;
import app.service.ServiceClient;

import app.session.SessionListener;

import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.R;
import tracker.eagle.mairaproject.UserVo;

import app.remotecall.ObserverCallback;

import app.api.ApiClient;
import app.api.ApiCall;
import app.api.ParcelableValue;

import app.ads.AdRequestSpec;
import app.ads.BannerFormat;

public class CompatDelegate implements MenuCallback, p, ViewListener, StateListener, ut0, ObserverCallback, ResultFunction, SessionListener, DatePickerFragment, MapClickListener, CameraIdleCallback {
    /**
     * Fixed at construction; it picks the branch taken in dismissView and implies the runtime type
     * of target.
     */
    public final int kind;
    /**
     * Shared object the callbacks act on. Its type depends on the constructor, for example a
     * ConcurrentHashMap for typeface bookkeeping or an ActionMenuPresenter for menu callbacks.
     */
    public Object target;

    public CompatDelegate(int index) {
        this.kind = index;
        // Index 8 makes target a HashMap, index 11 leaves it null, and any other index gets the
        // ConcurrentHashMap that createTypeface needs.
        if (index != 8) {
            if (index != 11) {
                this.target = new ConcurrentHashMap();
                return;
            }
            return;
        }
        this.target = new HashMap();
    }

    // Scores each candidate by weight distance and italic mismatch; the lowest score wins.
    public static Object pickBestMatch(Object[] candidates, int style, FontScorer scorer) {
        // Bit 0 of style selects bold (700) over regular (400); bit 1 selects italic.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object matchPair = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // Weight distance is doubled so that even one unit of weight difference outweighs an
            // italic mismatch, which then only separates candidates of equal weight. Example: for
            // style 3 (700, italic), a 600 upright face scores 100*2+1 = 201 and a 700 italic face
            // scores 0.
            int score = Math.abs(scorer.getWeight(candidate) - weight) * 2 + (scorer.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties; an empty array returns
            // null.
            if (matchPair == null || bestScore > score) {
                matchPair = candidate;
                bestScore = score;
            }
        }
        return matchPair;
    }

    public static void loadBannerAd(Context context, AdRequestSpec adRequest, CameraController loadLogic) {
        // The size is always BANNER, whatever the request holds.
        BannerFormat adSize = BannerFormat.BANNER;
        // Runs before the two flag reads below.
        qe.a(context);
        // When both flags are true, the load is handed to the executor as a LoadBannerTask;
        // otherwise a zn is built and j is called right away with the same callback.
        if (((Boolean) pf.j.k()).booleanValue() && ((Boolean) Settings.instance.flags.get(qe.R8)).booleanValue()) {
            yr.b.execute(new LoadBannerTask(context, adSize, adRequest, loadLogic, 8, 0));
        } else {
            new zn(context, adSize, adRequest.request, 0).j(loadLogic);
        }
    }

    /**
     * Reads the private native_instance field by reflection. It returns 0 for a null typeface or
     * when the field cannot be read, and createTypeface treats 0 as nothing to record.
     */
    public static long getNativeInstance(Typeface instance) {
        if (instance == null) {
            return 0L;
        }
        try {
            Field field = Typeface.class.getDeclaredField("native_instance");
            field.setAccessible(true);
            return ((Number) field.get(instance)).longValue();
        } catch (NoSuchFieldException value) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", value);
            return 0L;
        } catch (IllegalAccessException value) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", value);
            return 0L;
        }
    }

    @Override
    public final boolean dismissView(View slot) {
        // Kind 7 means target is a DrawerLayout; every other kind treats target as a
        // SwipeDismissBehavior.
        int index = this.kind;
        boolean handled = false;
        switch (index) {
            case 7:
                ((DrawerLayout) this.target).getClass();
                // Acts only on a view that passes m and whose h value is not 2; otherwise it
                // returns false.
                if (DrawerLayout.m(slot) && ((DrawerLayout) this.target).h(slot) != 2) {
                    ((DrawerLayout) this.target).b(slot);
                    handled = true;
                }
                return handled;
            default:
                // The view is moved only when r accepts it; a rejected view is left untouched and
                // false is returned.
                if (((SwipeDismissBehavior) this.target).r(slot)) {
                    WeakHashMap viewMap = ViewOffsets.viewMap;
                    int rtl;
                    if (LayoutCompat.getLayoutDirection(slot) == 1) {
                        rtl = 1;
                    } else {
                        rtl = 0;
                    }
                    int direction = ((SwipeDismissBehavior) this.target).d;
                    // Slide the view out to the left when the swipe direction and layout direction call for it.
                    if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) {
                        // handled is reused here as the slide-left flag before it becomes the
                        // return value.
                        handled = true;
                    }
                    int width = slot.getWidth();
                    // The view is offset by its whole width, negated for a left slide. For
                    // example, a 300px view with d 1 in left-to-right layout moves by -300, and
                    // with d 0 it moves by +300.
                    if (handled) {
                        width = -width;
                    }
                    ViewOffsets.offsetLeftAndRight(slot, width);
                    // The view is hidden with alpha 0 after the offset, and the method then
                    // reports true.
                    slot.setAlpha(0f);
                    ((SwipeDismissBehavior) this.target).getClass();
                    handled = true;
                }
                return handled;
        }
    }

    @Override
    public final void onMenuClosed(MenuModel actionItems, boolean pos) {
        // When a submenu closes, the whole menu tree is closed from its root.
        if (actionItems instanceof SubMenuModel) {
            actionItems.getRootMenu().close(false);
        }

        // The close is then forwarded to the presenter's own callback l when one is set.
        MenuCallback menuPresenter = ((ActionMenuPresenter) this.target).l;
        if (menuPresenter != null) {
            menuPresenter.onMenuClosed(actionItems, pos);
        }
    }

    /**
     * Elapsed time is now minus startTime in wall-clock milliseconds, so startTime must come from
     * System.currentTimeMillis.
     */
    @Override
    public final void reportLatency(int event, long startTime) {
        ((WebTracker) this.target).listener.recordLatency(event, System.currentTimeMillis() - startTime);
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel actionItems) {
        Object context;
        context = this.target;
        // The presenter's own menu j is not handled here and yields false.
        if (actionItems == ((ActionMenuPresenter) context).j) {
            return false;
        }

        ((SubMenuModel) actionItems).item.getClass();
        ((ActionMenuPresenter) context).getClass();

        // Other submenus are delegated to the presenter's callback l; without one, the event is
        // reported as unhandled.
        MenuCallback menuPresenter = ((ActionMenuPresenter) this.target).l;
        if (menuPresenter == null) {
            return false;
        }

        return menuPresenter.onSubMenuOpened(actionItems);
    }

    /**
     * Writes target as an optional parcelable into a one-way binder call, then completes the
     * TaskSource with null. target must be a ParcelableValue or null.
     */
    @Override
    public final void sendRequest(ApiClient client, Object result) {
        // Any Throwable, including a RemoteException from transact, is rethrown unchecked through
        // sneakyThrow.
        try {
            Parcelable value = (ParcelableValue) this.target;
            ApiCall call = (ServiceClient) client;
            TaskSource source = (TaskSource) result;
            BaseProxy proxy = (ApiMessage) call.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelFlags.flag;
            // Optional parcelable: a 0/1 presence marker, then the value itself.
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            }
            try {
                // Uses transaction code 1 with no reply parcel. The flag value 1 is
                // IBinder.FLAG_ONEWAY, so the call returns without waiting for the remote side.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally, so the parcel is released even when transact throws.
                parcel.recycle();
            }
            // Reached only after transact returns, so a failed call never completes the source.
            source.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * target must be an AtomicReference; the handler replaces whatever was stored before.
     */
    @Override
    public final void setListener(ResultHandler handler) {
        ((AtomicReference) this.target).set(handler);
    }

    /**
     * Copies the map camera's current zoom into zoomLevel on the OfferRide held in target.
     */
    @Override
    public final void onCameraIdle() {
        Object activity = this.target;
        ((OfferRide) activity).zoomLevel = ((OfferRide) activity).mapHandle.getCameraPosition().zoom;
    }

    /**
     * Builds a new ClientAdapter on every call from the shared ClientHolder.config, and fails
     * through checkNotNull if that config has not been set.
     */
    @Override
    public final Object createInstance() {
        ClientConfig clientConfig = ClientHolder.config;
        PlayServicesUtils.checkNotNull(clientConfig);
        return new ClientAdapter(clientConfig);
    }

    /**
     * Follows the same elapsed-time rule as reportLatency; the two middle arguments are always
     * null.
     */
    @Override
    public final void reportEvent(int event, long startTime, String detail) {
        ((WebTracker) this.target).listener.recordEvent(event, System.currentTimeMillis() - startTime, null, null, detail);
    }

    /**
     * target must be an AppSetIdClient. Tasks that succeeded or were canceled pass through
     * unchanged.
     */
    @Override
    public final Object then(app.task.Task task) {
        AppSetIdClient appSetIdClient = (AppSetIdClient) this.target;
        if (task.isSuccessful() || task.canceled) {
            return task;
        }

        Exception e = task.getException();
        if (e instanceof StatusException) {
            int statusCode = ((StatusException) e).status.statusCode;
            // These status codes switch to the fallback client's lookup instead of failing.
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                return appSetIdClient.fallbackClient.getAppSetIdInfo();
            }

            Exception error;
            // Codes 43000 and 15 become failed tasks with a readable message. Any other status, or
            // an exception that is not a StatusException, returns the original failed task.
            if (statusCode == 43000) {
                error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
            } else {
                if (statusCode != 15) {
                    return task;
                }

                error = new Exception("The operation to get app set ID timed out. Please try again later.");
            }

            return Checks.forException(error);
        }

        return task;
    }

    /**
     * Requires target to be the ConcurrentHashMap created by the int constructor for indexes other
     * than 8 and 11.
     */
    public Typeface createTypeface(Context context, FontFamily family, Resources resources, int style) {
        MultiTargetListener visitorContext = new MultiTargetListener(4, this);
        // The scorer built with kind 4 supplies the weight and italic value for each FontFile; a
        // family with no entries yields null.
        FontFile fontFile = (FontFile) pickBestMatch(family.entries, style, visitorContext);
        if (fontFile == null) {
            return null;
        }

        int nameValue = fontFile.resourceId;
        String resourceValue = fontFile.fileName;
        // A successful Typeface is stored in FontCache.cache under a key built from resources,
        // resource id, file name and style.
        Typeface typeface = FontCache.impl.createFromResources(context, resources, nameValue, resourceValue, style);
        if (typeface != null) {
            String cacheKey = FontCache.createKey(resources, nameValue, resourceValue, 0, style);
            FontCache.cache.put(cacheKey, typeface);
        }

        // A failed load gives a null typeface, so getNativeInstance returns 0 and nothing is
        // recorded. Otherwise the native pointer is mapped back to the family it came from.
        long nativeVal = CompatDelegate.getNativeInstance(typeface);
        if (nativeVal != 0L) {
            ((ConcurrentHashMap) this.target).put(nativeVal, family);
        }
        return typeface;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Clicks are ignored unless markersEnabled is set on the CameraActivity held in target.
        CameraActivity activity = (CameraActivity) this.target;
        if (activity.markersEnabled) {
            MarkerOptions options;
            // The selected category, compared case-insensitively, picks the title and icon; every
            // recognised category sets snippet "1".
            if (activity.selectedCategory.equalsIgnoreCase("Speed Camera")) {
                options = new MarkerOptions();
                options.position(latLng);
                options.title = "Speed Camera";
                options.icon = ((CameraActivity) this.target).getBitmapDescriptor(R.drawable.webcam);
                options.snippet = "1";
            } else if (((CameraActivity) this.target).selectedCategory.equalsIgnoreCase("Hotel")) {
                options = new MarkerOptions();
                options.position(latLng);
                options.title = "Hotel";
                options.icon = ((CameraActivity) this.target).getBitmapDescriptor(R.drawable.hostel);
                options.snippet = "1";
            } else if (!((CameraActivity) this.target).selectedCategory.equalsIgnoreCase("Petrol Pump")) {
                options = null;
            } else {
                options = new MarkerOptions();
                options.position(latLng);
                options.title = "Petrol Pump";
                options.icon = ((CameraActivity) this.target).getBitmapDescriptor(R.drawable.gas_station);
                options.snippet = "1";
            }

            MarkerDelegate markerDelegateVar = ((CameraActivity) this.target).googleMap.addMarker(options);
            // The follow-up runs only when the map returned a marker.
            if (markerDelegateVar != null) {
                try {
                    // The application context must be the UserVo application, which supplies
                    // deviceId below.
                    UserVo appSession = (UserVo) ((CameraActivity) this.target).getApplicationContext();
                    ((CameraActivity) this.target).markerLat = markerDelegateVar.getPosition().latitude;
                    ((CameraActivity) this.target).markerLng = markerDelegateVar.getPosition().longitude;
                    CameraActivity markerDelegate1 = (CameraActivity) this.target;
                    String title;
                    try {
                        BaseProxy proxy = (MapDelegate) markerDelegateVar.delegate;
                        // Reads the marker title through a binder transaction with code 6 on the
                        // marker's delegate; the parcel is recycled after the string is read.
                        Parcel parcel = proxy.transactAndReadException(proxy.obtainAndWriteInterfaceToken(), 6);
                        title = parcel.readString();
                        parcel.recycle();
                    } catch (RemoteException e) {
                        // Wrapped as an unchecked RuntimeRemoteException, which the outer catch
                        // then turns into the toast.
                        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                    }
                    // Position, title and deviceId are all stored on the activity before
                    // PostRequestTask is created and executed.
                    markerDelegate1.markerTitle = title;
                    ((CameraActivity) this.target).deviceId = appSession.deviceId;
                    // Posts to InsertCameras.php under UserVo.serverUrl.
                    new PostRequestTask((CameraActivity) this.target, 0, 0).execute(new String[]{UserVo.serverUrl + "InsertCameras.php"});
                } catch (Exception e) {
                    // Any failure in this block, including a ClassCastException from the context
                    // cast, only shows a toast and prints the stack trace.
                    Toast.makeText(((CameraActivity) this.target).getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for an empty array. Otherwise it opens the best match's uri through the
     * ContentResolver and builds the typeface from that stream.
     */
    public Typeface createFromFonts(Context context, FontResult[] entry, int style) {
        InputStream stream = null;
        if (entry.length < 1) {
            return null;
        }

        FontResult result = findBestFont(style, entry);
        ContentResolver resolver = context.getContentResolver();
        try {
            stream = resolver.openInputStream(result.uri);
            Typeface typeface = createFromStream(context, stream);
            return typeface;
        } catch (IOException e) {
            // An IOException from opening the uri yields null instead of propagating.
            return null;
        } finally {
            // Runs on every path, including when openInputStream failed and stream is still null.
            FontFiles.closeQuietly(stream);
        }
    }

    /**
     * Typeface.createFromFile needs a path, so the stream is first copied into a temporary file
     * from FontFiles.
     */
    public Typeface createFromStream(Context context, InputStream stream) {
        File tempFile = FontFiles.getTempFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            // A failed copy returns null, as does a RuntimeException from createFromFile.
            if (!FontFiles.copyStreamToFile(tempFile, stream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            // The temporary file is deleted in finally, after the Typeface has been built from it,
            // on success and failure alike.
            tempFile.delete();
        }
    }

    /**
     * Takes the same temporary-file route as createFromStream, with the bytes copied from the raw
     * resource resourceId.
     */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = FontFiles.getTempFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (!FontFiles.copyResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException runtimeException) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public FontResult findBestFont(int style, FontResult[] entry) {
        // Scores with a MultiTargetHelper of kind 4. It returns null for an empty array, which
        // createFromFonts rules out before calling.
        FontResult resultVal = (FontResult) pickBestMatch(entry, style, new MultiTargetHelper(4, this));
        return resultVal;
    }

    /**
     * target must be an OverlayTracker.
     */
    public final void handleOverlayEvent(uu0 event) {
        OverlayTracker lmdInterceptor = (OverlayTracker) this.target;
        lmdInterceptor.getClass();
        String eventType = event.b;
        // A non-empty event.b becomes the overlay id unless flag Y8 is on.
        if (!TextUtils.isEmpty(eventType)) {
            if (!((Boolean) Settings.instance.flags.get(qe.Y8)).booleanValue()) {
                lmdInterceptor.overlayId = eventType;
            }
        }
        String function;
        int code = event.a;
        // Three codes send a named event through sendEvent below. Code 8157 clears the overlay id,
        // data and open state without sending anything. Codes 8160 to 8162 send a failure event
        // carrying the code as text, and other codes do nothing.
        switch (code) {
            case 8152:
                function = "onLMDOverlayOpened";
                break;
            case 8153:
                function = "onLMDOverlayClicked";
                break;
            case 8155:
                function = "onLMDOverlayClose";
                break;
            case 8157:
                lmdInterceptor.overlayId = null;
                lmdInterceptor.overlayData = null;
                lmdInterceptor.overlayOpen = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                lmdInterceptor.sendEventWithParams("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
        lmdInterceptor.sendEvent(function);
    }

    /**
     * General form: callers pair the kind with a target of the type that kind's methods cast to.
     */
    public CompatDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 wraps a new GestureDetector over the listener and passes a null Handler.
     */
    public CompatDelegate(Context context, GestureListener listener) {
        this.kind = 5;
        this.target = new GestureDetector(context, listener, null);
    }

    /**
     * Sets kind 20 and writes three values into the behavior: f and g get 0.1 and 0.6, each
     * clamped into 0..1.
     */
    public CompatDelegate(SwipeDismissBehavior behavior) {
        this.kind = 20;
        behavior.getClass();
        behavior.f = Math.min(Math.max(0f, 0.1f), 1.0f);
        behavior.g = Math.min(Math.max(0f, 0.6f), 1.0f);
        // d is the direction that dismissView reads; with 0, the view slides left only in
        // right-to-left layout.
        behavior.d = 0;
    }

    /**
     * Kind 3 keeps the callback as target.
     */
    public CompatDelegate(FontResultCallback ref) {
        this.kind = 3;
        this.target = ref;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed while
        // the original Throwable is thrown as is. The declared return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
