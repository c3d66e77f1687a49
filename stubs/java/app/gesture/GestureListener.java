// Stand-in for android.view.GestureDetector.OnGestureListener (compat form)
package app.gesture;

import android.view.GestureDetector;

public interface GestureListener extends GestureDetector.OnGestureListener {
}
