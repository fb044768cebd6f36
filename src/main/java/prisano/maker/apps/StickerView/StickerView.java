/*
 * Draws one bitmap through a matrix built from a centre offset, a scale and a rotation. In edit
 * mode, onDraw outlines the mapped corners and puts the handles on the top-left, top-right and
 * bottom-right corners. onTouchEvent picks a mode on the first finger, testing the handles before
 * the bitmap, and each later move changes the offset, scale or rotation and redraws. Nothing is
 * drawn or taken until setBitmap is called. The listener hears a delete tap, and a touch on the
 * bitmap outside edit mode.
 */
package prisano.maker.apps.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import prisano.maker.apps.ImageFactory;
import prisano.maker.apps.R;

/**
 * One sticker laid over the collage. The bitmap starts centred; a finger drags it, two fingers
 * scale and rotate it, and in edit mode a border with delete, rotate and scale handles is drawn.
 * Touches outside the bitmap are not taken, so the views below still get them.
 */
public class StickerView extends View {

    /**
     * NONE after a lift or a delete tap; DRAG, ROTATE and SCALE for one finger; PINCH for two
     * fingers.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE = 2, SCALE = 3, PINCH = 4;
    private Bitmap mBitmap;
    private final Bitmap deleteBitmap, rotateBitmap, scaleBitmap;
    private final Paint borderPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private OperationListener operationListener;
    private boolean isInEdit;
    // Offset of the bitmap centre from the view centre, scale and rotation in degrees.
    private float offsetX, offsetY, scale = 1f, rotation;
    private int mode = NONE;
    /**
     * Values from the previous event, so each move applies only the change since then.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        deleteBitmap = ImageFactory.getBitmap(context, R.drawable.delete_text);
        rotateBitmap = ImageFactory.getBitmap(context, R.drawable.rotate_text);
        scaleBitmap = ImageFactory.getBitmap(context, R.drawable.scale_text);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.YELLOW);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    private void updateMatrix() {
        // Order matters: the bitmap is centred on the origin, scaled and rotated about it, then
        // moved to the view centre plus the offset. For example, a 100×50 bitmap at scale 2 in a
        // 400×400 view with no offset spans x 100..300 and y 150..250.
        matrix.setTranslate(-mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(getWidth() / 2f + offsetX, getHeight() / 2f + offsetY);
    }

    /**
     * The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // Rebuilt every frame so that size changes from layout and the latest gesture values are
        // both applied.
        updateMatrix();
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            float[] c = corners();
            Path border = new Path();
            border.moveTo(c[0], c[1]);
            border.lineTo(c[2], c[3]);
            border.lineTo(c[4], c[5]);
            border.lineTo(c[6], c[7]);
            border.close();
            canvas.drawPath(border, borderPaint);
            drawHandle(canvas, deleteBitmap, c[0], c[1]);
            drawHandle(canvas, rotateBitmap, c[2], c[3]);
            drawHandle(canvas, scaleBitmap, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        // Centres the handle image on the corner point.
        canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
        // The hit area is the handle image's own size, unrotated and centred on the corner.
        return Math.abs(x - hx) <= handle.getWidth() / 2f && Math.abs(y - hy) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, so the test follows the rotated and scaled
        // outline exactly rather than a bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= mBitmap.getWidth() && point[1] >= 0 && point[1] <= mBitmap.getHeight();
    }

    private float centreX() {
        return getWidth() / 2f + offsetX;
    }

    private float centreY() {
        return getHeight() / 2f + offsetY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refreshes the matrix before hit testing, so the corners reflect the current
                // values even if no frame has been drawn since the last change.
                updateMatrix();
                float[] c = corners();
                // Handles count only in edit mode and are tested in this order, so where handles
                // overlap, delete wins. A delete tap starts no gesture.
                if (isInEdit && onHandle(deleteBitmap, c[0], c[1], x, y)) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                } else if (isInEdit && onHandle(rotateBitmap, c[2], c[3], x, y)) {
                    mode = ROTATE;
                } else if (isInEdit && onHandle(scaleBitmap, c[4], c[5], x, y)) {
                    mode = SCALE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    // Outside edit mode, a touch on the bitmap both starts a drag and reports
                    // onEdit, letting the owner put this sticker into edit mode.
                    if (!isInEdit && operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false on the down event leaves the rest of this gesture to the
                    // views beneath.
                    return false;
                }
                lastX = x;
                lastY = y;
                // Distance and angle from the sticker centre are the baseline for a handle's
                // ROTATE or SCALE moves.
                lastDistance = (float) Math.hypot(x - centreX(), y - centreY());
                lastAngle = (float) Math.toDegrees(Math.atan2(y - centreY(), x - centreX()));
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the current pinch
                // baseline alone.
                if (event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = fingerDistance(event);
                    lastAngle = fingerAngle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    offsetX += x - lastX;
                    offsetY += y - lastY;
                    lastX = x;
                    lastY = y;
                } else if (mode == ROTATE || mode == SCALE) {
                    // One finger on a handle turns or sizes the sticker about its centre.
                    float distance = (float) Math.hypot(x - centreX(), y - centreY());
                    float angle = (float) Math.toDegrees(Math.atan2(y - centreY(), x - centreX()));
                    if (mode == SCALE && lastDistance > 0) {
                        // Scales by the ratio of distances from the centre: a handle moving from
                        // 100 px to 150 px away multiplies the scale by 1.5.
                        scale *= distance / lastDistance;
                    } else if (mode == ROTATE) {
                        // Adds the angle the finger swept about the centre since the last event.
                        rotation += angle - lastAngle;
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float distance = fingerDistance(event);
                    float angle = fingerAngle(event);
                    if (lastDistance > 0) {
                        scale *= distance / lastDistance;
                    }
                    rotation += angle - lastAngle;
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Back to dragging with the finger that stays.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                mode = DRAG;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With mode NONE, moves that arrive before the next down event change nothing.
                mode = NONE;
                return true;
        }
        // Any other action is still consumed, keeping this gesture on this view.
        return true;
    }

    private float fingerDistance(MotionEvent event) {
        // Uses the pointers at index 0 and 1, so only the first two fingers steer a pinch.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private float fingerAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
