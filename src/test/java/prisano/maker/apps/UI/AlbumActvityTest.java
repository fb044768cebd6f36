/*
 * Puts three PNG files into the app's save folder, opens AlbumActvity with the file Uri of the
 * middle one, and checks that its ViewPager pages over all three, starting on that file. The files
 * are told apart only by width (20, 30, 40 px), so the width of the shown drawable identifies the
 * page. After each test every PNG in the folder is removed.
 */
package prisano.maker.apps.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import prisano.maker.apps.R;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActvityTest {

    /**
     * The save folder's path comes from the app_file_path string resource, the same value the
     * activity is built against.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getString(R.string.app_file_path));

    @After
    public void tearDown() {
        deletePngs();
    }

    private void deletePngs() {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist, which is normal before the first
        // test creates it.
        if (files != null) {
            for (File file : files) {
                // Only PNGs are removed; anything else in the folder is left alone.
                if (file.getName().endsWith(".png")) {
                    file.delete();
                }
            }
        }
    }

    private File savePng(String name, int width) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Height is fixed at 10; the width alone marks which file a page shows.
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void opensOnTheSavedCollageAmongTheSavedOnes() throws Exception {
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        // Clears leftovers so the adapter counts exactly the three files written here.
        deletePngs();
        savePng("image1000.png", 20);
        File saved = savePng("image2000.png", 30);
        savePng("image3000.png", 40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActvity.class)
                .putExtra("URI", "" + Uri.fromFile(saved));

        AlbumActvity activity = Robolectric.buildActivity(AlbumActvity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPagerAlbum);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is image2000, the second of the three.
        assertEquals(1, pager.getCurrentItem());
        ImageView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager keeps neighbouring pages laid out side by side; the page whose left edge
            // equals the scroll offset is the one on screen.
            if (page.getLeft() == pager.getScrollX()) {
                shown = (ImageView) page.findViewById(R.id.imgDisplayTouch);
            }
        }
        // Width 30 matches only image2000.
        assertEquals(30, shown.getDrawable().getIntrinsicWidth());
    }
}
