package prisano.maker.apps.UI;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Takes PhotoCollegeEditing from the app's start to its editing panel as a user does: permissions
 * granted, the first two-photo layout tapped, photos picked as the album grid hands them over,
 * then Done.
 */
class SaveFlow {

    static PhotoCollegeEditing start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoCollegeEditing activity = Robolectric.buildActivity(PhotoCollegeEditing.class).setup().get();
        idle();
        return activity;
    }

    /** Picks the two-photo layout, one photo of each colour (fewer than two leaves a frame empty), and taps Done. */
    static PhotoCollegeEditing editing(int... colours) throws IOException {
        PhotoCollegeEditing activity = start();
        RecyclerView layouts = (RecyclerView) activity.findViewById(R.id.recyclerviewCollegeFrame2D);
        layouts.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < colours.length; i++) {
            File photo = png(activity.getCacheDir(), "photo" + i + ".png", colours[i]);
            activity.onImageSelected(new Image(photo.getPath(), photo.getName(), i), i);
        }
        activity.findViewById(R.id.llSelectImageDone).performClick();
        idle();
        return activity;
    }

    static File png(File folder, String name, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
