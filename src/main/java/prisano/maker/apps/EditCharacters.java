package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * An image item: a collage cell's photo, a sticker, or a view's frame overlay. (xPos, yPos) is the
 * top-left of the unturned box; the image is scaled to width x height and turned about its centre.
 */
public class EditCharacters extends GestureHandler {
	private static final int TOUCH_MARGIN = 10;
	private Bitmap bitmap;
	private float width, height, minWidth, minHeight, touchMargin;
	private boolean isFrame;
	private Paint bitmapPaint, outlinePaint;

	/**
	 * The size starts as the bitmap's; flag is the initial selected state.
	 */
	public EditCharacters(Context context, float xPos, float yPos, Bitmap bitmap, boolean flag) {
		super(context);
		s = xPos;
		x = yPos;
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		isAnimate = flag;
		touchMargin = Utils.dpToPixel(TOUCH_MARGIN, context);
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.YELLOW);
	}

	/**
	 * Recomputes the four corners from position, size and rotation, clockwise from the top-left.
	 */
	public void setCornersPoints() {
		float cX = s + width / 2, cY = x + height / 2, hW = width / 2, hH = height / 2;
		float cos = (float) Math.cos(Math.toRadians(g)), sin = (float) Math.sin(Math.toRadians(g));
		o = cX - hW * cos + hH * sin;
		t = cY - hW * sin - hH * cos;
		p = cX + hW * cos + hH * sin;
		u = cY + hW * sin - hH * cos;
		q = cX + hW * cos - hH * sin;
		v = cY + hW * sin + hH * cos;
		r = cX - hW * cos - hH * sin;
		w = cY - hW * sin + hH * cos;
	}

	public boolean isTouchInside(float touchX, float touchY) {
		return b(touchX, touchY) <= (width + 2 * touchMargin) * (height + 2 * touchMargin);
	}

	public void draw(Canvas canvas, Context context) {
		setCornersPoints();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
		matrix.postTranslate(s, x);
		matrix.postRotate(g, s + width / 2, x + height / 2);
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		if (isAnimate && !isFrame) {
			Path path = new Path();
			path.moveTo(o, t);
			path.lineTo(p, u);
			path.lineTo(q, v);
			path.lineTo(r, w);
			path.close();
			canvas.drawPath(path, outlinePaint);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.delete_text), o, t);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.rotate_text), p, u);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.scale_text), q, v);
		}
	}

	// Draws the icon centred on the corner, turned with the image.
	private void drawHandle(Canvas canvas, Bitmap icon, float cX, float cY) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(cX - icon.getWidth() / 2f, cY - icon.getHeight() / 2f);
		matrix.postRotate(g, cX, cY);
		canvas.drawBitmap(icon, matrix, null);
	}

	/**
	 * Pinch: both sides scale by the factor from the pinch start about the centre, never below the
	 * minimum size.
	 */
	@Override
	void setScaleF(float scaleF) {
		float aspect = width / height;
		float scale = Math.max(scaleF, Math.max(minHeight / f, minWidth / (f * aspect)));
		float newHeight = f * scale, newWidth = newHeight * aspect;
		s -= (newWidth - width) / 2;
		x -= (newHeight - height) / 2;
		width = newWidth;
		height = newHeight;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setFrame(boolean isFrame) {
		this.isFrame = isFrame;
	}

	@Override
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(float minWidth) {
		this.minWidth = minWidth;
	}

	public float getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(float minHeight) {
		this.minHeight = minHeight;
	}
}
