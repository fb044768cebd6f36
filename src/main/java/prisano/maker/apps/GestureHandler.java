package prisano.maker.apps;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the items placed on a view (texts and images): position, rotation, the four corners and
 * the two-finger pinch and turn.
 */
public abstract class GestureHandler {
	// Size when a pinch starts; setScaleF gets the pinch factor relative to it.
	float f;
	// Rotation in degrees, clockwise positive.
	float g;
	// x of corners 1 to 4, clockwise from the top-left of the unturned box.
	float o, p, q, r;
	// y of corners 1 to 4.
	float t, u, v, w;
	// Position: the centre for texts, the top-left of the unturned box for images.
	float s, x;
	// Selected: the outline and handles are drawn.
	boolean isAnimate;
	// True from a second finger down until the gesture ends.
	public boolean handlingTwoFingerTouch;
	private float startSpan, startAngle, startRotate;

	protected GestureHandler(Context context) {
	}

	public abstract float getWidth();

	public abstract float getHeight();

	// Pinch factor relative to the size f at the pinch start.
	abstract void setScaleF(float scaleF);

	/**
	 * Sum of the areas of the four triangles the point makes with the corners. It equals the box's
	 * area for a point inside and grows with the distance outside.
	 */
	float b(float tX, float tY) {
		return (Math.abs((o - tX) * (u - tY) - (t - tY) * (p - tX)) + Math.abs((p - tX) * (v - tY) - (u - tY) * (q - tX))
				+ Math.abs((q - tX) * (w - tY) - (v - tY) * (r - tX)) + Math.abs((r - tX) * (t - tY) - (w - tY) * (o - tX))) / 2f;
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
				g = startRotate + (float) Math.toDegrees(Math.atan2(dy, dx) - startAngle);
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
		startRotate = g;
		f = getHeight();
	}

	public float getRotate() {
		return g;
	}

	public void setRotate(float rotate) {
		g = rotate;
	}

	public float getxPos() {
		return s;
	}

	public void setxPos(float xPos) {
		s = xPos;
	}

	public float getyPos() {
		return x;
	}

	public void setyPos(float yPos) {
		x = yPos;
	}

	public boolean isAnimate() {
		return isAnimate;
	}

	public void setAnimate(boolean isAnimate) {
		this.isAnimate = isAnimate;
	}

	public float getX1() {
		return o;
	}

	public float getY1() {
		return t;
	}

	public float getX2() {
		return p;
	}

	public float getY2() {
		return u;
	}

	public float getX3() {
		return q;
	}

	public float getY3() {
		return v;
	}

	public float getX4() {
		return r;
	}

	public float getY4() {
		return w;
	}
}
