// Stand-in for androidx InputContentInfoCompat base impl
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfo {
    Uri m();

    ClipDescription e();

    Uri d();

    void b();

    Object i();
}
