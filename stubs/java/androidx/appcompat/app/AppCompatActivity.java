// Stand-in for androidx.appcompat.app.AppCompatActivity
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity implements DelegateProvider {
    public Object p() {
        return null;
    }
}
