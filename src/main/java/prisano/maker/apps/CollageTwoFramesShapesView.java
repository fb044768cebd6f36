/*
 * Splits the view into two shaped photo frames, picked by type (0 and 1 diagonal triangles, 2 and
 * 3 zigzag halves side by side or stacked, 4 two overlapping hearts), and lets the user move,
 * rotate, scale or delete the image inside each frame by touch. setPath rebuilds path1 and path2
 * and their hit-test regions from the view size and spacing. onLayout calls setPath and then, if
 * setImagePath or updateImagePathIfExist raised isImageUpdated, decodes bitmaps and wraps them in
 * EditCharacters sized to cover their frame. onTouchEvent and the double-tap listener choose the
 * frame under the finger through region1 and region2 and keep it in clickedFrameIndex, which
 * setImagePath, setZoom and the drag gestures then act on. onDraw clips to each path and draws
 * that frame's image, or a translucent fill while the frame is empty.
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

public class CollageTwoFramesShapesView extends View {
	private WindowManager systemService;
	private EditCharacters[] characters = new EditCharacters[2];
	/**
	 * clickedFrameIndex is -1 for no frame, else 0 or 1 as an index into characters and
	 * imagePaths. type is read by setPath and onDraw; only 0 to 4 build paths, and any other value
	 * leaves path1 null so onDraw draws nothing.
	 */
	private int clickedFrameIndex = -1, type;
	/**
	 * Hit-test areas matching the frame interiors, rebuilt by every setPath call.
	 */
	private Region region1 = new Region(), region2 = new Region();
	private Paint paint, boundaryPaint;
	/**
	 * outerPath1 and outerPath2 are only assigned for type 4 and stay null otherwise.
	 */
	private Path path1, path2, outerPath1, outerPath2;
	/**
	 * Snapshot taken on ACTION_DOWN of the character's first corner and rotation, used as the
	 * fixed anchor while scaling and as the base angle while rotating.
	 */
	private float previousX1, previousY1, previousAngle;

	private GestureDetector gestureDetector;

	/**
	 * Set on ACTION_DOWN by which corner handle the finger landed on, and all cleared on
	 * ACTION_UP.
	 */
	private boolean isdelete = false, isRotate = false, isScale = false,
			isImageUpdated = false;
	/**
	 * Reset to the current touch after each MOVE, so touch minus down is the step since the last
	 * event, not since the gesture began.
	 */
	private float downX, downY;
	/**
	 * Unlike downX, fixedX and fixedY keep the ACTION_DOWN point for the whole gesture, giving
	 * rotation a fixed start point.
	 */
	private float fixedX;
	private float fixedY;
	private float touchX;
	private float touchY;
	/**
	 * spacing is half the requested gap in pixels, never below minimumSpacing; it insets every
	 * frame edge.
	 */
	private float spacing, minimumSpacing;
	/**
	 * Half the side of the square around a corner that counts as hitting that corner's handle.
	 */
	private float touchArea;
	private String imagePath;
	/**
	 * One path per frame, used when onLayout reloads every frame; imagePath holds only the last
	 * path set.
	 */
	private String[] imagePaths = new String[2];
	/**
	 * Filled once in init; bitmaps are decoded for half of these display dimensions.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics();
	private PickImageListener imageListener;
	/**
	 * True makes onLayout reload both frames from imagePaths; false loads only imagePath into
	 * clickedFrameIndex.
	 */
	private boolean isToDrawAllImages;

	/**
	 * Built from XML, type keeps its default 0, so the diagonal triangle layout is used.
	 */
	public CollageTwoFramesShapesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public CollageTwoFramesShapesView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	/**
	 * type must be fixed here, since no setter changes it afterwards.
	 */
	public CollageTwoFramesShapesView(Context context, int type) {
		super(context);
		this.type = type;

		init();
	}

	private void init() {
		systemService = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		systemService.getDefaultDisplay().getMetrics(outMetrics);
		// The smallest inset, also the width of the white border around each heart in type 4.
		minimumSpacing = Utils.dpToPixel(5, getContext());
		spacing = minimumSpacing;
		touchArea = Utils.dpToPixel(10, getContext());
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		boundaryPaint = new Paint();
		boundaryPaint.setAntiAlias(true);
		// An ARGB colour: black with alpha 0x77, so an empty frame shows as a dark translucent
		// shape.
		boundaryPaint.setColor(0x77000000);

		// Fed from onTouchEvent before any other handling of each event.
		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {

						// Called with no null check, so setOnImagePickListener must come before
						// any double tap. It runs once, on the second tap's lift.
						if (e.getAction() == MotionEvent.ACTION_UP) {
							imageListener.pickImage(e.getX(), e.getY());
						}
						// The double tap also selects the frame, so a following setImagePath
						// stores the picked image for that frame.
						if (region1.contains((int) e.getX(), (int) e.getY())) {
							clickedFrameIndex = 0;
						} else if (region2.contains((int) e.getX(),
								(int) e.getY())) {
							clickedFrameIndex = 1;
						} else {
							clickedFrameIndex = -1;
						}
						return super.onDoubleTapEvent(e);
					}

				});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (path1 != null && path2 != null) {
			if (type == 4) {
				// the second heart is drawn first so the first one overlaps it
				canvas.save();
				// outerPath exists only for type 4. Its heart is drawn white with a size argument
				// minimumSpacing larger than the frame's, so the frame drawn over it leaves a
				// white border. The restore/save pair drops the outerPath clip before clipping to
				// the frame.
				if (outerPath2 != null) {
					canvas.clipPath(outerPath2);
					canvas.drawPath(outerPath2, paint);
					canvas.restore();
					canvas.save();
				}
				// With the outer clip dropped, the image is cut to the inner heart only.
				canvas.clipPath(path2);
				if (characters[1] != null)
					characters[1].draw(canvas, getContext());
				else {
					// An empty frame is filled with boundaryPaint as a placeholder.
					canvas.drawPath(path2, boundaryPaint);
				}
				canvas.restore();
				canvas.save();
				if (outerPath1 != null) {
					canvas.clipPath(outerPath1);
					canvas.drawPath(outerPath1, paint);
					canvas.restore();
					canvas.save();
				}
				canvas.clipPath(path1);
				if (characters[0] != null)
					characters[0].draw(canvas, getContext());
				else {
					canvas.drawPath(path1, boundaryPaint);
				}
				
				canvas.restore();

			} else {
				// Other types have no outer paths, so each frame is just clipped to its path and
				// drawn in order 1 then 2.
				canvas.save();
				if (outerPath1 != null) {
					canvas.clipPath(outerPath1);
					canvas.drawPath(outerPath1, paint);
					canvas.restore();
					canvas.save();
				}
				canvas.clipPath(path1);
				if (characters[0] != null)
					characters[0].draw(canvas, getContext());
				else {
					canvas.drawPath(path1, boundaryPaint);
				}
				
				canvas.restore();

				// for second frame
				canvas.save();
				if (outerPath2 != null) {
					canvas.clipPath(outerPath2);
					canvas.drawPath(outerPath2, paint);
					canvas.restore();
					canvas.save();
				}
				canvas.clipPath(path2);
				if (characters[1] != null)
					characters[1].draw(canvas, getContext());
				else {
					canvas.drawPath(path2, boundaryPaint);
				}
				canvas.restore();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Paths follow the current size on every layout, which also gives the region bounds used
		// below.
		setPath();
		if (isImageUpdated) {
			if (isToDrawAllImages) {
				for (int i = 0; i < imagePaths.length; i++) {
					if(imagePaths[i] != null){
						// Decoded for half the display size, not the frame size; scaleFactor below
						// fits it to the frame.
						Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(
								imagePaths[i], (int) (outMetrics.widthPixels * 0.5f),
								(int) (outMetrics.heightPixels * 0.5f));

						if (i == 0) {
							// Placed at the top-left of the frame's bounding box, not of the shape
							// itself.
							EditCharacters tempCharacter1 = new EditCharacters(
									getContext(),
									region1.getBounds().left,
									region1.getBounds().top,
									bitmap, false);
							// scale so the image covers the whole frame bounds
							float scaleFactor = Math
									.max((float) (region1.getBounds().right - region1
											.getBounds().left)
											/ bitmap.getWidth(),
											(float) (region1.getBounds().bottom - region1
													.getBounds().top)
													/ bitmap.getHeight());

							// Example: frame bounds 400 by 300 and bitmap 800 by 400 give factors
							// 0.5 and 0.75; the larger, 0.75, makes 600 by 300, which covers the
							// box while the overflow is clipped by the path in onDraw. Setting the
							// minimum to this size stops later scaling from leaving the frame
							// uncovered.
							tempCharacter1.setMinWidth(bitmap.getWidth()
									* scaleFactor);
							tempCharacter1.setMinHeight(bitmap.getHeight()
									* scaleFactor);
							tempCharacter1
									.setWidth(bitmap.getWidth() * scaleFactor);
							tempCharacter1.setHeight(bitmap.getHeight()
									* scaleFactor);
							// Called after the size setters, as setZoom also does.
							tempCharacter1.setCornersPoints();
							characters[i] = tempCharacter1;
						} else if (i == 1) {
							EditCharacters tempCharacter2 = new EditCharacters(
									getContext(),
									region2.getBounds().left,
									region2.getBounds().top,
									bitmap, false);
							float scaleFactor = Math
									.max((float) (region2.getBounds().right - region2
											.getBounds().left)
											/ bitmap.getWidth(),
											(float) (region2.getBounds().bottom - region2
													.getBounds().top)
													/ bitmap.getHeight());

							tempCharacter2.setMinWidth(bitmap.getWidth()
									* scaleFactor);
							tempCharacter2.setMinHeight(bitmap.getHeight()
									* scaleFactor);
							tempCharacter2
									.setWidth(bitmap.getWidth() * scaleFactor);
							tempCharacter2.setHeight(bitmap.getHeight()
									* scaleFactor);
							tempCharacter2.setCornersPoints();
							characters[i] = tempCharacter2;
						}
					}else{
						// An unset slot is skipped, so slot 1 is still loaded while slot 0 is
						// null.
						continue;
					}
					
				}
			} else {

				// Single-image case: one decode for the frame in clickedFrameIndex; when that
				// index is -1 neither branch runs and no character is stored.
				Bitmap bitmap = Utils.getImageBigThanRequiredHavingPath(
						imagePath, (int) (outMetrics.widthPixels * 0.5f),
						(int) (outMetrics.heightPixels * 0.5f));

				if (clickedFrameIndex == 0) {
					EditCharacters tempCharacter1 = new EditCharacters(
							getContext(),
							region1.getBounds().left,
							region1.getBounds().top,
							bitmap, false);
					float scaleFactor = Math
							.max((float) (region1.getBounds().right - region1
									.getBounds().left)
									/ bitmap.getWidth(),
									(float) (region1.getBounds().bottom - region1
											.getBounds().top)
											/ bitmap.getHeight());

					tempCharacter1.setMinWidth(bitmap.getWidth() * scaleFactor);
					tempCharacter1.setMinHeight(bitmap.getHeight()
							* scaleFactor);
					tempCharacter1.setWidth(bitmap.getWidth() * scaleFactor);
					tempCharacter1.setHeight(bitmap.getHeight() * scaleFactor);
					tempCharacter1.setCornersPoints();
					characters[clickedFrameIndex] = tempCharacter1;
				} else if (clickedFrameIndex == 1) {
					EditCharacters tempCharacter2 = new EditCharacters(
							getContext(),
							region2.getBounds().left,
							region2.getBounds().top,
							bitmap, false);
					float scaleFactor = Math
							.max((float) (region2.getBounds().right - region2
									.getBounds().left)
									/ bitmap.getWidth(),
									(float) (region2.getBounds().bottom - region2
											.getBounds().top)
											/ bitmap.getHeight());

					tempCharacter2.setMinWidth(bitmap.getWidth() * scaleFactor);
					tempCharacter2.setMinHeight(bitmap.getHeight()
							* scaleFactor);
					tempCharacter2.setWidth(bitmap.getWidth() * scaleFactor);
					tempCharacter2.setHeight(bitmap.getHeight() * scaleFactor);
					tempCharacter2.setCornersPoints();
					characters[clickedFrameIndex] = tempCharacter2;
				}
			}

			// Cleared so later layout passes keep the current characters and their edits instead
			// of reloading.
			isImageUpdated = false;
		}

	}

	/**
	 * True only when both slots hold a character; the first null slot breaks out with false.
	 */
	public boolean isAllFramesSet() {
		boolean isAllFramesHavePhotos = false;
		for (EditCharacters character : characters) {
			if (character == null) {
				isAllFramesHavePhotos = false;
				break;
			}
			isAllFramesHavePhotos = true;
		}
		return isAllFramesHavePhotos;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Each event also reaches the selected character's own onTouch; MOVE below stands aside
		// while that character reports handlingTwoFingerTouch.
		gestureDetector.onTouchEvent(event);
		touchX = event.getX();
		touchY = event.getY();

		if (clickedFrameIndex >= 0 && characters[clickedFrameIndex] != null) {
			characters[clickedFrameIndex].onTouch(event);
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			fixedX = downX;
			fixedY = downY;
			// region1 is tested first, so where the type 4 hearts overlap frame 0 wins, matching
			// the heart drawn on top.
			if (region1.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 0;
			} else if (region2.contains((int) event.getX(), (int) event.getY())) {
				clickedFrameIndex = 1;
			} else {
				clickedFrameIndex = -1;
			}
			// Returning true keeps receiving the rest of the gesture even when nothing can be
			// edited.
			if (clickedFrameIndex < 0
					|| characters[clickedFrameIndex] == null) {
				return true;
			}
			// Each corner test passes when the down point is within touchArea on both axes: with
			// touchArea 30 and X1 100, any x from 70 to 130 counts. The three flags are set
			// independently; MOVE gives scale priority, then rotate, then plain move.
			if (characters[clickedFrameIndex].isTouchInside(downX, downY)) {
				characters[clickedFrameIndex].setAnimate(true);
				previousX1 = characters[clickedFrameIndex].getX1();
				previousY1 = characters[clickedFrameIndex].getY1();
				previousAngle = characters[clickedFrameIndex].getRotate();
				// first corner: delete
				if (downX > (characters[clickedFrameIndex].getX1() + touchArea)
						|| downX < (characters[clickedFrameIndex].getX1() - touchArea)
						|| downY > (characters[clickedFrameIndex].getY1() + touchArea)
						|| downY < (characters[clickedFrameIndex].getY1() - touchArea)) {
					isdelete = false;
				} else {
					isdelete = true;
				}
				// second corner: rotate
				if (downX > (characters[clickedFrameIndex].getX2() + touchArea)
						|| downX < (characters[clickedFrameIndex].getX2() - touchArea)
						|| downY > (characters[clickedFrameIndex].getY2() + touchArea)
						|| downY < (characters[clickedFrameIndex].getY2() - touchArea)) {
					isRotate = false;
				} else {
					isRotate = true;
				}
				// third corner: scale
				if (downX > (characters[clickedFrameIndex].getX3()+ touchArea)
						|| downX < (characters[clickedFrameIndex].getX3()- touchArea)
						|| downY > (characters[clickedFrameIndex].getY3()+ touchArea)
						|| downY < (characters[clickedFrameIndex].getY3()- touchArea)) {
					isScale = false;
				} else {
					isScale = true;
				}

			} else {
				// A touch on the frame but off the image disables editing, so MOVE changes
				// nothing.
				characters[clickedFrameIndex].setAnimate(false);
			}

		}

		// moveX and moveY are the step since the previous event, because downX and downY are
		// updated at the end of this branch.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float moveX = touchX - downX;
			float moveY = touchY - downY;
			if (clickedFrameIndex < 0
					|| characters[clickedFrameIndex] == null
					|| characters[clickedFrameIndex].handlingTwoFingerTouch) {
				invalidate();
				return true;
			}

			if (characters[clickedFrameIndex].isAnimate()) {
				if (isScale) {
					// The first corner stays fixed at its ACTION_DOWN place while the finger drags
					// the opposite corner, so mid is the new centre and offset half the new
					// diagonal. Example: corner (0,0) and touch (300,400) give mid (150,200) and
					// offset 250.
					float x1 = previousX1 , y1 = previousY1;
					float midX = (x1 + touchX) / 2;
					float midY = (y1 + touchY) / 2;
					float diffX = touchX - x1;
					float diffY = touchY - y1;
					float angleHypotenus = (float) Math.sqrt(Math.pow(diffX, 2)
							+ Math.pow(diffY, 2));
					float offset = angleHypotenus / 2;

					// The factor is minus pi over 180, turning degrees into radians with the sign
					// flipped. With previousAngle 0, sin is 0 and cos is 1, so q1 lies offset
					// straight above mid, at (150,-50) in the example.
					float q1X = midX
							- (float) (Math.sin(previousAngle * -0.017453293)
									* offset);
					float q1Y = midY
							- (float) (Math.cos(previousAngle * -0.017453293)
									* offset);

					double angleDiff = 180.0 - Math
							.toDegrees(Utils
									.angleBetweenTwoPointsWithFixedPoint(
											q1X, q1Y, touchX, touchY,
											midX, midY));
					double newAngle = 180.0F + previousAngle + angleDiff;
					
					float cornerX = midX
							- (float) (Math.sin(-0.017453293
									* (newAngle)) * offset);
					float cornerY = midY
							- (float) (Math.cos((newAngle)
									* -0.017453293) * offset);

					float newHeight = (float) Math.sqrt(Math.pow((x1 - cornerX),
							2)
							+ Math.pow((y1 - cornerY), 2));
					float newWidth = (float) Math.sqrt(Math.pow(
							(touchX - cornerX), 2)
							+ Math.pow((touchY - cornerY), 2));

					float newX = midX
							- (float) (Math.sin(-angleDiff * -0.017453293)
									* offset);
					float newY = midY
							- (float) (Math.cos(-angleDiff * -0.017453293)
									* offset);

					// Width and height are checked separately against the cover size set in
					// onLayout, so one axis can grow while the other stays.
					if (newWidth > (characters[clickedFrameIndex]
							.getMinWidth())) {
						characters[clickedFrameIndex].setWidth(newWidth);
						characters[clickedFrameIndex].setxPos(newX);
						characters[clickedFrameIndex].setyPos(newY);
					}
					if (newHeight > (characters[clickedFrameIndex]
							.getMinHeight())) {
						characters[clickedFrameIndex].setHeight(newHeight);
						characters[clickedFrameIndex].setxPos(newX);
						characters[clickedFrameIndex].setyPos(newY);
					}

				} else if (isRotate) {
					// Angle at the image centre between the down point and the current touch,
					// added to the angle at down and truncated to whole degrees.
					characters[clickedFrameIndex].setRotate((int) Math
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
													.getHeight() / 2))) + (int) previousAngle);

				} else if (!isdelete) {

					// Plain drag: the image shifts by the step since the last event.
					characters[clickedFrameIndex]
							.setxPos(moveX
									+ characters[clickedFrameIndex].getxPos());
					characters[clickedFrameIndex]
							.setyPos(moveY
									+ characters[clickedFrameIndex].getyPos());
				} else {
					// A pending delete stays armed only while the finger remains in the first
					// corner's square; sliding off cancels it.
					if (touchX > (characters[clickedFrameIndex].getX1() + touchArea)
							|| touchX < (characters[clickedFrameIndex].getX1() - touchArea)
							|| touchY > (characters[clickedFrameIndex].getY1() + touchArea)
							|| touchY < (characters[clickedFrameIndex].getY1() - touchArea)) {
						isdelete = false;
					} else {
						isdelete = true;
					}
				}
			}

			downX = touchX;
			downY = touchY;

		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (clickedFrameIndex < 0 || characters[clickedFrameIndex] == null) {
				return true;
			}

			// Clearing the path too stops a later reload of all frames from bringing the image
			// back.
			if (isdelete) {
				characters[clickedFrameIndex] = null;
				imagePaths[clickedFrameIndex] = null;
			}
			previousAngle = 0;
			isdelete = false;
			isScale = false;
			isRotate = false;
		}
		// Redraws after every event, including ones returned from early above only on DOWN and UP.
		postInvalidate();

		return true;
	}

	/**
	 * Recycles and detaches each frame's bitmap; the characters themselves stay in their slots.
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
	 * Colour of the placeholder fill drawn in empty frames.
	 */
	public void setBoundaryColor(int color) {
		boundaryPaint.setColor(color);
		invalidate();
	}

	/**
	 * Lets a caller choose the target frame for the next setImagePath without a touch.
	 */
	public void setClickedFrameIndex(int clickedFrameIndex) {
		this.clickedFrameIndex = clickedFrameIndex;
	}

	/**
	 * Example: gap 6 gives dpToPixel(3), which is raised to minimumSpacing when smaller. Only the
	 * paths are rebuilt; placed images keep their position and size.
	 */
	public void setGap(float gap) {
		spacing = Utils.dpToPixel(gap / 2, getContext());
		if (spacing < minimumSpacing) {
			spacing = minimumSpacing;
		}
		setPath();
	}

	/**
	 * Only stores the path and flags; the bitmap is built in onLayout, which requestLayout
	 * triggers. With no frame selected, only imagePath is updated.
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

	public void setOnImagePickListener(PickImageListener imageListener) {
		this.imageListener = imageListener;
	}

	/**
	 * Uses getWidth and getHeight, so the paths are only meaningful once the view has been laid
	 * out.
	 */
	public void setPath() {
		if (type == 0) {
			/* Frame 1 ================== */
			path1 = new Path();
			// The two triangles share the diagonal; pulling the ends of each diagonal in by 1.5
			// times spacing leaves a gap between them.
			path1.moveTo(spacing, spacing);
			path1.lineTo(getWidth() - (spacing + spacing / 2), spacing);
			path1.lineTo(spacing, getHeight() - (spacing + spacing / 2));
			path1.close();

			// Each region is the path clipped to its bounding box, so it covers exactly the
			// shape's interior, with bounds truncated to ints.
			RectF rectF = new RectF();
			path1.computeBounds(rectF, true);

			/* Region ================== */
			region1.setPath(
					path1,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
			/* Frame 2 ================== */
			path2 = new Path();
			path2.moveTo(getWidth() - spacing, spacing + spacing / 2);
			path2.lineTo(getWidth() - spacing, getHeight() - spacing);
			path2.lineTo(spacing + spacing / 2, getHeight() - spacing);
			path2.close();

			/* Second Region */
			path2.computeBounds(rectF, true);
			region2.setPath(
					path2,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
		} else if (type == 1) {

			/* Frame 1 ================== */
			path1 = new Path();
			path1.moveTo(spacing, spacing + spacing / 2);
			path1.lineTo(spacing, getHeight() - spacing);
			path1.lineTo(getWidth() - (spacing + spacing / 2), getHeight()
					- spacing);
			path1.close();

			RectF rectF = new RectF();
			path1.computeBounds(rectF, true);

			
			/* Region ================== */
			region1.setPath(
					path1,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
			/* Frame 2 ================== */
			path2 = new Path();
			path2.moveTo(spacing + spacing / 2, spacing);
			path2.lineTo(getWidth() -spacing, spacing);
			path2.lineTo(getWidth() - spacing, getHeight() - (spacing + spacing
					/ 2));
			path2.close();

			/* Second Region */
			path2.computeBounds(rectF, true);
			region2.setPath(
					path2,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));

		} else if (type == 2) {

			/* Frame 1 ================== */
			float w = (getWidth() - (spacing * 3)) / 2;
			float h = (getHeight() - (spacing * 2)) * 0.2f;
			path1 = new Path();
			path1.moveTo(spacing, spacing);
			path1.lineTo(spacing + w, spacing);
			path1.lineTo(spacing + w - h / 2, spacing + h);
			path1.lineTo(spacing + w, spacing + h * 2);
			path1.lineTo(spacing + w - h / 2, spacing + h * 3);
			path1.lineTo(spacing + w, spacing + h * 4);
			path1.lineTo(spacing + w - h / 2, spacing + h * 5);
			path1.lineTo(spacing, getHeight() - spacing);
			path1.close();

			RectF rectF = new RectF();
			path1.computeBounds(rectF, true);
			
			/* Region ================== */
			region1.setPath(
					path1,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
			/* Frame 2 ================== */

			path2 = new Path();
			// Frame 2's left edge repeats frame 1's zigzag shifted right by spacing, so the gap
			// between them stays spacing wide.
			path2.moveTo(spacing * 2 + w, spacing);
			path2.lineTo(spacing * 2 + w - h / 2, spacing + h);
			path2.lineTo(spacing * 2 + w, spacing + h * 2);
			path2.lineTo(spacing * 2 + w - h / 2, spacing + h * 3);
			path2.lineTo(spacing * 2 + w, spacing + h * 4);
			path2.lineTo(spacing * 2 + w - h / 2, spacing + h * 5);
			path2.lineTo(getWidth() - spacing, getHeight() - spacing);
			path2.lineTo(getWidth() - spacing, spacing);
			path2.close();
			path2.computeBounds(rectF, true);

			/* Second Region */
			region2.setPath(
					path2,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));

		} else if (type == 3) {
			// Same zigzag as type 2 turned sideways: the halves are stacked and the zigzag runs
			// along the horizontal split.
			float h = (getHeight() - (spacing * 3)) / 2;
			float w = (getWidth() - (spacing * 2)) * 0.2f;
			path1 = new Path();
			path1.moveTo(spacing, spacing);
			path1.lineTo(spacing, spacing + h);
			path1.lineTo(spacing + w, spacing + h - w / 2);
			path1.lineTo(spacing + w * 2, spacing + h);
			path1.lineTo(spacing + w * 3, spacing + h - w / 2);
			path1.lineTo(spacing + w * 4, spacing + h);
			path1.lineTo(spacing + w * 5, spacing + h - w / 2);
			path1.lineTo(getWidth() - spacing, spacing);
			path1.close();

			RectF rectF = new RectF();
			path1.computeBounds(rectF, true);
			/* Region ================== */
			region1.setPath(
					path1,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));

			/* Frame 2 ================== */

			path2 = new Path();
			path2.moveTo(spacing, spacing * 2 + h);
			path2.lineTo(spacing + w, spacing * 2 + h - w / 2);
			path2.lineTo(spacing + w * 2, spacing * 2 + h);
			path2.lineTo(spacing + w * 3, spacing * 2 + h - w / 2);
			path2.lineTo(spacing + w * 4, spacing * 2 + h);
			path2.lineTo(spacing + w * 5, spacing * 2 + h - w / 2);
			path2.lineTo(getWidth() - spacing, getHeight() - spacing);
			path2.lineTo(spacing, getHeight() - spacing);
			path2.close();
			path2.computeBounds(rectF, true);

			/* Second Region */
			region2.setPath(
					path2,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));

		} else if (type == 4) {
			// two overlapping hearts offset diagonally from the center
			float distance = getWidth() * 0.15f - spacing / 4;
			// The outer heart gets size (width minus 2 spacing) / 2, 490 in the example.
			outerPath1 = ShapeClass
					.getHeartPath((int) ((getWidth() - (spacing * 2)) / 2),
							new Point((int) ((getWidth() >> 1) + distance),
									(int) ((getHeight() >> 1) + distance)));
			// The frame heart's size argument is minimumSpacing smaller than outerPath1's.
			path1 = ShapeClass
					.getHeartPath(
							(int) ((getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2),
							new Point((int) ((getWidth() >> 1) + distance),
									(int) ((getHeight() >> 1) + distance)));
			RectF rectF = new RectF();
			path1.computeBounds(rectF, true);
			
			region1.setPath(
					path1,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));

			outerPath2 = ShapeClass
					.getHeartPath(
							(int) ((getWidth() - (spacing * 2)) / 2),
							new Point(
									(int) ((getWidth() >> 1) - distance),
									(int) ((getHeight() >> 1) - distance)));
			path2 = ShapeClass
					.getHeartPath(
							(int) ((getWidth() - (spacing * 2) - (minimumSpacing * 2)) / 2),
							new Point(
									(int) ((getWidth() >> 1) - distance),
									(int) ((getHeight() >> 1) - distance)));
			path2.computeBounds(rectF, true);

			region2.setPath(
					path2,
					new Region((int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
		}
		invalidate();

	}

	/**
	 * zoom is read as a percentage of half the cover size: zoom 100 makes the image 1.5 times its
	 * minimum, zoom 0 the minimum itself. Position and rotation are left unchanged.
	 */
	public void setZoom(float zoom) {
		if (clickedFrameIndex >= 0
				&& characters[clickedFrameIndex] != null) {

			characters[clickedFrameIndex]
					.setWidth(characters[clickedFrameIndex].getMinWidth()
							+ characters[clickedFrameIndex].getMinWidth()
							* (zoom / 200));
			characters[clickedFrameIndex]
					.setHeight(characters[clickedFrameIndex].getMinHeight()
							+ characters[clickedFrameIndex].getMinHeight()
							* (zoom / 200));

			characters[clickedFrameIndex].setCornersPoints();

		}
		invalidate();

	}
	/**
	 * Replaces only the first slot whose path matches, then switches to the all-images reload so
	 * every stored path is decoded again at the next layout.
	 */
	public void updateImagePathIfExist(String oldImagePath,String newImagePath) {
		for (int i = 0; i < imagePaths.length; i++) {
			Log.d("DEBUG", "Image Path Checking : "+imagePaths[i]);
			if (imagePaths[i] != null) {
				if (imagePaths[i].equals(oldImagePath)) {
					imagePaths[i] = newImagePath;
					imagePath = newImagePath;
					isToDrawAllImages = true;
					isImageUpdated = true;
					requestLayout();
					postInvalidate();
					Log.d("DEBUG", "Image Path Found and Requesting Layout: ");
					break;
				}
			}
		}
	}
}
