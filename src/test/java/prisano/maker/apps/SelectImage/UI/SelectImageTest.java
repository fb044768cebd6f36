/*
 * Starts SelectImage with three solid PNGs named 0, 1 and 2, passed as extra_photos_url. Order is
 * read back from the static image list in SelcterAlbumsAdapter as a string of those names. Touches
 * go straight to the RecyclerView, and the main looper is run 500 ms after each one, so posted
 * work and animations finish before the next step. The tests reorder photos by dragging, delete
 * one through a cell's delete button, and switch between the square and original adapters.
 */
package prisano.maker.apps.SelectImage.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.adapter.SelcterAlbumsAdapter;
import prisano.maker.apps.SelectImage.adapter.SelcterOriginalAdapter;
import prisano.maker.apps.SelectImage.model.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTest {
    private SelectImage activity;
    private RecyclerView grid;

    private void start() throws Exception {
        ArrayList<Image> images = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each name is the photo's index, so the list order reads as a string such as "012".
            images.add(new Image(file.getPath(), "" + i, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImage.class).putExtra("extra_photos_url", images);
        activity = Robolectric.buildActivity(SelectImage.class, intent).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.recyclerview_selected_photos);
        settle();
    }

    private void settle() {
        // Runs main-thread work that falls due within the next 500 ms of the fake clock, which
        // also moves uptime forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (Image image : SelcterAlbumsAdapter.images) names.append(image.name);
        return names.toString();
    }

    private View cell(int position) {
        // This throws a NullPointerException if no holder is bound at that position.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void touch(int action, float x, float y) {
        // Every event has down time 0, and its event time comes from the fake uptime clock, which
        // each settle moves forward 500 ms.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        settle();
    }

    @Test
    public void showsThePhotosAndADragReordersThem() throws Exception {
        start();
        assertEquals(3, grid.getChildCount());

        View image = cell(0).findViewById(R.id.image_album);
        float x = cell(0).getLeft() + image.getLeft() + image.getWidth() / 2f;
        float y = cell(0).getTop() + image.getTop() + image.getHeight() / 2f;
        // A drag of 1.2 cell widths in four equal steps carries the first photo past the second,
        // so "012" becomes "102".
        float step = cell(0).getWidth() * 1.2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) touch(MotionEvent.ACTION_MOVE, x + step * i / 4, y);
        touch(MotionEvent.ACTION_UP, x + step, y);
        assertEquals("102", names());

        // After Square, the same drag goes back, through the new adapter alone.
        activity.findViewById(R.id.tvSquare).performClick();
        settle();
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) touch(MotionEvent.ACTION_MOVE, x + step * i / 4, y);
        touch(MotionEvent.ACTION_UP, x + step, y);
        // The same drag in the new adapter swaps the first two photos back to "012".
        assertEquals("012", names());
    }

    @Test
    public void tapRemovesAPhoto() throws Exception {
        start();
        // Deleting the middle photo must leave names 0 and 2 and two cells.
        cell(1).findViewById(R.id.imgDelete).performClick();
        settle();
        assertEquals("02", names());
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void originalShowsThePhotosAtTheirOwnShape() throws Exception {
        start();
        View square = cell(0).findViewById(R.id.image_album);
        // In the starting adapter each thumbnail is square.
        assertEquals(square.getWidth(), square.getHeight());

        activity.findViewById(R.id.tvOriginal).performClick();
        settle();
        assertTrue(grid.getAdapter() instanceof SelcterOriginalAdapter);
        View original = cell(0).findViewById(R.id.image_album);
        // Glide decodes on its own threads.
        for (int i = 0; i < 150 && Math.abs(original.getHeight() - original.getWidth() / 2f) > 1; i++) {
            Thread.sleep(20);
            settle();
        }
        // The 60x30 photos are twice as wide as high, so the cell's height must be half its width,
        // within a pixel. The loop above waits at most 150 rounds of 20 ms for that.
        assertEquals(original.getWidth() / 2f, original.getHeight(), 1);
    }
}
