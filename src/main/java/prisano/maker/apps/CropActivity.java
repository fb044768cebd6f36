/*
 * Hosts a CroppingView and, on save, produces the crop off the UI thread. onCreate loads the image
 * named by the "image" intent extra through Utils, bounded by the screen's pixel size, then adds
 * the view to the layout. It wires the two radio buttons to switch the view between free and
 * locked aspect, and wires two buttons to rotate it by quarter turns. save runs
 * PrepareCroppedBitmap: it shows a blocking spinner, asks the view for PNG bytes, and decodes them
 * into the static bitmapCrop. It then sets RESULT_OK, finishes, and stores a temp-file path in the
 * static imagePath.
 */
package prisano.maker.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends Activity {
	public static final int ASPECT_RATIO_FREE = 0;
	public static final int ASPECT_RATIO1X1 = 1;
	public static final String ASPECT_RATIO = "aspect_ratio";

	/**
	 * Static so another screen can read the decoded crop after this activity finishes; written on
	 * the background thread in writeCroppedBitmap.
	 */
	public static Bitmap bitmapCrop;
	/**
	 * Assigned in onPostExecute, after setResult and finish have already been called.
	 */
	public static String imagePath;
	private DisplayMetrics metrics;
	private CroppingView view;
	private Bitmap bitmap;
	private RadioButton freeForm;
	private RadioButton oneXOne;
	private ImageButton rotateLeftButton;
	private ImageButton rotateRightButton;

	private void initializeXmlViews(){
		freeForm = (RadioButton) findViewById(R.id.freeAspectRatioRadioButton);
		oneXOne = (RadioButton) findViewById(R.id.oneXoneAspectRatioRadioButton);
		rotateLeftButton = (ImageButton) findViewById(R.id.cropRotateLeftImageButton);
		rotateRightButton = (ImageButton) findViewById(R.id.cropRotateRightImageButton);
	}
	private void rotateLeft(){
		view.rotateLeft();
	}
	private void rotateRight(){
		view.rotateRight();
	}

	private void setListenersOnXmlViews(){
		// Rotation fires on ACTION_DOWN, once per press; returning false leaves the event
		// unconsumed, so the button still gets its normal press handling.
		rotateLeftButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					rotateLeft();
				return false;
			}
		});
		rotateRightButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					rotateRight();
				return false;
			}
		});
	}
	public void cancel(View v){
		setResult(RESULT_CANCELED);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		initializeXmlViews();
		setListenersOnXmlViews();
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The same bitmap object is handed to the view and is recycled at the end of
		// writeCroppedBitmap.
		bitmap = Utils.getImageSmallThanRequiredHavingPath(getIntent().getStringExtra("image"), metrics.widthPixels, metrics.heightPixels);
		view = new CroppingView(getApplicationContext(), bitmap);
		LinearLayout ll = (LinearLayout) findViewById(R.id.cropViewLayout);
		ll.addView(view);
		
		// The two radio buttons are kept exclusive by hand: checking one clears the other, and
		// only the transition to checked changes the view's mode.
		freeForm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					oneXOne.setChecked(false);
					view.setAspectRatio(ASPECT_RATIO_FREE);
				}
			}
		});
		oneXOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					freeForm.setChecked(false);
					view.setAspectRatio(ASPECT_RATIO1X1);
				}
			}
		});
		// setChecked fires the listener only when the state changes, so the starting free mode is
		// also pushed to the view directly.
		freeForm.setChecked(true);
		view.setAspectRatio(ASPECT_RATIO_FREE);
	}
	public void save(View v){
		new PrepareCroppedBitmap().execute();
	}
	/**
	 * doInBackground delegates to writeCroppedBitmap, while the dialog is created in onPreExecute
	 * and dismissed in onPostExecute, both on the UI thread.
	 */
	class PrepareCroppedBitmap extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		private byte bitArr[];
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(CropActivity.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the spinner cannot be dismissed while the crop is being built.
			dialog.setCancelable(false);
			dialog.show();
		}
		protected Void writeCroppedBitmap(Void... params) {
			// getCropB also rewrites the view's crop rectangle fields into bitmap-relative units
			// as a side effect.
			bitArr = view.getCropB();
			bitmapCrop = BitmapFactory.decodeByteArray(bitArr,0, bitArr.length);
			
			try {
				FileOutputStream fos = new FileOutputStream(getFilesDir());
				try {
					bitmapCrop.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {}
			} catch (FileNotFoundException e) {}
			// Recycled only after the view has produced the crop bytes from it.
			bitmap.recycle();
			return null;
		}
			
		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			
			// The result carries no intent data; the caller reads bitmapCrop and imagePath
			// instead.
			setResult(RESULT_OK);
			finish();
			
			imagePath = Utils.saveTempFile(bitmapCrop, getFilesDir(), getApplicationContext());
			super.onPostExecute(result);
		}
		@Override
		protected Void doInBackground(Void... params) {
			return writeCroppedBitmap(params);
		}
		
	}
}
