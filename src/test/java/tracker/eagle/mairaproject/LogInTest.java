package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    @Test
    public void startsWithPhonePasswordAndLoginButton() {
        LogIn activity = Robolectric.buildActivity(LogIn.class).setup().get();
        EditText phone = activity.findViewById(R.id.CellNo);
        EditText password = activity.findViewById(R.id.password);
        Button login = activity.findViewById(R.id.logIn);
        assertNotNull(phone);
        assertNotNull(password);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(phone, activity.phone);
        assertEquals(password, activity.pass);
    }
}
