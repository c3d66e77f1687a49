/*
 * Robolectric tests that drive the registration and profile-update forms end to end. A form is
 * filled and Register tapped, and the shadow SmsManager captures the code SMS. That same text is
 * then broadcast back as an incoming SMS, and the test waits until the form has posted to the
 * local test server and opened LogIn. All tests share the process-wide TestServer and
 * UserVo.serverUrl, and each uses its own phone number so server rows do not collide.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** AddUser (J10) and UpdateUser (J11): the form, the code SMS, the SMS receiver and the server post. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startServer() {
        // The server is started once per JVM. Clearing the last sent SMS keeps lastSms null until
        // a form sends one, which the tests that assert no SMS rely on.
        TestServer.ensureStarted();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /**
     * Grants every permission the forms check, so Register goes straight to sending the code
     * instead of asking for permissions.
     */
    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills name, phone and password, ticks Male and AC, and taps Register. */
    private static void register(Activity form, String name, String phone, String password) {
        type(form, R.id.name, name);
        type(form, R.id.phone, phone);
        type(form, R.id.password, password);
        // Clicking Male and AC sets the gender and the AC feature; the login later returns the
        // features as "AC".
        form.findViewById(R.id.radioButtonMale).performClick();
        form.findViewById(R.id.radioButtonAC).performClick();
        form.findViewById(R.id.Register).performClick();
    }

    /**
     * Returns null when nothing has been sent since the last clear.
     */
    private static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** The SMS as the platform delivers it: SMS_RECEIVED with one 3GPP SMS-DELIVER PDU (UCS-2 text). */
    private static void receiveSms(String body) {
        // UTF-16BE gives the two-byte, big-endian text that a UCS-2 PDU carries.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The last header byte is the body length in bytes, cast to byte. A 128-character body is
        // 256 bytes, which the cast turns into 0, so bodies must stay at 127 characters or fewer.
        pdu.writeBytes(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x52, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length});
        pdu.writeBytes(text);
        // SMS_RECEIVED with pdus and format extras is the shape
        // Telephony.Sms.Intents.getMessagesFromIntent reads, so the app's receiver parses this
        // like a real SMS.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
    }

    /** Delivers the code SMS last sent and waits until the form has posted and opened LogIn. */
    private static void confirmCode(Activity form) {
        // Broadcasting the exact text that was sent guarantees the body contains the form's own
        // code.
        receiveSms(lastSms().getText());
        // The form finishes only after its post succeeds, as the unreachable-server test shows.
        // Waiting on isFinishing therefore places the following asserts after the server reply.
        LogInTest.waitFor(form::isFinishing);
        assertEquals(LogIn.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        LogInTest.waitForToast("Data Sent!");
    }

    @Test
    public void registeredUserCanLogInWithTheTypedPassword() {
        grantAll();
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        register(form, "New Rider", "03005550010", "rider10");
        // This toast appears only once the permission check has passed and the code step has
        // begun.
        assertEquals("startVerificationProcess", ShadowToast.getTextOfLatestToast());
        assertEquals("03005550010", lastSms().getDestinationAddress());
        // The code must be exactly six digits, for example "Your verification code is: 042917".
        assertTrue(lastSms().getText().matches("Your verification code is: \\d{6}"));

        confirmCode(form);
        // Notification id 101 carries the success title on the KarPool! channel.
        Notification notice = LogInTest.notification(101);
        assertEquals("User registered/update successfully", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("KarPool!", notice.getChannelId());

        // Logging in with the typed password proves the server stored this form's name and AC
        // feature.
        UserVo user = LogInTest.logInAs("03005550010", "rider10");
        assertEquals("New Rider", user.name);
        assertEquals("AC", user.features);
    }

    @Test
    public void updatedProfileComesBackWithTheNextLogIn() {
        grantAll();
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        register(form, "Old Name", "03005550011", "rider11");
        confirmCode(form);
        UserVo user = LogInTest.logInAs("03005550011", "rider11");

        UpdateUser update = Robolectric.buildActivity(UpdateUser.class).setup().get();
        assertEquals("Update User", update.getActionBar().getTitle());
        // The phone field comes prefilled from the logInAs call just before.
        assertEquals("03005550011", update.phoneField.getText().toString());
        // Car colour is set directly, because register fills only name, phone and password.
        update.carColorField.setText("Blue");
        // The phone is retyped unchanged, so the update changes this user's row instead of adding
        // one.
        register(update, "New Name", "03005550011", "rider11");
        assertEquals("03005550011", lastSms().getDestinationAddress());
        confirmCode(update);
        assertEquals("update successfully", LogInTest.notification(101).extras.getString(Notification.EXTRA_TITLE));

        user = LogInTest.logInAs("03005550011", "rider11");
        assertEquals("New Name", user.name);
        assertEquals("Blue", user.carColor);
    }

    @Test
    public void nameAndPhoneAreRequired() {
        grantAll();
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        register(form, "", "03005550012", "x");
        assertEquals("Required information can not be empty!", ShadowToast.getTextOfLatestToast());
        register(form, "Someone", "", "x");
        assertEquals("Required information can not be empty!", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
    }

    @Test
    public void permissionRequestIsAnsweredOnBothForms() {
        // location granted, the SMS permissions not: the form still asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both forms must use request code 123 and show the same denial text.
        for (Class<? extends Activity> screen : java.util.List.of(AddUser.class, UpdateUser.class)) {
            Activity form = Robolectric.buildActivity(screen).setup().get();
            register(form, "Someone", "03005550013", "x");
            int code = shadowOf(form).getLastRequestedPermission().requestCode;
            assertEquals(123, code);
            assertNull(lastSms());
            String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
            // A denial only shows a toast and sends nothing. The later grant with the same code
            // sends the code SMS without another tap.
            form.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("SMS permissions not granted. Cannot proceed with verification.", ShadowToast.getTextOfLatestToast());
            form.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals("03005550013", lastSms().getDestinationAddress());
            // Clearing here keeps the first form's SMS from breaking the second form's null check.
            shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        }
    }

    @Test
    public void smsWithAnotherCodeSendsNothing() {
        grantAll();
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        register(form, "Someone", "03005550014", "x");
        // Picks a six-digit code that always differs from the form's own code.
        String other = form.verificationCode.equals("123456") ? "654321" : "123456";
        receiveSms("Your verification code is: " + other);
        // A fixed one-second wait gives the receiver time to act, so a wrong post would show up as
        // finishing or as a started activity.
        long end = System.currentTimeMillis() + 1000;
        LogInTest.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsToldOnTheMainThreadAndNotShownAsSent() throws Exception {
        grantAll();
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        register(form, "Someone", "03005550015", "x");
        String serverUrl = UserVo.serverUrl;
        // Binding port 0 gets a free port. Closing it when this block ends leaves nothing
        // listening, so the post fails with Connection refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            // Only the port in the base is swapped, for example ":8080/" becomes ":51234/". The
            // pattern needs a port followed by a slash, or the URL stays unchanged.
            UserVo.serverUrl = serverUrl.replaceFirst(":\\d+/", ":" + closed.getLocalPort() + "/");
        }
        try {
            receiveSms(lastSms().getText());
            LogInTest.waitForToast("data is......!Connection refused");
            long end = System.currentTimeMillis() + 1000;
            LogInTest.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Restored in finally, so a failed wait does not leave later tests pointed at the dead
            // port.
            UserVo.serverUrl = serverUrl;
        }
        // The failure toast is still the latest after the extra second, so no "Data Sent!" toast
        // followed it.
        assertEquals("data is......!Connection refused", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        // A null notification 101 shows the failure path skipped the success notice.
        assertNull(LogInTest.notification(101));
    }

    @Test
    public void pickedImageWithoutACursorLeavesTheFormAsItWas() {
        AddUser form = Robolectric.buildActivity(AddUser.class).setup().get();
        ImageView image = form.findViewById(R.id.imageView2);
        Drawable before = image.getDrawable();
        // no provider answers this document, so the query gives no cursor
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        // assertSame checks for the very same drawable object, so even reloading an identical
        // image would fail.
        assertSame(before, image.getDrawable());
    }
}
