/*
 * Draws a movable, rotatable text label on a canvas and checks touches against its box. The
 * constructor places the text at a random offset from the inherited position.
 * calculateCornerPoints turns the text metrics, the centre and the rotation into four corner
 * points. draw recomputes those corners on every call and lays the text along the edge from corner
 * 4 to corner 3. While animating, it also outlines the box and puts the delete, rotate and scale
 * icons on corners 1, 2 and 3.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.util.Random;

public class EditTexts extends GestureHandler {
	private static final int OUTLINE_COLOR = Color.CYAN;
	private static final int PADDING = 10;
	private int colorIndex, deleteId, fontIndex, rotateId, scaleId;
	private Paint paint;
	private float size, textPadding;
	private int color;
	private String text;

	public EditTexts(String text, int offsetY, int canvasWidth, Context context) {
		super(context);
		Random rand = new Random();
		// Index fields stay at -1 until a setter assigns one.
		this.colorIndex = -1;
		this.fontIndex = -1;
		this.paint = new Paint();
		this.text = text;
		size = 60.0f;
		paint.setTextSize(size);
		// Random.nextInt throws on a non-positive bound, so offsetY must be positive and
		// canvasWidth must be larger than the text size (60 here).
		xPos += rand.nextInt(offsetY);
		yPos += (int) paint.getTextSize() + rand.nextInt(canvasWidth - (int) paint.getTextSize());
		color = Color.BLACK;
		deleteId = R.drawable.delete_text;
		scaleId = R.drawable.scale_text;
		rotateId = R.drawable.rotate_text;
		textPadding = Utils.dpToPixel(PADDING, context);
	}

	// Computes the four corners of the rotated text box around its centre (xPos, yPos).
	public void calculateCornerPoints() {
		// Box width is the measured text plus padding; height is the text size plus half the
		// ascent-to-descent span.
		int textWidth = (int) (paint.measureText(text) + textPadding), textHeight = (int) (paint.getTextSize() + (-paint
				.ascent() + paint.descent()) / 2f);
		x1 = x2 = x3 = x4 = xPos;
		y1 = y2 = y3 = y4 = yPos;
		// Angle in degrees from the vertical to the diagonal, using integer halves; for a 200 by
		// 100 box, atan(100/50) is about 63.43 degrees.
		double angle = 180d * Math.atan((float) (textWidth / 2) / (textHeight / 2)) / Math.PI, euclDis;
		// Half the diagonal, truncated: sqrt(50000) is 223, and shifting right by 1 gives 111.
		euclDis = (int) Math.sqrt(textWidth * textWidth + textHeight * textHeight) >> 1;
		// Multiplying by -0.017453293 converts degrees to radians with the sign flipped; corners 2
		// and 4 lie 180 degrees apart on one diagonal.
		x2 -= (float) (euclDis * Math.sin((rotate + angle) * -0.017453293));
		y2 -= (float) (euclDis * Math.cos((rotate + angle) * -0.017453293));
		x4 -= (float) (euclDis * Math.sin((rotate + angle + 180d) * -0.017453293));
		y4 -= (float) (euclDis * Math.cos((rotate + angle + 180d) * -0.017453293));
		// The complementary angle, offset by 90 and 270 degrees, gives the other diagonal for
		// corners 3 and 1.
		angle = 180d * Math.atan((float) (textHeight / 2) / (textWidth / 2)) / Math.PI;
		x3 -= (float) (euclDis * Math.sin((rotate + angle + 90d) * -0.017453293));
		y3 -= (float) (euclDis * Math.cos((rotate + angle + 90d) * -0.017453293));
		x1 -= (float) (euclDis * Math.sin((rotate + angle + 270d) * -0.017453293));
		y1 -= (float) (euclDis * Math.cos((rotate + angle + 270d) * -0.017453293));
	}

	public void draw(Canvas canvas, Context context) {
		// size may have changed through setSize, so the paint is updated before the corners are
		// measured.
		paint.setTextSize(size);
		calculateCornerPoints();
		Path tPath = new Path();
		tPath.moveTo(x4, y4);
		tPath.lineTo(x3, y3);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(255);
		// The horizontal offset of half the padding centres the text within the padded width.
		canvas.drawTextOnPath(text, tPath, textPadding / 2f, -(((getHeight() - (paint.ascent() + paint.descent())) / 2f - (paint
				.ascent() + paint.descent())) / 2f) / 2f, paint);
		if (isAnimate) {
			Bitmap deleteBitmap = ImageFactory.getBitmap(context, deleteId), scaleBitmap = ImageFactory.getBitmap(
					context, scaleId), rotateBitmap = ImageFactory.getBitmap(context, rotateId);
			Matrix tMatrix = new Matrix();
			paint.setStyle(Paint.Style.STROKE);
			tPath.reset();
			tPath.moveTo(x1, y1);
			tPath.lineTo(x2, y2);
			tPath.lineTo(x3, y3);
			tPath.lineTo(x4, y4);
			tPath.lineTo(x1, y1);
			paint.setColor(Color.YELLOW);
			canvas.drawPath(tPath, paint);
			// Each icon is centred on its corner, then rotated about that corner to match the box.
			tMatrix.preTranslate(x1 - (deleteBitmap.getWidth() >> 1), y1 - (deleteBitmap.getHeight() >> 1));
			tMatrix.postRotate(rotate, x1, y1);
			canvas.drawBitmap(deleteBitmap, tMatrix, null);
			tMatrix.reset();
			tMatrix.preTranslate(x2 - (scaleBitmap.getWidth() >> 1), y2 - (scaleBitmap.getHeight() >> 1));
			tMatrix.postRotate(rotate, x2, y2);
			canvas.drawBitmap(rotateBitmap, tMatrix, null);
			tMatrix.reset();
			tMatrix.preTranslate(x3 - (rotateBitmap.getWidth() >> 1), y3 - (rotateBitmap.getHeight() >> 1));
			tMatrix.postRotate(rotate, x3, y3);
			canvas.drawBitmap(scaleBitmap, tMatrix, null);
		}
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public int getFontIndex() {
		return fontIndex;
	}

	@Override
	public float getHeight() {
		return (int) paint.getTextSize();
	}

	public float getSize() {
		return size;
	}

	public String getText() {
		return text;
	}

	@Override
	public float getWidth() {
		return (int) paint.measureText(text);
	}

	public boolean isInside(float tX, float tY) {
		// The bound is the padded box area with 5 added to each side, using the same width and
		// height formula as calculateCornerPoints.
		return cornerTrianglesArea(tX, tY) <= (2 + 3 + (int) (paint.measureText(text) + textPadding)) * (2 + 3 + (int) (paint
				.getTextSize() + (-paint.ascent() + paint.descent()) / 2f));
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public void setFontIndex(int fontIndex) {
		this.fontIndex = fontIndex;
	}

	@Override
	void setScaleF(float scaleF) {
		// Scaling is relative to the inherited startHeight, not to the current size.
		setSize(startHeight * scaleF);
	}

	public void setSize(float size) {
		// Sizes below 60 are ignored, so the text never shrinks below its starting size.
		if (size >= 60.0f)
			this.size = size;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTypeFace(Typeface typeface) {
		paint.setTypeface(typeface);
	}
}
