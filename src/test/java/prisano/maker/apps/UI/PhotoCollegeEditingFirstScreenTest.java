/*
 * Exercises PhotoCollegeEditing's first screen against a fake media store filled with three small
 * PNGs written into per-folder temporary directories. FakeMediaStore answers the activity's image
 * queries from its static rows list, which setUp points at this test's photos list, so later edits
 * to that list show up after a change notification. Each test starts the activity, with or without
 * permissions held, taps layouts and grid cells through click(), and waits with idleUntil for the
 * album's ViewAnimator, since loading and folder parsing run off the main thread. Permission
 * answers are delivered by calling Activity's own result dispatch, and the camera test also runs
 * UserCameraActivity from the intent the screen started.
 */
package prisano.maker.apps.UI;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.NavigatorImage;
import prisano.maker.apps.SelectImage.UI.UserCameraActivity;
import prisano.maker.apps.SingleImageCollageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screen as the app starts it: pick a layout, grant access, browse the device's photos
 * by folder, pick photos, open the editor, take a photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCollegeEditingFirstScreenTest {

    /**
     * Each test gets its own folders, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's photos, newest first: two in Camera, one in Screenshots. */
    private final List<String> photos = new ArrayList<>();

    /** MediaStore's images as the screen's loader reads them. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so EditingPanelTest can fill it too; each setUp or test replaces it before the
         * provider is queried.
         */
        static List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Uses the screen's own projection, so each row supplies values for those columns in
            // its order: path, name, date.
            MatrixCursor cursor = new MatrixCursor(NavigatorImage.IMAGE_PROJECTION);
            // Dates fall from 1000, so the first row is newest and row order is date order.
            long date = 1000;
            for (String path : rows) {
                cursor.addRow(new Object[]{path, new File(path).getName(), date--});
            }
            // Registers the Uri so a notifyChange on it makes the loader query again.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        /**
         * A scan request, which the platform makes to turn a camera intent's file Uri into a
         * content Uri.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever is asked, it answers with one fixed content Uri under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods are required by ContentProvider and do nothing here.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void deviceWithPhotos() throws Exception {
        // Newest first: cam1, then shot1, then cam2.
        photos.add(png("Camera", "cam1.png"));
        photos.add(png("Screenshots", "shot1.png"));
        photos.add(png("Camera", "cam2.png"));
        // The provider shares this very list, so photos added later reach its next query.
        FakeMediaStore.rows = photos;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registers the provider under MediaStore's authority for this test's content resolver.
        Robolectric.buildContentProvider(FakeMediaStore.class).create(info);
    }

    @Test
    public void pickingALayoutShowsThePhotoPanelAtZeroOfN() {
        PhotoCollegeEditing activity = start(true);

        // The four-frame list's first layout sets N to 4.
        click(activity, R.id.recyclerviewCollegeFrame4D, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSelectImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llPhotoCollageShape).getVisibility());
        assertEquals("0/4", text(activity, R.id.tvSelectImageCount));
    }

    @Test
    public void foldersListAllFirstAndTheGridShowsIt() {
        PhotoCollegeEditing activity = start(true);
        // A second screen that has closed takes no part in this one's folder list.
        Robolectric.buildActivity(PhotoCollegeEditing.class).setup().destroy();
        click(activity, R.id.recyclerviewCollegeFrame2D, 0);
        // Child 2 of the album animator is the photo grid; child 1 is the empty view.
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);

        activity.findViewById(R.id.tvAlbumFolder).performClick();
        idle();
        RecyclerView folders = (RecyclerView) activity.findViewById(R.id.recycler_album_popup);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            names.add(((TextView) folders.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvFolderName)).getText().toString());
        }
        // "All" comes first, then the folders in order of their newest photo.
        assertEquals(Arrays.asList("All", "Camera", "Screenshots"), names);
        // The camera cell and every photo.
        assertEquals(1 + photos.size(), ((RecyclerView) activity.findViewById(R.id.recyclerViewPhoto)).getAdapter().getItemCount());
    }

    @Test
    public void noPhotosShowsTheEmptyView() {
        // No rows at all, so the loader finds nothing.
        FakeMediaStore.rows = new ArrayList<>();
        PhotoCollegeEditing activity = start(true);

        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 1);
    }

    @Test
    public void pickingPhotosFillsTheStripUpToNAndDoneBuildsTheCollage() {
        PhotoCollegeEditing activity = start(true);
        click(activity, R.id.recyclerviewCollegeFrame2D, 0);
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerViewPhoto);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.rc_selected_photos);

        // "All" lists Camera's photos, then Screenshots': cell 1 is cam1, 2 cam2, 3 shot1.
        click(activity, R.id.recyclerViewPhoto, 2);
        // Picked in this order: cam2 first, then cam1.
        click(activity, R.id.recyclerViewPhoto, 1);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("2/2", text(activity, R.id.tvSelectImageCount));
        // Cell 2 (cam2) now shows its tick.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgCheck).getVisibility());

        // A third pick on a two-frame layout is refused with a toast and the strip stays at 2.
        click(activity, R.id.recyclerViewPhoto, 3);
        assertEquals("Can't more Image Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(2, strip.getAdapter().getItemCount());

        activity.findViewById(R.id.llSelectImageDone).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPhotoCollageEditing).getVisibility());
        ViewGroup collage = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.collageMainLayout)).getChildAt(0);
        assertEquals(2, collage.getChildCount());
        // Frames fill in pick order: cam2 (photos index 2) first, cam1 (index 0) second.
        assertEquals(photos.get(2), ((SingleImageCollageView) collage.getChildAt(0)).getImagePath());
        assertEquals(photos.get(0), ((SingleImageCollageView) collage.getChildAt(1)).getImagePath());
    }

    @Test
    public void aPickPastTheSelectLimitStaysOutOfTheStrip() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoCollegeEditing activity = Robolectric.buildActivity(PhotoCollegeEditing.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoCollegeEditing.class).putExtra("extra_image_select_max_num", 1)).setup().get();
        click(activity, R.id.recyclerviewCollegeFrame2D, 0);
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);
        click(activity, R.id.recyclerViewPhoto, 1);
        click(activity, R.id.recyclerViewPhoto, 2);
        // The second pick is refused, so only one photo is in the strip.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rc_selected_photos)).getAdapter().getItemCount());
        assertEquals("1/2", text(activity, R.id.tvSelectImageCount));
    }

    @Test
    public void theDeleteIconAndASecondTapRemoveAPick() {
        PhotoCollegeEditing activity = start(true);
        click(activity, R.id.recyclerviewCollegeFrame2D, 0);
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);
        click(activity, R.id.recyclerViewPhoto, 1);
        click(activity, R.id.recyclerViewPhoto, 2);

        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.rc_selected_photos);
        // Removes the first pick, cam1, from the strip by its delete icon.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        idle();

        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("1/2", text(activity, R.id.tvSelectImageCount));

        // Tapping a picked cell (cam2) a second time unpicks it, emptying the strip.
        click(activity, R.id.recyclerViewPhoto, 2);
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals("0/2", text(activity, R.id.tvSelectImageCount));
    }

    @Test
    public void theAlbumOpensOnceStorageAndCameraAreGranted() {
        PhotoCollegeEditing activity = start(false);
        // Without permissions the screen first asks for storage, with request code 2.
        ShadowActivity.PermissionsRequest storage = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, storage.requestCode);

        // Granted in the shadow as well, so checks made after the answer find them held.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, storage, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.PermissionsRequest camera = shadowOf(activity).getLastRequestedPermission();
        // The camera is asked for separately, with request code 1, once storage is granted.
        assertEquals(1, camera.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(camera.requestedPermissions));

        grant(Manifest.permission.CAMERA);
        answer(activity, camera, PackageManager.PERMISSION_GRANTED);
        assertFalse(activity.isFinishing());
        // With both granted the album loads and shows the grid.
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);
    }

    @Test
    public void aDeniedPermissionClosesTheScreen() {
        PhotoCollegeEditing activity = start(false);
        ShadowActivity.PermissionsRequest storage = shadowOf(activity).getLastRequestedPermission();

        // Denying storage finishes the screen and shows the reject message.
        answer(activity, storage, PackageManager.PERMISSION_DENIED);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.camera_permission_setting_reject), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCameraCellTakesAPhotoIntoThePicturesAndScansIt() {
        // Mounted external storage lets the camera screen place its file in the public pictures
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoCollegeEditing activity = start(true);
        click(activity, R.id.recyclerviewCollegeFrame2D, 0);
        idleUntil((ViewAnimator) activity.findViewById(R.id.view_album_animator), 2);
        // A pick made before the photo is taken, to check it survives the reload.
        click(activity, R.id.recyclerViewPhoto, 1);

        // Cell 0 of the grid is the camera cell.
        click(activity, R.id.recyclerViewPhoto, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // 2003 is the request code the screen uses for its camera screen.
        assertEquals(2003, started.requestCode);

        UserCameraActivity camera = Robolectric.buildActivity(UserCameraActivity.class, started.intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.hasExtra(MediaStore.EXTRA_OUTPUT));
        // Null data: the capture intent named the output file in EXTRA_OUTPUT, so the result
        // carries no data.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera screen returns the file Uri of the new photo as its result data.
        File photo = new File(shadowOf(camera).getResultIntent().getData().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        // The photo's path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getAbsolutePath()));

        // The scanned photo reaches the media store; the album reloads and the pick keeps its tick.
        photos.add(0, photo.getAbsolutePath());
        // Fires the change the loader's cursor listens for, so it queries again and sees the new
        // photo.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerViewPhoto);
        // Waits until the grid holds the camera cell plus all photos, new one included.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() != 1 + photos.size(); i++) {
            sleep();
        }
        idle();
        // The new photo takes a cell ahead of the earlier pick, which now sits at cell 2 and still
        // shows its tick.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgCheck).getVisibility());
    }

    private PhotoCollegeEditing start(boolean permissionsHeld) {
        if (permissionsHeld) {
            // Granted before the activity starts, so it asks for nothing.
            grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        PhotoCollegeEditing activity = Robolectric.buildActivity(PhotoCollegeEditing.class).setup().get();
        // Runs the start-up work queued on the main thread.
        idle();
        return activity;
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers a request as the platform does: the pending request is cleared, then the result delivered. */
    private static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int result) {
        // Each requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // These extras are what the platform's result intent carries for a permission request.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Activity's own private dispatch clears its pending request before calling
        // onRequestPermissionsResult, as a real answer does.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    /** Taps the cell at position of the RecyclerView with the id, as laid out on the screen. */
    private static void click(Activity activity, int recyclerId, int position) {
        // Idles first so the list is laid out and the view holder exists.
        idle();
        ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the click's posted work and the following layout run.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's due work and a frame's layout. */
    private static void idle() {
        // Advances the main looper by 20 ms, enough to run due work and a frame's layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for the loader and the folder parsing, which run off the main thread. */
    private static void idleUntil(ViewAnimator animator, int child) {
        // Gives up after 500 rounds of about 10 ms; the assert below then fails with the child
        // actually shown.
        for (int i = 0; i < 500 && animator.getDisplayedChild() != child; i++) {
            sleep();
        }
        assertEquals(child, animator.getDisplayedChild());
        // One more idle so the newly shown view is laid out.
        idle();
    }

    private static void sleep() {
        idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /** Writes a small real PNG, as a device's photo, and returns its path. */
    private String png(String folder, String name) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        // mkdirs does nothing when the folder exists, as it does for the second Camera photo.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG, small but real, so decoding it succeeds.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
