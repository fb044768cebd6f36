package prisano.maker.apps;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the items placed on a view (texts and images): position, rotation, the four corners and
 * the two-finger pinch and turn.
 */
public abstract class GestureHandler {
	// Size when a pinch starts; setScaleF gets the pinch factor relative to it.
	float startHeight;
	// Rotation in degrees, clockwise positive.
	float rotate;
	// x of corners 1 to 4, clockwise from the top-left of the unturned box.
	float x1, x2, x3, x4;
	// y of corners 1 to 4.
	float y1, y2, y3, y4;
	// Position: the centre for texts, the top-left of the unturned box for images.
	float xPos, yPos;
	// Selected: the outline and handles are drawn.
	boolean isAnimate;
	// True from a second finger down until the gesture ends.
	public boolean handlingTwoFingerTouch;
	private float startSpan, startAngle, startRotate;

	protected GestureHandler(Context context) {
	}

	public abstract float getWidth();

	public abstract float getHeight();

	// Pinch factor relative to the size startHeight at the pinch start.
	abstract void setScaleF(float scaleF);

	/**
	 * Sum of the areas of the four triangles the point makes with the corners. It equals the box's
	 * area for a point inside and grows with the distance outside.
	 */
	float cornerTrianglesArea(float tX, float tY) {
		return (Math.abs((x1 - tX) * (y2 - tY) - (y1 - tY) * (x2 - tX)) + Math.abs((x2 - tX) * (y3 - tY) - (y2 - tY) * (x3 - tX))
				+ Math.abs((x3 - tX) * (y4 - tY) - (y3 - tY) * (x4 - tX)) + Math.abs((x4 - tX) * (y1 - tY) - (y4 - tY) * (x1 - tX))) / 2f;
	}

	/**
	 * Pinch and turn with two fingers. Hosts pass every raw event here before their own
	 * single-finger handling, which they skip while handlingTwoFingerTouch is set.
	 */
	public void onTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handlingTwoFingerTouch = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			handlingTwoFingerTouch = true;
			startPinch(event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The flag stays set until the last finger lifts; with fingers left to pinch, the
			// pinch goes on from the two that stay.
			if (event.getPointerCount() > 2) {
				startPinch(event, event.getActionIndex());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (handlingTwoFingerTouch && event.getPointerCount() > 1) {
				float dx = event.getX(1) - event.getX(0), dy = event.getY(1) - event.getY(0);
				setScaleF((float) Math.hypot(dx, dy) / startSpan);
				rotate = startRotate + (float) Math.toDegrees(Math.atan2(dy, dx) - startAngle);
			}
			break;
		}
	}

	// Records the first two fingers other than the one at index skip.
	private void startPinch(MotionEvent event, int skip) {
		int first = skip == 0 ? 1 : 0, second = skip == 0 || skip == 1 ? 2 : 1;
		float dx = event.getX(second) - event.getX(first), dy = event.getY(second) - event.getY(first);
		startSpan = (float) Math.hypot(dx, dy);
		startAngle = (float) Math.atan2(dy, dx);
		startRotate = rotate;
		startHeight = getHeight();
	}

	public float getRotate() {
		return rotate;
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public float getxPos() {
		return xPos;
	}

	public void setxPos(float xPos) {
		this.xPos = xPos;
	}

	public float getyPos() {
		return yPos;
	}

	public void setyPos(float yPos) {
		this.yPos = yPos;
	}

	public boolean isAnimate() {
		return isAnimate;
	}

	public void setAnimate(boolean isAnimate) {
		this.isAnimate = isAnimate;
	}

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	public float getX3() {
		return x3;
	}

	public float getY3() {
		return y3;
	}

	public float getX4() {
		return x4;
	}

	public float getY4() {
		return y4;
	}
}
