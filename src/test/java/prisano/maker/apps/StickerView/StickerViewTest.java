/*
 * Checks how a StickerView holding a red 100x100 bitmap, laid out at 400x400, responds to presses
 * and draws its handles. setUp builds the view, hooks a listener that counts delete and edit
 * callbacks, and draws it once so the bitmap is placed. Each test then sends raw touches through
 * touch(), or flips edit mode, and reads the two counters, dispatch results or the drawn pixels.
 */
package prisano.maker.apps.StickerView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private StickerView sticker;
    /**
     * JUnit makes a fresh instance for each test, so both counters start at zero in every test.
     */
    private int deletes, edits;

    @Before
    public void setUp() {
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                deletes++;
            }

            @Override
            public void onEdit(StickerView stickerView) {
                edits++;
            }
        });
        sticker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sticker.layout(0, 0, 400, 400);
        // Drawn once so the bitmap sits centred: it covers 150..250 both ways.
        sticker.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    private boolean touch(int action, float x, float y) {
        // Every event carries meta state 0 and the current uptime for both down and event time, so
        // the view never sees two presses as a gesture.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        return sticker.dispatchTouchEvent(event);
    }

    @Test
    public void dragMovesTheStickerAndTouchesOffItAreNotTaken() {
        // (20,20) lies outside the 150..250 square, so the view does not take the press and
        // dispatch returns false.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // A press on the sticker itself calls onEdit once.
        assertEquals(1, edits);
        // The drag moves the sticker 150 px right, from centre 200 to 350, so it now covers
        // 300..400 across and still 150..250 down.
        touch(MotionEvent.ACTION_MOVE, 350, 200);
        touch(MotionEvent.ACTION_UP, 350, 200);
        // The old centre is now 100 px left of the sticker's new left edge, so the press is not
        // taken.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 350, 200));
    }

    @Test
    public void deleteHandleWorksOnlyInEditMode() {
        // (150,150) is the bitmap's top-left corner, where the delete handle sits; outside edit
        // mode the press there calls no delete.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        assertEquals(0, deletes);
        sticker.setInEdit(true);
        // The same press after setInEdit(true) reaches the handle and calls onDeleteClick.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        assertEquals(1, deletes);
    }

    @Test
    public void handlesAreDrawnOnlyInEditMode() {
        // With no handles drawn, only the bitmap's own square is painted.
        assertEquals(0, pixelsOutsideSticker());
        sticker.setInEdit(true);
        assertTrue(pixelsOutsideSticker() > 0);
        sticker.setInEdit(false);
        assertEquals(0, pixelsOutsideSticker());
    }

    private int pixelsOutsideSticker() {
        // Each call draws onto a fresh transparent 400x400 bitmap, so no earlier draw affects the
        // count.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(picture));
        int count = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // The bitmap square is x and y from 150 up to 249; the other 150000 of the 160000
                // pixels are checked for any alpha.
                boolean onSticker = x >= 150 && x < 250 && y >= 150 && y < 250;
                if (!onSticker && Color.alpha(picture.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
