package prisano.maker.apps.UI;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.model.Image;

import static org.robolectric.Shadows.shadowOf;

/**
 * Takes PhotoCollegeEditing from its start to the editing panel as a user does: access granted,
 * a layout tapped on the first panel, photos picked (reported as the album grid reports a tap)
 * and Done tapped.
 */
final class EditingPanelFlow {

    private EditingPanelFlow() {
    }

    static PhotoCollegeEditing start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoCollegeEditing activity = Robolectric.buildActivity(PhotoCollegeEditing.class).setup().get();
        settle();
        return activity;
    }

    /** Starts the app, taps layout position of the picker listId, picks the photos and taps Done. */
    static PhotoCollegeEditing editing(int listId, int position, String... photos) {
        PhotoCollegeEditing activity = start();
        tap(activity, listId, position);
        for (int i = 0; i < photos.length; i++) {
            activity.onImageSelected(new Image(photos[i], new File(photos[i]).getName(), i), i);
        }
        activity.findViewById(R.id.llSelectImageDone).performClick();
        settle();
        return activity;
    }

    /** Taps the item at position of a thumbnail list. */
    static void tap(Activity activity, int listId, int position) {
        settle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The collage now shown: the group collageMainLayout holds. */
    static ViewGroup collage(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.collageMainLayout)).getChildAt(0);
    }

    static void touch(View view, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(1000, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A small one-colour PNG in dir. */
    static String photo(File dir, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs what the main thread has queued, layout passes included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
