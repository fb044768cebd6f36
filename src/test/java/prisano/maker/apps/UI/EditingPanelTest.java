/*
 * Drives the editing panel from a fresh start, using EditingPanelFlow to pick the two-frame grid
 * at position 0 and feed it one or two generated one-colour PNGs. Each test then presses a toolbar
 * control and checks the collage, its frames or the activity's state. Layout changes, corner
 * rounding, background patterns, stickers, gallery picks for a single frame, the settings dialog
 * and two panel switches are covered. Gallery picks reuse
 * PhotoCollegeEditingFirstScreenTest.FakeMediaStore as the content provider behind MediaStore,
 * filling its shared rows before each pick.
 */
package prisano.maker.apps.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import prisano.maker.apps.CollageFrameShapeViewGroup;
import prisano.maker.apps.CollageThreeFramesShapesView;
import prisano.maker.apps.Constants;
import prisano.maker.apps.ImageFactory;
import prisano.maker.apps.PopUpSliderView;
import prisano.maker.apps.R;
import prisano.maker.apps.SingleImageCollageView;
import prisano.maker.apps.StickerView.StickerView;
import prisano.maker.apps.Utils;
import prisano.maker.apps.viewgroups.ThreeCollageFrameViewGroup;
import prisano.maker.apps.viewgroups.TwoCollageFrameViewGroup;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prisano.maker.apps.UI.EditingPanelFlow.collage;
import static prisano.maker.apps.UI.EditingPanelFlow.editing;
import static prisano.maker.apps.UI.EditingPanelFlow.photo;
import static prisano.maker.apps.UI.EditingPanelFlow.settle;
import static prisano.maker.apps.UI.EditingPanelFlow.tap;
import static prisano.maker.apps.UI.EditingPanelFlow.touch;

/**
 * The editing panel's tools, reached from the app's start (a two-frame grid and its photos), and
 * the settings dialog of the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingPanelTest {

    /**
     * Photos are written here; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PhotoCollegeEditing twoPhotos(String... photos) {
        // Fewer photos than frames is allowed; frames without one have a null image path.
        return editing(R.id.recyclerviewCollegeFrame2D, 0, photos);
    }

    @Test
    public void layoutTabAndThumbnailRebuildTheCollageWithTheSamePhotos() throws Exception {
        String red = photo(folder.getRoot(), "red", Color.RED), blue = photo(folder.getRoot(), "blue", Color.BLUE);
        PhotoCollegeEditing activity = twoPhotos(red, blue);
        assertTrue(collage(activity) instanceof TwoCollageFrameViewGroup);

        // Opens the layout panel, switches it to three-frame layouts, then taps the second layout.
        activity.findViewById(R.id.llCollegelayoutButton).performClick();
        activity.findViewById(R.id.threeFramesSelectLayout).performClick();
        tap(activity, R.id.recyclerviewCollegeFrame, 1);
        ViewGroup grid = collage(activity);
        assertTrue(grid instanceof ThreeCollageFrameViewGroup);
        assertEquals(3, grid.getChildCount());
        // Photos keep their order when the grid is rebuilt; the extra third frame gets none.
        assertEquals(red, ((SingleImageCollageView) grid.getChildAt(0)).getImagePath());
        assertEquals(blue, ((SingleImageCollageView) grid.getChildAt(1)).getImagePath());
        // A null path is how an empty frame reports itself.
        assertNull(((SingleImageCollageView) grid.getChildAt(2)).getImagePath());

        // Position 10 of the three-frame list is its first shape layout.
        tap(activity, R.id.recyclerviewCollegeFrame, 10);
        // Shape layouts use a different group type whose first child is the shapes view.
        assertTrue(collage(activity) instanceof CollageFrameShapeViewGroup);
        assertTrue(collage(activity).getChildAt(0) instanceof CollageThreeFramesShapesView);
    }

    @Test
    public void cornerSlidersRoundEveryFrame() throws Exception {
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        activity.findViewById(R.id.llStyleButton).performClick();
        settle();

        ((SeekBar) activity.findViewById(R.id.seekbarRounded)).setProgress(40);
        // Progress 40 gave 20 dp, so the radius is half the progress in dp, the same on both
        // frames.
        for (int i = 0; i < 2; i++) {
            assertEquals(Utils.dpToPixel(20, activity), ((SingleImageCollageView) collage(activity).getChildAt(i)).getCornersRadius(), 0.01f);
        }
        // A press on the middle of the slider means 50.
        PopUpSliderView slider = (PopUpSliderView) activity.findViewById(R.id.popupsliderviewRounded);
        // Half the slider's width maps to 50, so the expected radius is 25 dp.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 5, 1000);
        for (int i = 0; i < 2; i++) {
            // Tolerance is 1 dp because a press position maps to the value only approximately.
            assertEquals(Utils.dpToPixel(25, activity), ((SingleImageCollageView) collage(activity).getChildAt(i)).getCornersRadius(), Utils.dpToPixel(1, activity));
        }
    }

    @Test
    public void patternTapSetsTheBackground() throws Exception {
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        activity.findViewById(R.id.llPatternButton).performClick();
        // Position 1 of the pattern list should pick the second resource of BACKGROUND_RES_ID.
        tap(activity, R.id.recyclerviewPattern, 1);

        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.relativeBackground).getBackground();
        // sameAs compares size, config and pixels, so the background must be that resource decoded
        // at this density.
        assertTrue(background.getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), Constants.BACKGROUND_RES_ID[1])));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void stickerTapAddsAStickerThatAnotherControlTakesOutOfEditMode() throws Exception {
        // ImageFactory keeps the handles as decoded at the density of earlier tests.
        ReflectionHelpers.setStaticField(ImageFactory.class, "map", new HashMap<Integer, Bitmap>());
        // Set before the activity starts so all handles are decoded at xxhdpi.
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.collageMainLayout);
        activity.findViewById(R.id.llStcikerbutton).performClick();
        settle();
        // The sticker button opens a dialog; its list of stickers is inside it.
        RecyclerView stickers = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewEmojie);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Glide decodes the asset on its own threads.
        for (int i = 0; i < 100 && main.getChildCount() < 2; i++) {
            // Sleeping lets the background decode finish; settle then runs the posted work that
            // adds the view.
            Thread.sleep(20);
            settle();
        }
        // Child 0 of collageMainLayout is the collage; the sticker is added after it.
        StickerView sticker = (StickerView) main.getChildAt(1);

        // The new sticker is in edit mode: a press in its middle takes it, clear of the handles.
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        touch(sticker, MotionEvent.ACTION_DOWN, x, y, 1000);
        touch(sticker, MotionEvent.ACTION_UP, x, y, 1050);
        // The sticker is still there: a press in its middle is a select, not a delete.
        assertEquals(sticker, main.getChildAt(1));

        // The 240-px sticker sits centred; its top-left corner carries the delete handle in edit mode.
        activity.findViewById(R.id.llStyleButton).performClick();
        x -= 120;
        y -= 120;
        // Pressing the style control took the sticker out of edit mode, so this press on the
        // corner is not a delete.
        touch(sticker, MotionEvent.ACTION_DOWN, x, y, 2000);
        touch(sticker, MotionEvent.ACTION_UP, x, y, 2050);
        assertEquals(sticker, main.getChildAt(1));
        // That tap put it back in edit mode, so the same tap now deletes it.
        touch(sticker, MotionEvent.ACTION_DOWN, x, y, 3000);
        // Only the collage is left in collageMainLayout once the sticker is gone.
        assertEquals(1, main.getChildCount());
    }

    @Test
    public void theStickerDialogOpensAgainOnItsFirstGroup() throws Exception {
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        activity.findViewById(R.id.llStcikerbutton).performClick();
        settle();
        // Switches the dialog to a later group before it is closed and opened again.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEmoji3).performClick();
        activity.findViewById(R.id.llStcikerbutton).performClick();
        settle();
        RecyclerView stickers = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewEmojie);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first sticker of the first group is circle.png in the emoji1 assets folder, so the
        // dialog reset to its first group.
        assertEquals("file:///android_asset/emoji1/circle.png", activity.selectedEmojiUri.toString());
    }

    @Test
    public void galleryResultForAFrameFillsThatFrame() throws Exception {
        String red = photo(folder.getRoot(), "red", Color.RED);
        PhotoCollegeEditing activity = twoPhotos(red);
        // The frame view is taken before the pick and checked after it, so the pick must fill this
        // same view, not a rebuilt one.
        SingleImageCollageView frame = (SingleImageCollageView) collage(activity).getChildAt(1);
        String blue = pickFromGallery(activity, 1, "blue", Color.BLUE);
        assertEquals(blue, frame.getImagePath());
        assertEquals(red, ((SingleImageCollageView) collage(activity).getChildAt(0)).getImagePath());

        // A new pick for a filled frame takes its place, so a rebuilt layout keeps it there.
        String green = pickFromGallery(activity, 0, "green", Color.GREEN);
        // Rebuilding the layout reads the photo list, so the earlier picks must have been stored
        // at their frame indexes.
        activity.findViewById(R.id.llCollegelayoutButton).performClick();
        tap(activity, R.id.recyclerviewCollegeFrame, 1);
        assertEquals(green, ((SingleImageCollageView) collage(activity).getChildAt(0)).getImagePath());
        assertEquals(blue, ((SingleImageCollageView) collage(activity).getChildAt(1)).getImagePath());

        // A pick with no file behind it leaves the frame as it was, and says so.
        pickFromGallery(activity, 0, null, 0);
        // After the failed pick the frame still shows green.
        assertEquals(green, ((SingleImageCollageView) collage(activity).getChildAt(0)).getImagePath());
        assertEquals("This image can't be opened", ShadowToast.getTextOfLatestToast());
    }

    /** Double-taps the frame, picks the gallery in its popup and returns a new photo for it, or a pick with no file when name is null. */
    private String pickFromGallery(PhotoCollegeEditing activity, int frameIndex, String name, int colour) throws Exception {
        // The frame is looked up afresh on each call because a layout rebuild replaces the views.
        SingleImageCollageView frame = (SingleImageCollageView) collage(activity).getChildAt(frameIndex);
        float x = frame.getWidth() / 2f, y = frame.getHeight() / 2f;
        // Two press-release pairs 100 ms apart, well inside the platform's double-tap timeout,
        // form a double tap.
        touch(frame, MotionEvent.ACTION_DOWN, x, y, 1000);
        touch(frame, MotionEvent.ACTION_UP, x, y, 1050);
        touch(frame, MotionEvent.ACTION_DOWN, x, y, 1150);
        touch(frame, MotionEvent.ACTION_UP, x, y, 1200);
        // The double tap shows a popup window; its gallery button starts the pick.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.popupGalleryButtonimageView).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request code equals the frame index, which is how the result is routed back to the
        // frame.
        assertEquals(frameIndex, pick.requestCode);
        String path = name == null ? null : photo(folder.getRoot(), name, colour);
        // An empty row list makes the query return no row, which stands for a pick with no file
        // behind it.
        PhotoCollegeEditingFirstScreenTest.FakeMediaStore.rows = path == null ? Collections.<String>emptyList() : Collections.singletonList(path);
        Robolectric.setupContentProvider(PhotoCollegeEditingFirstScreenTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Runs the queued work that loads the picked photo into the frame.
        settle();
        return path;
    }

    @Test
    public void settingsRateSharesAndCloses() {
        PhotoCollegeEditing activity = EditingPanelFlow.start();
        activity.findViewById(R.id.imgSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvRate).performClick();
        // The first tap finds no check against installed activities, so the store intent is simply
        // recorded.
        assertEquals("market://details?id=prisano.maker.apps", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checks on, a start with nothing to handle it throws, which sends the
        // second tap to the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.tvRate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Turned off again so the share intent is recorded rather than checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        dialog.findViewById(R.id.tvShareToFriends).performClick();
        // The share goes through a chooser; the actual share intent is its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=prisano.maker.apps"));
        dialog.findViewById(R.id.imgDilogClosed).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void effectButtonReleaseShowsTheAspectRatioRow() throws Exception {
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        // Press and release, not a click, because the control acts on the release touch.
        touch(activity.findViewById(R.id.effectButton), MotionEvent.ACTION_DOWN, 1, 1, 1000);
        touch(activity.findViewById(R.id.effectButton), MotionEvent.ACTION_UP, 1, 1, 1050);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aspectRatiosLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCollageToolsLayout).getVisibility());
    }

    @Test
    public void oneTapOnTheStyleOkStepsBackOnePanel() throws Exception {
        PhotoCollegeEditing activity = twoPhotos(photo(folder.getRoot(), "red", Color.RED));
        activity.findViewById(R.id.llStyleButton).performClick();
        View ok = activity.findViewById(R.id.imgOKRoundeGap);
        // A single press and release is enough; no second tap is needed to go back.
        touch(ok, MotionEvent.ACTION_DOWN, 5, 5, 1000);
        touch(ok, MotionEvent.ACTION_UP, 5, 5, 1050);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSelectImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llPhotoCollageShape).getVisibility());
    }
}
