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
	 * The size starts as the bitmap's; selected is the initial selected state.
	 */
	public EditCharacters(Context context, float xPos, float yPos, Bitmap bitmap, boolean selected) {
		super(context);
		this.xPos = xPos;
		this.yPos = yPos;
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		isAnimate = selected;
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
		float cX = xPos + width / 2, cY = yPos + height / 2, hW = width / 2, hH = height / 2;
		float cos = (float) Math.cos(Math.toRadians(rotate)), sin = (float) Math.sin(Math.toRadians(rotate));
		x1 = cX - hW * cos + hH * sin;
		y1 = cY - hW * sin - hH * cos;
		x2 = cX + hW * cos + hH * sin;
		y2 = cY + hW * sin - hH * cos;
		x3 = cX + hW * cos - hH * sin;
		y3 = cY + hW * sin + hH * cos;
		x4 = cX - hW * cos - hH * sin;
		y4 = cY - hW * sin + hH * cos;
	}

	public boolean isTouchInside(float touchX, float touchY) {
		return cornerTrianglesArea(touchX, touchY) <= (width + 2 * touchMargin) * (height + 2 * touchMargin);
	}

	public void draw(Canvas canvas, Context context) {
		setCornersPoints();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
		matrix.postTranslate(xPos, yPos);
		matrix.postRotate(rotate, xPos + width / 2, yPos + height / 2);
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		if (isAnimate && !isFrame) {
			Path path = new Path();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			path.lineTo(x3, y3);
			path.lineTo(x4, y4);
			path.close();
			canvas.drawPath(path, outlinePaint);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.delete_text), x1, y1);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.rotate_text), x2, y2);
			drawHandle(canvas, ImageFactory.getBitmap(context, R.drawable.scale_text), x3, y3);
		}
	}

	// Draws the icon centred on the corner, turned with the image.
	private void drawHandle(Canvas canvas, Bitmap icon, float cX, float cY) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(cX - icon.getWidth() / 2f, cY - icon.getHeight() / 2f);
		matrix.postRotate(rotate, cX, cY);
		canvas.drawBitmap(icon, matrix, null);
	}

	/**
	 * Pinch: both sides scale by the factor from the pinch start about the centre, never below the
	 * minimum size.
	 */
	@Override
	void setScaleF(float scaleF) {
		float aspect = width / height;
		float scale = Math.max(scaleF, Math.max(minHeight / startHeight, minWidth / (startHeight * aspect)));
		float newHeight = startHeight * scale, newWidth = newHeight * aspect;
		xPos -= (newWidth - width) / 2;
		yPos -= (newHeight - height) / 2;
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
