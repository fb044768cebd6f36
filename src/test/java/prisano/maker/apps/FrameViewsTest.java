/*
 * Builds frame views inside their view groups with a plain activity as context. Tests feed them
 * solid-colour PNGs from a temporary folder and check drawn pixels and item geometry after
 * touches. The touch helper keeps a shared event clock in the time field and draws the view after
 * every event. Each test therefore sees state as it stands after the next frame. The picker
 * listener only counts picks, which lets the double-tap test check how many selections each view
 * made.
 */
package prisano.maker.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import prisano.maker.apps.viewgroups.TwoCollageFrameViewGroup;

/**
 * Photos in the frame views, built as PhotoCollegeEditing builds them: a grid cell
 * (SingleImageCollageView in a viewgroup) and a shape frame (a Collage*FramesShapesView in a
 * CollageFrameShapeViewGroup), moved, turned and scaled by touches as a user would; double taps
 * that pick photos, reloads of every frame, and the groups' layouts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameViewsTest {
    /**
     * Opaque colours survive the lossless PNG round trip, so a single pixel equal to one of them
     * shows that photo.
     */
    private static final int RED = Color.rgb(200, 30, 30), BLUE = Color.rgb(30, 30, 200);
    /**
     * Counts pickImage calls from every view that holds this picker; the double-tap test resets it
     * for each view.
     */
    private int picks;
    private final PickImageListener picker = new PickImageListener() {
        @Override
        public void pickImage(float touchX, float touchY) {
            picks++;
        }

        @Override
        public void selected() {
        }
    };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    /**
     * The event clock in ms. Each down adds 1000 and every event adds 10, which keeps gestures
     * apart unless a test winds the clock back.
     */
    private long time = 10000;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void photoCoversGridAndShapeFrames() throws Exception {
        SingleImageCollageView cell = gridCell(photo(100, 50, RED));
        Bitmap grid = draw(cell);
        float radius = cell.getCornersRadius();
        // The four samples sit radius pixels in from each corner, just inside any rounded edge, so
        // all four reading red means the photo fills the cell.
        for (float[] at : new float[][]{{radius, radius}, {cell.getWidth() - 1 - radius, radius},
                {radius, cell.getHeight() - 1 - radius}, {cell.getWidth() - 1 - radius, cell.getHeight() - 1 - radius}}) {
            assertEquals(RED, grid.getPixel((int) at[0], (int) at[1]));
        }

        // The star (type 0) with its tips up and at the bottom corners of its bounds.
        ViewGroup group = new CollageFrameShapeViewGroup(activity);
        CollageSingleFramesShapesView star = new CollageSingleFramesShapesView(activity, 0);
        star.setOnImagePickListener(picker);
        group.addView(star);
        star.setClickedFrameIndex(0);
        star.setImagePath(photo(100, 50, BLUE), true);
        layout(group, 400, 400);
        Bitmap shape = draw(star);
        // The star's size is the 400-pixel group less four 5 dp insets, halved, then times 0.9. If
        // 5 dp is 5 px, that gives (400 - 20) / 2 × 0.9 = 171.
        float inner = (400 - 4 * Utils.dpToPixel(5, activity)) / 2 * 0.9f;
        assertEquals(BLUE, shape.getPixel(200, 200));
        assertEquals(BLUE, shape.getPixel(200, (int) (200 - inner)));
        // The angle of 54 degrees points clockwise from the +x axis. With y pointing down this is
        // the lower-right tip's direction, and the sample must still be blue.
        assertEquals(BLUE, shape.getPixel((int) (200 + inner * Math.cos(Math.toRadians(54))), (int) (200 + inner * Math.sin(Math.toRadians(54)))));
    }

    @Test
    public void dragMovesPhotoByFingerDistance() throws Exception {
        SingleImageCollageView cell = gridCell(photo(100, 50, RED));
        EditCharacters image = cell.getImage();
        float x1 = image.getX1(), y1 = image.getY1();
        touch(cell, MotionEvent.ACTION_DOWN, 200, 100);
        touch(cell, MotionEvent.ACTION_MOVE, 215, 110);
        touch(cell, MotionEvent.ACTION_MOVE, 230, 120);
        touch(cell, MotionEvent.ACTION_UP, 230, 120);
        // The two moves of (15, 10) add up to (30, 20), and corner 1 must shift by exactly that.
        assertEquals(x1 + 30, image.getX1(), 0.01f);
        assertEquals(y1 + 20, image.getY1(), 0.01f);
    }

    @Test
    public void rotateHandleTurnsPhotoAboutItsCentre() throws Exception {
        SingleImageCollageView cell = gridCell(photo(100, 50, RED));
        EditCharacters image = cell.getImage();
        // The centre is the item's position plus half its size. (dX, dY) is corner 2's offset from
        // the centre, the arm the rotate handle swings.
        float cX = image.getxPos() + image.getWidth() / 2, cY = image.getyPos() + image.getHeight() / 2;
        float dX = image.getX2() - cX, dY = image.getY2() - cY;
        touch(cell, MotionEvent.ACTION_DOWN, image.getX2(), image.getY2());
        // The finger sweeps 30.5 degrees clockwise about the centre; the turn keeps whole degrees.
        float[] finger = turn(dX, dY, 30.5);
        touch(cell, MotionEvent.ACTION_MOVE, cX + finger[0], cY + finger[1]);
        assertEquals(30, image.getRotate(), 0f);
        // Corner 2 must end where its offset, turned 30 degrees about the centre, puts it.
        float[] corner = turn(dX, dY, 30);
        assertEquals(cX + corner[0], image.getX2(), 0.01f);
        assertEquals(cY + corner[1], image.getY2(), 0.01f);
    }

    @Test
    public void scaleHandleKeepsOppositeCornerFixed() throws Exception {
        SingleImageCollageView cell = gridCell(photo(100, 50, RED));
        EditCharacters image = cell.getImage();
        image.setRotate(30);
        // Drawing after the turn runs the view's draw pass before the corners are read.
        draw(cell);
        // The target for corner 3 is 40 right and 30 down of its start. Dragging it there must
        // leave the opposite corner 1 in place, within 0.05.
        float x1 = image.getX1(), y1 = image.getY1(), x3 = image.getX3() + 40, y3 = image.getY3() + 30;
        touch(cell, MotionEvent.ACTION_DOWN, image.getX3(), image.getY3());
        touch(cell, MotionEvent.ACTION_MOVE, x3, y3);
        assertEquals(x1, image.getX1(), 0.05f);
        assertEquals(y1, image.getY1(), 0.05f);
        assertEquals(x3, image.getX3(), 0.05f);
        assertEquals(y3, image.getY3(), 0.05f);
    }

    @Test
    public void pinchScalesAndTurnsPhotoNeverBelowItsMinimum() throws Exception {
        SingleImageCollageView cell = gridCell(photo(100, 50, RED));
        EditCharacters image = cell.getImage();
        float width = image.getWidth(), height = image.getHeight();
        touch(cell, MotionEvent.ACTION_DOWN, 150, 100);
        // The second finger joins at (250, 100), so the two fingers sit 100 apart on a horizontal
        // line.
        touch(cell, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 250, 100);
        // The fingers move to (200, 0) and (200, 200). The span becomes 200, twice the start, and
        // the line between them turns from horizontal to vertical, so the size doubles and the
        // rotation reads 90.
        touch(cell, MotionEvent.ACTION_MOVE, 200, 0, 200, 200);
        assertEquals(2 * width, image.getWidth(), 0.01f);
        assertEquals(2 * height, image.getHeight(), 0.01f);
        assertEquals(90, image.getRotate(), 0.01f);
        // The span falls from 200 to 20, a tenth. The size must stop at the item's minimum instead
        // of shrinking that far.
        touch(cell, MotionEvent.ACTION_MOVE, 200, 90, 200, 110);
        assertEquals(image.getMinWidth(), image.getWidth(), 0.01f);
        assertEquals(image.getMinHeight(), image.getHeight(), 0.01f);
    }

    @Test
    public void doubleTapPicksOnceInEveryShapeView() {
        CollageSingleFramesShapesView one = new CollageSingleFramesShapesView(activity, 0);
        one.setOnImagePickListener(picker);
        CollageTwoFramesShapesView two = new CollageTwoFramesShapesView(activity, 0);
        two.setOnImagePickListener(picker);
        CollageThreeFramesShapesView three = new CollageThreeFramesShapesView(activity, 0);
        three.setOnImagePickListener(picker);
        CollageFourFramesShapesView four = new CollageFourFramesShapesView(activity, 0);
        four.setOnImagePickListener(picker);
        CollageFiveFramesShapesView five = new CollageFiveFramesShapesView(activity, 0);
        five.setOnImagePickListener(picker);
        for (View view : new View[]{one, two, three, four, five}) {
            inShapeGroup(view);
            picks = 0;
            // Each view gets two taps at its centre, the second with a 1-pixel move. Exactly one
            // pick must be counted across both taps.
            touch(view, MotionEvent.ACTION_DOWN, 200, 200);
            touch(view, MotionEvent.ACTION_UP, 200, 200);
            time -= 900; // the second tap comes 100 ms after the first
            touch(view, MotionEvent.ACTION_DOWN, 200, 200);
            touch(view, MotionEvent.ACTION_MOVE, 201, 201);
            touch(view, MotionEvent.ACTION_UP, 201, 201);
            assertEquals(view.getClass().getSimpleName(), 1, picks);
        }
    }

    @Test
    public void fullReloadLoadsEveryStoredPhotoButNoDeletedOne() throws Exception {
        // The photos fill the last frame only, as the editor fills them when the first is missing.
        String red = photo(100, 50, RED), blue = photo(100, 50, BLUE);
        CollageTwoFramesShapesView two = new CollageTwoFramesShapesView(activity, 0);
        two.setClickedFrameIndex(1);
        two.setImagePath(blue, true);
        CollageThreeFramesShapesView three = new CollageThreeFramesShapesView(activity, 0);
        three.setClickedFrameIndex(2);
        three.setImagePath(blue, true);
        CollageFourFramesShapesView four = new CollageFourFramesShapesView(activity, 0);
        four.setClickedFrameIndex(3);
        four.setImagePath(blue, true);
        CollageFiveFramesShapesView five = new CollageFiveFramesShapesView(activity, 0);
        five.setClickedFrameIndex(4);
        five.setImagePath(blue, true);
        // Each view, alone in a laid-out 400x400 group, must draw at least one pure blue pixel.
        for (View view : new View[]{two, three, four, five}) {
            assertTrue(view.getClass().getSimpleName(), shows(draw(inShapeGroup(view)), BLUE));
        }

        // A photo put in frame 0 and deleted from its corner 1 stays gone when frame 1 reloads all.
        three.setClickedFrameIndex(0);
        // Red goes into frame 0 with false as the second argument, unlike the other loads.
        three.setImagePath(red, false);
        layout((View) three.getParent(), 400, 400);
        assertTrue(shows(draw(three), RED));
        // The tap point is 3 px inside a 5 dp inset from the top-left corner, and after the tap no
        // red pixel may remain.
        float corner = Utils.dpToPixel(5, activity) + 3;
        touch(three, MotionEvent.ACTION_DOWN, corner, corner);
        touch(three, MotionEvent.ACTION_UP, corner, corner);
        assertFalse(shows(draw(three), RED));
        three.setClickedFrameIndex(1);
        // Loading blue into frame 1 with true and laying out again must not bring the red back.
        three.setImagePath(blue, true);
        layout((View) three.getParent(), 400, 400);
        assertFalse(shows(draw(three), RED));
    }

    @Test
    public void groupsLayChildrenOutInsideThemselves() {
        // A shape group laid out before its shape view is added.
        layout(new CollageFrameShapeViewGroup(activity), 400, 400);

        // Child 1 keeps codes 2 to 5's ratios and fits the area left between children 0 and 2.
        float[] ratios = {4f / 3, 3f / 4, 16f / 9, 9f / 16};
        for (int code = 2; code <= 5; code++) {
            for (int height : new int[]{900, 1800}) {
                ThreeLayoutViewGroup group = new ThreeLayoutViewGroup(activity);
                group.addView(new View(activity), new ViewGroup.LayoutParams(10, 0));
                group.addView(new View(activity), new ViewGroup.LayoutParams(10, 0));
                // Inserting a plain View at index 1 pushes the second 10x0 view to index 2, so
                // child 1 lies between the two zero-height views.
                group.addView(new View(activity), 1);
                group.setAspectRatio(code);
                layout(group, 1080, height);
                View child = group.getChildAt(1);
                String at = code + " in 1080x" + height;
                assertTrue(at, child.getLeft() >= 0 && child.getTop() >= 0 && child.getRight() <= 1080 && child.getBottom() <= height);
                assertTrue(at, child.getWidth() == 1080 || child.getHeight() == height);
                // For example, code 3 at 1080x900 wants 3:4, so the child gets the full height of
                // 900 and a width of 675.
                assertEquals(at, ratios[code - 2], child.getWidth() / (float) child.getHeight(), 0.01f);
            }
        }
    }

    /** The shape view alone in a 400x400 CollageFrameShapeViewGroup, as PhotoCollegeEditing adds it. */
    private View inShapeGroup(View view) {
        ViewGroup group = new CollageFrameShapeViewGroup(activity);
        // The returned view is the one passed in, so a call can feed straight into draw.
        group.addView(view);
        layout(group, 400, 400);
        return view;
    }

    /**
     * Compares every pixel with the exact ARGB value. It returns true at the first match and false
     * when none matches.
     */
    private static boolean shows(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == color) {
                return true;
            }
        }
        return false;
    }

    /** Frame 0 of a two-frame grid, filled with the photo, as PhotoCollegeEditing adds it. */
    private SingleImageCollageView gridCell(String path) {
        TwoCollageFrameViewGroup group = new TwoCollageFrameViewGroup(activity, 0);
        SingleImageCollageView[] cells = {new SingleImageCollageView(activity), new SingleImageCollageView(activity)};
        for (SingleImageCollageView cell : cells) {
            group.addView(cell);
            cell.setOnImagePickListener(picker);
        }
        // Only cell 0 gets the photo; cell 1 stays empty. The cell is drawn once before it is
        // returned, so the first test read follows a completed draw.
        cells[0].setImagePath(path);
        layout(group, 400, 400);
        draw(cells[0]);
        return cells[0];
    }

    /**
     * Writes a solid PNG to a new temp file, which the folder rule deletes after each test.
     */
    private String photo(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Exact measure specs force the given size, and layout then places the view at the origin.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * The view must be laid out first, because a zero width or height makes createBitmap throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** (dx, dy) turned clockwise on screen by the angle in degrees. */
    private static float[] turn(float dx, float dy, double degrees) {
        // This is the rotation matrix. With y pointing down, a positive angle turns clockwise: (1,
        // 0) turned 90 degrees gives (0, 1), straight down.
        double a = Math.toRadians(degrees);
        return new float[]{(float) (dx * Math.cos(a) - dy * Math.sin(a)), (float) (dx * Math.sin(a) + dy * Math.cos(a))};
    }

    /** Sends one event with the given fingers (x, y pairs) and draws, as the next frame would. */
    private void touch(View view, int action, float... xy) {
        if (action == MotionEvent.ACTION_DOWN) {
            // Each down jumps the clock 1000 ms ahead to keep gestures apart. The double-tap test
            // winds the clock back to bring its two taps close together.
            time += 1000;
        }
        // xy holds x, y pairs, one per finger, and pointer ids follow their order from 0.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 10;
        // The down time equals the event time. The event is recycled after dispatch, and the draw
        // that follows stands in for the next frame.
        MotionEvent event = MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        draw(view);
    }
}
