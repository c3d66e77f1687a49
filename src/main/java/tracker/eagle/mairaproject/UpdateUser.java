/*
 * Lets a signed-in user review and edit their profile and vehicle details: onCreate fills the form
 * from the UserVo application object and passes the Register button to ClickHandler. Phone
 * verification runs in startVerificationProcess, which texts a random six-digit code to
 * phoneNumber, and onRequestPermissionsResult calls it once the request with code 123 is granted.
 * An SMS receiver is registered in onResume and removed in onPause, so it listens only while the
 * screen is in the foreground. onActivityResult shows an image picked with request code 1 in
 * imageView2.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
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
import java.util.List;

public class UpdateUser extends BaseActivity {
	/**
	 * Last code produced by startVerificationProcess, as a six-digit decimal string; null until
	 * that method first runs.
	 */
	public String verificationCode;
	/**
	 * Destination for the verification SMS; it starts empty, so it has to be set before
	 * startVerificationProcess is called.
	 */
	public String phoneNumber = "";
	public RadioButton maleButton;
	public RadioButton femaleButton;
	public EditText nameField = null;
	public EditText phoneField = null;
	public EditText emailField = null;
	public EditText cnicField = null;
	public EditText passwordField = null;
	public EditText carBrandField = null;
	public EditText carNumberField = null;
	public EditText carColorField = null;
	public EditText featuresField = null;
	public RadioButton acButton;
	public RadioButton nonAcButton;
	 public RadioGroup genderGroup;
	    public RadioButton selectedGenderButton;
	    public RadioGroup featuresGroup;
	    public RadioButton selectedFeatureButton;
	    public static final int DEFAULT_CODE=0;
	    /**
	     * Must match the code used when the SMS permission is requested;
	     * onRequestPermissionsResult ignores results that carry any other code.
	     */
	    private static final int PERMISSION_REQUEST_CODE = 123;
	    /**
	     * Registers a high-importance channel whose id and name are both "KarPool", so
	     * notifications posted to that id can alert; the activity is passed in only to reach the
	     * NotificationManager service.
	     */
	    public static void createNotificationChannel(UpdateUser user) {
	        // Notification channels exist only on API 26+
	        if (Build.VERSION. SDK_INT >= Build. VERSION_CODES. O) {
	             int importance = NotificationManager. IMPORTANCE_HIGH;
	             String name = "KarPool";
	             NotificationChannel channel = new NotificationChannel("KarPool", name, importance);
	             channel.setDescription("KarPooling Alerts");
	             NotificationManager notificationManager = user.getSystemService(NotificationManager.class);
	             notificationManager.createNotificationChannel(channel);
	        }
	   }
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is added inside the inherited contentFrame rather than replacing the whole
		// content view.
		getLayoutInflater().inflate(R.layout.update_user_activity, contentFrame);
		drawerList.setItemChecked(selectedDrawerItem, true);
    	new ArrayList<>();
        genderGroup = findViewById(R.id.radioGroupGender);
        femaleButton = (RadioButton) findViewById(R.id.radioButtonFemale);
        maleButton = (RadioButton) findViewById(R.id.radioButtonMale);
         nameField = (EditText) findViewById (R.id.name);
         phoneField = (EditText) findViewById (R.id.phone);
         emailField = (EditText) findViewById (R.id.email);
         cnicField = (EditText) findViewById (R.id.cnic);
        
         passwordField = (EditText) findViewById (R.id.password);
         carBrandField = (EditText) findViewById (R.id.carbrand);
         carNumberField = (EditText) findViewById (R.id.carno);
         carColorField = (EditText) findViewById (R.id.carcolor);
         featuresGroup = findViewById(R.id.radioGroupFeatures);
         acButton = (RadioButton) findViewById(R.id.radioButtonAC);
         nonAcButton = (RadioButton) findViewById(R.id.radioButtonNAC);
         iconNameField = (EditText) findViewById (R.id.iconname);
         featuresField = (EditText) findViewById (R.id.features); 
         TextView textview10 = (TextView) findViewById(R.id.textView10);
         List<String> spinnerArray =  new ArrayList<String>();
         spinnerArray.add("Car");
         spinnerArray.add("Bike");
         spinnerArray.add("Bus");
         spinnerArray.add("Truck");
         spinnerArray.add("Taxi");
         spinnerArray.add("Ambulance");
         ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                 this, android.R.layout.simple_spinner_item, spinnerArray);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         // The application object is cast to UserVo, so the app must use UserVo as its Application
         // class or this cast throws ClassCastException.
         UserVo pojoOb = (UserVo) this.getApplicationContext();
       
      
         if(pojoOb!=null){
         // Fields are prefilled only when a non-empty phone is stored; with no saved user the form
         // stays blank.
         if(pojoOb.phone!=null&&!pojoOb.phone.equals("")) {
     nameField.setText(pojoOb.name);
     phoneField.setText(pojoOb.phone);
     emailField.setText(pojoOb.email);
     cnicField.setText(pojoOb.cnic);
       iconNameField.setText(pojoOb.vehicleType);
       // Only the exact strings "Male" and "Female" check a button; any other stored value leaves
       // both gender buttons unchecked.
       if (pojoOb.gender.equals("Male")) {
           maleButton.setChecked(true);
       } else if (pojoOb.gender.equals("Female")) {
           femaleButton.setChecked(true);
       }
     
       // Likewise only "AC" or "NON AC" selects a feature button; other values leave both
       // unchecked.
       if (pojoOb.features.equals("AC")) {
           acButton.setChecked(true);
       } else if (pojoOb.features.equals("NON AC")) {
           nonAcButton.setChecked(true);
       }
     carBrandField.setText(pojoOb.carBrand);
     carNumberField.setText(pojoOb.carNo);
     carColorField.setText(pojoOb.carColor);
         }
         } 
    (findViewById(R.id.Register)).setOnClickListener (new ClickHandler(8, this));
        ActionBar actionBar = getActionBar();
         // Setting Actionbar background to different colour
         actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setTitle("Update User");      
         actionBar.show();
         

}
		
	public final void startVerificationProcess() {
		Toast.makeText(UpdateUser.this, "startVerificationProcess", Toast.LENGTH_SHORT).show();
        // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // code always has six digits: a draw of 0 becomes "100000" and a draw of 899999 becomes
        // "999999".
        verificationCode = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
        // Send SMS with verification code to phone number
	    SmsManager smsManager = SmsManager.getDefault();
	    try {
	        // verificationCode is assigned before sending, so it keeps the new code even when this
	        // call throws and only a toast reports the failure.
	        smsManager.sendTextMessage(phoneNumber, null, "Your verification code is: " + verificationCode, null, null);
	    } catch (Exception e) {
	        // Message not sent, handle error
	    	Toast.makeText(this, "excp ---"+e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	    // An empty grantResults array, as when the request is interrupted, counts as denied; only
	    // the first permission's result is checked.
	    if (requestCode == PERMISSION_REQUEST_CODE) {
	        // Check if permissions were granted
	        boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	        if (permissionGranted) {
	            // Permission granted, proceed with sending SMS
	        	startVerificationProcess();
	        } else {
	            // Permission denied, handle accordingly (e.g., show a message)
	            Toast.makeText(this, "SMS permissions not granted. Cannot proceed with verification.", Toast.LENGTH_SHORT).show();
	        }
	    }
	}
	 
	 
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Request code 1 marks the image pick; a cancelled pick or missing data leaves the current
	    // image unchanged.
	    if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
	        // Get the Uri of the selected image
	        Uri selectedImageUri = data.getData();

	        // Set the selected image to the ImageView
	        ImageView imageView = findViewById(R.id.imageView2);

	        // Load the image into the ImageView
	        String[] filePathColumn = {MediaStore.Images.Media.DATA};

	        // The content Uri is turned into a file path through the DATA column, because
	        // BitmapFactory.decodeFile takes a path rather than a Uri.
	        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
	        // A provider may give no cursor, no row or no file path column: then no image is shown.
	        if (cursor == null) {
	            return;
	        }
	        boolean hasRow = cursor.moveToFirst();
	        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	        // getColumnIndex gives -1 when the provider lacks the column, so both the row check
	        // and the index check are needed before reading.
	        String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
	        cursor.close();
	        if (picturePath == null) {
	            return;
	        }
	        // decodeFile returns null for a file it cannot decode, which leaves the view with no
	        // bitmap.
	        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
	        imageView.setImageBitmap(bitmap);

	    }
	}
	/**
	 * Shows the stored vehicle type; onCreate fills it from UserVo.vehicleType.
	 */
	public EditText iconNameField = null;

	/**
	 * Pairs with onResume: each registration made there is undone here, keeping smsReceiver
	 * registered at most once and only while the screen is in the foreground.
	 */
	@Override
    public final void onPause() {
        super.onPause();

        // Unregister the SMS receiver
        unregisterReceiver(smsReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register the SMS receiver with the desired intent filter
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }
    /**
     * EventReceiver is built with event code 10 and this activity; as a field initialiser it
     * exists before the first onResume registers it.
     */
    public final EventReceiver smsReceiver = new EventReceiver(10, this);

   
}
