/*
 * Builds each object directly, without an activity or view tree, and sets its position and
 * rotation. The tests then run the corner calculation and compare the results with values worked
 * out by hand. The loader test writes a 400x300 PNG to a temporary folder and decodes it back at
 * different required sizes.
 */
package prisano.maker.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The arithmetic the items and views rest on: corners, hit test, signed angle, bitmap sampling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cornersTurnClockwiseAboutTheCentre() {
        // A 200x100 box with its top-left at (400, 450), centre (500, 500), turned 90 degrees.
        EditCharacters image = new EditCharacters(context, 400, 450, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), false);
        image.setRotate(90);
        image.setCornersPoints();
        // Corner 1, the top-left at (400, 450), lies (-100, -50) from the centre. Turned 90
        // degrees clockwise this becomes (50, -100), giving (550, 400), and the other corners
        // follow round the box in order.
        float[] expected = {550, 400, 550, 600, 450, 600, 450, 400};
        float[] actual = {image.getX1(), image.getY1(), image.getX2(), image.getY2(), image.getX3(), image.getY3(), image.getX4(), image.getY4()};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i], 0.001f);
        }
    }

    @Test
    public void textHitTestIsTheBoxWithASmallBand() {
        EditTexts text = new EditTexts("Hello", 100, 1000, context);
        text.setxPos(500);
        text.setyPos(500);
        text.setRotate(30);
        text.calculateCornerPoints();
        // Midpoint of the bottom side, corners 3 and 4.
        float mX = (text.getX3() + text.getX4()) / 2 - 500, mY = (text.getY3() + text.getY4()) / 2 - 500;
        // Both the centre and a point 0.9 of the way to the bottom side's midpoint must count as
        // inside. A point at twice that distance must not.
        assertTrue(text.isInside(500, 500));
        assertTrue(text.isInside(500 + 0.9f * mX, 500 + 0.9f * mY));
        assertFalse(text.isInside(500 + 2 * mX, 500 + 2 * mY));
    }

    @Test
    public void angleIsSignedClockwisePositive() {
        // About the fixed last pair (100, 100), going from (110, 100) to (100, 110) gives +pi/2,
        // and the reverse gives -pi/2. The sign follows the direction of the turn.
        assertEquals(Math.PI / 2, Utils.angleBetweenTwoPointsWithFixedPoint(110, 100, 100, 110, 100, 100), 1e-9);
        assertEquals(-Math.PI / 2, Utils.angleBetweenTwoPointsWithFixedPoint(100, 110, 110, 100, 100, 100), 1e-9);
    }

    @Test
    public void polygonGoesOnceRoundFromItsStartAngle() {
        // Sides of 120 degrees from 130 make the same triangle as from 10.
        RectF turned = new RectF(), same = new RectF();
        // The start angle 130 is 10 plus one 120-degree step. Both calls therefore start at a
        // vertex of the same triangle, and their bounds must match to 0.01.
        ShapeClass.getPolygon(new PointF(100, 100), 50, 130, 120).computeBounds(turned, true);
        ShapeClass.getPolygon(new PointF(100, 100), 50, 10, 120).computeBounds(same, true);
        float[] expected = {same.left, same.top, same.right, same.bottom}, actual = {turned.left, turned.top, turned.right, turned.bottom};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i], 0.01f);
        }
    }

    @Test
    public void loadersSampleByPowersOfTwo() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = file.getAbsolutePath();
        // At least the required size on both sides: 400x300 for 100x100 halves once.
        Bitmap big = Utils.getImageBigThanRequiredHavingPath(path, 100, 100);
        assertEquals(200, big.getWidth());
        assertEquals(150, big.getHeight());
        // Inside the required size: 150x150 needs a quarter.
        Bitmap small = Utils.getImageSmallThanRequiredHavingPath(path, 150, 150);
        assertEquals(100, small.getWidth());
        assertEquals(75, small.getHeight());
        // A size not known yet (0) decodes whole.
        assertEquals(400, Utils.getImageSmallThanRequiredHavingPath(path, 0, 150).getWidth());
    }
}
