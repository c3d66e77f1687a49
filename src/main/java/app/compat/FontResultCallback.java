/*
 * Abstract callback base whose kind records which constructor ran: 7 by default, or the fixed
 * values 4, 1 and 8 for the ErrorToast, Object and CompatState constructors, whatever the argument
 * is. Subclasses implement the abstract hooks. postCode and postTypeface move to the main thread
 * before handing this callback to a task, and toString defers to getValue only for kind 6.
 */
package app.compat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import util.ErrorToast;

import app.handlers.TypefaceTask;

import com.google.android.gms.internal.ads.ListenableFuture;
import com.google.android.gms.internal.ads.fz0;
import com.google.android.gms.internal.ads.nz0;
import com.google.android.gms.internal.ads.AbstractFuture;
import com.google.android.gms.internal.ads.zx0;

import app.util.Checks;

import app.graph.Alignment;
import app.graph.Graph;
import app.graph.Pair;

import app.fonts.PostCodeTask;

public abstract class FontResultCallback {
    public int kind;

    public FontResultCallback() {
        this.kind = 7;
    }

    public FontResultCallback(int index) {
        this.kind = index;
    }

    /**
     * Wraps the future in a new zx0 on every call.
     */
    public static zx0 wrap(ListenableFuture source) {
        return new zx0(source);
    }

    /**
     * Always posts through a Handler on the main looper, so PostCodeTask runs on the main thread
     * even when called from a worker.
     */
    public final void postCode(int count) {
        new Handler(Looper.getMainLooper()).post(new PostCodeTask(this, count, 0));
    }

    /**
     * Makes the same main-thread hop for a ready typeface, through a TypefaceTask with kind 1.
     */
    public final void postTypeface(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new TypefaceTask(this, 1, typeface));
    }

    /**
     * The default is no retry; subclasses may override it.
     */
    public boolean shouldRetry() {
        return false;
    }

    /**
     * Fails fast on a null context, then returns null.
     */
    public CompatDelegate createCallbackHandler(ComponentActivity context, Object callback) {
        Checks.checkNotNull(context, "context");
        return null;
    }

    public void onAbandoned() {
    }

    @Override
    public String toString() {
        // Only kind 6 uses getValue; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 6:
                return getValue().toString();
            default:
                return super.toString();
        }
    }

    public FontResultCallback(ErrorToast instance) {
        this(4);
    }

    public FontResultCallback(Object index) {
        this(1);
    }

    public FontResultCallback(CompatState value) {
        this.kind = 8;
    }

    public abstract Intent buildIntent(ComponentActivity context, Object editable);

    public abstract fz0 createNode(AbstractFuture descriptor);

    public abstract boolean onCompareAlign(Graph instance, Alignment instance2, Alignment instance3);

    public abstract boolean onCompareRange(Graph instance, Pair firstValue, Pair firstValue2);

    public abstract boolean onCompareValue(Graph instance, Object bufferValue, Object bufferValue2);

    public abstract void onPairUpdate(Pair mRectValue, Pair mRectValue2);

    public abstract void onStart();

    public abstract void onStatus(int successValue);

    public abstract void onStop();

    public abstract void onThreadUpdate(Pair mRectValue, Thread frameStart);

    public abstract void onTypefaceReady(Typeface typefaceValue);

    public abstract Object parseResult(Intent data, int resultCode);

    public abstract nz0 createEdge(AbstractFuture descriptor);

    public abstract void onEdgeAdded(nz0 edgeRel2, nz0 edgeRel);

    public abstract void onEdgeUpdated(nz0 edgeRel, Thread frameStart);

    public abstract boolean onEdgeCompare(AbstractFuture descriptor, nz0 border, nz0 edgeRel);

    public abstract boolean onNodeCompare(AbstractFuture descriptor, fz0 node, fz0 nodeRef);

    public abstract boolean onValueCompare(AbstractFuture descriptor, Object bufferValue, Object bufferValue2);

    public abstract Object getValue();
}
