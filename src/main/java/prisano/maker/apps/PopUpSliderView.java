/*
 * A horizontal slider that draws a nine-patch track, a filled segment up to the thumb, and the
 * thumb bitmap. Touches move the thumb and report its position as a percentage to a
 * PositionChangeListener. thumbX is the thumb's center in pixels and stays between half the thumb
 * width and the view width minus half the thumb width. setThumb stores a percentage that onLayout
 * turns into thumbX at the next layout with a positive size. The view registers itself as its own
 * touch listener on attach, and a change listener must be set before the first touch because
 * onTouch calls it without a null check.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PopUpSliderView extends View implements View.OnTouchListener {

	/** fill line drawable */
	private NinePatchDrawable lineFill;

	/** unfill line drawable */
	private NinePatchDrawable lineUnFill;

	/** thumb bitmap */
	private Bitmap thumb;

	/**
	 * Center x of the thumb in view pixels; half the thumb width means 0%.
	 */
	private int thumbX;

	private PositionChangeListener changeListener;

	/**
	 * Pending percentage from setThumb, where 0 means nothing is pending, so a requested 0% is
	 * never applied by onLayout.
	 */
	private float oldPercentage;

	/**
	 * Constructor; the bitmap is not used.
	 */
	public PopUpSliderView(Context context, Bitmap bitmap) {
		super(context);
		init(context);
	}

	public PopUpSliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PopUpSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		lineFill = (NinePatchDrawable) getResources().getDrawable(
				R.drawable.slider_fill_bar);
		lineUnFill = (NinePatchDrawable) getResources().getDrawable(
				R.drawable.slider_unfill_bar);
		thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.slider_thumb);
		// Starts the thumb at the leftmost position, which is 0%.
		thumbX = thumb.getWidth() >> 1;
	}

	@Override
	protected void onAttachedToWindow() {
		super.setOnTouchListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.setOnTouchListener(null);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Because - binds tighter than >>, each top edge below is (height - item height) / 2,
		// which centers it vertically. For example, a height of 60 and a track of 10 give a top of
		// 25 and a bottom of 35.
		if (null != lineFill) {
			// Draw the whole unfilled track
			lineUnFill.setBounds((thumb.getWidth() >> 1),
					(getMeasuredHeight() - (lineUnFill.getMinimumHeight()) >> 1),
					getMeasuredWidth() - (thumb.getWidth() >> 1),
					(getMeasuredHeight() - (lineUnFill.getMinimumHeight()) >> 1)
							+ lineUnFill.getMinimumHeight());
			lineUnFill.draw(canvas);

			// Draw the filled part up to the thumb
			lineFill.setBounds((thumb.getWidth() >> 1),
					(getMeasuredHeight() - (lineFill.getMinimumHeight()) >> 1),
					thumbX,
					(getMeasuredHeight() - (lineFill.getMinimumHeight()) >> 1)
							+ lineFill.getMinimumHeight());

			lineFill.draw(canvas);

			// The thumb rectangle is centered horizontally on thumbX and vertically in the view.
			canvas.drawBitmap(thumb, null, new Rect(thumbX
					- (thumb.getWidth() >> 1), (getMeasuredHeight()
					- thumb.getHeight() >> 1), thumbX - (thumb.getWidth() >> 1)
					+ thumb.getWidth(), (getMeasuredHeight() - thumb.getHeight() >> 1)
					+ thumb.getHeight()), null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A pending percentage is applied only once the view has a positive size, since the
		// conversion needs the measured width.
		if (((right - left) > 0) && ((bottom - top) > 0)) {
			if (oldPercentage > 0) {
				// For example, a width of 300, a thumb of 40 and 50% give (260 * 50 / 100) + 20 =
				// 150.
				thumbX = (int) ((getMeasuredWidth() - thumb.getWidth())
						* oldPercentage / 100f)
						+ (thumb.getWidth() >> 1);
				// Reset so that later layouts do not override positions set by dragging.
				oldPercentage = 0;
				invalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// DOWN or MOVE events within the track move the thumb; touches beyond either end leave
		// thumbX at its last in-range value.
		if ((event.getAction() == MotionEvent.ACTION_DOWN)
				&& (event.getX() >= (thumb.getWidth() >> 1))
				&& (event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1)))) {
			thumbX = (int) event.getX();
		}
		if ((event.getAction() == MotionEvent.ACTION_MOVE)
				&& (event.getX() >= (thumb.getWidth() >> 1))
				&& (event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1)))) {
			thumbX = (int) event.getX();
		}
		// Reported on every event, including UP. percentage = (thumbX - half thumb) / (width -
		// thumb) * 100, so with a width of 300 and a thumb of 40, a thumbX of 150 gives 130 / 260
		// * 100 = 50.
		changeListener
				.onPositionChange(((float) (thumbX - (thumb.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumb
						.getWidth())) * 100);
		invalidate();
		return true;
	}

	public void setOnPositionChangeListener(PositionChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * Takes effect only at the next onLayout with a positive size; this call itself does not
	 * redraw.
	 */
	public void setThumb(float oldPercentage) {
		this.oldPercentage = oldPercentage;
	}
}
