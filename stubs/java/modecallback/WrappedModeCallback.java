// Stand-in for the androidx.appcompat wrapped ActionMode.Callback
package modecallback;

import actionmode.ModeCallback;

public abstract class WrappedModeCallback implements ModeCallback {
}
