/*
 * Draws one collage frame as a shape picked by type: a white outer shape with an inner shape that
 * holds the user's image, or a translucent placeholder when there is none. setPath builds both
 * paths from the view width and the spacing, and stores the inner area in region1 for hit tests.
 * setImagePath only flags the image and requests layout; onLayout then decodes the bitmap and fits
 * it to region1. Touch events select the frame and then drag, scale, rotate or delete the image,
 * depending on which corner handle the press started near; clickedFrameIndex links gestures,
 * setImagePath and setZoom.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class CollageSingleFramesShapesView extends View {

    /**
     * One slot; index 0 is the only index the code uses, and null means the placeholder is drawn.
     */
    private EditCharacters[] characters = new EditCharacters[1];

    private String imagePath;
    /**
     * Set by setImagePath and cleared at the end of onLayout, so the bitmap is built only after
     * setPath has given region1 its current bounds.
     */
    private boolean isImageUpdated;

    private float touchX;
    private float touchY;
    /**
     * Half the side of the square hit box around each corner handle, 10dp.
     */
    private float touchArea;

    /**
     * The last touch point. Each move resets it, so the drag offsets are per-event increments.
     */
    private float downX;
    private float downY;
    /**
     * Mode flags picked on ACTION_DOWN by the handle the press lands near (corner 1 delete, 2
     * rotate, 3 scale) and cleared on ACTION_UP.
     */
    private boolean isScale;
    private boolean isRotate;
    private boolean isdelete;
    /**
     * Corner 1 of the image at press time, held fixed as the anchor while scaling.
     */
    private float previousX1;
    private float previousY1;

    /**
     * Half of the requested gap, never below minimumSpacing; it insets the outer shape from the
     * view edge.
     */
    private float spacing;
    private float minimumSpacing;

    /**
     * The press point, used as the start ray of the rotation angle.
     */
    private float fixedX;
    private float fixedY;

    /**
     * Image rotation at press time; both rotating and scaling add to it.
     */
    private float previousRotate;

    private Paint paint;
    private Paint boundaryPaint;
    private Path path1;
    private Path outerPath;
    /**
     * Selects the shape in setPath, 0 to 7. The constructors that take attributes leave it at 0,
     * the star.
     */
    private int type;

    /**
     * The area of the inner path, used to decide whether a touch selects the frame.
     */
    private Region region1= new Region();


    /**
     * 0 while the last press or double tap was inside region1, -1 otherwise.
     */
    private int clickedFrameIndex = -1;
    private String[] imagePaths = new String[1];
    private boolean isToDrawAllImages;

    private PickImageListener imageListener;

    private GestureDetector gestureDetector;

    /**
     * Display size, filled once in init; images are decoded for half of it.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    private WindowManager systemService;

    public CollageSingleFramesShapesView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public CollageSingleFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageSingleFramesShapesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        display.getMetrics(outMetrics);

        // Set a default value for the gap around the shape (spacing)
        minimumSpacing = Utils.dpToPixel(5f, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10f, getContext());
        // Paint used to fill the outer shape
        paint = new Paint();
        paint.setColor(Color.WHITE);

        paint.setAntiAlias(true);

        // Paint used to fill the inner shape while no image is set
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);

        // Gets every event first from onTouchEvent, so a double tap can fire the pick callback and
        // update the selection.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {

                // imageListener is dereferenced without a null check, so it must be set before the
                // first double tap. It runs once, on the second tap's lift.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    imageListener.pickImage(e.getX(),e.getY());
                }
                // onDoubleTapEvent also fires for the down and move events of the second tap, so
                // the selection follows each of them.
                if (region1.contains((int)e.getX(), (int)e.getY())) {
                    clickedFrameIndex = 0;
                } else {
                    clickedFrameIndex = -1;
                }
                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * @return the last image path that was set
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * @return true if the frame has an image
     */
    public boolean isAllFramesSet() {

        // Only slot 0 exists, so one image means every frame is set.
        return characters[0] != null;

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (path1 != null)
        {
            // The white fill is clipped to the outer shape; the restore and save that follow drop
            // that clip so path1 is clipped against the full canvas.
            canvas.save();
            if(outerPath != null)
            {
                canvas.clipPath(outerPath);
                canvas.drawPath(outerPath, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path1);
            if (characters[0] != null)
            {
                // The image is drawn clipped to the inner shape, so any part that sticks out of
                // the frame is hidden.
                characters[0].draw(canvas, getContext());
            }
            else
            {
                canvas.drawPath(path1, boundaryPaint);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs first so region1 matches the new size before an image is placed in it.
        setPath();
        if (isImageUpdated) {

            if( isToDrawAllImages) {
                // Walks imagePaths until the first null entry; with a one-slot array only index 0
                // can build an image.
                for (int i = 0; i < imagePaths.length; i++)
                {
                    if (imagePaths[i] != null)
                    {
                        // Decoded for half the display size.
                        Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                        if (i == 0)
                        {
                            EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                            // Takes the larger of the width and height ratios so the image covers
                            // the whole region. Region 400x300 and bitmap 800x400 give ratios 0.5
                            // and 0.75, so 0.75 and an image of 600x300 whose extra width is
                            // clipped. The same size becomes the minimum, so scaling can never
                            // uncover the frame.
                            float aspectRatioImage = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                            character.setMinWidth(bitmap.getWidth() * aspectRatioImage);
                            character.setMinHeight(bitmap.getHeight() * aspectRatioImage);
                            character.setWidth(aspectRatioImage * bitmap.getWidth());
                            character.setHeight(aspectRatioImage * bitmap.getHeight());
                            character.setCornersPoints();
                            characters[i] = character;
                        }
                    }
                    else
                    {
                        break;
                    }
                }

            }
            else
            {
                // Uses the latest imagePath, but attaches it only when the frame is selected.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                    float aspectRatioImage = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                    character.setMinWidth(bitmap.getWidth() * aspectRatioImage);
                    character.setMinHeight(bitmap.getHeight() * aspectRatioImage);
                    character.setWidth(aspectRatioImage * bitmap.getWidth());
                    character.setHeight(aspectRatioImage * bitmap.getHeight());
                    character.setCornersPoints();
                    characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so later layouts do not rebuild the image and lose the user's move, scale
            // and rotation.
            isImageUpdated = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        gestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();

        // The selected image sees every event itself; the moves below are skipped while its
        // handlingTwoFingerTouch is set.
        if (clickedFrameIndex == 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();
            fixedX = downX;
            fixedY = downY;

            // Selection is decided again on each press, by whether it falls inside the inner
            // shape.
            if (region1.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 0;
            } else {
                clickedFrameIndex = -1;
            }

            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

                if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {

                    characters[clickedFrameIndex].setAnimate(true);
                    previousX1 = characters[clickedFrameIndex].getX1();
                    previousY1 = characters[clickedFrameIndex].getY1();
                    previousRotate = characters[clickedFrameIndex].getRotate();

                    // A press is on a handle when both coordinates are within touchArea of that
                    // corner. With touchArea 20 and corner 1 at (100,100), a press at (115,90)
                    // sets delete. More than one flag can be set; moves check scale, then rotate,
                    // then delete.
                    if (downX > characters[clickedFrameIndex].getX1() + touchArea || downX < characters[clickedFrameIndex].getX1() - touchArea ||
                            downY > characters[clickedFrameIndex].getY1() + touchArea || downY < characters[clickedFrameIndex].getY1() - touchArea) {
                        isdelete = false;
                    } else {
                        isdelete = true;
                    }
                    if (downX > characters[clickedFrameIndex].getX2() + touchArea || downX < characters[clickedFrameIndex].getX2() - touchArea ||
                            downY > characters[clickedFrameIndex].getY2() + touchArea || downY < characters[clickedFrameIndex].getY2() - touchArea) {
                        isRotate = false;
                    } else {
                        isRotate = true;
                    }
                    if (downX > characters[clickedFrameIndex].getX3() + touchArea || downX < characters[clickedFrameIndex].getX3() - touchArea ||
                            downY > characters[clickedFrameIndex].getY3() + touchArea || downY < characters[clickedFrameIndex].getY3() - touchArea) {
                        isScale = false;
                    } else {
                        isScale = true;
                    }
                } else {
                    // A press inside the frame but off the image clears animate, so the following
                    // moves leave the image alone.
                    characters[clickedFrameIndex].setAnimate(false);
                }
            } else {
                // A press outside the frame, or on an empty frame, returns without a redraw.
                return true;
            }
        } // If MotionEvent object holds action type MotionEvent.ACTION_MOVE
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Offset since the previous event, not since the press.
            float distanceX = touchX - downX;
            float distanceY = touchY - downY;
            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null && !characters[clickedFrameIndex].handlingTwoFingerTouch) {

                if(characters[clickedFrameIndex].isAnimate()) {

                    if (isScale) {

                        // Scaling keeps corner 1 from the press fixed and treats the finger as the
                        // opposite corner. The centre is their midpoint and hypotenous is half the
                        // diagonal; -0.017453293 converts degrees to radians with the sign
                        // flipped. The angle between the rotated reference point and the finger
                        // gives the third corner, whose distances to corner 1 and to the finger
                        // become the height and width. newX and newY are the new position.
                        float xCenter = (previousX1 + touchX) / 2.0f;
                        float yCenter = (previousY1 + touchY) / 2.0f;
                        float hypotenous = (float) Math.sqrt(Math.pow(touchX - previousX1, 2.0) + Math.pow(touchY - previousY1, 2.0)) / 2;
                        float x3 = xCenter - (float) (Math.sin(previousRotate * (-0.017453293)) * hypotenous);
                        float y3 = yCenter - (float) (Math.cos(previousRotate * (-0.017453293)) * hypotenous);
                        double angle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(x3, y3, touchX, touchY, xCenter, yCenter));
                        double angleToBeRotatedBy = previousRotate + 180 + angle;
                        float cornerX = xCenter - (float) (Math.sin((-0.017453293) * angleToBeRotatedBy) * hypotenous);
                        float cornerY = yCenter - (float) (Math.cos((-0.017453293) * angleToBeRotatedBy) * hypotenous);
                        float drawnViewHeight = (float) Math.sqrt(Math.pow(previousX1 - cornerX, 2.0) + Math.pow(previousY1 - cornerY, 2.0));
                        float drawnViewWidth = (float) Math.sqrt(Math.pow(touchX - cornerX, 2.0) + Math.pow(touchY - cornerY, 2.0));
                        float newX = xCenter - (float) (Math.sin((-angle) * (-0.017453293)) * hypotenous);
                        float newY = yCenter - (float) (Math.cos((-angle) * (-0.017453293)) * hypotenous);
                        // Width and height are applied separately, each only while it stays above
                        // its minimum; the position moves if either is accepted.
                        if (drawnViewWidth > characters[clickedFrameIndex].getMinWidth()) {
                            characters[clickedFrameIndex].setWidth(drawnViewWidth);
                            characters[clickedFrameIndex].setxPos(newX);
                            characters[clickedFrameIndex].setyPos(newY);
                        }
                        if (drawnViewHeight > characters[clickedFrameIndex].getMinHeight()) {
                            characters[clickedFrameIndex].setHeight(drawnViewHeight);
                            characters[clickedFrameIndex].setxPos(newX);
                            characters[clickedFrameIndex].setyPos(newY);
                        }

                    } else if (isRotate) {

                        // rotating the view
                        int angle = (int) Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2), (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2))) + (int) previousRotate;
                        // The angle swept around the image centre from the press point to the
                        // finger, added to the rotation at press and cut to whole degrees. A
                        // rotation of 30 and a sweep of 45 give 75.
                        characters[clickedFrameIndex].setRotate(angle);

                    } else if (isdelete) {

                        // In delete mode the move only tracks whether the finger is still on the
                        // handle; leaving it cancels the delete.
                        if (touchX > characters[clickedFrameIndex].getX1() + touchArea || touchX < characters[clickedFrameIndex].getX1() - touchArea ||
                                touchY > characters[clickedFrameIndex].getY1() + touchArea || touchY < characters[clickedFrameIndex].getY1() - touchArea) {
                            isdelete = false;
                        } else {
                            isdelete = true;
                        }

                    } else {

                        // A plain drag shifts the image by this event's offset.
                        if (clickedFrameIndex == 0) {
                            characters[clickedFrameIndex].setxPos(characters[clickedFrameIndex].getxPos() + distanceX);
                            characters[clickedFrameIndex].setyPos(characters[clickedFrameIndex].getyPos() + distanceY);
                        }
                    }
                }
            } else {
                invalidate();
                return true;
            }
            // Stored so the next move measures its offset from here.
            downX = touchX;
            downY = touchY;
        }
        // If MotionEvent object holds action type MotionEvent.ACTION_UP
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

                // The image is removed only if the finger lifts while still on the delete handle;
                // the empty slot shows the placeholder.
                if (isdelete) {
                    characters[clickedFrameIndex] = null;
                }
                // Resets the modes so the next press picks them again.
                previousRotate = 0;
                isdelete = false;
                isScale = false;
                isRotate = false;

            } else {
                // A lift with no selected image returns without a redraw.
                return true;
            }
        }
        invalidate();
        return true;
    }

    public void recycleBitmap() {

        // Recycles and drops each image's bitmap; the image objects themselves stay in the array.
        for (int i = 0; i < characters.length; i++) {

            if (characters[i] != null) {

                if(characters[i].getBitmap() != null ) {
                    characters[i].getBitmap().recycle();
                    characters[i].setBitmap(null);
                }
            }
        }

    }

    public void setBoundaryColor(int color) {
        // Only the placeholder fill uses this paint, so it shows only while the frame has no
        // image.
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     *
     * @param clickedFrameIndex index of the selected frame, or -1 for none
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        // Indexes the one-slot arrays in setImagePath and the touch code, so only -1 and 0 are in
        // range.
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     *
     * @param gap gap in dp; half of it is used as spacing, never below the minimum spacing
     */
    public void setGap(float gap) {

        // The gap is halved before conversion: a gap of 30dp gives 15dp, and anything under the
        // 5dp minimum is clamped to it. The paths are rebuilt at once.
        float gapConvertedIntoPx = Utils.dpToPixel((gap / 2), getContext());

        if (gapConvertedIntoPx >= minimumSpacing) {
            spacing = gapConvertedIntoPx;
        } else {
            spacing = minimumSpacing;
        }
        setPath();
    }
    /**
     *
     * @param imagePath path of the image to show
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        // Decoding waits for onLayout; the path is remembered per frame only while a frame is
        // selected.
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        if(clickedFrameIndex >= 0 ) {
            imagePaths[clickedFrameIndex] = imagePath;
        }
        requestLayout();
    }

    /**
     * details to recognize touch inside images and to set which image is touched
     * @param imageListener
     */
    public void setOnImagePickListener(PickImageListener imageListener) {
        // The listener receives the position of each double tap.
        this.imageListener = imageListener;
    }

    /**
     * Builds the outer shape path and the inner clip path for the current type
     * and updates the touch region. Called from onLayout() and setGap().
     */
    public void setPath() {

        // outerPath is inset by spacing, and path1 by a further minimumSpacing per side, leaving a
        // white border. Sizes come from the width only. With width 500, spacing 10 and
        // minimumSpacing 10, the outer radius is 240 and the inner 230. A type above 7 leaves the
        // paths unchanged; while they are null nothing is drawn.
        if(type == 0)
        {
            // Star with an outer radius of half the inset width and an inner radius of a quarter
            // of it, centred in the view.
            outerPath = ShapeClass.getStar(getWidth()>> 1, getHeight()>> 1, (getWidth()-spacing*2)/2, (getWidth()-spacing*2)/4);
            path1 = ShapeClass.getStar(getWidth()>> 1, getHeight()>> 1, (getWidth()-spacing*2-minimumSpacing*2)/2, (getWidth()-spacing*2-minimumSpacing*2)/4);
            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            // The clip region is the path's bounding box, so region1 holds the filled area of
            // path1.
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 1)
        {
            outerPath = ShapeClass.getHeartPath((int)((getWidth()-spacing*2)/2), new Point(getWidth()>> 1, getHeight()>> 1));
            path1 = ShapeClass.getHeartPath((int)((getWidth()-spacing*2-minimumSpacing*2)/2), new Point(getWidth()>> 1, getHeight()>> 1));

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 2)
        {
            // Types 2 to 6 use the same polygon call with different last two arguments and the
            // same centre and radius rule.
            outerPath = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing) / 2), 30, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing-minimumSpacing*2) / 2), 30, 60);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 3)
        {
            outerPath = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing) / 2), 0, 60);
            path1 = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing-minimumSpacing*2) / 2), 0, 60);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 4)
        {
            outerPath = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing) / 2), 30, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing-minimumSpacing*2) / 2), 30, 120);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 5)
        {
            outerPath = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing) / 2), 90, 120);
            path1 = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing-minimumSpacing*2) / 2), 90, 120);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 6)
        {
            outerPath = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing) / 2), 0, 90);
            path1 = ShapeClass.getPolygon(new PointF(getWidth()/2,getHeight()/2), ((getWidth()-2*spacing-minimumSpacing*2) / 2), 0, 90);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        else if(type == 7)
        {
            // Type 7 uses plain circles sized by the same rule.
            outerPath = new Path();
            outerPath.addCircle(getWidth()/2,getHeight()/2, ((getWidth()-2*spacing) / 2), Path.Direction.CW);
            path1 = new Path();
            path1.addCircle(getWidth()/2,getHeight()/2, ((getWidth()-2*spacing-minimumSpacing*2) / 2), Path.Direction.CW);

            RectF rectBound = new RectF();
            path1.computeBounds(rectBound, true);
            region1.setPath(path1, new Region((int)rectBound.left,(int)rectBound.top,(int)rectBound.right,(int)rectBound.bottom));
        }
        // Redraws even when the type matches no shape.
        invalidate();
    }

    /**
     * Scales the selected image relative to its minimum size.
     * @param progress
     */
    public void setZoom(float progress) {
        if(clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            // progress/200 is added as a fraction of the minimum size: 0 keeps the minimum, 100
            // gives 1.5 times it. Corner points are recomputed so the handle hit tests match the
            // new size.
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth()*(progress / 200.0f));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight()*(progress / 200.0f));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }
}
