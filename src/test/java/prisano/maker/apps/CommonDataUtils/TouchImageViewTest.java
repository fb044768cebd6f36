/*
 * Checks pinch zoom on the pager item's TouchImageView. The test inflates the layout, gives the
 * view a 500x500 bitmap and lays the page out at 1000x1000. It reads the image matrix's X scale
 * before and after a two-finger spread. Every event shares one down time, so the view treats the
 * events as a single gesture.
 */
package prisano.maker.apps.CommonDataUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import prisano.maker.apps.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchImageViewTest {

    @Test
    public void spreadingTwoFingersZoomsIn() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_pager, null);
        TouchImageView view = (TouchImageView) page.findViewById(R.id.imgDisplayTouch);
        view.setImageBitmap(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 1000);
        // Before any touch the scale must be 1000 / 500 = 2, and the pinch is measured from this
        // starting value.
        assertEquals(2f, scale(view), 0.01f);

        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 350, 500, 0));
        // The second finger joins at x 650 as pointer index 1. That index travels in the action
        // code above ACTION_POINTER_INDEX_SHIFT.
        view.dispatchTouchEvent(twoFingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 350, 650));
        // The detector starts at the first move past its slop (span 400); the span then doubles.
        view.dispatchTouchEvent(twoFingers(down, down + 20, MotionEvent.ACTION_MOVE, 300, 700));
        // The span goes from 400 (300 to 700) to 800 (100 to 900), a factor of 2, so the assertion
        // expects 2 × 2 = 4.
        view.dispatchTouchEvent(twoFingers(down, down + 30, MotionEvent.ACTION_MOVE, 100, 900));
        assertEquals(4f, scale(view), 0.01f);
    }

    /**
     * Only the X entry of the image matrix is read; the Y scale is not checked.
     */
    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Builds one event with finger pointers 0 and 1, both at y 500. The span between them is then
     * just the distance between x0 and x1.
     */
    private static MotionEvent twoFingers(long down, long time, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 500;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
