/*
 * Drives CropActivity under Robolectric with a solid red PNG written to the cache directory and
 * passed as the "image" extra. The crop box is read straight from CroppingView's private float
 * fields by reflection. Tests drag with one-move touch gestures and press buttons found by their
 * visible text. They then check the box, the result code, and the saved crop's pixel size against
 * the box divided by the view-to-image fit factor.
 */
package prisano.maker.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    /**
     * The default photo size, which the save test divides by to map box pixels back to image
     * pixels.
     */
    private static final int IMAGE_W = 300, IMAGE_H = 200;
    private CropActivity activity;
    private CroppingView view;

    private void start() throws Exception {
        start(IMAGE_W, IMAGE_H);
    }

    /**
     * Writes a red PNG of the given size and starts the activity through its full lifecycle with
     * the file path. The crop view is taken as the first child of cropViewLayout. The file name is
     * fixed, so each call overwrites the previous photo.
     */
    private void start(int width, int height) throws Exception {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("image", file.getPath());
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        view = (CroppingView) ((ViewGroup) activity.findViewById(R.id.cropViewLayout)).getChildAt(0);
    }

    /**
     * The box as left, top, right, bottom in view pixels, built from the four private fields.
     */
    private RectF box() throws Exception {
        return new RectF(field("cropRectX"), field("cropRectY"), field("cropRectX1"), field("cropRectY1"));
    }

    /**
     * Reflection ties the tests to these exact field names and the float type; a renamed field
     * fails with NoSuchFieldException.
     */
    private float field(String name) throws Exception {
        Field f = CroppingView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(view);
    }

    /**
     * One gesture: down at (x, y), a single move by (dx, dy), then up at the same point as the
     * move.
     */
    private void drag(float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text matches. If no view matches, the list is empty and
        // get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void freeCornerDragResizesAndSaveReturnsTheBoxInImagePixels() throws Exception {
        start();
        RectF before = box();
        drag(before.right, before.bottom, 20, 10);
        RectF after = box();
        assertEquals(new RectF(before.left, before.top, before.right + 20, before.bottom + 10), after);

        // Runs the save task's work on the calling thread, so idling the main looper finishes the
        // task before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click("Save");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // This is the same fit factor the view uses. For example, a 1000x800 view gives
        // min(1000/300, 800/200) = 3.33, so a 200-pixel box maps to about 60 image pixels.
        float scale = Math.min(view.getMeasuredWidth() / (float) IMAGE_W, view.getMeasuredHeight() / (float) IMAGE_H);
        assertEquals(after.width() / scale, CropActivity.bitmapCrop.getWidth(), 1);
        assertEquals(after.height() / scale, CropActivity.bitmapCrop.getHeight(), 1);
        assertTrue(new File(CropActivity.imagePath).exists());
    }

    @Test
    public void pressJustBelowTheBoxMovesNothing() throws Exception {
        start();
        RectF before = box();
        // The press lands 10 pixels under the bottom edge and drags 15 further down. The box must
        // come out unchanged.
        drag(before.centerX(), before.bottom + 10, 0, 15);
        assertEquals(before, box());
    }

    @Test
    public void oneToOneCornerDragKeepsTheBoxShape() throws Exception {
        start();
        // With 1:1 chosen, the corner drag of (20, 5) must grow the width by exactly 20, and the
        // height must follow to keep the ratio.
        click("1:1");
        RectF before = box();
        drag(before.right, before.bottom, 20, 5);
        RectF after = box();
        assertEquals(before.width() + 20, after.width(), 0.01);
        assertEquals(before.height() / before.width(), after.height() / after.width(), 0.001);

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click("Save");
        shadowOf(Looper.getMainLooper()).idle();
        // A square box must give a square crop, allowing one pixel for rounding.
        assertEquals(CropActivity.bitmapCrop.getWidth(), CropActivity.bitmapCrop.getHeight(), 1);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void shortOrNarrowImageGetsABoxInsideIt() throws Exception {
        // Runs with a very wide photo, then a very tall one. Each start replaces the activity and
        // view. The box must sit inside the drawn image rectangle given by xPos, yPos, bitWid and
        // bitHit.
        for (int[] size : new int[][]{{300, 40}, {40, 300}}) {
            start(size[0], size[1]);
            RectF image = new RectF(field("xPos"), field("yPos"), field("xPos") + field("bitWid"), field("yPos") + field("bitHit"));
            assertTrue(image + " holds " + box(), image.contains(box()));
        }
    }

    @Test
    public void cancelReturnsCanceled() throws Exception {
        start();
        // Cancel must finish the activity with RESULT_CANCELED and save nothing first.
        click("Cancel");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
