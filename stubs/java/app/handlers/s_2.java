// Stand-in for androidx.appcompat.app.AppCompatActivity
package app.handlers;

import android.app.Activity;

public class s_2 extends Activity {
}
