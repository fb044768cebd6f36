/*
 * Shows one user image clipped to a rounded, padded area and lets the user move, rotate, resize or
 * remove it by touch; with no image it draws a dimmed area and a centered add-image icon.
 * setImagePath only records the path and requests layout; layout then loads the bitmap, wraps it
 * in an EditCharacters sized to cover the boundary, and clears the pending flag. onTouchEvent
 * passes each event to a GestureDetector and to the EditCharacters. On ACTION_DOWN it picks one
 * edit mode from the corner handle that was hit, then applies that mode on each move. The
 * PickImageListener must be set before any tap, because the gesture callbacks call it without a
 * null check.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class SingleImageCollageView extends View {

    private static final int BOUNDARY_STROKE_WIDTH = 2;
    private EditCharacters imageEditChar;
    private Paint boundaryPaint = new Paint();
    /**
     * Half the side of the square hit zone around each corner handle, 10 dp.
     */
    private float touchArea;
    private float touchX;
    private float touchY;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private WindowManager systemService;
    private Path roundedBoundaryClipPath = new Path();
    private RectF boundaryRect;
    private float padding;
    private float roundedCornersRadius;
    private boolean isImageUpdated;
    private String imagePath;
    private float downX;
    private float downY;
    /**
     * Mode flags chosen on ACTION_DOWN from which handle is hit: corner 1 deletes, corner 2
     * rotates, corner 3 scales, and none of them moves the image. All are cleared on ACTION_UP.
     */
    private boolean isdelete;
    private boolean isRotate;
    /**
     * The down point stays fixed for the whole rotate gesture, unlike downX and downY, which
     * advance on every move.
     */
    private float fixedX;
    private float fixedY;
    private boolean isScale;
    /**
     * Corner 1 and the rotation as they were at ACTION_DOWN, used as the anchors for scale and
     * rotate.
     */
    private float previousX1;
    private float previousY1;
    private float previousRotate;
    private Bitmap addImage;
    private PickImageListener pickImageListener;
    private GestureDetector gestureDetector;

    public SingleImageCollageView(Context context) {
        super(context);
        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SingleImageCollageView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        systemService = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(BOUNDARY_STROKE_WIDTH);
        boundaryPaint.setColor(Color.YELLOW);
        boundaryPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        // A padding of 0 dp makes the boundary fill the whole view until setGap changes it.
        padding = Utils.dpToPixel(0f, getContext());
        touchArea = Utils.dpToPixel(10f, getContext());
        roundedCornersRadius = Utils.dpToPixel(5f, getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    // Adding the view's own position turns the tap point into the parent's
                    // coordinates.
                    pickImageListener.pickImage(getX() + e.getX(), getY() + e.getY());
                }
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    pickImageListener.selected();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        addImage = ImageFactory.getBitmap(getContext(), R.drawable.add_image);
    }

    /**
     * onDraw clips to this path, so it must be rebuilt after the size is known and whenever
     * padding or radius change.
     */
    private void setBoundaryPath() {
        boundaryRect = new RectF(padding, padding,
                getWidth() - padding, getHeight() - padding);
        roundedBoundaryClipPath.reset();
        roundedBoundaryClipPath.addRoundRect(boundaryRect, roundedCornersRadius, roundedCornersRadius, Path.Direction.CW);
    }

    public float getCornersRadius() {
        return roundedCornersRadius;
    }

    public EditCharacters getImage() {
        return imageEditChar;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        setBoundaryPath();
        // The image is built here rather than in setImagePath because boundaryRect needs the
        // laid-out size.
        if (isImageUpdated) {
            Bitmap crop = Utils.getImageBigThanRequiredHavingPath(
                    imagePath, (int) (0.5f * outMetrics.widthPixels),
                    (int) (0.5f * outMetrics.heightPixels));
            imageEditChar = new EditCharacters(getContext(), boundaryRect.left,
                    boundaryRect.top, crop, false);
            // Taking the larger ratio makes the image cover the boundary on both axes. Example:
            // boundary 600x400 and crop 300x400 give ratios 2.0 and 1.0, so scale 2.0 and size
            // 600x800.
            float scale = Math.max(
                    (boundaryRect.right - boundaryRect.left)
                            / (float) crop.getWidth(),
                    (boundaryRect.bottom - boundaryRect.top)
                            / (float) crop.getHeight());
            // The minimum is half the cover size; setZoom and the scale gesture both measure
            // against it.
            imageEditChar.setMinWidth(crop.getWidth() * (scale / 2.0f));
            imageEditChar.setMinHeight(crop.getHeight() * (scale / 2.0f));
            imageEditChar.setWidth(crop.getWidth() * scale);
            imageEditChar.setHeight(crop.getHeight() * scale);
            imageEditChar.setCornersPoints();
            isImageUpdated = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        this.setOnTouchListener(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(roundedBoundaryClipPath);
        if (imageEditChar != null) {
            imageEditChar.draw(canvas, getContext());
        } else {
            // With no image, the clipped area is dimmed with a semi-transparent black.
            canvas.drawColor(Color.argb(119, 0, 0, 0));
            canvas.drawBitmap(addImage, (getMeasuredWidth() - addImage.getWidth()) >> 1,
                    (getMeasuredHeight() - addImage.getHeight()) >> 1, null);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("DEBUG", "onTouch SingleImageCollageView");
        // The gesture detector sees every event even when there is no image, so a double tap can
        // pick the first image.
        gestureDetector.onTouchEvent(event);
        if (imageEditChar != null) {
            imageEditChar.onTouch(event);
            touchX = event.getX();
            touchY = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                downX = event.getX();
                downY = event.getY();
                fixedX = downX;
                fixedY = downY;

                // A touch outside the image turns animate off, so the move branch below does
                // nothing for the rest of that gesture.
                if (imageEditChar.isTouchInside(downX, downY)) {
                    imageEditChar.setAnimate(true);
                    previousX1 = imageEditChar.getX1();
                    previousY1 = imageEditChar.getY1();
                    previousRotate = imageEditChar.getRotate();
                    // Delete mode is set only when the down point is within touchArea of corner 1
                    // on both axes. Example: touchArea 10, corner (100,50): a down at (105,45)
                    // arms delete, but (115,45) does not.
                    if (downX > imageEditChar.getX1() + touchArea
                            || downX < imageEditChar.getX1() - touchArea
                            || downY > imageEditChar.getY1() + touchArea
                            || downY < imageEditChar.getY1() - touchArea) {
                        isdelete = false;
                    } else {
                        isdelete = true;
                    }

                    if (downX > imageEditChar.getX2() + touchArea
                            || downX < imageEditChar.getX2() - touchArea
                            || downY > imageEditChar.getY2() + touchArea
                            || downY < imageEditChar.getY2() - touchArea) {
                        isRotate = false;
                    } else {
                        isRotate = true;
                    }
                    if (downX > imageEditChar.getX3() + touchArea
                            || downX < imageEditChar.getX3() - touchArea
                            || downY > imageEditChar.getY3() + touchArea
                            || downY < imageEditChar.getY3() - touchArea) {
                        isScale = false;
                    } else {
                        isScale = true;
                    }

                } else {
                    imageEditChar.setAnimate(false);
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // This is the change since the previous event, because downX and downY are moved
                // to the current touch at the end of every move.
                float dx = touchX - downX;
                float dy = touchY - downY;

                // During a two-finger touch this returns early, so the single-finger edits and the
                // downX update are skipped.
                if (imageEditChar.handlingTwoFingerTouch) {
                    Log.d("DEBUG", "Down touch");
                    invalidate();
                    return true;
                }
                if (imageEditChar.isAnimate()) {
                    // The corner 1 position from ACTION_DOWN stays put and the finger becomes the
                    // opposite corner. The new box has that diagonal, its center at the midpoint
                    // and its rotation from previousRotate; -0.017453293 is minus pi/180, which
                    // turns degrees into radians with the sign flipped.
                    if (isScale) {
                        float centerX = (previousX1 + touchX) / 2;
                        float centerY = (previousY1 + touchY) / 2;
                        float halfDiagonal = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2;
                        float x = centerX - (float) (Math.sin(previousRotate * -0.017453293) * halfDiagonal);
                        float y = centerY - (float) (Math.cos(previousRotate * -0.017453293) * halfDiagonal);
                        double deltaAngle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(x, y, touchX, touchY, centerX, centerY));
                        double degrees = previousRotate + 180 + deltaAngle;
                        float topX = centerX - (float) (Math.sin(-0.017453293 * degrees) * halfDiagonal);
                        float topY = centerY - (float) (Math.cos(-0.017453293 * degrees) * halfDiagonal);
                        float newHeight = (float) Math.sqrt(Math.pow(previousX1 - topX, 2) + Math.pow(previousY1 - topY, 2));
                        float newWidth = (float) Math.sqrt(Math.pow(touchX - topX, 2) + Math.pow(touchY - topY, 2));
                        float px = centerX - (float) (Math.sin(-deltaAngle * -0.017453293) * halfDiagonal);
                        float py = centerY - (float) (Math.cos(-deltaAngle * -0.017453293) * halfDiagonal);
                        // Width and height are checked on their own, so one can stop at its
                        // minimum while the other keeps changing; the position moves whenever
                        // either one changes.
                        if (newWidth > imageEditChar.getMinWidth()) {
                            imageEditChar.setWidth(newWidth);
                            imageEditChar.setxPos(px);
                            imageEditChar.setyPos(py);
                        }
                        if (newHeight > imageEditChar.getMinHeight()) {
                            imageEditChar.setHeight(newHeight);
                            imageEditChar.setxPos(px);
                            imageEditChar.setyPos(py);
                        }
                    } else if (isRotate) {
                        // The new rotation is the rotation at ACTION_DOWN plus the angle swept
                        // about the image center from the fixed down point to the finger,
                        // truncated to whole degrees.
                        imageEditChar.setRotate((int) previousRotate + (int) Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, (int) (imageEditChar.getxPos() + imageEditChar.getWidth() / 2), (int) (imageEditChar.getyPos() + imageEditChar.getHeight() / 2))));
                    } else if (!isdelete) {
                        imageEditChar.setxPos(dx + imageEditChar.getxPos());
                        imageEditChar.setyPos(dy + imageEditChar.getyPos());
                    } else {
                        // In delete mode, dragging off corner 1's zone cancels the delete and
                        // dragging back arms it again.
                        if (touchX > imageEditChar.getX1() + touchArea
                                || touchX < imageEditChar.getX1() - touchArea
                                || touchY > imageEditChar.getY1() + touchArea
                                || touchY < imageEditChar.getY1() - touchArea) {
                            isdelete = false;
                        } else {
                            isdelete = true;
                        }
                    }
                }

                downX = touchX;
                downY = touchY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // The image is removed only if the finger is released while still on corner 1; the
                // view then shows the placeholder.
                if (isdelete) {
                    imageEditChar = null;
                }
                // Resetting these makes the next gesture choose its mode from scratch.
                previousRotate = 0f;
                isdelete = false;
                isScale = false;
                isRotate = false;
            }
            invalidate();
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void recycleBitmap() {
        if (imageEditChar != null) {
            if (imageEditChar.getBitmap() != null) {
                // The reference is cleared right after recycling, so the recycled bitmap is not
                // handed out again.
                imageEditChar.getBitmap().recycle();
                imageEditChar.setBitmap(null);
            }
        }
    }

    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    public void setCornersRadius(float radius) {
        // Half the given radius, in dp: a radius of 10 gives 5 dp corners.
        roundedCornersRadius = Utils.dpToPixel(radius / 2.0f,
                getContext());
        setBoundaryPath();
        invalidate();
    }

    public void setGap(float gap) {
        // Each side gets half the gap as padding, in dp: a gap of 8 gives 4 dp.
        padding = Utils.dpToPixel(gap / 2.0f, getContext());
        setBoundaryPath();
        invalidate();

    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        isImageUpdated = true;
        requestLayout();
        invalidate();
    }

    public void setOnImagePickListener(PickImageListener pickImageListener) {
        this.pickImageListener = pickImageListener;
    }

    /**
     * The size becomes min × (1 + percent/200): 0 gives the minimum, 100 gives 1.5 times it, and
     * 200 gives twice it, which is the cover size set in layout.
     */
    public void setZoom(float percent) {
        if (imageEditChar != null) {
            imageEditChar.setWidth(imageEditChar.getMinWidth() + (imageEditChar.getMinWidth() * (percent / 200)));
            imageEditChar.setHeight(imageEditChar.getMinHeight() + (imageEditChar.getMinHeight() * (percent / 200)));
            imageEditChar.setCornersPoints();
        }
        invalidate();
    }
}
