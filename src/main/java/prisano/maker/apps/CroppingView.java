/*
 * Draws a bitmap fitted and centred in the view, with a movable, resizable crop rectangle on top,
 * and turns that rectangle into PNG bytes. Each measure pass recomputes the fitted size (bitWid,
 * bitHit) and offset (xPos, yPos) for the current rotation, rebuilds the drawing matrix and
 * recentres the crop rectangle. On ACTION_DOWN the touch handler picks either an interior drag or
 * a corner resize. Later moves then apply per-event deltas, bounded by the image area and
 * minCropSize. In locked mode the height changes by the width change times ratio. getCropB maps
 * the rectangle back to source pixels.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class CroppingView extends View implements View.OnTouchListener {
	// Variables used for cropping rectangle
	private float cropRectX, cropRectY, cropRectX1, cropRectY1;

	// Variables used for default cropping rectangle size
	private float minCropSize;
	/**
	 * CropActivity.ASPECT_RATIO1X1 (1) selects the ratio-locked resize branches and
	 * CropActivity.ASPECT_RATIO_FREE (0) the free ones. Any other value leaves the corner handlers
	 * without effect.
	 */
	private int aspectRatio = CropActivity.ASPECT_RATIO1X1;
	/**
	 * View height divided by view width, set in setBitmapHeightWidth; the reset rectangle and the
	 * locked resizes scale vertical size by it. E.g. a 1080x1920 view gives about 1.78, so a
	 * 300px-wide rectangle is about 533px tall.
	 */
	private float ratio;

	/**
	 * Source bitmap size and its fitted on-screen size; for quarter turns rotate swaps which
	 * source side feeds bitWid and bitHit.
	 */
	private float orignalBitHit, orignalBitWid, bitHit, bitWid;
	private float widChange, hitChange;
	/**
	 * Top-left of the fitted image in the view; every drag and resize bound is checked against
	 * xPos..xPos+bitWid and yPos..yPos+bitHit.
	 */
	private float xPos, yPos;
	/**
	 * Degrees in steps of 90, kept within -360..360 by rotateLeft and rotateRight.
	 */
	private float rotate;

	// Variables used from measurement and drawing
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();

	// Measuring
	private boolean isInside; // True if crop rect can be change wholly
	/**
	 * Reference touch point; it is reset on every move, so drags and resizes use per-event deltas,
	 * not totals from the down point.
	 */
	private float downX, downY;
	/**
	 * Half-size of each corner's grab zone, and also the inset that separates an interior drag
	 * from the edges.
	 */
	private float touchArea;
	private boolean canResizeFromRightBottom, canResizeFromLeftTop,
			canResizeFromLeftBottom, canResizeFromRightTop;

	// Drawing
	private Bitmap leftTop, rightTop, bottomLeft, bottomRight;

	/**
	 * Only this constructor sets the bitmap, the corner images and the sizes; the two attribute
	 * constructors call super and nothing else.
	 */
	public CroppingView(Context context, Bitmap bm) {
		super(context);
		this.bitmap = bm;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		orignalBitHit = bm.getHeight();
		orignalBitWid = bm.getWidth();

		// Default crop side of 100dp and a 30dp touch zone, converted to pixels through Utils.
		minCropSize = Utils.dpToPixel(100, context);
		touchArea = Utils.dpToPixel(30, context);

		leftTop = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.left_top_corner);
		rightTop = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.right_top_corner);
		bottomLeft = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bottom_left_corner);
		bottomRight = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bottom_right_corner);
	}

	public CroppingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CroppingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Centres a rectangle minCropSize wide and minCropSize*ratio tall. E.g. view 1000x1500, side
	 * 300, ratio 1.5: x runs 350..650 and y runs 525..975.
	 */
	private void resetCropRect() {
		cropRectX = getMeasuredWidth() / 2 - minCropSize / 2;
		cropRectY = getMeasuredHeight() / 2 - minCropSize * ratio / 2;
		cropRectX1 = cropRectX + minCropSize;
		cropRectY1 = cropRectY + (minCropSize * ratio);
	}

	/**
	 * Moves the left and bottom edges. In locked mode the larger delta drives both: xDiff -10
	 * moves the left edge 10px left and the bottom 10*ratio down. The step is rejected whole if
	 * either edge would leave the image or shrink past minCropSize.
	 */
	private void resizeFromBottomLeft(float x, float y) {
		// Deltas are truncated toward zero, so a move under 1px in one event is dropped on that
		// axis.
		int xDiff = (int) (x - downX);
		int yDiff = (int) (y - downY);
		if (aspectRatio == CropActivity.ASPECT_RATIO1X1) {

			if (Math.abs(xDiff) > Math.abs(yDiff)) {
				if (cropRectX + xDiff >= xPos
						&& cropRectX + xDiff <= cropRectX1 - minCropSize)
					if (cropRectY1 + (-xDiff * ratio) >= cropRectY + minCropSize
							&& cropRectY1 + (-xDiff * ratio) < yPos + bitHit) {
						cropRectX += xDiff;
						cropRectY1 += -xDiff * ratio;
					}
			} else {
				if (cropRectX + (-yDiff) >= xPos
						&& cropRectX + (-yDiff) <= cropRectX1 - minCropSize)
					if (cropRectY1 + yDiff * ratio >= cropRectY + minCropSize
							&& cropRectY1 + yDiff * ratio < yPos + bitHit) {
						cropRectX += (-yDiff);
						cropRectY1 += yDiff * ratio;
					}
			}

		} else if (aspectRatio == CropActivity.ASPECT_RATIO_FREE) {
			// Free mode checks and applies each axis on its own, so one edge can stop at a bound
			// while the other keeps moving.
			if (cropRectX + xDiff >= xPos
					&& cropRectX + xDiff <= cropRectX1 - minCropSize) {
				cropRectX += xDiff;
			}
			if (cropRectY1 + yDiff >= cropRectY + minCropSize
					&& cropRectY1 + yDiff <= yPos + bitHit) {
				cropRectY1 += yDiff;
			}
		}
	}

	/**
	 * Locked mode uses the delta with the larger magnitude and grows both edges by it, the bottom
	 * scaled by ratio. E.g. xDiff 4 and yDiff -7 give maxdiff -7, so the width shrinks by 7 and
	 * the height by 7*ratio.
	 */
	private void resizeFromBottomRight(float x, float y) {
		int xDiff = (int) (x - downX);
		int yDiff = (int) (y - downY);
		if (aspectRatio == CropActivity.ASPECT_RATIO1X1) {
			int maxdiff = xDiff;
			if (Math.abs(xDiff) > Math.abs(yDiff)) {
				maxdiff = xDiff;
			} else {
				maxdiff = yDiff;
			}
			if (cropRectX1 + maxdiff >= cropRectX + minCropSize
					&& cropRectX1 + maxdiff <= xPos + bitWid
					&& cropRectY1 + maxdiff * ratio >= cropRectY + minCropSize
					&& cropRectY1 + maxdiff * ratio < yPos + bitHit) {
				cropRectX1 += maxdiff;
				cropRectY1 += maxdiff * ratio;
			}
		} else if (aspectRatio == CropActivity.ASPECT_RATIO_FREE) {
			if (cropRectX1 + xDiff >= cropRectX + minCropSize
					&& cropRectX1 + xDiff <= xPos + bitWid) {
				cropRectX1 += xDiff;
			}
			if (cropRectY1 + yDiff >= cropRectY + minCropSize
					&& cropRectY1 + yDiff <= yPos + bitHit) {
				cropRectY1 += yDiff;
			}
		}
	}

	/**
	 * Locked mode moves the top-left corner along the diagonal by the larger delta; a positive
	 * value shrinks the rectangle toward its bottom-right.
	 */
	private void resizeFromTopLeftCorner(float x, float y) {
		int xDiff = (int) (x - downX);
		int yDiff = (int) (y - downY);
		if (aspectRatio == CropActivity.ASPECT_RATIO1X1) {
			int maxdiff = xDiff;
			if (Math.abs(xDiff) > Math.abs(yDiff)) {
				maxdiff = xDiff;
			} else {
				maxdiff = yDiff;
			}
			if (cropRectX + maxdiff >= xPos
					&& cropRectX + maxdiff <= cropRectX1 - minCropSize
					&& cropRectY + maxdiff * ratio >= yPos
					&& cropRectY + maxdiff * ratio <= cropRectY1 - minCropSize) {
				cropRectX += maxdiff;
				cropRectY += maxdiff * ratio;
			}

		} else if (aspectRatio == CropActivity.ASPECT_RATIO_FREE) {
			if (cropRectX + xDiff >= xPos
					&& cropRectX + xDiff <= cropRectX1 - minCropSize) {
				cropRectX += xDiff;
			}
			if (cropRectY + yDiff >= yPos
					&& cropRectY + yDiff <= cropRectY1 - minCropSize) {
				cropRectY += yDiff;
			}
		}
	}

	/**
	 * Moves the right and top edges. In locked mode a rightward drag raises the top by
	 * xDiff*ratio, and a vertical drag moves the right edge opposite to yDiff, so dragging up
	 * widens it.
	 */
	private void resizeFromTopRightCorner(float x, float y) {
		int xDiff = (int) (x - downX);
		int yDiff = (int) (y - downY);
		if (aspectRatio == CropActivity.ASPECT_RATIO1X1) {

			if (Math.abs(xDiff) > Math.abs(yDiff)) {
				if (cropRectX1 + xDiff >= cropRectX + minCropSize
						&& cropRectX1 + xDiff <= xPos + bitWid)
					if (cropRectY + (-xDiff * ratio) >= yPos
							&& cropRectY + (-xDiff * ratio) <= cropRectY1 - minCropSize) {
						cropRectX1 += xDiff;
						cropRectY += -xDiff * ratio;
					}
			} else {
				if (cropRectX1 + (-yDiff) >= cropRectX + minCropSize
						&& cropRectX1 + (-yDiff) <= xPos + bitWid)
					if (cropRectY + yDiff * ratio >= yPos
							&& cropRectY + yDiff * ratio <= cropRectY1 - minCropSize) {
						cropRectX1 += (-yDiff);
						cropRectY += yDiff * ratio;
					}
			}

		} else if (aspectRatio == CropActivity.ASPECT_RATIO_FREE) {

			if (cropRectX1 + xDiff >= cropRectX + minCropSize
					&& cropRectX1 + xDiff <= xPos + bitWid) {
				cropRectX1 += xDiff;
			}
			if (cropRectY + yDiff >= yPos
					&& cropRectY + yDiff <= cropRectY1 - minCropSize) {
				cropRectY += yDiff;
			}
		}
	}

	/**
	 * For quarter turns the matrix centres the unrotated bitmap scaled by s, and postRotate about
	 * the view centre turns it into the xPos/yPos box. Other angles reuse the plain fit. Ending in
	 * resetCropRect means every rotation recentres the crop.
	 */
	private void rotate() {
		matrix.reset();

		// Sides are swapped for the fit. E.g. a 2000x1000 bitmap in a 1000x1500 view gives s =
		// min(1.0, 0.75) = 0.75, bitWid 750, bitHit 1500, xPos 125, yPos 0.
		float s = Math.min((float) getMeasuredWidth() / bitmap.getHeight(),
				(float) getMeasuredHeight() / bitmap.getWidth());
		if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {
			bitHit = bitmap.getWidth() * s;
			bitWid = bitmap.getHeight() * s;
			xPos = (getMeasuredWidth() - bitWid) / 2;
			yPos = (getMeasuredHeight() - bitHit) / 2;
			float tx = (getMeasuredWidth() - bitHit) / 2;
			float ty = (getMeasuredHeight() - bitWid) / 2;
			matrix.preTranslate(tx, ty);
			matrix.postScale(s, s, tx, ty);

		} else {
			setBitmapHeightWidth();
			xPos = getMeasuredWidth() / 2 - bitWid / 2;
			yPos = getMeasuredHeight() / 2 - bitHit / 2;
		}
		matrix.postRotate(rotate, getMeasuredWidth() / 2, getMeasuredHeight()
				/ 2);
		resetCropRect();
		invalidate();
	}

	/**
	 * Fits the unrotated bitmap inside the view, keeping its proportions, and centres it. E.g.
	 * 2000x1000 in 1000x1500 scales by 0.5 to 1000x500 at (0, 500).
	 */
	private void setBitmapHeightWidth() {
		widChange = getMeasuredWidth() / orignalBitWid;
		hitChange = getMeasuredHeight() / orignalBitHit;
		float scale = Math.min(widChange, hitChange);

		bitHit = orignalBitHit * scale;
		bitWid = orignalBitWid * scale;

		xPos = getMeasuredWidth() / 2 - bitWid / 2;
		yPos = getMeasuredHeight() / 2 - bitHit / 2;

		// Translating first and then scaling about that same point leaves the image's top-left at
		// (xPos, yPos) while it is scaled.
		matrix.reset();
		matrix.preTranslate(xPos, yPos);
		matrix.postScale(scale, scale, xPos, yPos);

		// Falls back to a 20dp minimum when the default side does not fit inside the drawn image.
		if (minCropSize >= Math.min(bitWid, bitHit)) {
			minCropSize = Utils.dpToPixel(20, getContext());
		}
		ratio = (float) getMeasuredHeight() / (float) getMeasuredWidth();
		Log.d("DEBUG", "Ratio : " + ratio);
	}

	/**
	 * Shifts the rectangle fields in place to image-relative units, divides by the fit scale to
	 * reach source pixels, and crops a rotated copy of the source. E.g. with c = 0.5, an on-screen
	 * width of 300 becomes 600 pixels. The fields keep the shifted values after the call.
	 */
	public byte[] getCropB() {
		cropRectY -= yPos;
		cropRectY1 -= yPos;
		cropRectX -= xPos;
		cropRectX1 -= xPos;
		Matrix m = new Matrix();
		m.postRotate(rotate, getMeasuredWidth() >> 1, getMeasuredHeight());

		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		float widChange, hitChange;

		// A quarter turn swaps which source side is compared with the view width, matching the fit
		// in rotate.
		if (Math.abs(rotate) == 90 || Math.abs(rotate) == 270) {
			widChange = (getMeasuredWidth() / (float) bitmap.getHeight());
			hitChange = (getMeasuredHeight() / (float) bitmap.getWidth());
		} else {
			widChange = (getMeasuredWidth() / (float) bitmap.getWidth());
			hitChange = (getMeasuredHeight() / (float) bitmap.getHeight());
		}

		float c = Math.min(widChange, hitChange);
		float cropWid = (cropRectX1 - cropRectX) / c;
		float cropHit = (cropRectY1 - cropRectY) / c;
		cropRectX = cropRectX / c;
		cropRectY = cropRectY / c;

		// Bitmap.createBitmap throws if this rectangle extends past rotated.
		Bitmap cropped = Bitmap.createBitmap(rotated, (int) cropRectX, (int) cropRectY,
				(int) cropWid, (int) cropHit);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG keeps the crop lossless before CropActivity decodes it again; both temporary bitmaps
		// are recycled once the bytes exist.
		cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
		final byte[] byteArray = stream.toByteArray();
		rotated.recycle();
		cropped.recycle();
		return byteArray;
	}

	@Override
	protected void onAttachedToWindow() {
		// The view handles its own touches: registered on attach, removed on detach.
		setOnTouchListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		this.setOnTouchListener(null);
		// After this the null check in onDraw skips all drawing.
		bitmap.recycle();
		bitmap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.GREEN);

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5.0f);
			paint.setColor(Color.DKGRAY);
			// Outer frame first, then rule-of-thirds lines at one and two thirds of each side.
			canvas.drawRect(new RectF(cropRectX, cropRectY, cropRectX1,
					cropRectY1), paint);
			float thirdHeight = (cropRectY1 - cropRectY) / 3;
			float thirdWidth = (cropRectX1 - cropRectX) / 3;
			paint.setStrokeWidth(2.0f);

			canvas.drawLine(cropRectX, cropRectY + thirdHeight, cropRectX1, cropRectY + thirdHeight,
					paint);
			canvas.drawLine(cropRectX, cropRectY + thirdHeight * 2, cropRectX1, cropRectY
					+ thirdHeight * 2, paint);
			canvas.drawLine(cropRectX + thirdWidth, cropRectY, cropRectX + thirdWidth, cropRectY1,
					paint);
			canvas.drawLine(cropRectX + thirdWidth * 2, cropRectY, cropRectX + thirdWidth * 2,
					cropRectY1, paint);

			paint.setStyle(Paint.Style.FILL);
			// Alpha 102 of 255 (about 40%). The four rectangles below tile the area outside the
			// crop (above, left, below, right) without overlapping, so the shade stays even.
			paint.setColor(Color.argb(102, 0, 0, 0));
			paint.setStrokeWidth(0);

			canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), cropRectY),
					paint);
			canvas.drawRect(new RectF(0, cropRectY, cropRectX,
					getMeasuredHeight()), paint);
			canvas.drawRect(new RectF(cropRectX, cropRectY1, getMeasuredWidth(),
					getMeasuredHeight()), paint);
			canvas.drawRect(new RectF(cropRectX1, cropRectY, getMeasuredWidth(),
					cropRectY1), paint);

			// Each corner image is offset by its own size so it sits inside the rectangle, flush
			// with its corner.
			canvas.drawBitmap(leftTop, cropRectX, cropRectY, null);
			canvas.drawBitmap(rightTop, cropRectX1 - rightTop.getWidth(),
					cropRectY, null);
			canvas.drawBitmap(bottomLeft, cropRectX, cropRectY1
					- bottomLeft.getHeight(), null);
			canvas.drawBitmap(bottomRight, cropRectX1 - bottomRight.getWidth(),
					cropRectY1 - bottomRight.getHeight(), null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every measure pass rebuilds the fit at the current rotation and recentres the crop rectangle.
		setBitmapHeightWidth();
		rotate();
	}

	/**
	 * ACTION_DOWN sets interior mode when the point is more than touchArea inside every edge, and
	 * sets a corner flag when the point is within touchArea of that corner. The down point is
	 * recorded whenever any flag is set. Returning true consumes the whole gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x <= cropRectX + touchArea || x >= cropRectX1 - touchArea
					|| y <= cropRectY + touchArea
					|| y >= cropRectY1 - touchArea) {
				isInside = false;
			} else {
				isInside = true;
				downX = event.getX();
				downY = event.getY();
			}
			if (x < cropRectX - touchArea || x > cropRectX + touchArea
					|| y < cropRectY - touchArea || y > cropRectY + touchArea) {
				canResizeFromLeftTop = false;
			} else {
				canResizeFromLeftTop = true;
				downX = event.getX();
				downY = event.getY();
			}
			if (x < cropRectX1 - touchArea || x > cropRectX1 + touchArea
					|| y < cropRectY - touchArea || y > cropRectY + touchArea) {
				canResizeFromRightTop = false;
			} else {
				canResizeFromRightTop = true;
				downX = event.getX();
				downY = event.getY();
			}
			if (x < cropRectX1 - touchArea || x > cropRectX1 + touchArea
					|| y < cropRectY1 - touchArea || y > cropRectY1 + touchArea) {
				canResizeFromRightBottom = false;
			} else {
				canResizeFromRightBottom = true;
				downX = event.getX();
				downY = event.getY();
			}
			if (x < cropRectX - touchArea || x > cropRectX + touchArea
					|| y < cropRectY1 - touchArea || y > cropRectY1 + touchArea) {
				canResizeFromLeftBottom = false;
			} else {
				canResizeFromLeftBottom = true;
				downX = event.getX();
				downY = event.getY();
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (isInside) {
				// x -> x pos.
				// y -> y pos.
				float xDiff = x - downX;
				float yDiff = y - downY;
				// The interior drag moves the rectangle on an axis only if it stays wholly inside
				// the image on that axis.
				if (cropRectX + xDiff >= xPos
						&& cropRectX1 + xDiff <= xPos + bitWid) {
					cropRectX += xDiff;
					cropRectX1 += xDiff;
				}
				if (cropRectY + yDiff >= yPos
						&& cropRectY1 + yDiff <= yPos + bitHit) {
					cropRectY += yDiff;
					cropRectY1 += yDiff;
				}
			}

			// At most one corner resize runs per move, in the order top-left, bottom-right,
			// top-right, bottom-left.
			if (canResizeFromLeftTop) {
				resizeFromTopLeftCorner(x, y);
			} else if (canResizeFromRightBottom) {
				resizeFromBottomRight(x, y);
			} else if (canResizeFromRightTop) {
				resizeFromTopRightCorner(x, y);
			} else if (canResizeFromLeftBottom) {
				resizeFromBottomLeft(x, y);
			}
			// Resetting the reference makes the next delta relative to this event.
			downX = x;
			downY = y;
		}
		// Every mode ends here, so each new gesture must pick its mode again on ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			isInside = false;
			canResizeFromRightBottom = false;
			canResizeFromLeftBottom = false;
			canResizeFromRightTop = false;
			canResizeFromLeftTop = false;
		}
		invalidate();
		return true;
	}

	/**
	 * A full turn is reset to 0 before stepping, so repeated calls give -90, -180, -270, -360,
	 * then -90 again.
	 */
	public void rotateLeft() {
		if (Math.abs(rotate) == 360)
			rotate = 0;
		rotate -= 90;
		rotate();
	}

	public void rotateRight() {
		if (Math.abs(rotate) == 360)
			rotate = 0;
		rotate += 90;
		rotate();
	}

	/**
	 * Locked mode resizes the rectangle from its current top-left to minCropSize wide and
	 * minCropSize*ratio tall; free mode keeps the current rectangle.
	 */
	public void setAspectRatio(int aspectRatio) {
		if (aspectRatio == CropActivity.ASPECT_RATIO1X1) {
			// If crop rect resizing is set to 1*1,crop rect is forcefully set to
			// its minimum
			cropRectX1 = cropRectX + minCropSize;
			cropRectY1 = cropRectY + (minCropSize * ratio);
		}
		this.aspectRatio = aspectRatio;
		invalidate();
	}
}
