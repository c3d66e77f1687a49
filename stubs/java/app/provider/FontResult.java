// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo
package app.provider;

import android.net.Uri;

public class FontResult {
    public Uri uri;
}
