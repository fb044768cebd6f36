/*
 * An ImageView that draws a placeholder bitmap while an AsyncTask decodes the real bitmap off the
 * UI thread, then shows the decoded one. setBitmap(int, int, int) loads the placeholder and starts
 * LoadImage. onPreExecute raises isLoading, and while it is up onDraw paints the placeholder over
 * the normal image. onPostExecute clears the flag and sets the decoded bitmap. The bitmap field is
 * written on the worker thread and read on the UI thread by finishLoading and getBitmap.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class PagerImageView extends ImageView {

	/**
	 * Written by the background task and read on the UI thread after it finishes.
	 */
	private Bitmap bitmap;
	private Bitmap loading;
	private boolean isLoading;
	Context context;

	public PagerImageView(Context context) {
		super(context);
		this.context=context;
	}

	public PagerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public PagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	/**
	 * Return the bitmap loaded in the background.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isLoading && loading != null) {
			Matrix matrix = new Matrix();
			// Fits the placeholder inside the view while keeping its aspect ratio, and the
			// translation centers it. For example, a 400x200 view and a 100x100 placeholder give a
			// scale of 2, a 200x200 image and an offset of (100, 0).
			float scale = Math.min(
					(float) getMeasuredWidth() / (float) loading.getWidth(),
					(float) getMeasuredHeight() / (float) loading.getHeight());
			matrix.preScale(scale, scale);
			matrix.postTranslate(
					(getMeasuredWidth() - (float) loading.getWidth() * scale)
							/ 2,
					(getMeasuredHeight() - (float) loading.getHeight() * scale)
							/ 2);
			canvas.drawBitmap(loading, matrix, null);
		}
	}

	/**
	 * Show a loading image and load the bitmap from resources in the
	 * background.
	 */
	public void setBitmap(int imgId, int requiredWidth, int requiredHeight) {
		loading=ImageFactory.getBitmap(getContext(), R.drawable.shape9);
		LoadImage task = new LoadImage();
		// All arguments travel as strings because the task takes String parameters. The fourth
		// value "false" selects the resource-id branch in loadBitmap.
		task.execute(imgId + "", requiredWidth + "", requiredHeight + "",false+"");
	}

	/**
	 * Set the given bitmap directly.
	 */
	public void setBitmap(Bitmap orBitmap) {
		setImageBitmap(orBitmap);
	}

	class LoadImage extends AsyncTask<String, Void, Void> {

		protected Void loadBitmap(String... params) {
			try {
				// "false" treats params[0] as a resource id; any other value treats it as a file
				// path.
				if(params[3].equalsIgnoreCase(false+""))
				{
					Log.d("img", "vvvv");
				bitmap = Utils.getImageSmallThanRequired(
						context.getResources(), Integer.parseInt(params[0]),
						Integer.parseInt(params[1]),
						Integer.parseInt(params[2]));
				}
				else 
				{
					Log.d("img", "aaaa");
				bitmap = Utils.getImageSmallThanRequiredHavingPath(
						(params[0]), Integer.parseInt(params[1]),
						Integer.parseInt(params[2]));
				}
			} catch (Exception e) {
			}
			// If parsing or decoding throws, the exception is swallowed and bitmap keeps its
			// earlier value, which finishLoading then displays.
			return null;
		}

		protected void finishLoading(Void result) {
			super.onPostExecute(result);
			// Cleared before setting the image so that the next draw no longer paints the
			// placeholder.
			isLoading = false;
			setImageBitmap(bitmap);
			postInvalidate();
		}

		@Override
		protected Void doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			finishLoading(result);
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before doInBackground runs, so draws during loading show the
			// placeholder.
			isLoading = true;
		}
	}
}
