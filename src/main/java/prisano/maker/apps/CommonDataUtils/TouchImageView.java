/*
 * Uses one Matrix as the image's only placement. fit() resets it to a centred fit at zoom 1
 * whenever a new image or view size arrives. The scale detector's callback multiplies zoom and
 * post-scales the matrix about the pinch focus. onTouchEvent post-translates the matrix by each
 * one-finger move. zoom tracks the scale relative to the fit, so it drives the pinch clamp,
 * whether panning happens, and whether the parent may intercept touches.
 */
package prisano.maker.apps.CommonDataUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image, zooms it with two fingers (1x to 4x) and pans it with one
 * finger while zoomed.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale relative to the fitted image, held within 1 to MAX_ZOOM; only fit() resets it.
     */
    private float zoom = 1f;
    /**
     * Previous pointer position, so each move pans by the change since the last event.
     */
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In MATRIX mode, ImageView draws using only the matrix given to setImageMatrix and does
        // no fitting of its own.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target zoom is clamped first, then turned back into a step. At zoom 3 with a
                // gesture factor of 2, min(4, 6) = 4, so the step is 4/3 and zoom becomes 4. At
                // zoom 1 with a factor of 0.5, the clamp gives 1, so the step is 1 and the image
                // does not shrink.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A new image drops any zoom and pan left from the previous one.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits, so a relayout discards the current zoom and pan.
        fit();
    }

    /**
     * Centres the whole image in the view at zoom 1; it waits for the first layout.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress is current when the move case checks
        // it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While zoomed, the pager must not take the pan as a swipe.
                getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinches and unzoomed moves do not pan. The last position is still updated below,
                // so a later pan does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pan goes on from the finger that stays.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
