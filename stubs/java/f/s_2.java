// Stand-in for androidx.appcompat.app.AppCompatActivity
package f;

import android.app.Activity;

public class s_2 extends Activity implements e_2 {
    public Object p() {
        return null;
    }
}
