/*
 * Drives PhotoCollegeEditing under Robolectric with native graphics. It checks five behaviours:
 * saving writes a PNG of the collage into the app's file folder and passes its URI to the album
 * screen, and an unfilled frame blocks the save. It also checks that the more-apps drawer opens
 * and its items start a store view, that back walks the panels in reverse, and that the text
 * tool's returned PNG becomes a sticker. Each test builds its own activity, and the folder listing
 * taken at construction lets the cleanup hook remove anything a test added.
 */
package prisano.maker.apps.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import prisano.maker.apps.R;
import prisano.maker.apps.StickerView.StickerView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Save, the more-apps drawer, back and the text tool, through PhotoCollegeEditing as started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndNavigationTest {

    /**
     * The folder comes from the app_file_path string resource, so the assertions and the cleanup
     * look in the same place; JUnit builds a new instance per test, so this field and the snapshot
     * below are fresh each time.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getString(R.string.app_file_path));
    /**
     * Entries present before the test runs; deleteSaved and the empty-frame test compare against
     * this list, so files that were already there are never touched.
     */
    private final List<String> before = names();

    private List<String> names() {
        String[] names = folder.list();
        // File.list returns null when the folder does not exist or cannot be read; an empty list
        // keeps contains and equals working in that case.
        return names == null ? Collections.<String>emptyList() : Arrays.asList(names);
    }

    /** Deletes what a save wrote, even when a check failed before the file was known. */
    @After
    public void deleteSaved() {
        for (String name : names()) {
            // Deleting by difference against the snapshot needs no path from the test, which is
            // why cleanup works even when an assertion failed before the saved file was known.
            if (!before.contains(name)) {
                new File(folder, name).delete();
            }
        }
    }

    /** Picks the first two-photo layout, one photo of each colour (fewer than two leaves a frame empty), and taps Done. */
    private static PhotoCollegeEditing editing(int... colours) throws IOException {
        String[] photos = new String[colours.length];
        for (int i = 0; i < colours.length; i++) {
            // Each colour becomes a solid photo in the cache dir named photo0, photo1 and so on,
            // and the returned paths are handed on in the same order.
            photos[i] = EditingPanelFlow.photo(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i, colours[i]);
        }
        return EditingPanelFlow.editing(R.id.recyclerviewCollegeFrame2D, 0, photos);
    }

    @Test
    public void saveWritesTheCollageAsPngAndTheAlbumShowsIt() throws Exception {
        PhotoCollegeEditing activity = editing(Color.RED, Color.BLUE);
        View collage = activity.findViewById(R.id.relativeBackground);

        activity.findViewById(R.id.imgDone).performClick();
        // Idling the main looper for a second runs the save's posted work and the album start it
        // queues, so getNextStartedActivity can see that start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActvity.class.getName(), album.getComponent().getClassName());
        // The saved file travels as a URI string under the URI extra; its parent must be the save
        // folder read above.
        File saved = new File(Uri.parse(album.getStringExtra("URI")).getPath());
        assertEquals(folder.getPath(), saved.getParent());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG must match the relativeBackground view's size exactly.
        assertEquals(collage.getWidth(), png.getWidth());
        assertEquals(collage.getHeight(), png.getHeight());
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        // Sorting lets binarySearch test whether each solid photo colour appears at least once,
        // wherever its frame sits in the image.
        Arrays.sort(pixels);
        assertTrue(Arrays.binarySearch(pixels, Color.RED) >= 0);
        assertTrue(Arrays.binarySearch(pixels, Color.BLUE) >= 0);

        // The album is built from the very intent the save started, so the hand-off is checked end
        // to end.
        ViewPager pager = (ViewPager) Robolectric.buildActivity(AlbumActvity.class, album).setup().get()
                .findViewById(R.id.viewPagerAlbum);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager also keeps neighbouring pages as children; the page on screen is the one
            // whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                ImageView shown = (ImageView) pager.getChildAt(i).findViewById(R.id.imgDisplayTouch);
                // Equal widths show the page holds the saved image rather than some other album
                // entry.
                assertEquals(png.getWidth(), shown.getDrawable().getIntrinsicWidth());
                return;
            }
        }
        // Reached only when no child sits at the scroll position.
        throw new AssertionError("no page shown");
    }

    @Test
    public void saveWithAnEmptyFrameToastsAndWritesNothing() throws Exception {
        // One colour for a two-photo layout leaves the second frame empty.
        PhotoCollegeEditing activity = editing(Color.RED);

        activity.findViewById(R.id.imgSaved).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Please Photo College in Add Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The whole listing equals the snapshot, so no file was written.
        assertEquals(before, names());
    }

    @Test
    public void moreAppsOpensTheDrawerAndATapAsksForTheStorePage() {
        // No photos are needed here; the more-apps icon is tapped on the screen start() returns.
        PhotoCollegeEditing activity = EditingPanelFlow.start();

        activity.findViewById(R.id.imgMoreApp).performClick();
        // The drawer slides as frames are drawn: the slide's time passes, then a frame ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // The full-window ARGB bitmap is only a drawing target, and its content is thrown away.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        EditingPanelFlow.settle();

        // The more-apps drawer opens from the right edge.
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.flContainerNavigationMenu).findViewById(R.id.recyclerViewMoreApps);
        // Three entries are listed, and the third (adapter position 2) is tapped.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The tap starts an ACTION_VIEW intent whose data is a market details URI for that entry.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.moreapps.three", store.getDataString());
    }

    @Test
    public void backStepsFromEditingToPhotosToLayoutsThenLeaves() throws Exception {
        // With no colours no photo files are made, yet the flow still ends on the editing panel,
        // as the title check shows.
        PhotoCollegeEditing activity = editing();
        TextView title = (TextView) activity.findViewById(R.id.txtTitle);
        assertEquals("College Editing", title.getText().toString());
        assertShown(activity, R.id.imgDone, R.id.imgSaved);

        // From an inner panel, back changes the title and panel instead of finishing.
        activity.onBackPressed();
        assertEquals("Select Image", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSelectImage).getVisibility());
        assertShown(activity, R.id.imgMoreApp, R.id.imgSetting);

        activity.onBackPressed();
        assertEquals("Select Shape", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPhotoCollageShape).getVisibility());
        assertShown(activity, R.id.imgMoreApp, R.id.imgSetting);

        // Only from the shape panel does back finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The two toolbar icons are shown and the other pair hidden. */
    private static void assertShown(Activity activity, int shown1, int shown2) {
        // All four icons are checked, so a stray visible icon fails as well as a missing one.
        int[] icons = {R.id.imgDone, R.id.imgSaved, R.id.imgMoreApp, R.id.imgSetting};
        for (int icon : icons) {
            boolean shown = icon == shown1 || icon == shown2;
            // Hidden icons must be GONE, not merely INVISIBLE.
            assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(icon).getVisibility());
        }
    }

    @Test
    public void textToolStartsTheTextScreenAndItsPngBecomesASticker() throws Exception {
        PhotoCollegeEditing activity = editing(Color.RED, Color.BLUE);

        activity.findViewById(R.id.llTextButton).performClick();

        // The recorded intent is needed later to route the result back to the request that started
        // it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        // A solid green PNG in the cache dir is returned under text_path, the extra the text
        // screen's save fills.
        String text = EditingPanelFlow.photo(activity.getCacheDir(), "text", Color.GREEN);
        // receiveResult finds the request code of that started intent and delivers RESULT_OK with
        // the path to the activity.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("text_path", text));
        ViewGroup collage = (ViewGroup) activity.findViewById(R.id.collageMainLayout);
        // The sticker must be the last child of collageMainLayout, so it is drawn above everything
        // else in it.
        assertTrue(collage.getChildAt(collage.getChildCount() - 1) instanceof StickerView);
    }
}
