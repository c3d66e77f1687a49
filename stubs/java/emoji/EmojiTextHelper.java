// Stand-in for androidx.emoji2.viewsintegration.EmojiTextViewHelper
package emoji;

import android.widget.TextView;

public class EmojiTextHelper {
    public final TextView textView;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
    }
}
