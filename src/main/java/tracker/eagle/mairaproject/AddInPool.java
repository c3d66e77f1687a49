/*
 * Form screen for source, destination, seats, price, time and midpoints, shown inside
 * BaseActivity's drawer frame. onCreate inflates the form into contentFrame and keeps its text
 * fields in public fields. It hands the Register button to a ClickHandler with this activity and
 * styles the action bar. onActivityResult shows a gallery image returned for request code 1 in
 * imageView2.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.handlers.ClickHandler;

public class AddInPool extends BaseActivity {

	public String userId;
	public EditText source = null;
	public EditText distination = null;
	public EditText seats = null;
	public EditText price = null;
	public EditText time = null;
	public EditText midpoints = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must run first, because BaseActivity assigns contentFrame there.
		getLayoutInflater().inflate(R.layout.activity_addpool, contentFrame);

		// Highlights the drawer row at the static selectedDrawerItem index, which all BaseActivity
		// screens share.
		drawerList.setItemChecked(BaseActivity.selectedDrawerItem, true);

		source = (EditText) findViewById(R.id.source);
		distination = (EditText) findViewById(R.id.distination);
		seats = (EditText) findViewById(R.id.seats);
		price = (EditText) findViewById(R.id.price);
		time = (EditText) findViewById(R.id.time);
		midpoints = (EditText) findViewById(R.id.midpoints);

		Button button = (Button) findViewById(R.id.Register);
		// The ClickHandler gets this activity, and the fields above are bound before any click can
		// arrive.
		button.setOnClickListener(new ClickHandler(4, this));

		// This code expects the theme to provide an action bar.
		ActionBar actionBar = getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#18407c"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setTitle(" Pooling");
		actionBar.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request code, a cancelled pick or a missing Intent leaves the screen
		// unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// A provider may give no cursor, no row or no file path column: then no image is shown.
			if (cursor == null) {
				return;
			}
			boolean hasRow = cursor.moveToFirst();

			// getColumnIndex gives -1 when the column is missing, and the check below turns that
			// into a null path.
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			// The cursor is closed before decoding, because only the path string is needed from
			// it.
			cursor.close();
			if (picturePath == null) {
				return;
			}

			ImageView imageView = (ImageView) findViewById(R.id.imageView2);
			// decodeFile yields null for a file it can't decode, and the view is then left without
			// an image.
			imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

		}

	}
}
