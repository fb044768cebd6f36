/*
 * Holds a stack of stickers (images and texts) plus an optional frame or background bitmap, and
 * draws the stickers in list order with the frame painted over them, tiled when repeat is on.
 * dispatchTouchEvent forwards each event to the selected item, picks the topmost item under an
 * ACTION_DOWN, and routes down, move and up to onTouch. On down, onTouch checks which corner
 * handle the finger is near (delete, rotate or scale). On move it scales, rotates or drags the
 * item, and on up it removes the item if delete is still armed. selectedCharacterPosition is the
 * shared selection and is -1 when nothing is selected.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.Vector;

public class FramesView extends View implements View.OnTouchListener {
	/**
	 * Index order is draw order: later items are drawn above earlier ones and are hit-tested
	 * first.
	 */
	private Vector<GestureHandler> stickers = new Vector<GestureHandler>();
	/**
	 * Null when no frame or background is set; isBitmapSet reports this.
	 */
	private EditCharacters frame;
	private OnTextEditListener editListener;
	/**
	 * Half the side of the square around each corner handle that counts as a hit, 30dp converted
	 * to pixels.
	 */
	private float touchArea;
	private float previousX1, previousY1;
	private GestureDetector gestureDetector;
	private Random	random = new Random();
	private boolean isToRemoveBackground, isToRepeat;
	private int selectedCharacterPosition;
	private Bitmap bitmap;
	/**
	 * Used by onDraw as the running top-left corner while tiling the frame bitmap.
	 */
	private int		x, y;
	private float downX, downY, downTextX1, downTextY1, size;
	private double	distanceOld, fixedX, fixedY;
	private boolean	isRotate, isScale, isDelete;
	private int previousRotate;

	public FramesView(Context context) {
		this(context, null);
	}

	public FramesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FramesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT < 16) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		setOnTouchListener(this);
		touchArea = Utils.dpToPixel(30, getContext());
		// A double tap whose final up lands while a text item is selected hands that text to
		// editListener.
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						if (e.getAction() == MotionEvent.ACTION_UP) {
							if (editListener != null && selectedCharacterPosition >= 0) {
								if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
									editListener.onTextEdit((EditTexts) stickers.get(selectedCharacterPosition));
								}
							}
						}
						return super.onDoubleTapEvent(e);
					}
				});
	}

	/**
	 * Clears the animate flag on every text and image item, then clears the selection.
	 */
	private void deselectCharacters() {
		for (int i = 0; i < stickers.size(); i++) {
			if (stickers.get(i) instanceof EditTexts) {
				if (((EditTexts) stickers.get(i)).isAnimate()) {
					((EditTexts) stickers.get(i)).setAnimate(false);

				}
			} else if (stickers.get(i) instanceof EditCharacters) {
				if (((EditCharacters) stickers.get(i)).isAnimate()) {
					((EditCharacters) stickers.get(i)).setAnimate(false);
				}
			}
		}
		invalidate();
		selectedCharacterPosition = -1;
	}

	/**
	 * Deselects everything first, then scans from the last item to the first so the topmost hit
	 * wins; the hit item is marked animated and its index returned, or -1 on a miss.
	 */
	private int getselectedCharacterPosition(float x2, float y2) {
		deselectCharacters();
		for (int i = stickers.size() - 1; i >= 0; i--) {
			if (stickers.get(i) instanceof EditTexts) {
				EditTexts t = (EditTexts) stickers.get(i);
				if (t.isInside(x2, y2)) {
					t.setAnimate(true);
					return i;
				}
			} else if (stickers.get(i) instanceof EditCharacters) {
				EditCharacters c = (EditCharacters) stickers.get(i);
				if (c.isTouchInside(x2, y2)) {
					c.setAnimate(true);
					return i;
				}
			}
		}
		return -1;
	}

	public void addStickers(int resId) {
		Bitmap bm = Utils.getImageSmallThanRequired(getResources(), resId, getMeasuredWidth(), getMeasuredHeight());
		// The spare room left beside the scaled image bounds the random placement, e.g. a view
		// 1080 wide and an image 400 wide gives an x in [0, 680).
		int w = Math.abs(getMeasuredWidth() - bm.getWidth());
		int h = Math.abs(getMeasuredHeight() - bm.getHeight());
		EditCharacters c = new EditCharacters(getContext(), random.nextInt(w),
				random.nextInt(h), bm, true);
		stickers.add(c);

		invalidate();
	}

	public void addTexts(EditTexts texts) {
		stickers.add(texts);
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean	retValue = false;
		float x = event.getX();
		float y = event.getY();
		if (stickers != null && stickers.size() > selectedCharacterPosition
				&& selectedCharacterPosition >= 0) {
			GestureHandler sticker = stickers.get(selectedCharacterPosition);
			sticker.onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			selectedCharacterPosition = getselectedCharacterPosition(x, y);
			if (selectedCharacterPosition >= 0) {
				// A hit consumes the down so the view keeps receiving the rest of the gesture; a
				// miss returns false for the down.
				onTouch(this, event);
				removeFocus();
				return true;
			} else {
				deselectCharacters();
			}
		}
		// Only plain move and up events reach onTouch from here; other actions return false.
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_UP) {
			retValue = onTouch(this, event);
		}

		return retValue;
	}

	public boolean isBitmapSet() {
		return frame != null;
	}



	@Override
	protected void onDraw(Canvas canvas) {

		// Set by removeBackgroundOrFrame and cleared when a tiled frame is set.
		if (isToRemoveBackground) {
			canvas.drawColor(Color.WHITE);
		}

		for (int i = 0; i < stickers.size(); i++) {
			if (stickers.get(i) instanceof EditTexts) {
				((EditTexts) stickers.get(i)).draw(canvas, getContext());
			} else if (stickers.get(i) instanceof EditCharacters) {
				((EditCharacters) stickers.get(i)).draw(canvas, getContext());
			}
		}

		// The frame is drawn after the stickers, so it covers them.
		if (frame != null) {
			if (isToRepeat) {
				x = 0;
				y = 0;
				// Rows step by the bitmap height and columns by its width until the measured size
				// is covered, e.g. width 1080 with a 400 px tile draws at x 0, 400 and 800, and
				// the last tile is clipped.
				for (int i = 0; i < getMeasuredHeight(); i += bitmap
						.getHeight()) {
					for (int j = 0; j < getMeasuredWidth(); j += bitmap
							.getWidth()) {
						canvas.drawBitmap(bitmap, x, y, null);
						x += bitmap.getWidth();
					}
					x = 0;
					y += bitmap.getHeight();
				}
			} else {
				frame.draw(canvas, getContext());
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (stickers != null && stickers.size() > 0) {
			Log.d("DEBUG", "Frame has " + stickers.size() + "  items");
		}

		// Every event is fed to the detector so that double taps can be recognised.
		gestureDetector.onTouchEvent(event);

		float x2 = event.getX();
		float y2 = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			// fixedX/fixedY stay at the gesture's first point as the rotation reference, while
			// downX/downY move forward on each move.
			fixedX = downX;
			fixedY = downY;
			if (selectedCharacterPosition >= 0) {
				if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
					final EditTexts c = (EditTexts) stickers
							.get(selectedCharacterPosition);
					// Baseline for text scaling: the starting size, corner 1, and the diagonal
					// from corner 2 to corner 4.
					previousRotate = (int) c.getRotate();
					downTextX1 = c.getX1();
					downTextY1 = c.getY1();
					distanceOld = Math.sqrt(Math.pow((c.getX4() - c.getX2()), 2)
							+ Math.pow((c.getY4() - c.getY2()), 2));

					size = c.getSize();
					// Each handle test requires the down point to lie within touchArea of that
					// corner on both axes: corner 1 arms delete, corner 2 rotate, corner 3 scale.
					// Several flags may be set at once, and move checks scale before rotate.
					if (downX > c.getX1() + touchArea
							|| downX < c.getX1() - touchArea
							|| downY > c.getY1() + touchArea
							|| downY < c.getY1() - touchArea) {
						isDelete = false;
					} else {
						isDelete = true;
					}
					if (downX > c.getX2() + touchArea
							|| downX < c.getX2() - touchArea
							|| downY > c.getY2() + touchArea
							|| downY < c.getY2() - touchArea) {
						isRotate = false;
					} else {
						isRotate = true;
					}

					if (downX > c.getX3() + touchArea
							|| downX < c.getX3() - touchArea
							|| downY > c.getY3() + touchArea
							|| downY < c.getY3() - touchArea) {
						isScale = false;
					} else {
						isScale = true;
					}
				} else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
					final EditCharacters c = (EditCharacters) stickers
							.get(selectedCharacterPosition);

					// Corner 1 at the down event is the fixed anchor for image scaling.
					previousX1 = c.getX1();
					previousY1 = c.getY1();
					previousRotate = (int) c.getRotate();

					if (downX > c.getX1() + touchArea
							|| downX < c.getX1() - touchArea
							|| downY > c.getY1() + touchArea
							|| downY < c.getY1() - touchArea) {
						isDelete = false;
					} else {
						isDelete = true;
					}
					if (downX > c.getX2() + touchArea
							|| downX < c.getX2() - touchArea
							|| downY > c.getY2() + touchArea
							|| downY < c.getY2() - touchArea) {
						isRotate = false;
					} else {
						isRotate = true;
					}

					if (downX > c.getX3() + touchArea
							|| downX < c.getX3() - touchArea
							|| downY > c.getY3() + touchArea
							|| downY < c.getY3() - touchArea) {
						isScale = false;
					} else {
						isScale = true;
					}
				}
			}

		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// While the item is handling a two-finger touch, single-pointer editing is skipped and
			// downX/downY are not advanced.
			if (!stickers.get(selectedCharacterPosition).handlingTwoFingerTouch) {
				// Delta since the previous move event, because downX/downY are reset to the
				// current point at the end of each move.
				int x = (int) (x2 - downX);
				int y = (int) (y2 - downY);
				if (selectedCharacterPosition >= 0) {
					if (stickers.get(selectedCharacterPosition) instanceof EditTexts) {
						if (isScale) {
							// New size is the starting size plus how far the finger is now from
							// the starting corner 1, beyond the starting diagonal, e.g. size 40,
							// diagonal 100 and a finger 130 away gives 70.
							float value = (float) (size
									+ (Math.sqrt(Math.pow((x2 - downTextX1), 2)
										+ Math.pow((y2 - downTextY1), 2)) - distanceOld));
							((EditTexts) stickers
									.get(selectedCharacterPosition))
									.setSize(value);
						} else if (isRotate) {
							((EditTexts) stickers
									.get(selectedCharacterPosition))
									.setRotate(previousRotate
											+ (int) Math
													.toDegrees(Utils
															.angleBetweenTwoPointsWithFixedPoint(
																	fixedX,
																	fixedY,
																	x2,
																	y2,
																	(int) ((EditTexts) stickers
																			.get(selectedCharacterPosition)).getxPos()
																			- ((int) ((EditTexts) stickers
																					.get(selectedCharacterPosition))
																					.getWidth() >> 1),
																	(int) ((EditTexts) stickers
																			.get(selectedCharacterPosition))
																			.getyPos()
																			+ ((int) ((EditTexts) stickers
																					.get(selectedCharacterPosition))
																					.getHeight() >> 1))));

						} else if (!isDelete) {
							((EditTexts) stickers.get(selectedCharacterPosition)).setxPos((int) ((EditTexts) stickers
									.get(selectedCharacterPosition)).getxPos() + x);
							((EditTexts) stickers.get(selectedCharacterPosition)).setyPos((int) ((EditTexts) stickers
									.get(selectedCharacterPosition)).getyPos() + y);
						} else {
							// As for a sticker: leaving the delete box cancels the delete.
							EditTexts t = (EditTexts) stickers.get(selectedCharacterPosition);
							isDelete = !(x2 > t.getX1() + touchArea || x2 < t.getX1() - touchArea
									|| y2 > t.getY1() + touchArea || y2 < t.getY1() - touchArea);
						}
					} else if (stickers.get(selectedCharacterPosition) instanceof EditCharacters) {
						// Scaling treats anchor and finger as the ends of a circle's diameter with
						// radius r. (u2, v2) lies on that circle, so the anchor, (u2, v2) and the
						// finger form a right angle at (u2, v2), and the two distances from it
						// become height and width. The constant -0.017453293 is minus one degree
						// in radians.
						EditCharacters c = (EditCharacters) stickers
								.get(selectedCharacterPosition);
						if (isScale) {
							float centerX = (previousX1 + x2) / 2;
							float centerY = (previousY1 + y2) / 2;

							float r = (float) Math.sqrt(Math.pow((x2 - previousX1), 2)
								+ Math.pow((y2 - previousY1), 2)) / 2;
							float u1 = centerX
									- (float) (Math.sin((previousRotate) * -0.017453293) * r);
							float v1 = centerY
									- (float) (Math.cos((previousRotate) * -0.017453293) * r);
							double z1 = Utils.angleBetweenTwoPointsWithFixedPoint(
									u1, v1, x2, y2, centerX, centerY);
							z1 = 180 - Math.toDegrees(z1);
							float u2 = centerX
									- (float) (Math.sin((previousRotate + 180 + (z1))
										* -0.017453293) * r);
							float v2 = centerY
									- (float) (Math.cos((previousRotate + 180 + (z1))
										* -0.017453293) * r);

							float radius1 = (float) Math.sqrt(Math.pow(
									(previousX1 - u2), 2)
									+ Math.pow((previousY1 - v2), 2));

							float radius2 = (float) Math.sqrt(Math.pow(
									(x2 - u2), 2)
									+ Math.pow((y2 - v2), 2));


							float u3 = centerX
									- (float) (Math.sin((-z1) * -0.017453293) * r);
							float v3 = centerY
									- (float) (Math.cos((-z1) * -0.017453293) * r);
							
							// Each side is applied only above its minimum, independently, and
							// either one moves the item to (u3, v3).
							if (radius2 > c.getMinWidth()) {
								c.setWidth((radius2));
								c.setxPos(u3);
								c.setyPos(v3);
							}
							if (radius1 > c.getMinHeight()) {
								c.setHeight((radius1));
								c.setxPos(u3);
								c.setyPos(v3);
							}
						} else if (isRotate) {
							// Rotation adds the angle swept from the gesture's first point to the
							// finger, measured around the image's centre, to the rotation captured
							// at down.
							c.setRotate(previousRotate
									+ (int) Math.toDegrees(Utils
											.angleBetweenTwoPointsWithFixedPoint(
													fixedX, fixedY, x2, y2,
													(int) (c.getxPos()
															+ c.getWidth() / 2.0F),
													(int) (c.getyPos()
															+ c.getHeight() / 2.0F))));
						} else {
							// With delete armed, the item does not move; delete stays armed only
							// while the finger remains in the corner-1 box.
							if (!isDelete) {
								c.setxPos(c.getxPos() + x);
								c.setyPos(c.getyPos() + y);
							} else if (x2 > c.getX1() + touchArea
									|| x2 < c.getX1() - touchArea
									|| y2 > c.getY1() + touchArea
									|| y2 < c.getY1() - touchArea) {
								isDelete = false;
							} else {
								isDelete = true;
							}
						}
					}
				}
				downX = x2;
				downY = y2;
			}
		}
		// A finger lifted with delete still armed removes the item; in every case the handle flags
		// and captured rotation are reset for the next gesture.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isDelete) {
				stickers.remove(selectedCharacterPosition);
				selectedCharacterPosition = -1;
			}
			previousRotate = 0;
			isDelete = false;
			isScale = false;
			isRotate = false;
		}

		// Redraws and consumes every event it is given.
		invalidate();
		return true;
	}

	/**
	 * Recycles the frame bitmap, unless it is the crop. The old frame object must not be drawn
	 * afterwards.
	 */
	public void removeBackgroundOrFrame(boolean toRemoveBackground) {
		// onDraw reads this flag to fill the view white before the stickers.
		this.isToRemoveBackground = toRemoveBackground;
		if (frame != null) {
			// The crop bitmap is CropActivity's and is set again from there, so it is not recycled.
			if (frame.getBitmap() != null && frame.getBitmap() != CropActivity.bitmapCrop) {
				frame.getBitmap().recycle();
				frame.setBitmap(null);
			}
			frame = null;
		}
		invalidate();
	}

	/**
	 * Has no body; dispatchTouchEvent calls it after an item is selected.
	 */
	public void removeFocus() {
	}

	/**
	 * Frame source precedence: a non-empty file path, then a non-zero resource id, then
	 * CropActivity.bitmapCrop. The frame is stretched to the measured size, so it needs the view
	 * measured first, and bitmap is kept for tiling.
	 */
	public void setFrameOrBackground(String framePath, int resourceId, boolean isToRepeat) {
		this.isToRepeat = isToRepeat;
		if (isToRepeat) {
			this.isToRemoveBackground = false;
		}
		if (!TextUtils.isEmpty(framePath)) {
			bitmap = BitmapFactory.decodeFile(framePath);
			frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		} else if (resourceId != 0) {
			bitmap = Utils.getImageSmallThanRequired(getResources(), resourceId, getMeasuredWidth(), getMeasuredHeight());
			
			frame = new EditCharacters(getContext(), 0, 0, bitmap, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		} else {
			bitmap = CropActivity.bitmapCrop;
			frame = new EditCharacters(getContext(), 0, 0, CropActivity.bitmapCrop, false);
			frame.setWidth(getMeasuredWidth());
			frame.setHeight(getMeasuredHeight());
			frame.setFrame(true);
		}
		invalidate();
	}

	public void setOnTextEditListener(OnTextEditListener listener) {
		editListener = listener;
	}
}
