/*
 * Registration and profile form. onCreate binds every input and fills the inputs from the UserVo
 * application object when it already holds a non-empty phone. It also gives the Register button to
 * a ClickHandler with this activity. Verification draws a six-digit code with SecureRandom, keeps
 * it in verificationCode and texts it to phoneNumber; it starts once onRequestPermissionsResult
 * sees SMS permission granted. An EventReceiver listens for incoming SMS only between onResume and
 * onPause. createChannel registers a high-importance notification channel on API 26 and above, and
 * onActivityResult shows a picked gallery image.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.ClickHandler;
import handlers.EventReceiver;

import java.security.SecureRandom;
import java.util.ArrayList;

public class AddUser extends Activity {

    public EditText name = null;
    public EditText phone = null;
    public EditText email = null;
    public EditText cnic = null;
    public EditText passwordField = null;
    public EditText carBrand = null;
    public EditText carNo = null;
    public EditText carColor = null;
    public EditText features = null;
    public EditText iconName = null;
    public RadioGroup genderGroup = null;
    public RadioButton female, male;
    public RadioButton selectedGenderButton;
    public RadioGroup featuresGroup = null;
    public RadioButton acRadio, nonAcRadio;
    public RadioButton selectedFeatureButton;

    /**
     * The six-digit string from the latest startVerificationProcess call; null until that method
     * runs.
     */
    public String verificationCode;
    /**
     * SMS destination, empty until assigned; sendTextMessage rejects an empty address with an
     * exception, which the catch in startVerificationProcess reports as a toast.
     */
    public String phoneNumber = "";

    /**
     * Only permission results carrying this code start verification.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    public static final int NO_FLAG = 0;

    /**
     * Expects SMS permission already granted; onRequestPermissionsResult calls it only after a
     * grant.
     */
    public void startVerificationProcess() {
        Toast.makeText(AddUser.this, "startVerificationProcess", Toast.LENGTH_SHORT).show();
        // Generate a random 6-digit verification code
        SecureRandom random = new SecureRandom();
        // nextInt(900000) yields 0 to 899999, so the sum always has six digits: 0 gives 100000 and
        // 899999 gives 999999.
        int verificationCodeInt = 100000 + random.nextInt(900000);
        verificationCode = String.valueOf(verificationCodeInt);

        // Send SMS with the verification code
        String message = "Your verification code is: " + verificationCode;
        SmsManager smsManager = SmsManager.getDefault();

        try {
            // No sent or delivery intents are passed, so the outcome isn't reported back; only an
            // exception thrown here becomes a toast.
            smsManager.sendTextMessage(phoneNumber, null, message, null, null);
        } catch (Exception e) {
            Toast.makeText(AddUser.this, "excp ---"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes get only the superclass handling above.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Check if SMS permissions are granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, start the verification process
                startVerificationProcess();
            } else {
                // Permissions not granted, show a message
                Toast.makeText(AddUser.this, "SMS permissions not granted. Cannot proceed with verification.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static and takes the activity so the system service can be fetched from it. Creating a
     * channel whose id already exists leaves one channel, not two.
     */
    public static void createChannel(AddUser activity) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets this channel's notifications make a sound and appear as
            // heads-up.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("KarPool", "KarPool", importance);
            channel.setDescription("KarPooling Alerts");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extends Activity rather than BaseActivity, so this screen has no drawer and sets its own
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        ArrayList<String> carProducer = new ArrayList<String>();
        genderGroup = (RadioGroup) findViewById(R.id.radioGroupGender);
        female = (RadioButton) findViewById(R.id.radioButtonFemale);
        male = (RadioButton) findViewById(R.id.radioButtonMale);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        cnic = (EditText) findViewById(R.id.cnic);
        passwordField = (EditText) findViewById(R.id.password);
        carBrand = (EditText) findViewById(R.id.carbrand);
        carNo = (EditText) findViewById(R.id.carno);
        carColor = (EditText) findViewById(R.id.carcolor);
        featuresGroup = (RadioGroup) findViewById(R.id.radioGroupFeatures);
        acRadio = (RadioButton) findViewById(R.id.radioButtonAC);
        nonAcRadio = (RadioButton) findViewById(R.id.radioButtonNAC);
        iconName = (EditText) findViewById(R.id.iconname);
        features = (EditText) findViewById(R.id.features);
        TextView carBrandName = (TextView) findViewById(R.id.textView10);
        ArrayList<String> list = new ArrayList<String>();
        list.add("Car");
        list.add("Bike");
        list.add("Bus");
        list.add("Truck");
        list.add("Taxi");
        list.add("Ambulance");
        // Uses the platform's simple spinner layouts for the closed item and for the drop-down
        // rows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The cast succeeds only if UserVo is the application class, and throws ClassCastException
        // otherwise.
        UserVo userVo = (UserVo) getApplicationContext();
        // A stored non-empty phone marks an existing user, and only then is the form pre-filled; a
        // phone of "" leaves it blank for a new registration.
        if (userVo != null && userVo.phone != null && !userVo.phone.equals("")) {
            name.setText(userVo.name);
            phone.setText(userVo.phone);
            email.setText(userVo.email);
            cnic.setText(userVo.cnic);
            iconName.setText(userVo.vehicleType);
            // Matching uses exact strings, so a stored "male" in lower case leaves both gender
            // buttons unchecked.
            if (userVo.gender.equals("Male")) {
                male.setChecked(true);
            } else if (userVo.gender.equals("Female")) {
                female.setChecked(true);
            }
            	// Only exactly "AC" or "NON AC" selects a feature button; any other value leaves
            	// the group unchecked.
            	if (userVo.features.equals("AC")) {
            				acRadio.setChecked(true);
            			} else if (userVo.features.equals("NON AC")) {
                    			nonAcRadio.setChecked(true);
            			}
            carBrand.setText(userVo.carBrand);

            carNo.setText(userVo.carNo);
            carColor.setText(userVo.carColor);
        }

        Button button = (Button) findViewById(R.id.Register);
        // The ClickHandler gets this activity, and every field above is bound before a click can
        // arrive.
        button.setOnClickListener(new ClickHandler(5, this));
        // Like the pool form, this code expects the theme to provide an action bar.
        ActionBar actionBar = getActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#18407c"));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Register User");
        actionBar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, a missing Intent or another request code leaves the image view
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // A provider may give no cursor, no row or no file path column: then no image is shown.
            if (cursor == null) {
                return;
            }
            boolean hasRow = cursor.moveToFirst();

            // A missing column gives -1, and with no row the path also stays null, so nothing is
            // decoded.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) {
                return;
            }

            ImageView imageView = (ImageView) findViewById(R.id.imageView2);
            // A file that can't be decoded gives a null bitmap, which leaves the view empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

        }

    }

    /**
     * A single instance serves every onResume and onPause pair, so register and unregister always
     * refer to the same receiver.
     */
    public final EventReceiver smsReceiver = new EventReceiver(8, this);


    @Override
    public void onResume() {
        super.onResume();
        // Register the BroadcastReceiver to listen for incoming SMS messages
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The framework pairs each onResume with an onPause, so the receiver is not registered
        // twice; unregistering a receiver that isn't registered would throw
        // IllegalArgumentException.
        this.registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister the BroadcastReceiver when the activity is not in the foreground
        this.unregisterReceiver(smsReceiver);
    }

}
