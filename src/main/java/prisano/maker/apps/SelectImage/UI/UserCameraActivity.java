package prisano.maker.apps.SelectImage.UI;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import prisano.maker.apps.Utils;

import java.io.File;

/**
 * Takes one photo with the device's camera app into the device's pictures folder, has the media
 * scanner add it to the gallery, and returns its file Uri as the result data.
 */
public class UserCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photoFile = new File(dir, Utils.getCurrentDateWithTime() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file Uri, which the camera app may be handed only below target SDK 24.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            MediaScannerConnection.scanFile(this, new String[]{photoFile.getAbsolutePath()}, null, null);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
