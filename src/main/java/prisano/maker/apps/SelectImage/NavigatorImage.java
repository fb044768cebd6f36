package prisano.maker.apps.SelectImage;

import android.Manifest;
import android.provider.MediaStore;

/**
 * What the album screen asks for: the permissions it needs and the MediaStore columns it reads,
 * in the order parseFolders reads them (file path, display name, date).
 */
public class NavigatorImage {

    public static final String[] PERMISSION_WRITE_STARTREQUEST = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_CAMERA_STARTREQUEST = {Manifest.permission.CAMERA};

    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED};
}
