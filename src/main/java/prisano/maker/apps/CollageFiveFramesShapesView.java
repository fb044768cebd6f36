/*
 * Divides the view into five polygon frames in one of four layouts chosen by type, fills each
 * frame with a user-picked image, and lets the user move, scale, rotate or remove that image by
 * touch. setPath builds five Path outlines and matching Region hit areas from the view size and
 * spacing, and onDraw clips to each outline to draw either the frame's EditCharacters or a
 * translucent fill. setImagePath and updateImagePathIfExist only store paths, raise isImageUpdated
 * and request layout; onLayout then decodes bitmaps and builds characters sized from the freshly
 * computed region bounds. clickedFrameIndex is the shared selection, written by taps and read by
 * touch editing, zoom and image assignment.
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

public class CollageFiveFramesShapesView extends View {

	/**
	 * Hit-test areas rebuilt by setPath; they start empty, so contains is false and no frame can
	 * be selected until the first layout pass.
	 */
	private Region region1 = new Region(), region2 = new Region(),
			region3 = new Region(), region4 = new Region(), region5 = new Region();

	// gap between paths
	private float spacing, minimumSpacing;
	/**
	 * Chooses which of the four layouts (0 to 3) setPath builds; the XML constructors leave it at
	 * 0, and any other value builds no paths, so onDraw draws nothing.
	 */
	private int type;
	private Paint boundaryPaint;
	private PickImageListener imageListener;
	/**
	 * isImageUpdated is raised by setImagePath or updateImagePathIfExist and cleared at the end of
	 * the image work in onLayout; isToDrawAllImages picks between rebuilding every stored frame
	 * and only the clicked one.
	 */
	private boolean isImageUpdated, isToDrawAllImages;
	private String imagePath;
	/**
	 * -1 means no frame is selected; 0 to 4 index characters, imagePaths and, by adding one, the
	 * numbered paths and regions.
	 */
	private int clickedFrameIndex = -1;
	/**
	 * Filled once in init; half its width and height is the size requested when decoding each
	 * image.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics();
	private WindowManager windowManager;
	/**
	 * characters and imagePaths run parallel by frame index, and a null slot marks an empty frame.
	 */
	private EditCharacters[] characters = new EditCharacters[5];
	private String[] imagePaths = new String[5];
	
	// For character editing.
	private GestureDetector gestureDetector;
	/**
	 * Chosen on ACTION_DOWN from which corner handle the finger lands near, then read on
	 * ACTION_MOVE and ACTION_UP of the same gesture.
	 */
	private boolean isdelete, isScale, isRotate;
	/**
	 * downX and downY advance on every move so each move applies only the step since the last
	 * event, while fixedX and fixedY keep the original down point for rotation; the previous
	 * values snapshot the character at down.
	 */
	private float touchX, touchY, previousX1,
			previousY1, downX, downY, previousRotate, fixedX, fixedY, touchArea;
	/**
	 * Null until setPath first runs, which is why onDraw checks all five.
	 */
	private Path path1, path2, path3, path4, path5;

	public CollageFiveFramesShapesView(Context context, AttributeSet attrs ) {
		super(context, attrs);
		init();
	}

	public CollageFiveFramesShapesView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/**
	 * The only constructor that sets type; the other two keep layout 0.
	 */
	public CollageFiveFramesShapesView(Context context, int type){
		super(context);
		this.type = type;
		init();
	}

	/**
	 * Runs from every constructor, so metrics, spacing, handle size and the gesture detector exist
	 * before the first layout or touch.
	 */
	private void init() {

		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		// Both sizes are given in dp and converted to pixels here, so the gap and the handle
		// squares keep the same physical size across screen densities.
		minimumSpacing = Utils.dpToPixel(5, getContext());
		// Starting at the minimum gives the layouts a gap before any setGap call.
		spacing = minimumSpacing;
		
		touchArea = Utils.dpToPixel(10, getContext());

		boundaryPaint = new Paint();
		boundaryPaint.setAntiAlias(true);
		boundaryPaint.setColor(0x77000000);
		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						// The listener is called once, on the second tap's lift, and it receives
						// raw view coordinates.
						if (e.getAction() == MotionEvent.ACTION_UP) {
							// Precondition: setOnImagePickListener must have been called before
							// the first double tap reaches this point.
							imageListener.pickImage(e.getX(), e.getY());
						}

						// Regions are tested in order 1 to 5 and the first one containing the
						// point wins; a point inside no region clears the selection.
						if (region1.contains((int) e.getX(), (int) e.getY())) {
							clickedFrameIndex = 0;
						} else if (region2.contains((int) e.getX(),
								(int) e.getY())) {
							clickedFrameIndex = 1;
						} else if (region3.contains((int) e.getX(),
								(int) e.getY())) {
							clickedFrameIndex = 2;
						} else if (region4.contains((int) e.getX(),
								(int) e.getY())) {
							clickedFrameIndex = 3;
						} else if (region5.contains((int) e.getX(),
								(int) e.getY())) {
							clickedFrameIndex = 4;
						} else {
							clickedFrameIndex = -1;
						}
						return super.onDoubleTapEvent(e);

					}
				});

	}

	/**
	 * Returns true only when all five slots hold a character; it stops at the first empty slot and
	 * returns false.
	 */
	public boolean isAllFramesSet() {
		boolean isDone = false;
		for (EditCharacters editCharacters : characters) {
			isDone = editCharacters != null;
			if (!isDone) {
				return isDone;
			}
		}
		return isDone;
	}

	/**
	 * Draws nothing until every path exists, so a draw before the first layout pass is skipped
	 * instead of clipping to a null path.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (path1 == null || path2 == null || path3 == null || path4 == null || path5 == null) {
			return;
		}
		// Each frame gets its own save, clip and restore, so an image larger than its frame is
		// trimmed to the frame shape and the clip never carries over into the next frame.
		canvas.save();
		canvas.clipPath(path1);
		if (characters[0] != null) {
			characters[0].draw(canvas, getContext());
		} else {
			// An empty frame is filled with boundaryPaint so its outline remains visible and
			// tappable.
			canvas.drawPath(path1, boundaryPaint);
		}
		canvas.restore();
		canvas.save();
		canvas.clipPath(path2);
		
		if (characters[1] != null) {
			characters[1].draw(canvas, getContext());
		} else {
			canvas.drawPath(path2, boundaryPaint);
		}
		canvas.restore();
		canvas.save();
		canvas.clipPath(path3);
		if (characters[2] != null) {
			characters[2].draw(canvas, getContext());
		} else {
			canvas.drawPath(path3, boundaryPaint);
		}
		canvas.restore();
		canvas.save();
		canvas.clipPath(path4);
		if (characters[3] != null) {
			characters[3].draw(canvas, getContext());
		} else {
			canvas.drawPath(path4, boundaryPaint);
		}
		canvas.restore();
		canvas.save();
		canvas.clipPath(path5);
		if (characters[4] != null) {
			characters[4].draw(canvas, getContext());
		} else {
			canvas.drawPath(path5, boundaryPaint);
		}
		canvas.restore();

	}

	/**
	 * setPath runs on every layout so the frames follow the current size; images are built after
	 * it so that the region bounds they are sized from are already up to date.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setPath();

		if (isImageUpdated) {
			if (isToDrawAllImages) {
				// The loop skips a null path. Frames after a gap are still rebuilt in this pass
				// when their own paths are set.
				for (int index = 0; index < imagePaths.length; index++) {
					if (imagePaths[index] == null) {
						continue;
					}
					// Requests a bitmap at least half the screen in each direction, going by the
					// helper's name.
					Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(
							imagePaths[index],
							(int) (outMetrics.widthPixels * 0.50f),
							(int) (outMetrics.heightPixels * 0.50f));
					// The five branches differ only in which region supplies the frame bounds.
					if (index==0) {
						EditCharacters mEditCharacters = new EditCharacters(
								getContext(),
								(region1.getBounds().left),
								(region1.getBounds().top), bitmap,
								false);
						// Taking the larger ratio makes the image cover the whole frame: for
						// 300x200 bounds and a 600x800 bitmap the ratios are 0.5 and 0.25, so the
						// image becomes 300x400 and the clip trims the overflow.
						float scale = Math.max(((region1.getBounds().right - region1
								.getBounds().left)) / (float) (bitmap.getWidth()),
								((region1.getBounds().bottom - region1.getBounds().top))
										/ (float) (bitmap.getHeight()));
						// The covering size becomes the minimum, so scale gestures and setZoom
						// never shrink the image below the frame's bounds.
						mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
						mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
						mEditCharacters.setWidth(bitmap.getWidth() * scale);
						mEditCharacters.setHeight(bitmap.getHeight() * scale);
						// Called after the size setters, the same order setZoom uses.
						mEditCharacters.setCornersPoints();
						characters[index] = mEditCharacters;
					}else if (index==1) {
						EditCharacters mEditCharacters = new EditCharacters(
								getContext(),
								(region2.getBounds().left),
								(region2.getBounds().top), bitmap,
								false);
						float scale = Math.max(((region2.getBounds().right - region2
								.getBounds().left)) / (float) (bitmap.getWidth()),
								((region2.getBounds().bottom - region2.getBounds().top))
										/ (float) (bitmap.getHeight()));
						mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
						mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
						mEditCharacters.setWidth(bitmap.getWidth() * scale);
						mEditCharacters.setHeight(bitmap.getHeight() * scale);
						mEditCharacters.setCornersPoints();
						characters[index] = mEditCharacters;
					}
					else if (index==2) {
						EditCharacters mEditCharacters = new EditCharacters(
								getContext(),
								(region3.getBounds().left),
								(region3.getBounds().top), bitmap,
								false);
						float scale = Math.max(((region3.getBounds().right - region3
								.getBounds().left)) / (float) (bitmap.getWidth()),
								((region3.getBounds().bottom - region3.getBounds().top))
										/ (float) (bitmap.getHeight()));
						mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
						mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
						mEditCharacters.setWidth(bitmap.getWidth() * scale);
						mEditCharacters.setHeight(bitmap.getHeight() * scale);
						mEditCharacters.setCornersPoints();
						characters[index] = mEditCharacters;
					}
					else if (index==3) {
						EditCharacters mEditCharacters = new EditCharacters(
								getContext(),
								(region4.getBounds().left),
								(region4.getBounds().top), bitmap,
								false);
						float scale = Math.max(((region4.getBounds().right - region4
								.getBounds().left)) / (float) (bitmap.getWidth()),
								((region4.getBounds().bottom - region4.getBounds().top))
										/ (float) (bitmap.getHeight()));
						mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
						mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
						mEditCharacters.setWidth(bitmap.getWidth() * scale);
						mEditCharacters.setHeight(bitmap.getHeight() * scale);
						mEditCharacters.setCornersPoints();
						characters[index] = mEditCharacters;
					}
					else if (index==4) {
						EditCharacters mEditCharacters = new EditCharacters(
								getContext(),
								(region5.getBounds().left),
								(region5.getBounds().top), bitmap,
								false);
						float scale = Math.max(((region5.getBounds().right - region5
								.getBounds().left)) / (float) (bitmap.getWidth()),
								((region5.getBounds().bottom - region5.getBounds().top))
										/ (float) (bitmap.getHeight()));
						mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
						mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
						mEditCharacters.setWidth(bitmap.getWidth() * scale);
						mEditCharacters.setHeight(bitmap.getHeight() * scale);
						mEditCharacters.setCornersPoints();
						characters[index] = mEditCharacters;
					}
				}
			} else {
				// Single-frame load uses the most recent imagePath and the current selection.
				Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(
						imagePath, (int) (outMetrics.widthPixels * 0.50f),
						(int) (outMetrics.heightPixels * 0.50f));
				// When clickedFrameIndex is -1 none of these branches match, and characters is
				// left as it was.
				if (clickedFrameIndex == 0) {
					EditCharacters mEditCharacters = new EditCharacters(
							getContext(),
							(region1.getBounds().left),
							(region1.getBounds().top), bitmap,
							false);
					float scale = Math.max(((region1.getBounds().right - region1
							.getBounds().left)) / (float) (bitmap.getWidth()),
							((region1.getBounds().bottom - region1.getBounds().top))
									/ (float) (bitmap.getHeight()));
					mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
					mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
					mEditCharacters.setWidth(bitmap.getWidth() * scale);
					mEditCharacters.setHeight(bitmap.getHeight() * scale);
					mEditCharacters.setCornersPoints();
					characters[clickedFrameIndex] = mEditCharacters;
				}else if (clickedFrameIndex == 1) {
					EditCharacters mEditCharacters = new EditCharacters(
							getContext(),
							(region2.getBounds().left),
							(region2.getBounds().top), bitmap,
							false);
					float scale = Math.max(((region2.getBounds().right - region2
							.getBounds().left)) / (float) (bitmap.getWidth()),
							((region2.getBounds().bottom - region2.getBounds().top))
									/ (float) (bitmap.getHeight()));
					mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
					mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
					mEditCharacters.setWidth(bitmap.getWidth() * scale);
					mEditCharacters.setHeight(bitmap.getHeight() * scale);
					mEditCharacters.setCornersPoints();
					characters[clickedFrameIndex] = mEditCharacters;
				}
				else if (clickedFrameIndex == 2) {
					EditCharacters mEditCharacters = new EditCharacters(
							getContext(),
							(region3.getBounds().left),
							(region3.getBounds().top), bitmap,
							false);
					float scale = Math.max(((region3.getBounds().right - region3
							.getBounds().left)) / (float) (bitmap.getWidth()),
							((region3.getBounds().bottom - region3.getBounds().top))
									/ (float) (bitmap.getHeight()));
					mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
					mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
					mEditCharacters.setWidth(bitmap.getWidth() * scale);
					mEditCharacters.setHeight(bitmap.getHeight() * scale);
					mEditCharacters.setCornersPoints();
					characters[clickedFrameIndex] = mEditCharacters;
				}
				else if (clickedFrameIndex == 3) {
					EditCharacters mEditCharacters = new EditCharacters(
							getContext(),
							(region4.getBounds().left),
							(region4.getBounds().top), bitmap,
							false);
					float scale = Math.max(((region4.getBounds().right - region4
							.getBounds().left)) / (float) (bitmap.getWidth()),
							((region4.getBounds().bottom - region4.getBounds().top))
									/ (float) (bitmap.getHeight()));
					mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
					mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
					mEditCharacters.setWidth(bitmap.getWidth() * scale);
					mEditCharacters.setHeight(bitmap.getHeight() * scale);
					mEditCharacters.setCornersPoints();
					characters[clickedFrameIndex] = mEditCharacters;
				}
				else if (clickedFrameIndex == 4) {
					EditCharacters mEditCharacters = new EditCharacters(
							getContext(),
							(region5.getBounds().left),
							(region5.getBounds().top), bitmap,
							false);
					float scale = Math.max(((region5.getBounds().right - region5
							.getBounds().left)) / (float) (bitmap.getWidth()),
							((region5.getBounds().bottom - region5.getBounds().top))
									/ (float) (bitmap.getHeight()));
					mEditCharacters.setMinWidth(bitmap.getWidth() * scale);
					mEditCharacters.setMinHeight(bitmap.getHeight() * scale);
					mEditCharacters.setWidth(bitmap.getWidth() * scale);
					mEditCharacters.setHeight(bitmap.getHeight() * scale);
					mEditCharacters.setCornersPoints();
					characters[clickedFrameIndex] = mEditCharacters;
				}
			}
			// Cleared after building so later layout passes keep each character's moved and scaled
			// state instead of rebuilding it.
			isImageUpdated = false;
		}

	}

	/**
	 * Always returns true so the view keeps receiving the whole gesture; when nothing is selected
	 * it returns early without redrawing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so the double-tap callback may change
		// clickedFrameIndex before the code below reads it.
		gestureDetector.onTouchEvent(event);

		touchX = event.getX();
		touchY = event.getY();

		// For character editing
		if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
			characters[clickedFrameIndex].onTouch(event);
		}

		// getAction is compared directly, so only the first finger's down and up match; extra
		// fingers carry index bits and fall through, but MOVE still arrives during two-finger
		// gestures.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			downX = event.getX();
			downY = event.getY();
			fixedX = downX;
			fixedY = downY;

			if (region1.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 0;
			} else if (region2.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 1;
			} else if (region3.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 2;
			} else if (region4.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 3;
			} else if (region5.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 4;
			}else {
				clickedFrameIndex = -1;
			}
			
			
			// A down on empty space or on an empty frame ends here without redrawing.
			if (clickedFrameIndex >= 0
					&& characters[clickedFrameIndex] != null) {
				// setAnimate(true) marks the character as grabbed; the move branch acts only while
				// isAnimate holds.
				if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
					characters[clickedFrameIndex].setAnimate(true);
					previousX1 = characters[clickedFrameIndex].getX1();
					previousY1 = characters[clickedFrameIndex].getY1();
					previousRotate = characters[clickedFrameIndex].getRotate();
					// Each test asks whether the down point lies inside a square of side
					// 2*touchArea centred on a corner. With touchArea 20 px and corner 1 at
					// (100,100), a down at (115,90) sets isdelete and one at (125,90) does not.
					if (downX > characters[clickedFrameIndex].getX1()
							+ touchArea
							|| downX < characters[clickedFrameIndex].getX1()
									- touchArea
							|| downY > characters[clickedFrameIndex].getY1()
									+ touchArea
							|| downY < characters[clickedFrameIndex].getY1()
									- touchArea) {
						isdelete = false;
					} else {
						isdelete = true;
					}
					// Corner 2 is the rotate handle and corner 3 the scale handle; on move, scale
					// is checked first, then rotate, then drag.
					if (downX > characters[clickedFrameIndex].getX2()
							+ touchArea
							|| downX < characters[clickedFrameIndex].getX2()
									- touchArea
							|| downY > characters[clickedFrameIndex].getY2()
									+ touchArea
							|| downY < characters[clickedFrameIndex].getY2()
									- touchArea) {
						isRotate = false;
					} else {
						isRotate = true;
					}
					if (downX > characters[clickedFrameIndex].getX3()
							+ touchArea
							|| downX < characters[clickedFrameIndex].getX3()
									- touchArea
							|| downY > characters[clickedFrameIndex].getY3()
									+ touchArea
							|| downY < characters[clickedFrameIndex].getY3()
									- touchArea) {
						isScale = false;
					} else {
						isScale = true;
					}
				} else {
					characters[clickedFrameIndex].setAnimate(false);
				}
			} else {
				return true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Per-event step, because downX and downY are moved to the touch point at the end of
			// each move.
			float dx = touchX - downX;
			float dy = touchY - downY;
			if (clickedFrameIndex >= 0
					&& characters[clickedFrameIndex] != null && !characters[clickedFrameIndex].handlingTwoFingerTouch) {
				if (characters[clickedFrameIndex].isAnimate()) {
					if (isScale) {
						// Corner 1 from the down snapshot and the finger act as opposite corners
						// of the resized image: their midpoint is the new centre and half their
						// distance is lengthForMid.
						float centerX = (previousX1 + touchX) / 2;
						float centerY = (previousY1 + touchY) / 2;
						float lengthForMid = (float) Math.sqrt(Math.pow(touchX
								- previousX1, 2)
								+ Math.pow(touchY - previousY1, 2)) / 2;
						float xFixedPoint = centerX
								- (float) (Math.sin(previousRotate
										* -0.017453293)
										* lengthForMid);
						float yFixedPoint = centerY
								- (float) (Math.cos(previousRotate
										* -0.017453293)
										* lengthForMid);
						// diffAngle is how far the finger has turned around the centre from the
						// point placed at the old rotation, measured from 180.
						double diffAngle = 180 - Math.toDegrees(Utils
								.angleBetweenTwoPointsWithFixedPoint(
										xFixedPoint, yFixedPoint, touchX,
										touchY, centerX, centerY));
						double presentAngle = 180 + previousRotate + diffAngle;
						xFixedPoint = centerX
								- (float) (Math.sin(presentAngle
										* -0.017453293)
										* lengthForMid);
						yFixedPoint = centerY
								- (float) (Math.cos(presentAngle
										* -0.017453293)
										* lengthForMid);

						// The two new side lengths: lengthY from corner 1 to the recomputed point,
						// and lengthX from the finger to it.
						float lengthY = (float) Math.sqrt(Math.pow(
								previousX1 - xFixedPoint, 2)
								+ Math.pow(previousY1 - yFixedPoint, 2));
						float lengthX = (float) Math.sqrt(Math.pow(touchX
								- xFixedPoint, 2)
								+ Math.pow(touchY - yFixedPoint, 2));

						// The point is placed once more at -diffAngle and then used as the image's
						// new position.
						xFixedPoint = centerX
								- (float) (Math.sin(-diffAngle
										* -0.017453293)
										* lengthForMid);
						yFixedPoint = centerY
								- (float) (Math.cos(-diffAngle
										* -0.017453293)
										* lengthForMid);

						// Width and height are applied separately and only above their minimums,
						// so a drag past the covering size stops shrinking that dimension.
						if (lengthX > characters[clickedFrameIndex]
								.getMinWidth()) {
							characters[clickedFrameIndex].setWidth(lengthX);
							characters[clickedFrameIndex]
									.setxPos(xFixedPoint);
							characters[clickedFrameIndex]
									.setyPos(yFixedPoint);
						}
						if (lengthY > characters[clickedFrameIndex]
								.getMinHeight()) {
							characters[clickedFrameIndex].setHeight(lengthY);
							characters[clickedFrameIndex]
									.setxPos(xFixedPoint);
							characters[clickedFrameIndex]
									.setyPos(yFixedPoint);
						}
					} else if (isRotate) {
						// Rotation is the angle swept around the image centre from the original
						// down point to the finger, added to the rotation at down and cut to whole
						// degrees.
						characters[clickedFrameIndex]
								.setRotate((int) (Math
										.toDegrees(Utils
												.angleBetweenTwoPointsWithFixedPoint(
														fixedX,
														fixedY,
														touchX,
														touchY,
														(int) (characters[clickedFrameIndex]
																.getxPos() + characters[clickedFrameIndex]
																.getWidth() / 2),
														(int) (characters[clickedFrameIndex]
																.getyPos() + characters[clickedFrameIndex]
																.getHeight() / 2)))) + (int) previousRotate);
					} else if (!isdelete) {
						// Plain drag: the per-event step moves the image.
						characters[clickedFrameIndex].setxPos(dx
								+ characters[clickedFrameIndex].getxPos());
						characters[clickedFrameIndex].setyPos(dy
								+ characters[clickedFrameIndex].getyPos());
					} else {

						// In delete mode, sliding out of the corner 1 square cancels the delete
						// and sliding back in restores it, so only a lift inside the square
						// removes the image.
						if (touchX > characters[clickedFrameIndex].getX1()
								+ touchArea
								|| touchX < characters[clickedFrameIndex]
										.getX1() - touchArea
								|| touchY > characters[clickedFrameIndex]
										.getY1() + touchArea
								|| touchY < characters[clickedFrameIndex]
										.getY1() - touchArea) {
							isdelete = false;
						} else {
							isdelete = true;
						}
					}
				}
			}else{
				invalidate();
				return true;
			}
			downX = touchX;
			downY = touchY;
		}
		// On lift, a pending delete clears both the character and its stored path, so a later
		// rebuild of all frames does not bring it back; the mode flags and saved rotation reset
		// for the next gesture.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (clickedFrameIndex >= 0
					&& characters[clickedFrameIndex] != null) {
				if (isdelete) {
					characters[clickedFrameIndex] = null;
					imagePaths[clickedFrameIndex] = null;
				}
				previousRotate = 0;
				isdelete = false;
				isScale = false;
				isRotate = false;
			}else{
				return true;
			}
		}

		invalidate();
		return true;
	}

	/**
	 * Frees each bitmap and drops the reference; the characters stay in their slots, so
	 * isAllFramesSet is unaffected.
	 */
	public void recycleBitmap() {
		for (int i = 0; i < characters.length; i++) {
			if (characters[i] != null) {
				if (characters[i].getBitmap() != null) {
					characters[i].getBitmap().recycle();
					characters[i].setBitmap(null);
				}
			}
		}
	}
	
	/**
	 * Sets the colour used to fill empty frames.
	 */
	public void setBoundaryColor(int color) {
		boundaryPaint.setColor(color);
		invalidate();
	}

	/**
	 * No range check: callers must pass -1 or 0 to 4, since other methods index the five-slot
	 * arrays with this value.
	 */
	public void setClickedFrameIndex(int clickedFrameIndex) {
		this.clickedFrameIndex = clickedFrameIndex;
	}

	/**
	 * The gap in dp is halved before it is converted, so any gap under 10 dp yields the 5 dp
	 * minimum; a 30 dp gap gives 15 dp of spacing.
	 */
	public void setGap(float gap) {
		gap = Utils.dpToPixel(gap / 2, getContext());
		if (gap >= minimumSpacing) {
			spacing = gap;
		} else {
			spacing = minimumSpacing;
		}
		// Frames are rebuilt and redrawn immediately, but existing characters keep their positions
		// and sizes.
		setPath();
	}

	/**
	 * Only records the request; decoding and sizing happen in onLayout after requestLayout. With
	 * isToDrawAllImages true, every frame with a stored path is rebuilt and its edits are reset.
	 */
	public void setImagePath(String imagePath, boolean isToDrawAllImages) {
		this.isToDrawAllImages = isToDrawAllImages;
		this.imagePath = imagePath;
		this.isImageUpdated = true;
		// With no frame selected the path is not stored, though it is still kept in imagePath.
		if (clickedFrameIndex >= 0) {
			imagePaths[clickedFrameIndex] = imagePath;
		}
		requestLayout();
	}

	public void setOnImagePickListener(PickImageListener listener) {
		this.imageListener = listener;
	}
	
	


	/**
	 * Each branch builds five closed polygons from getWidth, getHeight and spacing, so it needs a
	 * laid-out view; it runs from onLayout and setGap.
	 */
	public void setPath() {
		if (type == 0) {
			// Layout 0: four trapezoids along the edges around a central rectangle, with smallW as
			// the band depth. For a width of 1004 it is 200.
			float smallW = ((getWidth() - 4) * 0.20f);
			// Left band: its top and bottom ends are pulled in by one and a half spacings, so it
			// meets the top and bottom bands only along their slanted edges.
			path1 = new Path();
			path1.moveTo(spacing, spacing + (spacing / 2));
			path1.lineTo(
					spacing,
					getHeight()
							- ((spacing + (spacing / 2))));
			path1.lineTo(
					spacing + smallW,
					getHeight()
							- ((spacing + (spacing / 2)) + smallW));
			path1.lineTo(
					spacing + smallW,
					spacing
							+ ((spacing / 2) + smallW));
			path1.close();
			RectF outRect1 = new RectF();
			path1.computeBounds(outRect1, true);
			// Region.setPath takes a clip region, so the path's own bounding box, truncated to
			// whole pixels, is passed to keep the hit area to the polygon.
			region1.setPath(
					path1,
					new Region((int) outRect1.left, (int) outRect1.top,
							(int) outRect1.right, (int) outRect1.bottom));

			path2 = new Path();
			path2.moveTo(
					spacing
							+ (spacing / 2),
					spacing);
			path2.lineTo(
					getWidth()
							- (spacing + (spacing / 2)),
					spacing);
			path2.lineTo(
					getWidth()
							- ((spacing + (spacing / 2)) + smallW),
					spacing + smallW);
			path2.lineTo(
					spacing
							+ ((spacing / 2) + smallW),
					spacing + smallW);
			path2.close();
			RectF outRect2 = new RectF();
			path2.computeBounds(outRect2, true);
			region2.setPath(
					path2,
					new Region((int) outRect2.left, (int) outRect2.top,
							(int) outRect2.right, (int) outRect2.bottom));

			path3 = new Path();
			path3.moveTo(
					getWidth()
							- ((spacing)),
					spacing
							+ (spacing / 2));
			path3.lineTo(
					getWidth()
							- ((spacing)),
					getHeight()
							- ((spacing + (spacing / 2))));
			path3.lineTo(
					getWidth()
							- (spacing + smallW),
					getHeight()
							- ((spacing + (spacing / 2))
									+ (smallW)));
			path3.lineTo(
					getWidth()
							- (spacing + smallW),
					spacing
							+ ((spacing / 2) + smallW));
			path3.close();
			RectF outRect3 = new RectF();
			path3.computeBounds(outRect3, true);
			region3.setPath(
					path3,
					new Region((int) outRect3.left, (int) outRect3.top,
							(int) outRect3.right, (int) outRect3.bottom));

			path4 = new Path();
			path4.moveTo(
					spacing
							+ (spacing / 2),
					getHeight()
							- (spacing));
			path4.lineTo(
					getWidth()
							- (spacing + (spacing / 2)),
					getHeight()
							- (spacing));
			path4.lineTo(
					getWidth()
							- ((spacing + (spacing / 2)) + smallW),
					getHeight()
							- (spacing + (smallW)));
			path4.lineTo(
					spacing
							+ ((spacing / 2) + smallW),
					getHeight()
							- (spacing + (smallW)));
			path4.close();
			RectF outRect4 = new RectF();
			path4.computeBounds(outRect4, true);
			region4.setPath(
					path4,
					new Region((int) outRect4.left, (int) outRect4.top,
							(int) outRect4.right, (int) outRect4.bottom));

			// Central rectangle, inset by 2*spacing + smallW on every side, so it sits one spacing
			// inside the inner edges of the four bands.
			path5 = new Path();
			path5.moveTo(
					(spacing * 2
							+ (smallW)),
					(spacing * 2
							+ (smallW)));
			path5.lineTo(
					getWidth()
							- (spacing * 2
									+ (smallW)),
					(spacing * 2
							+ (smallW)));
			path5.lineTo(
					getWidth()
							- (spacing * 2
									+ (smallW)),
					getHeight() - (spacing * 2
							+ (smallW)));
			path5.lineTo((spacing * 2
					+ (smallW)),
					getHeight()
							- ((spacing * 2) + (smallW)));
			path5.close();
			RectF outRect5 = new RectF();
			path5.computeBounds(outRect5, true);
			region5.setPath(
					path5,
					new Region((int) outRect5.left, (int) outRect5.top,
							(int) outRect5.right, (int) outRect5.bottom));

		} else if (type == 1) {
			// Layout 1: wSpace and hSpace are half-cells after three gaps, and corner quads are
			// cut diagonally around a centre diamond. For a width of 1000 and spacing 10, wSpace =
			// 485 and smallW = 192.
			float wSpace = ((getWidth() - spacing * 3) / 2);
			float hSpace = ((getHeight() - spacing * 3) / 2);
			float smallW = ((getWidth() - spacing * 4) * 0.20f);
			// Top-left pentagon whose inner corner is cut diagonally from (spacing+smallW,
			// spacing+hSpace) to (spacing+wSpace, spacing+smallW); the other three corners mirror
			// it.
			path1 = new Path();
			path1.moveTo(spacing, spacing);
			path1.lineTo(spacing, spacing + hSpace);
			path1.lineTo(spacing + smallW,
					spacing + hSpace);
			path1.lineTo(spacing + wSpace, spacing + smallW);
			path1.lineTo(spacing + wSpace, spacing);
			path1.close();
			RectF outRect1 = new RectF();
			path1.computeBounds(outRect1, true);
			region1.setPath(
					path1,
					new Region((int) outRect1.left, (int) outRect1.top,
							(int) outRect1.right, (int) outRect1.bottom));

			path2 = new Path();
			path2.moveTo(spacing * 2
					+ wSpace, spacing);
			path2.lineTo(getWidth() - spacing, spacing);
			path2.lineTo(getWidth() - spacing, spacing
					+ hSpace);
			path2.lineTo(getWidth()
					- (spacing + smallW), spacing
					+ hSpace);
			path2.lineTo(spacing * 2
					+ wSpace, spacing + smallW);
			path2.close();
			RectF outRect2 = new RectF();
			path2.computeBounds(outRect2, true);
			region2.setPath(
					path2,
					new Region((int) outRect2.left, (int) outRect2.top,
							(int) outRect2.right, (int) outRect2.bottom));

			path3 = new Path();
			path3.moveTo(spacing, spacing * 2
					+ hSpace);
			path3.lineTo(spacing, getHeight() - (spacing));
			path3.lineTo(spacing + wSpace,
					getHeight() - (spacing));
			path3.lineTo(spacing + wSpace,
					getHeight() - (spacing + smallW));
			path3.lineTo(spacing + smallW, spacing * 2
					+ hSpace);
			path3.close();
			RectF outRect3 = new RectF();
			path3.computeBounds(outRect3, true);
			region3.setPath(
					path3,
					new Region((int) outRect3.left, (int) outRect3.top,
							(int) outRect3.right, (int) outRect3.bottom));

			path4 = new Path();
			path4.moveTo(getWidth()
					- (spacing + smallW), spacing * 2
					+ hSpace);
			path4.lineTo(getWidth() - (spacing), spacing * 2
					+ hSpace);
			path4.lineTo(getWidth() - spacing,
					getHeight() - spacing);
			path4.lineTo(spacing * 2 + wSpace, getHeight()
					- spacing);
			path4.lineTo(spacing * 2 + wSpace,
					getHeight() - (spacing + smallW));
			path4.close();
			RectF outRect4 = new RectF();
			path4.computeBounds(outRect4, true);
			region4.setPath(
					path4,
					new Region((int) outRect4.left, (int) outRect4.top,
							(int) outRect4.right, (int) outRect4.bottom));

			// Centre diamond with its vertices inset by 2*spacing + smallW from each edge
			// midpoint; getWidth()/2 and getHeight()/2 are integer divisions, so an odd size drops
			// the half pixel.
			path5 = new Path();
			path5.moveTo(getWidth() / 2, spacing * 2 + smallW);
			path5.lineTo(
					getWidth() - (spacing * 2 + smallW),
					getHeight() / 2);
			path5.lineTo(getWidth() / 2, getHeight()
					- ((spacing * 2) + smallW));
			path5.lineTo((spacing * 2 + smallW),
					getHeight() / 2);
			path5.close();
			RectF outRect5 = new RectF();
			path5.computeBounds(outRect5, true);
			region5.setPath(
					path5,
					new Region((int) outRect5.left, (int) outRect5.top,
							(int) outRect5.right, (int) outRect5.bottom));
		} else if (type == 2) {
			float wSpace = ((getWidth() - spacing * 3) / 2);
			float hSpace = ((getHeight() - spacing * 4) / 3);
			// Layout 2: four corner quads with slanted inner edges around a six-sided middle band.
			// With width 1000 and spacing 10, wSpace is 485 and smallW is 288.
			float smallW = ((getWidth() - spacing * 4) * 0.30f);
			path1 = new Path();
			path1.moveTo(spacing, spacing);
			path1.lineTo(spacing, spacing + smallW);
			// The inner edge falls from spacing+smallW at the outer side to spacing+smallW/2 at
			// the centre; with the numbers above, from y 298 to y 154.
			path1.lineTo(spacing + wSpace, spacing + smallW
					- (smallW / 2));
			path1.lineTo(spacing + wSpace, spacing);
			path1.close();
			RectF outRect1 = new RectF();
			path1.computeBounds(outRect1, true);
			region1.setPath(
					path1,
					new Region((int) outRect1.left, (int) outRect1.top,
							(int) outRect1.right, (int) outRect1.bottom));

			path2 = new Path();
			path2.moveTo(spacing * 2
					+ wSpace, spacing);
			path2.lineTo(getWidth() - spacing, spacing);
			path2.lineTo(getWidth() - spacing, spacing
					+ smallW);
			path2.lineTo(spacing * 2 + wSpace, spacing
					+ ((smallW) / 2));
			path2.close();
			RectF outRect2 = new RectF();
			path2.computeBounds(outRect2, true);
			region2.setPath(
					path2,
					new Region((int) outRect2.left, (int) outRect2.top,
							(int) outRect2.right, (int) outRect2.bottom));

			path3 = new Path();
			path3.moveTo(spacing, getHeight()
					- (spacing + smallW));
			path3.lineTo(spacing, getHeight() - spacing);
			path3.lineTo(spacing + wSpace,
					getHeight() - spacing);
			path3.lineTo(spacing + wSpace, getHeight()
					- (spacing + (smallW / 2)));
			path3.close();
			RectF outRect3 = new RectF();
			path3.computeBounds(outRect3, true);
			region3.setPath(
					path3,
					new Region((int) outRect3.left, (int) outRect3.top,
							(int) outRect3.right, (int) outRect3.bottom));

			path4 = new Path();
			path4.moveTo(spacing * 2
					+ wSpace, getHeight()
					- (spacing + (smallW / 2)));
			path4.lineTo(spacing * 2 + wSpace, getHeight()
					- spacing);
			path4.lineTo(getWidth() - spacing,
					getHeight() - spacing);
			path4.lineTo(getWidth() - spacing,
					getHeight() - (spacing + smallW));
			path4.close();
			RectF outRect4 = new RectF();
			path4.computeBounds(outRect4, true);
			region4.setPath(
					path4,
					new Region((int) outRect4.left, (int) outRect4.top,
							(int) outRect4.right, (int) outRect4.bottom));

			path5 = new Path();

			// The band's vertices sit one spacing below the quads' slanted edges: with the numbers
			// above, y 164 at the centre and y 308 at the sides.
			path5.moveTo(getWidth() / 2, spacing * 2 + (smallW / 2));
			path5.lineTo(getWidth() - spacing, spacing * 2 + smallW);
			path5.lineTo(getWidth() - spacing, getHeight()
					- (spacing * 2 + smallW));
			path5.lineTo(getWidth() / 2, getHeight()
					- (spacing * 2 + (smallW / 2)));
			path5.lineTo(spacing, getHeight()
					- (spacing * 2 + smallW));
			path5.lineTo(spacing, smallW + spacing * 2);
			path5.close();
			RectF outRect5 = new RectF();
			path5.computeBounds(outRect5, true);
			region5.setPath(
					path5,
					new Region((int) outRect5.left, (int) outRect5.top,
							(int) outRect5.right, (int) outRect5.bottom));
		} else if (type == 3) {
			// Layout 3: a square of side width, rotated about the view centre. atan(1) gives 45
			// degrees, and radius is half the diagonal in whole pixels. For width 400,
			// sqrt(320000) is about 565, so radius is 282.
			float width = ((getWidth() - spacing * 4) * 0.40f);
			// Corners of the square lie at radius from the view centre, 90 degrees apart.
			double angle = ((Math.atan(((width / 2) / (width / 2))) * 180 / Math.PI));
			int radius = (int) Math.sqrt(width * width + width * width) / 2;
			float x1 = getWidth() / 2
					- (float) (Math
							.sin((25 + angle) * -0.017453293) * radius);
			float y1 = getHeight() / 2
					- (float) (Math
							.cos((25 + angle) * -0.017453293) * radius);

			float x2 = getWidth() / 2
					- (float) (Math
							.sin((25 + angle + 180) * -0.017453293) * radius);
			float y2 = getHeight() / 2
					- (float) (Math
							.cos((25 + angle + 180) * -0.017453293) * radius);

			double angle2 = ((Math.atan(((width / 2) / (width / 2))) * 180 / Math.PI));
			float x3 = getWidth() / 2
					- (float) (Math
							.sin((25 + angle2 + 90) * -0.017453293) * radius);
			float y3 = getHeight() / 2
					- (float) (Math
							.cos((25 + angle2 + 90) * -0.017453293) * radius);
			float x4 = getWidth() / 2
					- (float) (Math
							.sin((25 + angle2 + 270) * -0.017453293) * radius);
			float y4 = getHeight() / 2
					- (float) (Math
							.cos((25 + angle2 + 270) * -0.017453293) * radius);
			// Each outer triangle joins one square corner, pushed out by spacing, to two points on
			// a view edge that are inset by one and a half spacings.
			path1 = new Path();
			path1.moveTo(x4 - spacing, y4 - spacing);
			path1.lineTo(spacing,
					getHeight() - (spacing + spacing / 2));
			path1.lineTo(spacing, spacing + spacing / 2);
			path1.close();

			RectF outRect1 = new RectF();
			path1.computeBounds(outRect1, true);
			region1.setPath(
					path1,
					new Region((int) outRect1.left, (int) outRect1.top,
							(int) outRect1.right, (int) outRect1.bottom));

			path2 = new Path();
			path2.moveTo(spacing + x1,
					y1 - spacing);
			path2.lineTo(spacing + spacing / 2,
					spacing);
			path2.lineTo(
					getWidth() - (spacing + spacing / 2),
					spacing);
			path2.close();
			RectF outRect2 = new RectF();
			path2.computeBounds(outRect2, true);
			region2.setPath(
					path2,
					new Region((int) outRect2.left, (int) outRect2.top,
							(int) outRect2.right, (int) outRect2.bottom));
			path3 = new Path();
			path3.moveTo(
					spacing + x3,
					spacing + y3);
			path3.lineTo(getWidth() - spacing,
					spacing + spacing / 2);
			path3.lineTo(getWidth() - spacing,
					getHeight() - (spacing + spacing / 2));
			path3.close();
			RectF outRect3 = new RectF();
			path3.computeBounds(outRect3, true);
			region3.setPath(
					path3,
					new Region((int) outRect3.left, (int) outRect3.top,
							(int) outRect3.right, (int) outRect3.bottom));
			path4 = new Path();
			path4.moveTo(x2 - spacing,
					spacing + y2);

			path4.lineTo((spacing / 2) + spacing,
					getHeight() - spacing);
			path4.lineTo(
					getWidth() - (spacing + spacing / 2),
					getHeight() - spacing);
			path4.close();
			RectF outRect4 = new RectF();
			path4.computeBounds(outRect4, true);
			region4.setPath(
					path4,
					new Region((int) outRect4.left, (int) outRect4.top,
							(int) outRect4.right, (int) outRect4.bottom));
			path5 = new Path();
			// Visits the corners in angular order 4, 1, 3, 2, so the outline does not cross
			// itself.
			path5.moveTo(x4, y4);
			path5.lineTo(x1, y1);

			path5.lineTo(x3, y3);

			path5.lineTo(x2, y2);
			path5.close();
			RectF outRect5 = new RectF();
			path5.computeBounds(outRect5, true);
			region5.setPath(
					path5,
					new Region((int) outRect5.left, (int) outRect5.top,
							(int) outRect5.right, (int) outRect5.bottom));

		}
		// Redraws even when type matched no branch.
		invalidate();
	}

	/**
	 * Sizes the selected image to min * (1 + progress/200): progress 0 gives the covering size,
	 * 100 gives 1.5 times and 200 gives double. The position is not changed; with no selection the
	 * view only redraws.
	 */
	public void setZoom(float progress) {
		if (clickedFrameIndex >= 0
				&& characters[clickedFrameIndex] != null) {
			characters[clickedFrameIndex].setWidth(characters[clickedFrameIndex]
					.getMinWidth()
					+ (characters[clickedFrameIndex].getMinWidth() * (progress / 200)));
			characters[clickedFrameIndex].setHeight(characters[clickedFrameIndex]
					.getMinHeight()
					+ (characters[clickedFrameIndex].getMinHeight() * (progress / 200)));
			characters[clickedFrameIndex].setCornersPoints();
		}
		invalidate();
	}
	
	/**
	 * Replaces only the first slot holding oldPath, then requests a rebuild of all frames, which
	 * resets every frame's size and position; with no match nothing changes.
	 */
	public void updateImagePathIfExist(String oldPath, String newPath) {
		for (int i = 0; i < imagePaths.length; i++) {
			if (imagePaths[i] != null && imagePaths[i].equals(oldPath)) {
				imagePaths[i] = newPath;
				this.isImageUpdated = true;
				isToDrawAllImages = true;
				requestLayout();
				Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
				break;
			}
		}
	}

}
