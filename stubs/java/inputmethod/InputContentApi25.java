// Stand-in for androidx InputContentInfoCompat API-25 impl
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentApi25 {
    /**
     * Ignores all three arguments; androidx builds a platform InputContentInfo from them.
     */
    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
