/*
 * Shows four picture frames in one of nine layouts, chosen by type 0 to 8, and lets the user fill,
 * move, rotate, scale and remove a picture in each frame. setPath turns the view size and spacing
 * into four clip Paths and matching hit-test Regions. onDraw clips to each path and draws that
 * frame's EditCharacters, or a translucent placeholder when the frame is empty. setImagePath and
 * updateImagePathIfExist only record paths, set isImageUpdated and request a layout; onLayout then
 * rebuilds the paths before loading bitmaps, so each picture is sized from current region bounds.
 * clickedFrameIndex is shared state that ties double taps, drags, zoom and image setting to one
 * frame.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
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
 * Per-frame state lives in parallel slots indexed 0 to 3: characters and imagePaths, matched to
 * path1..path4 and region1..region4.
 */
public class CollageFourFramesShapesView extends View {

    /**
     * Only the type 8 layout assigns these. onDraw fills them white behind the inner petal to form
     * a rim; for every other type they stay null and that step is skipped.
     */
    private Path outerPath1, outerPath2, outerPath3, outerPath4;
	/**
	 * Clip shapes for the four frames. onDraw draws nothing until all four are non-null, which
	 * happens only after setPath runs with a type from 0 to 8.
	 */
	private Path path1;
	private Path path2;
	private Path path3;
	private Path path4;

    /**
     * 5dp in pixels. setGap never lets spacing drop below it, and the type 8 layout uses it to set
     * the width of the white petal rim.
     */
    private float minimumSpacing;

	/**
	 * Gap in pixels between frames and around the view edge. setPath reads it; setGap writes it.
	 */
	private float spacing;

	/**
	 * Chooses the layout branch in setPath. Only the (Context, int) constructor sets it, so a view
	 * built from XML keeps 0 and uses the type 0 layout.
	 */
	private int type;

	private Paint paint;

	/**
	 * Hit-test masks, one per path, rebuilt on each setPath. contains takes ints, so touch
	 * coordinates are truncated before the test.
	 */
	private Region region1 = new Region();
	private Region region2 = new Region();
	private Region region3 = new Region();
	private Region region4 = new Region();

	/**
	 * Gets the raw coordinates of a double tap on its final lift.
	 */
	private PickImageListener imageListener;

	/**
	 * -1 means no frame is selected; 0 to 3 indexes characters, imagePaths and the regions. It is
	 * written by a double tap, by each ACTION_DOWN and by setClickedFrameIndex.
	 */
	private int clickedFrameIndex = -1;

	/**
	 * touchX/touchY hold the current pointer. downX/downY hold the previous pointer position and
	 * advance on each move, so drag deltas are per event. fixedX/fixedY keep the down point for
	 * rotation. previousX1/previousY1/previousRotate snapshot corner 1 and the rotation at down.
	 * touchArea is the half-size of the square hit zone around a corner.
	 */
	private float touchX, touchY, downX, downY, fixedX, fixedY, previousX1, previousY1, previousRotate, touchArea;

	/**
	 * The three handle flags are chosen at ACTION_DOWN and cleared at ACTION_UP. isImageUpdated is
	 * raised by setImagePath or updateImagePathIfExist and cleared by onLayout once bitmaps are
	 * loaded.
	 */
	private boolean isScale = false, isdelete = false, isRotate = false, isImageUpdated;

    /**
     * A null slot is an empty frame, drawn with boundaryPaint and skipped by all touch handling.
     */
    private EditCharacters characters[] = new EditCharacters[4];
    /**
     * The most recent single path. onLayout loads it only when isToDrawAllImages is false.
     */
    private String imagePath;
    /**
     * Fill for empty frames. The default 0x77000000 is black with roughly 47% alpha.
     */
    private Paint boundaryPaint;

    /**
     * Per-frame file paths. They let onLayout rebuild every frame's picture when isToDrawAllImages
     * is true.
     */
    private String imagePaths[] = new String[4];
    /**
     * Picks whether the next onLayout reloads every recorded path or only imagePath into the
     * selected frame.
     */
    private boolean isToDrawAllImages;

	private WindowManager systemService;

	/**
	 * Filled once in init with the display size, not the view size. onLayout asks for bitmaps at
	 * half of these dimensions.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics();

	private GestureDetector gestureDetector;

	private Bitmap addImage;

	/**
	 * The only constructor that sets a layout other than 0.
	 */
	public CollageFourFramesShapesView(Context context, int type) {
		super(context);
		this.type = type;
		init();
	}

	/**
	 * Used when inflating from XML. type keeps its default of 0.
	 */
	public CollageFourFramesShapesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CollageFourFramesShapesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so the paints, metrics and gesture detector exist before the
	 * first layout, draw or touch.
	 */
	private void init() {
		systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		systemService.getDefaultDisplay().getMetrics(outMetrics);

        // Spacing starts at the minimum, so a layout before any setGap call uses 5dp gaps.
        minimumSpacing = Utils.dpToPixel(5, getContext());
        spacing = minimumSpacing;
        // A corner counts as hit inside a square 20dp wide centred on it, because each axis allows
        // touchArea on either side.
        touchArea = Utils.dpToPixel(10, getContext());
        paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);

        boundaryPaint = new Paint();
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(0x77000000);


        // Only onDoubleTapEvent is overridden. The detector calls it for the down, the moves and
        // the up of the second tap, so the frame lookup below runs several times per double tap.
        gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
						// pickImage gets the raw coordinates once, on the second tap's lift.
						// setOnImagePickListener has to be called before any double tap reaches
						// this view.
						if (e.getAction() == MotionEvent.ACTION_UP) {
							imageListener.pickImage(e.getX(), e.getY());
						}
						// Regions are tested in frame order, so where two overlap the lower index
						// wins. By the time the lift reaches the listener above, the second tap's
						// down has already stored the frame here.
						if (region1.contains((int)e.getX(), (int)e.getY())) {
							clickedFrameIndex = 0;
                        }else if (region2.contains((int)e.getX(), (int)e.getY())) {
                            clickedFrameIndex = 1;
                        }
						else if (region3.contains((int)e.getX(), (int)e.getY())) {
                            clickedFrameIndex = 2;
                        } else if (region4.contains((int)e.getX(), (int)e.getY())) {
                            clickedFrameIndex = 3;
                        } else {
                            clickedFrameIndex = -1;
                        }
					   // The detector's return value is ignored by onTouchEvent, so this does not
					   // change how events are consumed.
					   return super.onDoubleTapEvent(e);
                    }
                });
		addImage = ImageFactory.getBitmap(getContext(), R.drawable.add_image);
	}

    /**
     * Returns false at the first empty slot and true only when all four slots are filled. For
     * example, slots {A, null, C, D} return false while checking index 1.
     */
    public boolean isAllFramesSet() {
        boolean isAllImagesPresent = false;
        for (EditCharacters character : characters) {
            if (character == null) {
                return isAllImagesPresent;
            }
		}
        isAllImagesPresent = true;
        return isAllImagesPresent;
    }

	@Override
	protected void onDraw(Canvas canvas) {
        // Frames are drawn in index order, so where shapes overlap a later frame paints over an
        // earlier one.
        if (path1 != null && path2 != null && path3 != null && path4 != null) {
            // Each frame works inside its own save/restore pair. clipPath can only narrow the
            // clip, so without the restore the next frame would be clipped to this frame's shape
            // as well.
            canvas.save();
			// For the petal layout, the outer path is clipped and filled white, then the canvas is
			// restored and saved again so the inner clip starts from the full canvas rather than
			// from the outer petal.
			if (outerPath1 != null) {
                canvas.clipPath(outerPath1);
                canvas.drawPath(outerPath1, paint);
                canvas.restore();
                canvas.save();
            }

			// The picture is usually larger than the frame, because it is sized to cover the
			// frame's bounding box. This clip cuts off the overflow and any part outside a
			// non-rectangular shape.
			canvas.clipPath(path1);
            if (characters[0] != null) {
                characters[0].draw(canvas, getContext());
            } else {
                // An empty frame gets a translucent fill so the user can see where to double tap.
                canvas.drawPath(path1, boundaryPaint);
            }

            canvas.restore();

            canvas.save();
            // Same steps as frame 1, applied to frame 2's paths and slot.
            if (outerPath2 != null) {
                canvas.clipPath(outerPath2);
                canvas.drawPath(outerPath2, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path2); 
            if (characters[1] != null) {
                characters[1].draw(canvas, getContext());
            }else{
			canvas.drawPath(path2, boundaryPaint);}
            canvas.restore();

            canvas.save();
            // Same steps as frame 1, applied to frame 3.
            if (outerPath3 != null) {
                canvas.clipPath(outerPath3);
                canvas.drawPath(outerPath3, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path3); 
            if (characters[2] != null) {
                characters[2].draw(canvas, getContext());
            }else{
            canvas.drawPath(path3, boundaryPaint);}
            canvas.restore();

            canvas.save();
            // Same steps as frame 1, applied to frame 4.
            if (outerPath4 != null) {
                canvas.clipPath(outerPath4);
                canvas.drawPath(outerPath4, paint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(path4);
            if (characters[3] != null) {
                characters[3].draw(canvas, getContext());
            }else{
            	canvas.drawPath(path4, boundaryPaint);
            	}
            canvas.restore();
        }
    }

    /**
     * Rebuilds the frame shapes on every layout pass so they follow the view size. It loads
     * bitmaps only after that, because each new picture is placed and sized from the freshly
     * rebuilt region bounds.
     */
    @Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
        setPath();
        // Loads images only when a path was marked since the last load. A plain resize only
        // reshapes the frames and leaves existing pictures in place.
        if (isImageUpdated) {
            if (isToDrawAllImages) {
                // Reloading skips a frame with no recorded path, so frames after an empty one
                // are still reloaded.
                for (int index = 0; index < imagePaths.length; index++) {
                    if (imagePaths[index] == null) {
                        continue;
                    }
                    // The requested size is half the screen in each direction. How closely the
                    // decoded bitmap matches that is up to Utils.
                    Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePaths[index], (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                    if (index == 0) {
                        // The picture starts at the top-left of the region's bounding box, not at
                        // a path vertex.
                        EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1
                                .getBounds().top, bitmap, false);
                        // The bitmap is scaled so it covers the bounding box on both axes. For
                        // bounds 400x300 and a bitmap 800x400, ratiox is 0.5, ratioy is 0.75 and
                        // max gives 0.75. The result is 600x300, so 200px of width overflows and
                        // is clipped in onDraw.
                        float ratiox = (float)(region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth();
                        float ratioy = (float) (region1.getBounds().bottom - region1.getBounds().top) / bitmap.getHeight();
                        float ratio = Math.max(ratiox, ratioy);
                        // The starting cover size also becomes the minimum. The scale handle never
                        // goes below it, and setZoom measures from it.
                        character.setMinWidth(bitmap.getWidth() * ratio);
                        character.setMinHeight(bitmap.getHeight() * ratio);
                        character.setWidth(bitmap.getWidth() * ratio);
                        character.setHeight(bitmap.getHeight() * ratio);
                        character.setCornersPoints();
                        this.characters[index] = character;
                    } else if (index == 1) {
                        // Same placement and cover scaling as frame 0, using region2's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2
                                .getBounds().top, bitmap, false);
                        float ratiox = (float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth();
                        float ratioy = (float) (region2.getBounds().bottom - region2.getBounds().top) / bitmap.getHeight();
                        float ratio = Math.max(ratiox, ratioy);
                        character.setMinWidth(bitmap.getWidth() * ratio);
                        character.setMinHeight(bitmap.getHeight() * ratio);
                        character.setWidth(bitmap.getWidth() * ratio);
                        character.setHeight(bitmap.getHeight() * ratio);
                        character.setCornersPoints();
                        this.characters[index] = character;
                    } else if (index == 2) {
                        // Same as frame 0, using region3's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3
                                .getBounds().top, bitmap, false);
                        float ratiox = (float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth();
                        float ratioy = (float) (region3.getBounds().bottom - region3.getBounds().top) / bitmap.getHeight();
                        float ratio = Math.max(ratiox, ratioy);
                        character.setMinWidth(bitmap.getWidth() * ratio);
                        character.setMinHeight(bitmap.getHeight() * ratio);
                        character.setWidth(bitmap.getWidth() * ratio);
                        character.setHeight(bitmap.getHeight() * ratio);
                        character.setCornersPoints();
                        this.characters[index] = character;
                    } else if (index == 3) {
                        // Same as frame 0, using region4's bounds.
                        EditCharacters character = new EditCharacters(getContext(), region4.getBounds().left, region4
                                .getBounds().top, bitmap, false);
                        float ratiox = (float) (region4.getBounds().right - region4.getBounds().left) / bitmap.getWidth();
                        float ratioy = (float) (region4.getBounds().bottom - region4.getBounds().top) / bitmap.getHeight();
                        float ratio = Math.max(ratiox, ratioy);
                        character.setMinWidth(bitmap.getWidth() * ratio);
                        character.setMinHeight(bitmap.getHeight() * ratio);
                        character.setWidth(bitmap.getWidth() * ratio);
                        character.setHeight(bitmap.getHeight() * ratio);
                        character.setCornersPoints();
                        this.characters[index] = character;
                    }
                }
            } else {
                // Single-image mode puts the picture only into the selected frame. With
                // clickedFrameIndex at -1 no branch matches and no slot changes.
                Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(imagePath, (int) (outMetrics.widthPixels * 0.5f), (int) (outMetrics.heightPixels * 0.5f));
                // Each branch repeats the cover scaling used in the reload loop, against the
                // selected frame's region.
                if (clickedFrameIndex == 0) {
                    EditCharacters character = new EditCharacters(getContext(), region1.getBounds().left, region1
                            .getBounds().top, bitmap, false);
                    float ratiox = (float) (region1.getBounds().right - region1.getBounds().left) / bitmap.getWidth();
                    float ratioy = (float) (region1.getBounds().bottom - region1.getBounds().top) /bitmap.getHeight();
                    float ratio = Math.max(ratiox, ratioy);
                    character.setMinWidth(bitmap.getWidth() * ratio);
                    character.setMinHeight(bitmap.getHeight() * ratio);
                    character.setWidth(bitmap.getWidth() * ratio);
                    character.setHeight(bitmap.getHeight() * ratio);
                    character.setCornersPoints();
                    this.characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 1) {
                    EditCharacters character = new EditCharacters(getContext(), region2.getBounds().left, region2
                            .getBounds().top, bitmap, false);
                    float ratiox = (float) (region2.getBounds().right - region2.getBounds().left) / bitmap.getWidth();
                    float ratioy = (float) (region2.getBounds().bottom - region2.getBounds().top) /bitmap.getHeight();
                    float ratio = Math.max(ratiox, ratioy);
                    character.setMinWidth(bitmap.getWidth() * ratio);
                    character.setMinHeight(bitmap.getHeight() * ratio);
                    character.setWidth(bitmap.getWidth() * ratio);
                    character.setHeight(bitmap.getHeight() * ratio);
                    character.setCornersPoints();
                    this.characters[clickedFrameIndex] = character;
                } else if (clickedFrameIndex == 2) {
                    EditCharacters character = new EditCharacters(getContext(), region3.getBounds().left, region3
                            .getBounds().top, bitmap, false);
                    float ratiox = (float) (region3.getBounds().right - region3.getBounds().left) / bitmap.getWidth();
                    float ratioy = (float) (region3.getBounds().bottom - region3.getBounds().top) /bitmap.getHeight();
                    float ratio = Math.max(ratiox, ratioy);
                    character.setMinWidth(bitmap.getWidth() * ratio);
                    character.setMinHeight(bitmap.getHeight() * ratio);
                    character.setWidth(bitmap.getWidth() * ratio);
                    character.setHeight(bitmap.getHeight() * ratio);
                    character.setCornersPoints();
                    this.characters[clickedFrameIndex] = character;

                } else if (clickedFrameIndex == 3) {
                    EditCharacters character = new EditCharacters(getContext(), region4.getBounds().left, region4
                            .getBounds().top, bitmap, false);
                    float ratiox = (float) (region4.getBounds().right - region4.getBounds().left) / bitmap.getWidth();
                    float ratioy = (float) (region4.getBounds().bottom - region4.getBounds().top) / bitmap.getHeight();
                    float ratio = Math.max(ratiox, ratioy);
                    character.setMinWidth(bitmap.getWidth() * ratio);
                    character.setMinHeight(bitmap.getHeight() * ratio);
                    character.setWidth(bitmap.getWidth() * ratio);
                    character.setHeight(bitmap.getHeight() * ratio);
                    character.setCornersPoints();
                    this.characters[clickedFrameIndex] = character;
                }
            }
            // Cleared so later layout passes only reshape the frames and do not decode and replace
            // pictures again.
            isImageUpdated = false;
        }
	}
	
	/**
	 * Runs the gesture detector, forwards the event to the selected picture, then handles the
	 * phases. ACTION_DOWN picks a frame and a corner handle, ACTION_MOVE scales, rotates or drags,
	 * and ACTION_UP can delete. It returns true in every case so the view keeps receiving the rest
	 * of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

        // The detector runs first, so on a double tap clickedFrameIndex is already set (and on
        // the lift pickImage called) before the code below resolves the frame again.
        gestureDetector.onTouchEvent(event);

		touchX = event.getX();
		touchY = event.getY();

        // On a down event this still refers to the frame chosen before the event, because the new
        // selection is made below. The picture's own handling may set handlingTwoFingerTouch,
        // which ACTION_MOVE checks.
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].onTouch(event);
        }
        // getAction is compared directly rather than masked. A second finger's pointer-down or
        // pointer-up carries index bits, so it matches none of these three branches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // fixedX/fixedY keep the down point for the whole gesture as the rotation reference,
            // while downX/downY move with the finger.
            fixedX = downX;
            fixedY = downY;
            // Uses the same region order as the double tap, so overlaps resolve to the lower frame
            // here too.
            if (region1.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 0;
            } else if (region2.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 1;
            } else if ((region3.contains((int)event.getX(), (int)event.getY()))) {
                clickedFrameIndex = 2;
            } else if (region4.contains((int)event.getX(), (int)event.getY())) {
                clickedFrameIndex = 3;
            } else {
                clickedFrameIndex = -1;
            }
            // A touch outside every frame, or in an empty frame, ends here. The move and up
            // branches return early for the same cases.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
                return true;
            }
                // Only a down on the picture itself arms it. A down inside the frame but off the
                // picture disarms it, and the move branch does nothing while the picture is not
                // armed.
                if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
                    characters[clickedFrameIndex].setAnimate(true);

                    // Corner 1 and the current rotation are saved as the fixed anchor for a scale
                    // drag.
                    previousX1 = characters[clickedFrameIndex].getX1();
                    previousY1 = characters[clickedFrameIndex].getY1();
                    previousRotate = characters[clickedFrameIndex].getRotate();

                    // Corner 1 deletes, corner 2 rotates, corner 3 scales
                    if (downX > characters[clickedFrameIndex].getX1() + touchArea
                                    || downX < characters[clickedFrameIndex].getX1() - touchArea
                                    || downY > characters[clickedFrameIndex].getY1() + touchArea
                                    || downY < characters[clickedFrameIndex].getY1() - touchArea) {
                        // The down point is outside corner 1's hit square. For example, with the
                        // corner at (100,100) and touchArea 30, (125,80) is inside and (131,100)
                        // is outside.
                        isdelete = false;
                    } else {
                        isdelete = true;
                    }

                    // The three corner tests are independent, so corners close together can set
                    // several flags. The move branch then prefers scale, then rotate, then delete
                    // or drag.
                    if (downX > characters[clickedFrameIndex].getX2() + touchArea
                                    || downX < characters[clickedFrameIndex].getX2() - touchArea
                                    || downY > characters[clickedFrameIndex].getY2() + touchArea
                                    || downY < characters[clickedFrameIndex].getY2() - touchArea) {
                        isRotate = false;
                    } else {
                        isRotate = true;
                    }

                    if (downX > characters[clickedFrameIndex].getX3() + touchArea
                                    || downX < characters[clickedFrameIndex].getX3() - touchArea
                                    || downY > characters[clickedFrameIndex].getY3() + touchArea
                                    || downY < characters[clickedFrameIndex].getY3() - touchArea) {
                        isScale = false;
                    } else {
                        isScale = true;
                    }
                } else {
                // Disarms the picture so moves in this frame neither drag nor resize it.
                characters[clickedFrameIndex].setAnimate(false);
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Measured from the previous event, not from the first down, because downX/downY
            // advance at the end of every move.
            float x_diff = touchX - downX;
            float y_diff = touchY - downY;
            // No frame, an empty frame, or a two-finger gesture the picture is handling skips the
            // one-finger logic but still redraws.
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null
                    || characters[clickedFrameIndex].handlingTwoFingerTouch) {
				invalidate();
				return true;
			}
			if (characters[clickedFrameIndex].isAnimate()) {
				// Scale keeps corner 1 where it was at down and treats the finger as the opposite
				// corner. cx/cy is the middle of that diagonal and halfDistance is half its
				// length. For example, corner 1 at (0,0) and the finger at (300,400) give a centre
				// of (150,200) and a halfDistance of 250.
				if (isScale) {
                    float cx = (previousX1 + touchX) / 2;
                    float cy = (previousY1 + touchY) / 2;
                    float halfDistance = (float) (Math.sqrt(Math.pow(touchX - previousX1, 2)
                            + Math.pow(touchY - previousY1, 2)) / 2);
                    // The reference point sits halfDistance from the centre in the direction of
                    // the old rotation. The helper measures the angle between that point and the
                    // finger about the centre.
                    double angle = Utils.angleBetweenTwoPointsWithFixedPoint(cx - (float) (halfDistance
                            * Math.sin(previousRotate * -1 * (Math.PI / 180))), cy - (float) (halfDistance
                            * Math.cos(previousRotate * -1 * (Math.PI / 180))), touchX, touchY, cx, cy);

					// The helper's result is turned into degrees and then taken from 180.
					angle = 180 - Math.toDegrees(angle);

                    // cornerAngle turns that result by a half turn plus the old rotation to find
                    // the remaining corner, cornerX/cornerY. Its distance to corner 1 becomes the
                    // new height, and its distance to the finger becomes the new width.
                    double cornerAngle = angle + 180 + previousRotate;
                    float cornerX = cx - (float) (halfDistance * Math.sin(cornerAngle * -1 * (Math.PI / 180)));
                    float cornerY = cy - (float) (halfDistance * Math.cos(cornerAngle * -1 * (Math.PI / 180)));
                    float newHeight = (float) (Math.sqrt(Math.pow(previousX1 - cornerX, 2)
                            + Math.pow(previousY1 - cornerY, 2)));
                    float newWidth = (float) (Math.sqrt(Math.pow(touchX - cornerX, 2)
                            + Math.pow(touchY - cornerY, 2)));
                    // The point halfDistance from the centre in the direction of the new angle
                    // becomes the picture's new position.
                    float xPos = cx - (float) (halfDistance * Math.sin(-angle * -1 * (Math.PI / 180)));
                    float yPos = cy - (float) (halfDistance * Math.cos(-angle * -1 * (Math.PI / 180)));
                    
                    // Each dimension changes only while it exceeds its minimum, and either change
                    // also moves the picture. If both fall below their minimums, nothing changes,
                    // so a scale drag cannot shrink the picture below its cover size.
                    if (newWidth > characters[clickedFrameIndex].getMinWidth()) {
                        characters[clickedFrameIndex].setWidth(newWidth);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }
                    if (newHeight > characters[clickedFrameIndex].getMinHeight()) {
                        characters[clickedFrameIndex].setHeight(newHeight);
                        characters[clickedFrameIndex].setxPos(xPos);
                        characters[clickedFrameIndex].setyPos(yPos);
                    }
				} else if (isRotate) {
                    // The new rotation is the rotation at down plus the angle swept from the fixed
                    // down point to the finger about the picture's centre. Because fixedX/fixedY
                    // never move, this is the total turn since down, not a per-event step. Both
                    // terms and the centre are cast to int, so fractional degrees are dropped.
                    characters[clickedFrameIndex].setRotate((int) previousRotate + (int) Math.toDegrees(Utils
                            .angleBetweenTwoPointsWithFixedPoint(fixedX, fixedY, touchX, touchY,
                                    (int) (characters[clickedFrameIndex].getxPos()
                                    + (characters[clickedFrameIndex].getWidth() / 2)),
                                    (int) (characters[clickedFrameIndex].getyPos()
                                    + (characters[clickedFrameIndex].getHeight() / 2)))));
                } else {
				// A plain drag adds the per-event delta to the position.
				if (isdelete == false) {
                        characters[clickedFrameIndex].setxPos(x_diff + characters[clickedFrameIndex].getxPos());
                        characters[clickedFrameIndex].setyPos(y_diff + characters[clickedFrameIndex].getyPos());
                    } else {
                        // While delete is armed the picture does not move. Delete stays armed only
                        // while the finger stays inside corner 1's hit square; once it leaves,
                        // later moves drag the picture.
                        if (touchX > characters[clickedFrameIndex].getX1() + touchArea
                                    || touchX < characters[clickedFrameIndex].getX1() - touchArea
                                    || touchY > characters[clickedFrameIndex].getY1() + touchArea
                                    || touchY < characters[clickedFrameIndex].getY1() - touchArea) {
                            isdelete = false;
                        } else {
                            isdelete = true;
                        }
                    }
                }
			}

            // Makes the next delta relative to this event. For example, a down at x=100 followed
            // by moves to 110 and 125 gives deltas of 10 and 15.
            downX = touchX;
            downY = touchY;
		}

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
			return true;
                }
            // Releasing on corner 1 empties both slots. The frame returns to its placeholder, and
            // a later reload-all skips it.
            if (isdelete) {
                characters[clickedFrameIndex] = null;
                imagePaths[clickedFrameIndex] = null;
            }
			// Resets the handle state for the next gesture. previousRotate is captured again at
			// the next armed down.
			previousRotate = 0;
			isdelete = false;
			isScale = false;
			isRotate = false;
		}

		// Every event that reaches this point triggers a redraw.
		invalidate();
		return true;
    }

    /**
     * Recycles the bitmap of each picture that has one and drops the reference. The pictures
     * themselves stay in their slots.
     */
    public void recycleBitmap() {
        for (int index = 0; index < characters.length; index++) {
            if (characters[index] != null) {
                if (characters[index].getBitmap() != null) {
                    characters[index].getBitmap().recycle();
                    characters[index].setBitmap(null);
                }
            }
        }
    }

    /**
     * Only empty frames use this paint, so filled frames look unchanged.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * No range check is made here. The value must be -1 to 3, because setImagePath, setZoom and
     * onTouchEvent use it to index the four-element arrays.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * The gap is taken in dp and halved before conversion, with a 5dp floor. For example, a gap of
     * 20 gives 10dp, while a gap of 6 gives 3dp and is raised to 5dp. It calls setPath directly
     * without a layout request, so the frames change shape while the pictures keep their size and
     * position.
     */
    public void setGap(float gap) {
        float coveredSpace = Utils.dpToPixel(gap / 2, getContext());
        if (coveredSpace >= minimumSpacing) {
            spacing = coveredSpace;
        } else {
            spacing = minimumSpacing;
        }
        setPath();
    }

    /**
     * Only records state. The bitmap is loaded in onLayout after the layout request. With no frame
     * selected, the path is not stored in imagePaths, and a single-image load places it nowhere.
     */
    public void setImagePath(String imagePath, boolean isToDrawAllImages) {
        this.isToDrawAllImages = isToDrawAllImages;
        this.imagePath = imagePath;
        isImageUpdated = true;
        if (clickedFrameIndex >= 0) {
            imagePaths[clickedFrameIndex] = imagePath;
        }
        requestLayout();
    }

    /**
     * Must be set before the first double tap, since the detector calls the listener without a
     * null check.
     */
    public void setOnImagePickListener(PickImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Rebuilds all four paths and regions from the current size, spacing and type. It needs the
     * view to have been laid out, because it reads getWidth and getHeight directly. Each region is
     * its path limited to the path's bounding box.
     */
    public void setPath() {
        // Each of two rows gets the height left after gaps. For example, height 1000 with spacing
        // 10 gives (1000-20)/2 = 490, and width 800 gives (800-40)/2 = 380 per column.
        float coveredYAxisSpace = (getHeight() - (spacing * 2)) / 2;
        float coveredXAxisSpace = (getWidth() - (spacing * 4)) / 2;
        // Writes the layout type to standard output on every call.
        System.out.println("getMeasuredWidth..................T......"+ type);
		// Type 0 puts one full-width rectangle on top and three triangles below: a right triangle
		// on the left, one pointing up in the middle and a right triangle on the right.
		if (type == 0) {
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing);
            path1.lineTo(getWidth() - spacing, spacing + coveredYAxisSpace);
            path1.lineTo(spacing, spacing + coveredYAxisSpace);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            // The clip region is the bounding box truncated to ints, so the hit mask is the path
            // itself.
            region1.setPath(path1,new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path2 = new Path();
            path2.moveTo(spacing, (spacing * 2) + coveredYAxisSpace);
            path2.lineTo(spacing + coveredXAxisSpace, (spacing * 2) + coveredYAxisSpace);
            path2.lineTo(spacing, getHeight() - (spacing + (spacing / 2)));
			path2.close();

            // computeBounds overwrites rect, so the same object is reused for every frame.
            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path3 = new Path();
            path3.moveTo(spacing + (spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + (spacing / 2)), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, (spacing * 2) + coveredYAxisSpace);

			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path4 = new Path();
            path4.moveTo(coveredXAxisSpace + (spacing * 3), (spacing * 2) + coveredYAxisSpace);
            path4.lineTo(getWidth() - spacing, coveredYAxisSpace + (spacing * 2));
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + (spacing / 2)));
			path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==1) {
            path1 = new Path();
            path1.moveTo(spacing, spacing + (spacing / 2));
            path1.lineTo(spacing, spacing + coveredYAxisSpace);
            path1.lineTo(spacing + coveredXAxisSpace, spacing + coveredYAxisSpace);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path2 = new Path();
            path2.moveTo((spacing + (spacing / 2)), spacing);
            path2.lineTo(getWidth() - (spacing + (spacing / 2)), spacing);
            path2.lineTo((getWidth() / 2), spacing + coveredYAxisSpace);
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path3 = new Path();
            path3.moveTo(getWidth() - spacing, spacing + (spacing / 2));
            path3.lineTo(getWidth() - spacing, spacing + coveredYAxisSpace);
            path3.lineTo(coveredXAxisSpace + (spacing * 3), spacing + coveredYAxisSpace);

            path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(spacing, (spacing * 2) + coveredYAxisSpace);
            path4.lineTo(getWidth() - spacing, coveredYAxisSpace + (spacing * 2));
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing, getHeight() - spacing);
            path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

        } else if (type==2) {
            float columnWidth = (getWidth() - (spacing * 3)) / 2;
            float rowHeight = (getHeight() - (spacing * 3)) / 2;
            float secondRadius = ((getWidth() - (spacing * 3)) * 0.2f);
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(getWidth() - (spacing * 2 + secondRadius), spacing);
            path1.lineTo(getWidth() / 2,spacing + rowHeight);
            path1.lineTo(spacing, spacing + secondRadius);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + secondRadius), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + secondRadius));
            path2.lineTo(spacing * 2 + columnWidth, getHeight() / 2);
            path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path3 = new Path();
            path3.moveTo(spacing, (spacing * 2) + secondRadius);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + secondRadius, getHeight() - spacing);
            path3.lineTo(columnWidth  + spacing,  getHeight() / 2);
            path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() / 2,rowHeight + (spacing * 2));
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + secondRadius));
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing * 2 + secondRadius, getHeight() - spacing);
            path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==3) {
            float columnWidth = (getWidth() - (spacing * 3)) / 2;
            float rowHeight = (getHeight() - (spacing * 3)) / 2;
			float secondRadius = ((getWidth() - (spacing * 3)) * 0.2f);
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + secondRadius, spacing);
            path1.lineTo(spacing + columnWidth,getHeight() / 2);
            path1.lineTo(spacing, getHeight() - (spacing * 2 + secondRadius));
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2 + secondRadius, spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + secondRadius);
            path2.lineTo(getWidth() / 2, spacing + rowHeight);
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path3 = new Path();
            path3.moveTo(spacing, getHeight() - (spacing + secondRadius));
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + secondRadius), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, rowHeight + (spacing * 2));
			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(columnWidth + (spacing * 2),getHeight() / 2);
            path4.lineTo(getWidth() - spacing, spacing * 2 + secondRadius);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - (secondRadius + spacing), getHeight() - spacing);
            path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==4) {
            float columnWidth = (getWidth() - (spacing * 3)) / 2;
            float rowHeight = (getHeight() - (spacing * 3)) / 2;
            path1 = new Path();
            path1.moveTo(spacing + (spacing / 2), spacing);
            path1.lineTo(getWidth() - (spacing + (spacing / 2)), spacing);
            path1.lineTo(getWidth() / 2, spacing + rowHeight);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(spacing, (spacing + (spacing / 2)));
            path2.lineTo(spacing, getHeight() - (spacing + (spacing / 2)));
            path2.lineTo(spacing + columnWidth, getHeight() / 2);
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path3 = new Path();
            path3.moveTo(spacing + (spacing / 2), getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing + (spacing / 2)), getHeight() - spacing);
            path3.lineTo(getWidth() / 2, rowHeight + (spacing * 2));
			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

			path4 = new Path();
			path4.moveTo(columnWidth + (spacing * 2),getHeight() / 2);
            path4.lineTo(getWidth() - spacing, spacing + (spacing / 2));
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing + (spacing / 2)));
			path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==5) {
            // squareSide equals secondRadius here, so frames 1 and 2 are squares of the
            // same size in opposite corners.
            float squareSide = (getWidth() - (spacing * 3)) * 0.2f;
			float secondRadius = ((getWidth() - (spacing * 3)) * 0.2f);
            // Type 5 puts small squares in the top-left and bottom-right corners. Frames 3 and 4
            // are five-sided shapes filling the lower-left and upper-right, split by a diagonal
            // edge between the two squares.
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + squareSide, spacing);
            path1.lineTo(spacing + squareSide, squareSide + spacing);
            path1.lineTo(spacing, squareSide + spacing);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + secondRadius), getHeight() - (spacing + secondRadius));
            path2.lineTo(getWidth() - (spacing + secondRadius), getHeight() - spacing);
            path2.lineTo(getWidth() - spacing,getHeight() - spacing);
            path2.lineTo(getWidth() - spacing, getHeight() - (spacing + secondRadius));
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path3 = new Path();
            path3.moveTo(spacing, (spacing * 2) + secondRadius);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + secondRadius), getHeight() - spacing);
            path3.lineTo(getWidth() - (spacing * 2 + secondRadius), getHeight() - (spacing + secondRadius));
			path3.lineTo(spacing + secondRadius, (spacing * 2) + secondRadius);
			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + secondRadius, spacing);
            path4.lineTo(getWidth() - spacing, spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - (spacing * 2 + secondRadius));
            path4.lineTo(getWidth() - (spacing + secondRadius), getHeight() - (spacing * 2 + secondRadius));
			path4.lineTo(spacing * 2 + secondRadius, secondRadius + spacing);
			path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==6) {
			// Type 6 mirrors type 5: squares in the bottom-left and top-right corners, with
			// five-sided frames filling the upper-left and lower-right.
			float secondRadius = ((getWidth() - (spacing * 3)) * 0.2f);
            path1 = new Path();
            path1.moveTo(spacing, getHeight() - (spacing + secondRadius));
            path1.lineTo(spacing + secondRadius, getHeight() - (spacing + secondRadius));
            path1.lineTo(spacing + secondRadius, getHeight() - spacing);
            path1.lineTo(spacing, getHeight() - spacing);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(getWidth() - (spacing + secondRadius), spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + secondRadius);
            path2.lineTo(getWidth() - (spacing + secondRadius), spacing + secondRadius);
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing);
            path3.lineTo(spacing, getHeight() - (spacing * 2 + secondRadius));
            path3.lineTo(spacing + secondRadius, getHeight() - (spacing * 2 + secondRadius));
            path3.lineTo(getWidth() - (spacing * 2 + secondRadius), spacing + secondRadius);
            path3.lineTo(getWidth() - (spacing * 2 + secondRadius), spacing);
			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(getWidth() - (spacing + secondRadius), spacing * 2 + secondRadius);
            path4.lineTo(getWidth() - spacing, spacing * 2 + secondRadius);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(spacing * 2 + secondRadius, (getHeight() - spacing));
            path4.lineTo(spacing * 2 + secondRadius,getHeight() - (secondRadius + spacing));
			path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==7) {
            // Type 7 is a 2x2 grid whose shared edges interlock. secondRadius, 10% of the width
            // after three gaps, is how far each edge's midpoint is pushed in or out. For example,
            // with width 800 and spacing 10 it is 77px, so frame 1's right edge dents by 77 where
            // frame 2's left edge bulges by 77.
            float columnWidth = (getWidth() - (spacing * 3)) / 2;
            float rowHeight = (getHeight() - (spacing * 3)) / 2;
            float secondRadius = ((getWidth() - (spacing * 3)) * 0.1f);
            path1 = new Path();
            path1.moveTo(spacing, spacing);
            path1.lineTo(spacing + columnWidth, spacing);
            path1.lineTo(spacing + columnWidth - secondRadius, spacing + rowHeight / 2);
            path1.lineTo(spacing + columnWidth, spacing + rowHeight);
            path1.lineTo(spacing + columnWidth / 2, spacing + rowHeight + secondRadius);
            path1.lineTo(spacing, spacing + rowHeight);
			path1.close();

            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path2 = new Path();
            path2.moveTo(spacing * 2 + columnWidth,spacing);
            path2.lineTo(getWidth() - spacing, spacing);
            path2.lineTo(getWidth() - spacing, spacing + rowHeight);
            path2.lineTo(getWidth() - (spacing + columnWidth / 2), spacing + rowHeight - secondRadius);
            path2.lineTo(spacing * 2 + columnWidth, spacing + rowHeight);
            path2.lineTo(spacing * 2 + columnWidth - secondRadius, spacing + rowHeight / 2);
			path2.close();

            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path3 = new Path();
            path3.moveTo(spacing, spacing * 2 + rowHeight);
            path3.lineTo(spacing, getHeight() - spacing);
            path3.lineTo(spacing + columnWidth, getHeight() - spacing);
            path3.lineTo(spacing + columnWidth + secondRadius, getHeight() - (spacing + rowHeight / 2));
            path3.lineTo(spacing + columnWidth, getHeight() - (spacing + rowHeight));
            path3.lineTo(spacing + columnWidth / 2 , getHeight() - (spacing + rowHeight) + secondRadius);
			path3.close();

            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

            path4 = new Path();
            path4.moveTo(spacing * 2 + columnWidth, spacing * 2 + rowHeight);
            path4.lineTo(spacing * 2 + columnWidth + secondRadius, spacing * 2 + (rowHeight / 2 + rowHeight));
            path4.lineTo(spacing * 2 + columnWidth, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, getHeight() - spacing);
            path4.lineTo(getWidth() - spacing, spacing * 2 + rowHeight);
            path4.lineTo(getWidth() - (columnWidth / 2 + spacing), rowHeight + spacing * 2 - secondRadius);
			path4.close();

            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));

		} else if (type==8) {
            // Type 8 builds four petals around the view centre, using angle pairs that step by 90:
            // 20/70, 110/160, 200/250 and 290/340. The inner radius comes from a width already
            // reduced by 2×minimumSpacing. For example, width 800 with both spacings at 10 gives
            // 546 for the outer and 532 for the inner radius, leaving a white rim about 14px
            // thick.
            float mainRadius = ((getWidth() - (spacing * 2)) * 0.7f);
            float secondRadius = (((getWidth() - (spacing * 2)) - (minimumSpacing * 2)) * 0.7f);

            // The outer petal is filled white in onDraw. Only the inner petal is clipped for the
            // picture and used for hit testing.
            outerPath1 = ShapeClass.addPetal((int) mainRadius, 20.0,
                    70.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path1 = ShapeClass.addPetal((int) secondRadius, 20.0,
                    70.0, new Point(getWidth() >> 1, getHeight() >> 1));
            RectF rect = new RectF();
            path1.computeBounds(rect, true);
            region1.setPath(path1, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));

            outerPath2 = ShapeClass.addPetal((int) mainRadius, 110.0,
                    160.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path2 = ShapeClass.addPetal((int) secondRadius, 110.0,
                    160.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path2.computeBounds(rect, true);
            region2.setPath(path2, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));

            outerPath3 = ShapeClass.addPetal((int) mainRadius, 200.0,
                    250.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path3 = ShapeClass.addPetal((int) secondRadius, 200.0,
                    250.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path3.computeBounds(rect, true);
            region3.setPath(path3, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));

            outerPath4 = ShapeClass.addPetal((int) mainRadius, 290.0,
                    340.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path4 = ShapeClass.addPetal((int) secondRadius, 290.0,
                    340.0, new Point(getWidth() >> 1, getHeight() >> 1));
            path4.computeBounds(rect, true);
            region4.setPath(path4, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
		}
		// Redraws immediately, because setGap calls this without a layout pass.
		invalidate();
	}

    /**
     * Sizes the selected picture from its minimum, not its current size: size = min × (1 +
     * zoomPan/200). For example, zoomPan 100 gives 1.5 times the cover size and 0 returns to it.
     * This overrides any earlier scale drag, and the value is not clamped here.
     */
    public void setZoom(float zoomPan) {
        if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
            characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex].getMinWidth() +
                    characters[clickedFrameIndex].getMinWidth() * (zoomPan / 200));
            characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex].getMinHeight() +
                    characters[clickedFrameIndex].getMinHeight() * (zoomPan / 200));
            characters[clickedFrameIndex].setCornersPoints();
        }
        invalidate();
    }

    /**
     * Swaps a path in the first slot that matches copyImagePath, then asks onLayout to reload
     * every recorded frame. The break stops after one match. If nothing matches, or copyImagePath
     * is null, nothing changes and no layout is requested.
     */
    public void updateImagePathIfExist(String copyImagePath, String originalImagePath) {

        for (int index = 0; index < imagePaths.length; index++) {
            if (imagePaths[index] != null && imagePaths[index].equals(copyImagePath)) {
                imagePaths[index] = originalImagePath;
                isToDrawAllImages = true;
                isImageUpdated = true;
                requestLayout();
                Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
                break;
            }
        }
    }

}
