/*
 * Draws a three-frame photo collage. The view's area is cut into three shapes chosen by type, and
 * a filled slot's image is clipped to its shape, while empty shapes are painted with
 * boundaryPaint. setPath turns the current width, height and spacing into three Paths and matching
 * Regions. onLayout calls it on every pass, and when setImagePath or updateImagePathIfExist has
 * flagged a change it then decodes bitmaps and places them at the top-left of their region's
 * bounds. onTouchEvent hit-tests the Regions on ACTION_DOWN to pick a slot, then moves, rotates,
 * scales or deletes that slot's image depending on which corner handle the finger started on.
 * clickedFrameIndex is the state shared by touch, double tap, setImagePath and setZoom, and hit
 * tests only work once setPath has run with a non-zero size.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Slot 0, 1 and 2 always pair path1/region1, path2/region2 and path3/region3 with characters[i]
 * and imagePaths[i]. Keeping that pairing is what lets the hit test, the draw order and image
 * placement agree.
 */
public class CollageThreeFramesShapesView extends View {

    /**
     * Each path is null until setPath runs with a type from 0 to 25, and onDraw draws nothing
     * until all three are set. Any other type leaves whatever paths were there before.
     */
    private Path path1, path2, path3;

    /**
     * Last path handed to setImagePath. Only the single-slot branch of onLayout decodes it; a full
     * reload reads imagePaths instead.
     */
    private String imagePath;
    /**
     * Gap in pixels around and between the shapes. setPath reads it, init starts it at
     * minimumSpacing, and setGap never lets it fall below that.
     */
    private float spacing;

    /**
     * Hit-test areas rebuilt by setPath from the matching paths. They start empty, so before the
     * first setPath no touch or double tap selects a slot and clickedFrameIndex becomes -1.
     */
    private Region region1 = new Region();
    private Region region2 = new Region();
    private Region region3 = new Region();

    /**
     * Set by setImagePath and updateImagePathIfExist, then read and cleared in onLayout. This way
     * bitmaps are decoded once per request even though layout may run many times.
     */
    private boolean isImageUpdated;
    /**
     * Coordinates of the event being handled, stored before any branch so the move math reads the
     * current finger position.
     */
    private float touchX;
    /**
     * Start of the current step of a drag. It is set on ACTION_DOWN and moved to the last position
     * at the end of each handled ACTION_MOVE, so each move offset is measured from the previous
     * event.
     */
    private float mDownY;
    private float mDownX;
    private float touchY;

    /**
     * Receives the double-tap position on the up of the second tap. It is the only way out of the
     * view to ask for a new image.
     */
    private PickImageListener imageListener;
    /**
     * Fed every event from onTouchEvent; only onDoubleTapEvent is overridden.
     */
    private GestureDetector gestureDetector;

    /**
     * Selected slot: -1 for none, otherwise 0, 1 or 2. It is used directly as an index into
     * characters and imagePaths, so any other value throws on its next use as an index.
     */
    private int clickedFrameIndex = -1;
    /**
     * outMetrics is filled once in init and later supplies the display size that caps bitmap
     * decoding in onLayout.
     */
    private WindowManager windowManager;
    private DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * Paints empty slots. The starting colour 0x77000000 is black with alpha 0x77, so an empty
     * shape shows as a translucent dark area.
     */
    private Paint boundaryPaint;
    /**
     * isRotate, isdelete and isScale are chosen on ACTION_DOWN from the corner handle the finger
     * lands on, and cleared on ACTION_UP. On move, scale wins over rotate, and rotate wins over
     * delete or drag.
     */
    private boolean isRotate;
    /**
     * Rotation of the selected image captured at ACTION_DOWN. Rotate adds the swept angle to it,
     * and scale uses it to orient the rebuilt rectangle.
     */
    private float previousRotate;
    /**
     * Down position kept for the whole gesture, unlike mDownX and mDownY, so the rotate angle is
     * measured from where the finger first landed.
     */
    private float fixedX;
    private float fixedY;
    private boolean isdelete;
    private boolean isScale;
    /**
     * Corner 1 of the image at ACTION_DOWN. Scaling keeps this corner fixed and stretches the
     * image toward the finger.
     */
    private float previousX1;
    private float previousY1;
    /**
     * One image per slot; null means the slot is empty and is drawn with boundaryPaint.
     */
    private EditCharacters[] characters = new EditCharacters[3];
    /**
     * Half the side of the square hit box around each corner handle, taken from
     * Utils.dpToPixel(10).
     */
    private float touchArea;
    /**
     * Source path per slot. It is written by setImagePath for the selected slot, cleared on delete
     * and replaced by updateImagePathIfExist. A full reload in onLayout decodes every non-null
     * entry.
     */
    private String[] imagePaths = new String[3];
    /**
     * Chooses what the next onLayout loads: every stored path, or only imagePath into the selected
     * slot.
     */
    private boolean isToDrawAllImages;
    /**
     * Lower bound on spacing, taken from Utils.dpToPixel(5).
     */
    private float minimumSpacing;
    /**
     * Layout number read by setPath; 0 to 25 each have a shape set. Only the two-argument
     * constructor sets it, so views made from XML use layout 0.
     */
    private int type;

    /**
     * init runs before type is stored, which works because init does not read type. The first
     * setPath call happens later, from onLayout.
     */
    public CollageThreeFramesShapesView(Context context, int type) {
        super(context);
        init();
        this.type = type;
    }

    /**
     * Layout type stays at its default of 0 here.
     */
    public CollageThreeFramesShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Same as the XML constructor; type stays 0.
     */
    public CollageThreeFramesShapesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Prepares what does not depend on view size: display metrics, the spacing and handle sizes,
     * the empty-slot paint and the double-tap detector. Size-dependent shapes wait for setPath.
     */
    private void init() { 
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        touchArea = Utils.dpToPixel(10, getContext());
        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);
        // The detector only reports events that onTouchEvent passes to it, so double taps are seen
        // only while this view receives touches.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {

                // onDoubleTapEvent is called for the down, move and up events of the second tap,
                // so pickImage runs only on the up, once per double tap. The listener is called
                // with no null check, so setOnImagePickListener must be called before the first
                // double tap.
                if (e.getAction() == MotionEvent.ACTION_UP)
                    imageListener.pickImage(e.getX(), e.getY());
                // On the up, pickImage is called before this line updates clickedFrameIndex, so
                // the listener sees the slot set by the down of the same tap. Region order decides
                // overlaps: a point inside both region1 and region2 selects 0. The slot chosen
                // here is the one setImagePath later fills.
                if (region1.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 0;
                else if (region2.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 1;
                else if (region3.contains((int) e.getX(), (int) e.getY()))
                    clickedFrameIndex = 2;
                else
                    clickedFrameIndex = -1;

                // Returns the base listener's result. onTouchEvent ignores the detector's return
                // value either way.
                return super.onDoubleTapEvent(e);
            }
        });
    }

    /**
     * True only when all three slots hold an image; deleting an image through its handle makes it
     * false again. It checks slots, not whether their bitmaps were recycled.
     */
    public boolean isAllFramesSet() {
        for (EditCharacters image : this.characters) {
            if (image == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each slot is drawn between save and restore so its clip is removed before the next slot
     * clips; without restore the clips would intersect and later shapes would draw nothing. Slots
     * draw in order 0, 1, 2, so a later shape paints over an earlier one where they overlap. An
     * image larger than its shape is cut off at the shape's edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing is drawn until setPath has built all three paths.
        if (path1 != null && path2 != null && path3 != null) {
            canvas.save();
            canvas.clipPath(path1);
            if (characters[0] != null)
                characters[0].draw(canvas, getContext());
            else
                canvas.drawPath(path1, boundaryPaint);
            canvas.restore();

            canvas.save();
            canvas.clipPath(path2);
            if (characters[1] != null)
                characters[1].draw(canvas, getContext());
            else
                canvas.drawPath(path2, boundaryPaint);
            canvas.restore();

            canvas.save();
            canvas.clipPath(path3);
            if (characters[2] != null)
                characters[2].draw(canvas, getContext());
            else
                canvas.drawPath(path3, boundaryPaint);
            canvas.restore();

        }
    }

    /**
     * Runs setPath on every layout so the shapes follow size changes. It must do so before any
     * image is placed, because placement reads the region bounds that setPath produces. Images
     * already in slots are not moved when the shapes change.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        setPath();

        if (isImageUpdated) {
            if (isToDrawAllImages) {

                // The loop skips empty slots, so a path stored after one is still loaded in this
                // pass. Every frame it reloads gets a new image object, which resets any move,
                // scale or rotation made to that frame.
                for (int i = 0; i < imagePaths.length; i++) {

                    if (imagePaths[i] != null) {
                        {
                            // The decoder receives half the display size as its required size; on
                            // a 1080 by 1920 display that asks for 540 by 960.
                            Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[i], (int) (0.5f * outMetrics.widthPixels), (int) (0.5f * outMetrics.heightPixels));

                            if (i == 0) {
                                // The image starts at the top-left corner of the region's bounding
                                // box.
                                EditCharacters image = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                                // Cover fit: scale is the larger of the two ratios, so the image
                                // fills the region's bounds in both directions and the overflow is
                                // clipped in onDraw. A 500 by 300 region with a 1000 by 1000
                                // bitmap gives max(0.5, 0.3) = 0.5 and a 500 by 500 image, 200
                                // pixels taller than the region. The same size is stored as the
                                // minimum, which scale gestures will not go below and setZoom
                                // grows from.
                                float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                                image.setMinWidth(bitmap.getWidth() * scale);
                                image.setMinHeight(bitmap.getHeight() * scale);

                                image.setWidth(bitmap.getWidth() * scale);
                                image.setHeight(bitmap.getHeight() * scale);
                                // Called after width and height are set; setZoom keeps the same
                                // order.
                                image.setCornersPoints();

                                characters[i] = image;

                            } else if (i == 1) {
                                // Same placement as slot 0, using region2's bounds.
                                EditCharacters image = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                                float scale = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                                image.setMinWidth(bitmap.getWidth() * scale);
                                image.setMinHeight(bitmap.getHeight() * scale);
                                image.setWidth(bitmap.getWidth() * scale);
                                image.setHeight(bitmap.getHeight() * scale);
                                image.setCornersPoints();
                                characters[i] = image;
                            } else if (i == 2) {
                                // Same placement as slot 0, using region3's bounds.
                                EditCharacters image = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                                float scale = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());
                                image.setMinWidth(bitmap.getWidth() * scale);
                                image.setMinHeight(bitmap.getHeight() * scale);
                                image.setWidth(bitmap.getWidth() * scale);
                                image.setHeight(bitmap.getHeight() * scale);
                                image.setCornersPoints();
                                characters[i] = image;
                            }


                        }

                    } else {
                        continue;
                    }
                }
            } else {

                // Single-slot load: imagePath is decoded and placed into clickedFrameIndex only.
                // With clickedFrameIndex at -1 no branch matches and no slot changes. The new
                // image replaces any earlier one in that slot, along with its move, scale and
                // rotation.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (0.5f * outMetrics.widthPixels), (int) (0.5f * outMetrics.heightPixels));
                if (clickedFrameIndex == 0 ) {
                    EditCharacters image = new EditCharacters(getContext(), region1.getBounds().left, region1.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth(), (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight());
                    image.setMinWidth(bitmap.getWidth() * scale);
                    image.setMinHeight(bitmap.getHeight() * scale);
                    image.setWidth(bitmap.getWidth() * scale);
                    image.setHeight(bitmap.getHeight() * scale);
                    image.setCornersPoints();
                    characters[clickedFrameIndex] = image;
                } else if ( clickedFrameIndex == 1 ) {
                    EditCharacters image = new EditCharacters(getContext(), region2.getBounds().left, region2.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth(), (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight());
                    image.setMinWidth(bitmap.getWidth() * scale);
                    image.setMinHeight(bitmap.getHeight() * scale);
                    image.setWidth(bitmap.getWidth() * scale);
                    image.setHeight(bitmap.getHeight() * scale);
                    image.setCornersPoints();
                    characters[clickedFrameIndex] = image;
                } else if (clickedFrameIndex == 2) {
                    EditCharacters image = new EditCharacters(getContext(), region3.getBounds().left, region3.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth(), (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight());
                    image.setMinWidth(bitmap.getWidth() * scale);
                    image.setMinHeight(bitmap.getHeight() * scale);
                    image.setWidth(bitmap.getWidth() * scale);
                    image.setHeight(bitmap.getHeight() * scale);
                    image.setCornersPoints();
                    characters[clickedFrameIndex] = image;
                }
            }
            // Cleared here so later layout passes only rebuild shapes. Nothing is decoded again
            // until another request sets the flag.
            isImageUpdated = false;
        }

    }

    /**
     * Keeps the default measurement, so the view's size comes from its layout parameters and
     * setPath then fits the shapes to it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true on every path, so the whole gesture stays with this view. Only exact getAction
     * values are compared. Pointer down and up events of extra fingers therefore match none of the
     * three branches and reach only the detector and the image's own onTouch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees the event before the slot is chosen below. On the second tap's down,
        // onDoubleTapEvent picks the slot first and the hit test here picks the same one.
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();

        // The raw event goes to the selected image before the ACTION_DOWN hit test below, so a new
        // down is first delivered to the image chosen by the previous gesture. The image's
        // handlingTwoFingerTouch flag is read during moves.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }

        // Records the start point twice: mDownX and mDownY advance with each move, while fixedX
        // and fixedY stay fixed for the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            fixedX = mDownX;
            fixedY = mDownY;

            // Same region order as the double tap, so overlapping shapes resolve to the lower
            // slot.
            if (region1.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 0;
            else if (region2.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 1;
            else if (region3.contains((int) event.getX(), (int) event.getY()))
                clickedFrameIndex = 2;
            else
                clickedFrameIndex = -1;


            // A down outside every shape, or on an empty slot, returns at once without redrawing.
            // The later moves and the up of that gesture then also return early.
            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

                // When the down misses the image itself, setAnimate(false) makes moves in this
                // gesture change nothing. A hit turns animation on and captures the anchors for
                // scaling and rotating.
                if (characters[clickedFrameIndex].isTouchInside(mDownX, mDownY)) {

                    characters[clickedFrameIndex].setAnimate(true);

                    previousX1 = characters[clickedFrameIndex].getX1();
                    previousY1 = characters[clickedFrameIndex].getY1();

                    previousRotate = characters[clickedFrameIndex].getRotate();

                    // Corner 1 is the delete handle, corner 2 rotates and corner 3 scales
                    if ((mDownX > characters[clickedFrameIndex].getX1() + touchArea) || (mDownX < characters[clickedFrameIndex].getX1() - touchArea) || (mDownY > characters[clickedFrameIndex].getY1() + touchArea) || (mDownY < characters[clickedFrameIndex].getY1() - touchArea))
                        isdelete = false;
                    else
                        isdelete = true;


                    // Each handle box is 2 * touchArea wide around its corner. With touchArea 30
                    // and corner 2 at (400, 100), a down at (420, 80) sets isRotate and one at
                    // (431, 100) does not. The boxes are tested independently, so more than one
                    // flag can be true when corners are close.
                    if ((mDownX > characters[clickedFrameIndex].getX2() + touchArea) || (mDownX < characters[clickedFrameIndex].getX2() - touchArea) || (mDownY > characters[clickedFrameIndex].getY2() + touchArea) || (mDownY < characters[clickedFrameIndex].getY2() - touchArea))
                        isRotate = false;
                    else
                        isRotate = true;


                    // Same box test, around corner 3.
                    if ((mDownX > characters[clickedFrameIndex].getX3() + touchArea) || (mDownX < characters[clickedFrameIndex].getX3() - touchArea) || (mDownY > characters[clickedFrameIndex].getY3() + touchArea) || (mDownY < characters[clickedFrameIndex].getY3() - touchArea))
                        isScale = false;
                    else
                        isScale = true;

                } else {
                    characters[clickedFrameIndex].setAnimate(false);
                }


            } else
                return true;

        }
        // Handles one step of a drag. offsetX and offsetY are the distance since the previous
        // handled move, not since the down.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {


            float offsetX = touchX - mDownX;
            float offsetY = touchY - mDownY;

            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
                // While the image reports a two-finger gesture, this view only redraws. mDownX and
                // mDownY are not advanced, so the next one-finger move measures its offset from
                // the last point before the two-finger phase.
                if (characters[clickedFrameIndex].handlingTwoFingerTouch) {
                    invalidate();
                    return true;
                }
                // isAnimate is false when the down missed the image, so the move only advances
                // mDownX and mDownY.
                if (characters[clickedFrameIndex].isAnimate()) {
                    if (isScale) {

                        // Scale rebuilds the image from the diagonal between the fixed corner 1
                        // and the finger. centerX, centerY is the diagonal's midpoint and r is
                        // half its length. With corner 1 at (0, 0) and the finger at (300, 400),
                        // the centre is (150, 200) and r is 250.
                        float centerX = (previousX1 + touchX) / 2;
                        float centerY = (previousY1 + touchY) / 2;

                        float r = (float) Math.sqrt(Math.pow(touchX - previousX1, 2) + Math.pow(touchY - previousY1, 2)) / 2;

                        // 0.017453293 is pi / 180, so each product turns degrees into radians for
                        // Math.sin and Math.cos. xPos1, yPos1 is the point at distance r from the
                        // centre in the direction set by the rotation captured at ACTION_DOWN.
                        // With no rotation and the numbers above, it is (150, -50).
                        float xPos1 = centerX - (float) (r * Math.sin(-previousRotate * 0.017453293));
                        float yPos1 = centerY - (float) (r * Math.cos(-previousRotate * 0.017453293));


                        // angle comes from the angle Utils.angleBetweenTwoPointsWithFixedPoint
                        // measures at the centre between that point and the finger, in degrees.
                        // rotatedAngle adds the captured rotation to place a third point, xPos2,
                        // yPos2, on the same circle.
                        double angle = 180 - Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(xPos1, yPos1, touchX, touchY, centerX, centerY));

                        double rotatedAngle = 180 + previousRotate + angle;

                        float xPos2 = centerX - (float) (r * Math.sin(-rotatedAngle * 0.017453293));
                        float yPos2 = centerY - (float) (r * Math.cos(-rotatedAngle * 0.017453293));


                        // height and width are the distances from that third point to corner 1 and
                        // to the finger. Corner 1 and the finger are opposite ends of a diameter,
                        // so these are the two sides of a rectangle inscribed in the circle.
                        float height = (float) Math.sqrt(Math.pow(previousX1 - xPos2, 2) + Math.pow(previousY1 - yPos2, 2));

                        float width = (float) Math.sqrt(Math.pow(touchX - xPos2, 2) + Math.pow(touchY - yPos2, 2));

                        // xPos, yPos is a point on the circle at angle. It becomes the image
                        // position whenever either side is accepted below.
                        float xPos = centerX - (float) (r * Math.sin(angle * 0.017453293));
                        float yPos = centerY - (float) (r * Math.cos(angle * 0.017453293));


                        // Each side is applied only when it exceeds its stored minimum. One side
                        // can keep growing while the other stays at its last accepted value, and
                        // this gesture never shrinks the image below its cover-fit size.
                        if (width > characters[clickedFrameIndex].getMinWidth()) {
                            characters[clickedFrameIndex].setWidth(width);
                            characters[clickedFrameIndex].setxPos(xPos);
                            characters[clickedFrameIndex].setyPos(yPos);
                        }


                        if (height > characters[clickedFrameIndex].getMinHeight()) {
                            characters[clickedFrameIndex].setHeight(height);
                            characters[clickedFrameIndex].setxPos(xPos);
                            characters[clickedFrameIndex].setyPos(yPos);
                        }

                    } else if (isRotate) {

                        // Rotation is the rotation at ACTION_DOWN plus the angle swept around the
                        // image centre from the first down point to the current finger. Both parts
                        // are cast to int, so their fractions are dropped separately: 30.7 + 14.9
                        // gives 30 + 14 = 44. The centre is read from the current position and
                        // size on every move.
                        characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(Utils.angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY, (int) (characters[clickedFrameIndex].getxPos() + characters[clickedFrameIndex].getWidth() / 2), (int) (characters[clickedFrameIndex].getyPos() + characters[clickedFrameIndex].getHeight() / 2))));
                    } else if (!isdelete) {

                        // Plain drag adds the per-move offset. Because mDownX advances each move,
                        // the steps add up: moving from x 100 to 105 and then to 112 shifts the
                        // image by 5, then 7, 12 in all.
                        characters[clickedFrameIndex].setxPos(offsetX + characters[clickedFrameIndex].getxPos());
                        characters[clickedFrameIndex].setyPos(offsetY + characters[clickedFrameIndex].getyPos());
                    } else {


                        // After a down on the delete handle, each move rechecks the finger against
                        // corner 1. Once the finger leaves the box, isdelete turns false, later
                        // moves fall into the drag branch, and the image is not deleted on
                        // release.
                        if ((touchX > characters[clickedFrameIndex].getX1() + touchArea) || (touchX < characters[clickedFrameIndex].getX1() - touchArea) || (touchY > characters[clickedFrameIndex].getY1() + touchArea) || (touchY < characters[clickedFrameIndex].getY1() - touchArea))
                            isdelete = false;
                        else
                            isdelete = true;
                    }

                }
            } else {
                // A move with no selected image only redraws and returns, leaving mDownX and
                // mDownY unchanged.
                invalidate();
                return true;
            }

            mDownX = touchX;
            mDownY = touchY;

        }


        // On release the gesture flags and the captured rotation are reset, so the next down
        // starts from a fresh choice of handle.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

                // The delete happens only if the finger is still on the delete handle when lifted.
                // Emptying the slot makes the frame draw with boundaryPaint again, and
                // isAllFramesSet returns false. Its stored path goes too, so a full reload leaves
                // it empty.
                if (isdelete) {
                    characters[clickedFrameIndex] = null;
                    imagePaths[clickedFrameIndex] = null;
                }

                previousRotate = 0;
                isdelete = false;
                isScale = false;
                isRotate = false;

            } else
                return true;


        }
        // Every event that reaches here redraws the view.
        invalidate();

        return true;
    }


    /**
     * Recycles each slot's bitmap and drops the image's reference to it. The image objects stay in
     * their slots, so isAllFramesSet still returns true afterwards.
     */
    public void recycleBitmap() {
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null && characters[i].getBitmap() != null) {
                characters[i].getBitmap().recycle();
                characters[i].setBitmap(null);
            }
        }
    }

    /**
     * Only empty slots use boundaryPaint, so this changes how empty shapes look, and the view
     * redraws at once.
     */
    public void setBoundaryColor(int boundaryColor) {
        boundaryPaint.setColor(boundaryColor);
        invalidate();
    }

    /**
     * There is no range check: the value must be -1, 0, 1 or 2, since setImagePath, onLayout,
     * onTouchEvent and setZoom use it as an array index. The next ACTION_DOWN or double tap
     * overwrites it.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * gap / 2 goes through Utils.dpToPixel, so a gap of 20 asks for the pixel value of 10 and a
     * gap of 6 for that of 3. Any result below minimumSpacing, the pixel value of 5, is raised to
     * it.
     */
    public void setGap(float gap) {

        float padding = Utils.dpToPixel(gap / 2, getContext());
        if (padding >= minimumSpacing)
            spacing = padding;
        else
            spacing = minimumSpacing;
        // Shapes are rebuilt and redrawn at once without a layout pass, so images already placed
        // keep their position and size.
        setPath();
    }

    /**
     * This only records the path and requests a layout; the bitmap is decoded and placed in
     * onLayout. With isToDrawAllImages true, every stored path is reloaded, not just this one.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        // onLayout, scheduled by requestLayout below, consumes both values. Two calls before that
        // layout keep only the second imagePath and mode, although each call stores its own path
        // into imagePaths.
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        // With no slot selected the path is kept only in imagePath, and a single-slot load in
        // onLayout then fills nothing.
        if (clickedFrameIndex >= 0)
            this.imagePaths[clickedFrameIndex] = imagePath;
        requestLayout();
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Builds path1 to path3 and region1 to region3 from getWidth, getHeight and spacing for the
     * current type. It needs a real size: before the first layout both are 0 and every shape
     * collapses to a point. The examples below use a 1000 by 1000 view with spacing 10.
     */
    public void setPath() {

        // For equal part of view //

        float availableW = (getWidth() - (3 * spacing)) / 2;
        // availableW and availableH are the half-width and half-height left after three gaps;
        // availableW1 and availableH1 are the full width and height after three gaps. For the
        // example view these are 485, 485, 970 and 970.
        float availableH = (getHeight() - (3 * spacing)) / 2;

        float availableW1 = (getWidth() - (3 * spacing));
        float availableH1 = (getHeight() - (3 * spacing));

        // Layout 0: two quadrilaterals and a triangle. path1 is (10,10) (495,10) (495,495)
        // (10,980) and path2 is (505,10) (990,10) (990,980) (505,495). path3, (15,990) (500,505)
        // (985,990), points up between them to the centre.
        if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + availableW, spacing);
            path1.lineTo(spacing + availableW, spacing + availableH);
            path1.lineTo(spacing, spacing + availableH1);
            path1.close();

            // Region.setPath needs a clip region. The path's own bounds, truncated to ints, leave
            // the region the same shape as the path. The one RectF is reused and overwritten by
            // each computeBounds.
            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();
            path2.moveTo((spacing * 2) + availableW, spacing);
            path2.lineTo((spacing * 2) + (availableW * 2), spacing);
            path2.lineTo((spacing * 2) + (availableW * 2), spacing + availableH1);
            path2.lineTo((spacing * 2) + availableW, spacing + availableH);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            path3.moveTo(spacing + (spacing / 2), (2 * spacing) + (availableH1));
            path3.lineTo(((getWidth() / 2)), (2 * spacing) + (availableH));
            path3.lineTo(spacing + (spacing / 2) + availableW1, (2 * spacing) + (availableH1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 1) {

            // Layout 1 is layout 0 turned upside down. path3 becomes a triangle along the top,
            // (15,10) (500,495) (985,10), and the side pieces sit below it, path1 being (10,20)
            // (10,990) (495,990) (495,505).
            path1 = new Path();
            path1.moveTo(spacing, (2 * spacing));
            path1.lineTo(spacing, (2 * spacing) + (availableH1));
            path1.lineTo(spacing + availableW, (2 * spacing) + (availableH1));
            path1.lineTo(spacing + availableW, (2 * spacing) + (availableH));
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo((spacing * 2) + (availableW * 2), (2 * spacing));

            path2.lineTo((spacing * 2) + (availableW * 2), (2 * spacing) + (availableH1));
            path2.lineTo((spacing * 2) + availableW, (2 * spacing) + (availableH1));
            path2.lineTo((spacing * 2) + availableW, (2 * spacing) + (availableH));
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            path3.moveTo(spacing + (spacing / 2), (spacing));
            path3.lineTo(((getWidth() / 2)), (spacing) + (availableH));
            path3.lineTo(spacing + (spacing / 2) + availableW1, (spacing));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 2) {

            // Layout 2: path1 is a wedge along the top, (20,10) (990,10) (990,495) (505,495), and
            // path2 is its mirror along the bottom. path3 is a triangle on the left, (10,15)
            // (10,985) (495,500). getHeight() >> 1 halves in integers, so an odd height such as
            // 1001 gives 500.
            path1 = new Path();
            path1.moveTo((spacing * 2), spacing);
            path1.lineTo((spacing * 2) + availableW1, spacing);
            path1.lineTo((spacing * 2) + availableW1, spacing + (availableH));
            path1.lineTo((spacing * 2) + availableW, spacing + (availableH));
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();

            path2.moveTo((spacing * 2), (2 * spacing) + (availableH1));

            path2.lineTo((spacing * 2) + (availableW1), (2 * spacing) + (availableH1));
            path2.lineTo((spacing * 2) + availableW1, (2 * spacing) + (availableH));
            path2.lineTo((spacing * 2) + availableW, (2 * spacing) + (availableH));
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            path3.moveTo(spacing, spacing + (spacing / 2));
            path3.lineTo(spacing, (spacing + (spacing / 2)) + (availableH1));
            path3.lineTo(spacing + (availableW), (getHeight() >> 1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 3) {

            // Layout 3 mirrors layout 2 left to right. path1 is (10,10) (980,10) (495,495)
            // (10,495) on top and path2 is its mirror below. path3 is a triangle on the right,
            // (990,15) (990,985) (505,500).
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + (2 * availableW), spacing);
            path1.lineTo(spacing + (availableW), spacing + (availableH));
            path1.lineTo(spacing, spacing + (availableH));
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo(spacing, (2 * spacing) + (availableH));
            path2.lineTo(spacing + (availableW), (2 * spacing) + (availableH));
            path2.lineTo(spacing + (2 * availableW), (2 * spacing) + (availableH1));
            path2.lineTo(spacing, (2 * spacing) + (availableH1));
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            path3.moveTo((spacing * 2) + (availableW1), (spacing) + (spacing / 2));
            path3.lineTo((spacing * 2) + (availableW1), (spacing + (spacing / 2)) + (availableH1));
            path3.lineTo((spacing * 2) + (availableW), (getHeight() >> 1));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 4) {

            // Layout 4: smallW is a fifth and mediumW half of the width after three gaps, 194 and
            // 485 for the example. path1 is a left bracket: a column at the left edge with top and
            // bottom arms 194 deep, reaching to x 495. path2 is the matching right bracket. path3
            // is the centre rectangle from (214,214) to (786,786), one spacing inside the
            // brackets' inner edges at 204 and 796.
            float smallW = (getWidth() - 3 * spacing) * .2f;
            float mediumW = (getWidth() - 3 * spacing) / 2;


            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + (mediumW), spacing);
            path1.lineTo(spacing + (mediumW), spacing + (smallW));
            path1.lineTo(spacing + (smallW), spacing + (smallW));
            path1.lineTo(spacing + (smallW), getHeight() - (spacing + (smallW)));
            path1.lineTo(spacing + (mediumW), getHeight() - (spacing + (smallW)));
            path1.lineTo(spacing + (mediumW), getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo((spacing * 2) + (mediumW), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo((spacing * 2) + (mediumW), getHeight() - spacing);
            path2.lineTo((spacing * 2) + (mediumW), getHeight() - (spacing + (smallW)));
            path2.lineTo(getWidth() - (spacing + (smallW)), getHeight() - (spacing + (smallW)));
            path2.lineTo(getWidth() - (spacing + (smallW)), spacing + (smallW));
            path2.lineTo((spacing * 2) + (mediumW), spacing + (smallW));
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            path3.moveTo((spacing * 2) + (smallW), (spacing * 2) + (smallW));
            path3.lineTo(getWidth() - ((spacing * 2) + (smallW)), (spacing * 2) + (smallW));
            path3.lineTo(getWidth() - ((spacing * 2) + (smallW)), getHeight() - ((spacing * 2) + (smallW)));
            path3.lineTo((spacing * 2) + (smallW), getHeight() - (smallW + (spacing * 2)));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 5) {

            // Type 5 uses top and bottom brackets around the same center rectangle. mediumH comes
            // from the height here, while smallW still comes from the width.
            float smallW = (getWidth() - 3 * spacing) * .2f;
            // With the example numbers mediumH is 485, so the top bracket ends at y 495 and the
            // bottom one starts at y 505. The centre rectangle is the same as in layout 4.
            float mediumH = (getHeight() - 3 * spacing) / 2;


            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + (mediumH));

            path1.lineTo(getWidth() - (spacing + (smallW)), spacing + (mediumH));
            path1.lineTo(getWidth() - (spacing + (smallW)), spacing + (smallW));

            path1.lineTo(spacing + (smallW), spacing + (smallW));
            path1.lineTo(spacing + (smallW), spacing + (mediumH));

            path1.lineTo(spacing, spacing + (mediumH));
            path1.close();

            RectF rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path2 = new Path();

            path2.moveTo(spacing, (spacing * 2) + (mediumH));
            path2.lineTo(spacing + (smallW), (spacing * 2) + (mediumH));
            path2.lineTo(spacing + (smallW), getHeight() - (spacing + (smallW)));
            path2.lineTo(getWidth() - (spacing + (smallW)), getHeight() - (spacing + (smallW)));
            path2.lineTo(getWidth() - (spacing + (smallW)), (spacing * 2) + (mediumH));
            path2.lineTo(getWidth() - spacing, (spacing * 2) + (mediumH));
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo((spacing * 2) + (smallW), (spacing * 2) + (smallW));
            path3.lineTo(getWidth() - ((spacing * 2) + (smallW)), (spacing * 2) + (smallW));
            path3.lineTo(getWidth() - ((spacing * 2) + (smallW)), getHeight() - ((spacing * 2) + (smallW)));
            path3.lineTo((spacing * 2) + (smallW), getHeight() - (smallW + (spacing * 2)));
            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 6) {

            // Layout 6: smallW here is a fifth of the width after only two gaps, 196 for the
            // example, and mediumW is 485. The centre shape is an ellipse. Each side piece loses
            // half of an ellipse 10 pixels wider on every side, so a gap of one spacing runs
            // around the centre.
            float smallW = (getWidth() - 2 * spacing) * .2f;
            float mediumW = (getWidth() - 3 * spacing) / 2;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - (spacing + smallW));

            RectF rectF;

            // Cut-out for path1: centred on x 495, with width getWidth() - (2 * spacing + 2 *
            // smallW) = 588 and height from getHeight() the same way, spanning (201,206) to
            // (789,794). arcTo(rectF, 90, 180) runs clockwise from its bottom point, through its
            // left point, to its top point. The arc starts where the previous line ended, at
            // (495,794).
            rectF = new RectF(spacing + mediumW - (getWidth() - (spacing * 2 + (smallW * 2))) / 2
                    , getHeight() - (spacing + smallW) - (getHeight() - (spacing * 2 + (smallW * 2))),
                    spacing + mediumW + (getWidth() - (spacing * 2 + (smallW * 2))) / 2,
                    getHeight() - (spacing + smallW));


            path1.arcTo(rectF, 90, 180);
            path1.lineTo(spacing + mediumW, spacing);
            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo((spacing * 2) + mediumW, spacing);
            path2.lineTo((spacing * 2) + mediumW, spacing + smallW);
            // path2's cut-out is the same size, centred on x 505 and spanning y 206 to 794.
            // arcTo(rectF, -90, 180) runs from its top point through its right point to its
            // bottom, so path2 is the right half with a bite out of its inner edge.
            rectF = new RectF((spacing * 2) + mediumW - (getWidth() - (spacing * 2 + (smallW * 2))) / 2, spacing + smallW,
                    ((spacing * 2) + mediumW) + (getWidth() - (spacing * 2 + (smallW * 2))) / 2,
                    spacing + smallW + (getHeight() - (spacing * 2 + (smallW * 2))));

            path2.arcTo(rectF, -90, 180);
            path2.lineTo((spacing * 2) + mediumW, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, spacing);

            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();
            // The centre ellipse spans x 216 to 784 and y 216 to 784 in the example, since
            // getWidth() - (4 * spacing + 2 * smallW) is 568. The path starts at its top point.
            // The two 180-degree arcs draw the right half and then the left half, ending back at
            // the start.
            path3.moveTo(getWidth() / 2, (spacing * 2) + (smallW));

            rectF = new RectF(getWidth() / 2 - (getWidth() - (spacing * 4 + (smallW * 2))) / 2
                    , getHeight() / 2 - (getHeight() - ((spacing * 4) + (smallW * 2))) / 2,
                    getWidth() / 2 + (getWidth() - (spacing * 4 + (smallW * 2))) / 2,
                    getHeight() / 2 + (getHeight() - ((spacing * 4) + (smallW * 2))) / 2);


            path3.arcTo(rectF, -90, 180);
            path3.arcTo(rectF, 90, 180);

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 7) {

            // Layout 7 turns layout 6 on its side. path1 is the top half and path2 the bottom
            // half, each missing half of an ellipse, around the same centre ellipse. For the
            // example, mediumH is 485 and smallW 196.
            float smallW = (getWidth() - 2 * spacing) * .2f;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + mediumH);
            path1.lineTo(spacing + smallW, spacing + mediumH);


            // path1's cut-out spans (206,201) to (794,789), centred on (500,495). The line to
            // (206,495) ends exactly at its left point. arcTo(rectF, -180, 180) then runs over its
            // top point to its right point.
            rectF = new RectF(spacing + smallW, ((spacing) + mediumH - (getHeight() - (spacing * 2 + (smallW * 2))) / 2)
                    , spacing + smallW + (getWidth() - (spacing * 2 + (smallW * 2))),
                    (spacing + mediumH + (getHeight() - (spacing * 2 + (smallW * 2))) / 2));


            path1.arcTo(rectF, -180, 180);
            path1.lineTo(getWidth() - spacing, spacing + mediumH);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing, (spacing * 2) + mediumH);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, (spacing * 2) + mediumH);
            path2.lineTo(getWidth() - (spacing + smallW), (spacing * 2) + mediumH);

            // path2's cut-out is centred on (500,505). arcTo(rectF, 0, 180) runs from its right
            // point under its bottom point to its left point, then close returns to (10,505).
            rectF = new RectF(spacing + smallW, ((spacing * 2) + mediumH - (getHeight() - ((spacing * 2) + (smallW * 2))) / 2)
                    , spacing + smallW + (getWidth() - ((spacing * 2) + (smallW * 2))),
                    ((spacing * 2) + mediumH + (getHeight() - ((spacing * 2) + (smallW * 2))) / 2));

            path2.arcTo(rectF, 0, 180);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();
            path3.moveTo(getWidth() / 2, (spacing * 2) + (smallW));

            rectF = new RectF(getWidth() / 2 - (getWidth() - (spacing * 4 + (smallW * 2))) / 2
                    , getHeight() / 2 - (getHeight() - ((spacing * 4) + (smallW * 2))) / 2,
                    getWidth() / 2 + (getWidth() - (spacing * 4 + (smallW * 2))) / 2,
                    getHeight() / 2 + (getHeight() - ((spacing * 4) + (smallW * 2))) / 2);


            path3.arcTo(rectF, -90, 180);
            path3.arcTo(rectF, 90, 180);

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 8) {

            // mediumW here is half the width after three gaps. spacing + mediumH equals height -
            // spacing. The left and right frames have wedge notches whose tips sit at the vertical
            // center, and they hold a center diamond one spacing further in. The diamond's top and
            // bottom points are moved out by spacing / 2.
            float smallW = (getWidth() - 2 * spacing) * .2f;
            float mediumH = (getHeight() - 2 * spacing);
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float centerY = getHeight() / 2;


            // Example corners: path1 runs (10,10) (10,990) (495,990) (495,794) (108,500) (495,206)
            // (495,10), so the wedge's tip is at x 108. centerY comes from integer division of the
            // height.
            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - (spacing + smallW));
            path1.lineTo(spacing + smallW / 2, centerY);
            path1.lineTo(spacing + mediumW, spacing + smallW);
            path1.lineTo(spacing + mediumW, spacing);
            path1.close();


            RectF rectF;
            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();
            path2.moveTo((spacing * 2) + mediumW, spacing);

            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + mediumH);

            path2.lineTo((spacing * 2) + mediumW, mediumH + spacing);

            path2.lineTo((spacing * 2) + mediumW, getHeight() - (spacing + smallW));
            path2.lineTo(getWidth() - (spacing + smallW / 2), centerY);

            path2.lineTo(mediumW + spacing * 2, spacing + smallW);
            path2.close();


            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();


            // Diamond corners for the example: (500,211) (882,500) (500,789) (118,500). The side
            // points sit 10 pixels inside the wedge tips at 108 and 892.
            path3.moveTo(getWidth() / 2, (spacing * 2) + smallW - (spacing / 2));

            path3.lineTo(getWidth() - ((spacing * 2) + smallW / 2), centerY);

            path3.lineTo(getWidth() / 2, getHeight() - ((spacing * 2) + smallW) + (spacing / 2));

            path3.lineTo(spacing * 2 + smallW / 2, centerY);
            path3.close();


            rectF = new RectF();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 9) {

            // Layout 9 is layout 8 turned on its side: mediumW is the full width after two gaps,
            // 980, and mediumH is 485. path1 spans the top with a notch rising to a tip at
            // (500,108), and path2 spans the bottom with its tip at (500,892). The diamond path3
            // has corners (500,118) (789,500) (500,882) (211,500).
            float smallW = (getWidth() - 2 * spacing) * .2f;
            float mediumW = (getWidth() - 2 * spacing);

            float mediumH = (getHeight() - 3 * spacing) / 2;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing + mediumW, spacing);
            path1.lineTo((spacing) + mediumW, spacing + mediumH);

            path1.lineTo(getWidth() - (spacing + smallW), spacing + mediumH);
            path1.lineTo(getWidth() / 2, spacing + smallW / 2);
            path1.lineTo(spacing + smallW, spacing + mediumH);

            path1.lineTo(spacing, spacing + mediumH);
            path1.close();


            RectF rectF;
            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();

            path2.moveTo(spacing, (spacing * 2) + mediumH);

            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, (spacing * 2) + mediumH);

            path2.lineTo(getWidth() - (spacing + smallW), (spacing * 2) + mediumH);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + smallW / 2));
            path2.lineTo(spacing + smallW, (spacing * 2) + mediumH);
            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path3 = new Path();


            path3.moveTo(getWidth() / 2, (spacing * 2) + smallW / 2);

            path3.lineTo(getWidth() - ((spacing * 2) + smallW) + (spacing / 2), getHeight() / 2);

            path3.lineTo(getWidth() / 2, getHeight() - ((spacing * 2) + smallW / 2));

            path3.lineTo(smallW + spacing * 2 - (spacing / 2), getHeight() / 2);
            path3.close();

            rectF = new RectF();
            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 10) {

            // Layout 10: three triangles. path1, (10,15) (10,985) (495,500), points right from the
            // left edge, and path2, (15,10) (985,10) (500,495), points down from the top. path3,
            // (990,15) (990,990) (15,990), fills the lower right.
            float smallW = (getWidth() - (2 * spacing + spacing / 2));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + mediumW, getHeight() / 2);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, (spacing) + mediumH);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing + spacing / 2, getHeight() - spacing);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 11) {

            // Layout 11: path1 is the lower-left triangle (10,15) (10,990) (985,990) and path2 is
            // the top triangle (15,10) (985,10) (500,495). path3 points left from the right edge:
            // (990,15) (990,985) (505,500).
            float smallW = (getWidth() - (2 * spacing + spacing / 2));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(smallW + spacing, getHeight() - spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, (spacing) + mediumH);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);

            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path3.lineTo(getWidth() - (mediumW + spacing), getHeight() / 2);


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 12) {

            // Layout 12: path1 is the upper-left triangle (10,10) (10,985) (985,10). path2 points
            // left from the right edge, (990,15) (990,985) (505,500), and path3 points up from the
            // bottom, (15,990) (985,990) (500,505).
            float smallW = (getWidth() - (2 * spacing + spacing / 2));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(getWidth() - spacing, spacing + spacing / 2);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(getWidth() - (mediumW + spacing), getHeight() / 2);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);

            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (mediumH + spacing));


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


        } else if (type == 13) {

            // Layout 13: path1 points right from the left edge, (10,15) (10,985) (495,500), and
            // path2 is the upper-right triangle (15,10) (990,10) (990,985). path3 points up from
            // the bottom: (15,990) (985,990) (500,505).
            float smallW = (getWidth() - (2 * spacing + spacing / 2));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(mediumW + spacing, getHeight() / 2);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);

            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, getHeight() - (mediumH + spacing));


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 14) {

            // Layout 14: path1 is (10,10) (10,985) (495,500) (495,10) on the left and path2 is the
            // top-right rectangle (505,10) to (990,495). path3 is (15,990) (990,990) (990,505)
            // (500,505) along the bottom right.
            float smallW = (getWidth() - (spacing + spacing / 2));
            float smallH = (getHeight() - (spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + mediumW, getHeight() / 2);
            path1.lineTo(spacing + mediumW, spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing * 2 + mediumW, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + mediumH);
            path2.lineTo((spacing * 2) + mediumW, spacing + mediumH);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing + spacing / 2, getHeight() - spacing);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + mediumH));


            path3.lineTo(getWidth() / 2, getHeight() - (mediumH + spacing));

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 15) {

            // Layout 15: path1 is the top-left rectangle (10,10) to (495,495) and path2 is
            // (505,10) (990,10) (990,985) (505,500) on the right. path3 is (10,505) (500,505)
            // (985,990) (10,990) along the bottom.
            float smallW = (getWidth() - (spacing + spacing / 2));
            float smallH = (getHeight() - (spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + mediumH);
            path1.lineTo(spacing + mediumW, spacing + mediumH);
            path1.lineTo(spacing + mediumW, spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing * 2 + mediumW, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));
            path2.lineTo(mediumW + spacing * 2, getHeight() / 2);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing, spacing * 2 + mediumH);

            path3.lineTo(getWidth() / 2, mediumH + spacing * 2);
            path3.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path3.lineTo(spacing, getHeight() - spacing);


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 16) {

            // Layout 16: path1 is (10,10) (10,495) (500,495) (985,10) across the top and path2 is
            // the bottom-left rectangle (10,505) to (495,990). path3 is (990,15) (990,990)
            // (505,990) (505,500) on the right.
            float smallW = (getWidth() - (spacing + spacing / 2));
            float smallH = (getHeight() - (spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + mediumH);
            path1.lineTo(getWidth() / 2, spacing + mediumH);
            path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing, spacing * 2 + mediumH);
            path2.lineTo(spacing + mediumW, mediumH + spacing * 2);
            path2.lineTo(spacing + mediumW, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing + (spacing / 2));

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2 + mediumW, getHeight() - spacing);
            path3.lineTo(mediumW + spacing * 2, getHeight() / 2);


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 17) {

            // Layout 17: path1 is (10,15) (10,990) (495,990) (495,500) on the left and path2 is
            // (15,10) (990,10) (990,495) (500,495) across the top. path3 is the bottom-right
            // rectangle (505,505) to (990,990).
            float smallW = (getWidth() - (spacing + spacing / 2));
            float smallH = (getHeight() - (spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() / 2);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + mediumH);
            path2.lineTo(getWidth() / 2, spacing + mediumH);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(mediumW + spacing * 2, mediumH + spacing * 2);

            path3.lineTo(getWidth() - spacing, mediumH + spacing * 2);
            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(mediumW + spacing * 2, getHeight() - spacing);


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 18) {

            // Layout 18: an inverted triangle path2, (15,10) (985,10) (500,985), sits between two
            // triangles standing on the bottom corners. These are path1, (10,15) (10,990)
            // (495,990), and path3, (990,15) (990,990) (505,990); smallW / 2 + 2 * spacing gives
            // that 505.
            float smallW = (getWidth() - (spacing * 3));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight()) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - spacing);
            path1.lineTo(spacing + mediumW, getHeight() - spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(getWidth() / 2, getHeight() - (spacing + spacing / 2));


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(smallW / 2 + spacing * 2, getHeight() - spacing);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 19) {

            // Layout 19: an upright triangle path2, (500,15) (985,990) (15,990), sits between two
            // triangles hanging from the top corners. These are path1, (10,10) (10,985) (495,10),
            // and path3, (505,10) (990,10) (990,985).
            float smallW = (getWidth() - (spacing * 3));
            float smallH = (getHeight() - (2 * spacing + spacing / 2));
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight()) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
            path1.lineTo(spacing + mediumW, spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(getWidth() / 2, spacing + spacing / 2);
            path2.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - (spacing));
            path2.lineTo(spacing + spacing / 2, getHeight() - (spacing));


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(mediumW + spacing * 2, spacing);

            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 20) {

            // Layout 20: small triangles fill the top-left corner, (10,10) (10,495) (495,10), and
            // the bottom-right corner, (990,505) (990,990) (505,990). The hexagon path2, (505,10)
            // (990,10) (990,495) (495,990) (10,990) (10,505), lies between them.
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + mediumH);


            path1.lineTo(spacing + mediumW, spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing * 2 + mediumW, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, mediumH + spacing);
            path2.lineTo(spacing + mediumW, getHeight() - spacing);
            path2.lineTo(spacing, getHeight() - spacing);
            path2.lineTo(spacing, spacing * 2 + mediumH);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing * 2 + mediumH);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(spacing * 2 + mediumW, getHeight() - spacing);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 21) {

            // Layout 21 swaps the corners. The hexagon path1 is (10,10) (10,495) (505,990)
            // (990,990) (990,505) (495,10). The triangles sit at the bottom left, (10,505)
            // (10,990) (495,990), and the top right, (505,10) (990,10) (990,495).
            float mediumW = (getWidth() - 3 * spacing) / 2;
            float mediumH = (getHeight() - 3 * spacing) / 2;
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, spacing + mediumH);

            path1.lineTo(spacing * 2 + mediumW, getHeight() - (spacing));
            path1.lineTo(getWidth() - spacing, getHeight() - spacing);
            path1.lineTo(getWidth() - spacing, getHeight() - (spacing + mediumH));
            path1.lineTo(spacing + mediumW, spacing);

            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing, spacing * 2 + mediumH);
            path2.lineTo(spacing, getHeight() - (spacing));
            path2.lineTo(spacing + mediumW, getHeight() - spacing);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(mediumW + spacing * 2, spacing);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, mediumH + spacing);

            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 22) {

            // Layout 22: mediumW allows three and a half gaps, so (1000 - 35) / 2 = 482.5. path1
            // is (10,10) (10,985) (492.5,10) at the top left and path2 is the slanted band
            // (502.5,10) (985,10) (497.5,990) (15,990). path3 is (990,15) (990,990) (507.5,990) at
            // the bottom right.
            float mediumW = (getWidth() - (3 * (spacing) + (spacing / 2))) / 2;
            float mediumH = (getHeight() - (2 * spacing + spacing / 2));
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));


            path1.lineTo(spacing + mediumW, spacing);


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing * 2 + mediumW, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), spacing);
            path2.lineTo(spacing + spacing / 2 + mediumW, getHeight() - spacing);
            path2.lineTo(spacing + spacing / 2, getHeight() - spacing);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(getWidth() - spacing, spacing + spacing / 2);

            path3.lineTo(getWidth() - spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (mediumW + spacing), getHeight() - spacing);


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 23) {

            // Layout 23 mirrors layout 22: path1 is (10,15) (10,990) (492.5,990) and path2 is
            // (15,10) (497.5,10) (985,990) (502.5,990). path3 is (507.5,10) (990,10) (990,985).
            float mediumW = (getWidth() - (3 * (spacing) + (spacing / 2))) / 2;
            float mediumH = (getHeight() - (2 * spacing + spacing / 2));
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing + spacing / 2);

            path1.lineTo(spacing, getHeight() - spacing);


            path1.lineTo(spacing + mediumW, getHeight() - (spacing));


            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(spacing + spacing / 2, spacing);
            path2.lineTo(spacing + spacing / 2 + mediumW, spacing);
            path2.lineTo(getWidth() - (spacing + spacing / 2), getHeight() - spacing);
            path2.lineTo(spacing * 2 + mediumW, getHeight() - spacing);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing * 2 + mediumW + spacing / 2, spacing);

            path3.lineTo(getWidth() - spacing, spacing);
            path3.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing / 2));


            path3.close();

            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 24) {

            // Layout 24: 0.2 * smallW is the radius, 196 for the example. It is taken from the
            // width only, so the arcs are circular. path1 is a quarter disc in the top-right
            // corner: the oval is centred on (990,10), and arcTo(rectF, 90, 90) runs from
            // (990,206) to (794,10).
            float smallW = (getWidth() - (spacing * 2));
            RectF rectF;


            path1 = new Path();
            path1.moveTo(getWidth() - spacing, spacing);

            path1.lineTo(getWidth() - spacing, spacing + (.2f * smallW));

            rectF = new RectF(getWidth() - (spacing) - (.2f * smallW), spacing - (.2f * smallW), getWidth() - spacing + (.2f * smallW), spacing + (.2f * smallW));


            path1.arcTo(rectF, 90, 90);
            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            // path2 is the matching quarter disc in the bottom-left corner, centred on (10,990).
            // The arc runs from (10,794) to (206,990), and the line back to the corner closes it.
            path2.moveTo(spacing, getHeight() - (spacing + (.2f * smallW)));

            rectF = new RectF(spacing - (.2f * smallW), getHeight() - (spacing + (.2f * smallW)), spacing + (.2f * smallW), getHeight() - spacing + (.2f * smallW));
            path2.arcTo(rectF, -90, 90);


            path2.lineTo(spacing, getHeight() - spacing);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            path3.moveTo(spacing, spacing);

            // path3 is everything else, with both quarter discs cut out at a radius one spacing
            // larger, 206, so a gap of spacing separates it from path1 and path2. It runs from
            // (10,10) down to (10,784), arcs to (216,990), goes to (990,990), rises to (990,216)
            // and arcs to (784,10).
            path3.lineTo(spacing, getHeight() - (spacing * 2 + (.2f * smallW)));

            rectF = new RectF(spacing - (spacing + (.2f * smallW)), getHeight() - (spacing * 2 + (.2f * smallW)), spacing * 2 + (.2f * smallW), getHeight() - spacing + (spacing + (.2f * smallW)));
            path3.arcTo(rectF, -90, 90);


            path3.lineTo(getWidth() - spacing, getHeight() - spacing);


            path3.lineTo(getWidth() - spacing, spacing * 2 + (.2f * smallW));

            rectF = new RectF(getWidth() - (spacing * 2) - (.2f * smallW), spacing - (spacing + (.2f * smallW)), getWidth() - spacing + (spacing + (.2f * smallW)), spacing + (spacing + (.2f * smallW)));


            path3.arcTo(rectF, 90, 90);

            path3.close();


            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        } else if (type == 25) {

            // Layout 25 moves the quarter discs to the top-left and bottom-right corners. path1 is
            // centred on (10,10), runs (10,10) to (206,10), then arcs to (10,206); path2 is
            // centred on (990,990).
            float smallW = (getWidth() - (spacing * 2));
            RectF rectF;


            path1 = new Path();
            path1.moveTo(spacing, spacing);

            path1.lineTo(spacing + (.2f * smallW), spacing);

            rectF = new RectF(spacing - (.2f * smallW), spacing - (.2f * smallW), spacing + (.2f * smallW), spacing + (.2f * smallW));


            path1.arcTo(rectF, 0, 90);
            path1.close();


            rectF = new RectF();
            path1.computeBounds(rectF, true);
            region1.setPath(path1, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));


            path2 = new Path();


            path2.moveTo(getWidth() - spacing, getHeight() - (spacing));

            path2.lineTo(getWidth() - (spacing + (.2f * smallW)), getHeight() - spacing);

            rectF = new RectF(getWidth() - (spacing + (.2f * smallW)), getHeight() - (spacing + (.2f * smallW)), getWidth() - spacing + (.2f * smallW), getHeight() - spacing + (.2f * smallW));
            path2.arcTo(rectF, 180, 90);


            path2.close();

            path2.computeBounds(rectF, true);
            region2.setPath(path2, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

            path3 = new Path();

            // path3 again takes the rest, with radius 206 cut-outs. It starts at (216,10), arcs to
            // (10,216), runs down to (10,990) and across to (784,990), arcs to (990,784), and
            // returns up the right edge to (990,10).
            path3.moveTo((spacing * 2) + (.2f * smallW), spacing);

            rectF = new RectF(spacing - (spacing + (.2f * smallW)), spacing - (spacing + (.2f * smallW)), spacing + (spacing + (.2f * smallW)), spacing + (spacing + (.2f * smallW)));
            path3.arcTo(rectF, 0, 90);


            path3.lineTo(spacing, getHeight() - spacing);


            path3.lineTo(getWidth() - (spacing * 2) - (.2f * smallW), getHeight() - spacing);


            rectF = new RectF(getWidth() - (spacing * 2) - (.2f * smallW), getHeight() - (spacing * 2) - (.2f * smallW), getWidth() - spacing + (spacing + (.2f * smallW)), getHeight() - spacing + (spacing + (.2f * smallW)));


            path3.arcTo(rectF, 180, 90);
            path3.lineTo(getWidth() - spacing, spacing);
            path3.close();


            path3.computeBounds(rectF, true);
            region3.setPath(path3, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        }


        // A redraw is enough here because the shapes only affect drawing and hit testing; no
        // layout is requested.
        invalidate();
    }

    /**
     * Sets the selected image's size to its cover-fit minimum times 1 + zoom / 200: zoom 100 gives
     * 1.5 times, zoom 0 the minimum and zoom 200 double. Size is always measured from the minimum,
     * not the current size, so repeated calls do not compound. xPos and yPos are left as they are,
     * and with no selected image the method only redraws.
     */
    public void setZoom(float zoom) {

        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {

            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() + characters[clickedFrameIndex].getMinWidth() * (zoom / 200));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() + characters[clickedFrameIndex].getMinHeight() * (zoom / 200));
            characters[clickedFrameIndex].setCornersPoints();

        }
        invalidate();

    }


    /**
     * Replaces the first stored path equal to oldPath and schedules a full reload of every slot,
     * which rebuilds all images and resets their moves, scales and rotations. break stops after
     * one match, so later slots holding the same path keep oldPath. A null oldPath never matches,
     * and no match means no layout request.
     */
    public void updateImagePathIfExist(String oldPath, String newPath) {

        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
                imagePaths[i] = newPath;
                isImageUpdated = true;
                isToDrawAllImages = true;
                requestLayout();
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                break;
            }
        }


    }
}
