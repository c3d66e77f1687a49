/*
 * Bundles many unrelated callbacks into one class. Each instance is built with a kind and a
 * target, and every interface method casts target to the type its caller expects and acts on it.
 * Only methods matching the construction kind may be used, since any other casts target to the
 * wrong type and throws ClassCastException. kind is read only in g, onMapClick and toString, where
 * one method serves two callers; elsewhere the cast alone fixes the meaning.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.h1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adreport.ProvidedValue;
import adreport.SignalReporter;
import adreport.ValueHolder;
import adreport.ValueProvider;
import app.ride.AdEventHandler;
import app.web.ServiceLocator;
import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetServiceProxy;
import appset.ParcelUtils;
import callbacks.EventCallback;
import common.ConnectionStatus;
import connection.FailureForwarder;
import connection.FailureListener;
import emoji.EmojiTextHelper;
import fonts.FontEntry;
import graphics.FontStyleReader;
import inputmethod.InputContentApi25;
import layout.ChildLayoutParams;
import listeners.StateListener;
import logging.ErrorLogger;
import mapevents.MapClickListener;
import mapevents.MapEventListener;
import mapmodel.MarkerDelegate;
import model.MarkerOptions;
import remote.ApiClient;
import remote.ClientCall;
import signalgen.SignalCollector;
import signalgen.WebViewResult;
import app.task.TaskSource;
import util.ObjectsHelper;
import viewcompat.ContentInfoAccess;
import viewcompat.FitsSystemWindowsHelper;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsImpl;
import viewcompat.WindowInsetsWrapper;

import com.google.android.gms.internal.ads.FutureCallback;
import com.google.android.gms.internal.ads.pm0;
import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.Splash;
import tracker.eagle.mairaproject.booking;

public class MultiTargetListener implements
        h1_2,
        InsetsListener,
        FontStyleReader,
        ContentInfoAccess,
        FutureCallback,
        ClientCall,
        FailureListener,
        ValueProvider,
        EventCallback,
        MapClickListener,
        MapEventListener,
        StateListener {

    // Selects which of the wrapped behaviours a shared callback runs.
    public final int kind;
    /**
     * Not final because the kind 13 path in g replaces it; the Object-only constructor leaves it
     * null until then.
     */
    public Object target;

    public MultiTargetListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 wraps a ContentInfo for getClip, getFlags, getSource, getWrapped and toString; a null
     * argument throws NullPointerException from requireNonNull.
     */
    public MultiTargetListener(ContentInfo info) {
        this.kind = 5;
        this.target = Objects.requireNonNull(info);
    }

    /**
     * Kind 9 keeps an EmojiTextHelper for the view rather than the view itself; a null view fails
     * at once with a message.
     */
    public MultiTargetListener(TextView textView) {
        this.kind = 9;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new EmojiTextHelper(textView);
    }

    public MultiTargetListener(SideSheetBehavior<?> behavior) {
        this.kind = 22;
        this.target = behavior;
    }

    /**
     * Kind 13: target starts null and is set only when g is called.
     */
    public MultiTargetListener(Object self) {
        this.kind = 13;
    }

    /**
     * Kind 7 picks the content holder by platform level: API 25 and above get InputContentApi25,
     * older versions the helper built from the same three values.
     */
    public MultiTargetListener(Uri uri, ClipDescription desc, Uri shareUri) {
        this.kind = 7;
        this.target = Build.VERSION.SDK_INT >= 25
                ? new InputContentApi25(uri, desc, shareUri)
                : new androidx.activity.result.MultiRoleHelper(uri, desc, shareUri, 8, 0);
    }

    /**
     * Forwards the failure unchanged; target must be a FailureForwarder.
     */
    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        ((FailureForwarder) target).onConnectionFailed(status);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Does nothing for every kind; the size is ignored, as it is in f.
     */
    @Override
    public void b(int size) {
        // no-op
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public final ContentInfo getWrapped() {
        return ((ContentInfo) target);
    }

    @Override
    public void f(int size) {
        // no-op
    }

    /**
     * Handles a failed webview setup in three steps. The exception reporter gets the throwable
     * under a fixed tag. Next, an sgf event whose sgf_reason is the throwable's message goes to
     * the target's report context and sink. Finally, the error is logged. target must be a
     * SignalCollector.
     */
    @Override
    public final void G(Throwable th) {
        ServiceLocator.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        final SignalCollector outer = ((SignalCollector) target);
        SignalReporter.reportEvent(
                outer.reportContext,
                outer.reportSink,
                "sgf",
                new Pair<>("sgf_reason", th.getMessage())
        );
        ErrorLogger.error("Failed to initialize webview for loading SDKCore. ", th);
    }

    /**
     * Sends one binder transaction to the app-set service. The request parcel holds the interface
     * token, an int 1, an object header and a callback binder built around taskSource.
     * reply.readException rethrows an error sent back by the remote side.
     */
    @Override
    public final void accept(ApiClient apiClient, Object obj) {
        try {
            AppSetClient client = (AppSetClient) apiClient;
            TaskSource taskSource = (TaskSource) obj;
            AppSetServiceProxy appSetService = (AppSetServiceProxy) client.getService();
            AppSetCallback callback = new AppSetCallback(taskSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int i = ParcelUtils.token;
            data.writeInt(1);
            PlayServicesUtils.finishObjectHeader(data, PlayServicesUtils.beginObjectHeader(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            // Both parcels are recycled whether the transaction succeeds or fails; on failure they
            // are recycled before the throwable is rethrown.
            try {
                appSetService.binder.transact(1, data, reply, 0);
                reply.readException();
                data.recycle();
                reply.recycle();
            } catch (Throwable th) {
                data.recycle();
                reply.recycle();
                throw th;
            }
        } catch (Throwable th2) {
            // rethrowUnchecked passes the throwable on unwrapped, checked or not, even though
            // accept declares no exceptions.
            throw rethrowUnchecked(th2);
        }
    }

    @Override
    public final void g(Object obj) {
        // Kind 13 stores the delivered object as target; every other kind treats the object as a
        // WebViewResult and only logs success.
        switch (kind) {
            case 13: {
                this.target = obj;
                break;
            }
            default: {
                final WebViewResult result = (WebViewResult) obj;
                ErrorLogger.info("Initialized webview successfully for SDKCore.");
                break;
            }
        }
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final void onMapClick(LatLng latlng) {
        switch (kind) {
            // Kind 23 ignores the clicked point and only records the camera's current zoom on the
            // activity.
            case 23: {
                CameraActivity cameraActivity = (CameraActivity) target;
                cameraActivity.zoomLevel = cameraActivity.googleMap.getCameraPosition().zoom;
                break;
            }
            default: {
                OfferRide offerRide = (OfferRide) target;
                String address;
                try {
                    // At most one address is requested; a null or empty result leaves the switch
                    // with no field changed, and an IOException becomes a toast.
                    List<Address> addresses = offerRide.geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
                    if (addresses == null || addresses.size() <= 0) {
                        break;
                    }
                    Address addressObj = addresses.get(0);
                    address = addressObj.getAddressLine(0);
                    String[] words = address.split(",");
                    String shortAddress = "";
                    for (int i = 0; i < words.length && words.length > 2; i++) {
                        if (i < 2) {
                            shortAddress += words[i];
                        }
                    }
                    address = addressObj.getAddressLine(0);
                    // Parts are picked by count from the comma-split first address line, keeping
                    // any leading spaces. With 4 or 5 parts, city, street and area are parts 0, 1
                    // and 2; with 6 they are 0, 2 and 3; with 7 they are 0, 3 and 4; otherwise
                    // part 0, then parts 1 and 2 when present. For example, A, B, C, D gives city
                    // A, street space-B and area space-C.
                    String[] addressParts = address.split(",");
                    String city, street, area;
                    if (addressParts.length == 4) {
                        city = addressParts[0];
                        street = addressParts[1];
                        area = addressParts[2];
                    } else if (addressParts.length == 5) {
                        city = addressParts[0];
                        street = addressParts[1];
                        area = addressParts[2];
                    } else if (addressParts.length == 6) {
                        city = addressParts[0];
                        street = addressParts[2];
                        area = addressParts[3];
                    } else if (addressParts.length == 7) {
                        city = addressParts[0];
                        street = addressParts[3];
                        area = addressParts[4];
                    } else {
                        city = addressParts[0];
                        street = addressParts.length > 1 ? addressParts[1] : "";
                        area = addressParts.length > 2 ? addressParts[2] : "";
                    }
                    // Decides which field the point fills. If the source is filled and markers are
                    // off, the point becomes the destination. Otherwise, with markers on and both
                    // fields filled, it adds a marker and appends to dropList, markerList and
                    // pickupList. With markers on and only one field filled, it fills the other.
                    // In every remaining case it fills the source.
                    String typedSource = offerRide.sourceField.getText().toString();
                    if ((typedSource == null || offerRide.sourceField.getText().toString().equalsIgnoreCase(""))
                            || offerRide.markersEnabled) {
                        if (offerRide.markersEnabled && !offerRide.sourceField.getText().toString().equals("")
                                && !offerRide.destinationField.getText().toString().equals("")) {
                            MarkerOptions opts = new MarkerOptions();
                            opts.position(latlng);
                            opts.title = city + " " + street;
                            opts.snippet = area;
                            MarkerDelegate marker = offerRide.mapHandle.addMarker(opts);
                            offerRide.dropList.add(city + street + area);
                            // The three lists grow together, one entry per added marker, with the
                            // point stored as a latitude,longitude string.
                            offerRide.markerList.add(latlng.latitude + "," + latlng.longitude);
                            offerRide.pickupList.add(marker);
                        } else if (offerRide.markersEnabled && !offerRide.sourceField.getText().toString().equals("")
                                && offerRide.destinationField.getText().toString().equals("")) {
                            offerRide.destinationField.setText(city + street + area);
                            offerRide.destLat = latlng.latitude;
                            offerRide.destLng = latlng.longitude;
                        } else if (offerRide.markersEnabled && offerRide.sourceField.getText().toString().equals("")
                                && !offerRide.destinationField.getText().toString().equals("")) {
                            offerRide.sourceField.setText(city + street + area);
                            offerRide.sourceLat = latlng.latitude;
                            offerRide.sourceLng = latlng.longitude;
                        } else {
                            offerRide.sourceField.setText(city + street + area);
                            offerRide.sourceLat = latlng.latitude;
                            offerRide.sourceLng = latlng.longitude;
                        }
                    } else {
                        offerRide.destinationField.setText(city + street + area);
                        offerRide.destLat = latlng.latitude;
                        offerRide.destLng = latlng.longitude;
                    }
                } catch (IOException e) {
                    Toast.makeText(offerRide.getApplicationContext(), " .Address. " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Reads from the argument, not from target, so this method and isItalic work whatever the
     * kind.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontEntry) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    /**
     * Chooses the next screen from the splash flags: saveMode wins over saveCameraMode, and with
     * neither set, booking opens. The splash finishes after starting it, so it leaves the back
     * stack.
     */
    @Override
    public final void o() {
        Splash splash = (Splash) target;
        Intent intent;
        if (splash.saveMode) {
            intent = new Intent((Splash) target, OfferRide.class);
        } else if (splash.saveCameraMode) {
            intent = new Intent((Splash) target, CameraActivity.class);
        } else {
            intent = new Intent((Splash) target, booking.class);
        }
        ((Splash) target).startActivity(intent);
        ((Splash) target).finish();
    }

    /**
     * Clamped at zero: for example, m 500 with l 40 and n 60 gives 400, while m 80 with the same
     * values gives 0 rather than -20.
     */
    public final int getSlideRange() {
        int visibleHeight = getVisibleHeight();
        SideSheetBehavior<?> behavior = ((SideSheetBehavior<?>) target);
        int anchorInsetTop = behavior.l;
        int anchorInsetBottom = behavior.n;
        return Math.max(0, visibleHeight - anchorInsetTop - anchorInsetBottom);
    }

    public final int getVisibleHeight() {
        SideSheetBehavior<?> behavior = ((SideSheetBehavior<?>) target);
        return behavior.m;
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the original throwable is thrown as is
     * and the declared return is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) target);

        // Work happens only when the insets differ from the stored u_3, so repeated identical
        // insets leave the layout untouched.
        if (!ObjectsHelper.equal(coordinatorLayout.u_3, insets)) {
            coordinatorLayout.u_3 = insets;
            // v_3 records whether there is a top inset. The view skips drawing only when that is
            // false and it has no background; for example, a top inset of 0 and a null background
            // give setWillNotDraw(true).
            boolean z = insets.getTopInset() > 0;
            coordinatorLayout.v_3 = z;
            coordinatorLayout.setWillNotDraw((z || coordinatorLayout.getBackground() != null) ? false : true);
            WindowInsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = ViewHelper.animators;
                    if (FitsSystemWindowsHelper.getFitsSystemWindows(childAt)
                            && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested whenever new insets were stored, whether or not they were
            // consumed.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * The event argument is ignored; target must be an AdEventHandler.
     */
    @Override
    public final void j(pm0 event) {
        ((AdEventHandler) target).handle();
    }

    @Override
    public final String toString() {
        // Kind 5 prints the wrapped ContentInfo inside ContentInfoCompat{...}; other kinds use
        // Object's default.
        switch (kind) {
            case 5:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds a new ProvidedValue from the holder's value on every call, so a later change to that
     * value shows in the next call.
     */
    @Override
    public final Object get() {
        return new ProvidedValue(((ValueHolder) target).value);
    }
}
