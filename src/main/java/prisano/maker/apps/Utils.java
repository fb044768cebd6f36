package prisano.maker.apps;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the views and screens: unit conversion, geometry and bitmap loading.
 */
public class Utils {

    public static float dpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Signed angle at the fixed point from (p1x, p1y) to (p2x, p2y), in radians; positive when the
     * second point lies clockwise of the first on screen (y down).
     */
    public static double angleBetweenTwoPointsWithFixedPoint(double p1x, double p1y, double p2x, double p2y,
                                                              double fx, double fy) {
        return Math.atan2(p2y - fy, p2x - fx) - Math.atan2(p1y - fy, p1x - fx);
    }

    /**
     * The point at the given distance from the centre, at an angle in degrees measured clockwise
     * from 3 o'clock.
     */
    public static PointF getPointOnCircle(float radius, float angleInDegrees, PointF centre) {
        double rad = Math.toRadians(angleInDegrees);
        return new PointF((float) (centre.x + radius * Math.cos(rad)), (float) (centre.y + radius * Math.sin(rad)));
    }

    /**
     * Decodes the file subsampled by powers of two, as far as both sides stay at least the
     * required size; a smaller file is decoded whole.
     */
    public static Bitmap getImageBigThanRequiredHavingPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (2 * sample) >= reqWidth && options.outHeight / (2 * sample) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getImageSmallThanRequired(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleToFit(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap getImageSmallThanRequiredHavingPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleToFit(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The power-of-two subsampling that makes the image fit inside the required size; 1 while
     * that size is not known yet.
     */
    private static int sampleToFit(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (options.outWidth / sample > reqWidth || options.outHeight / sample > reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The file path behind a picked image: the path itself for a file Uri, else the media store's
     * data column; null when it can't be resolved.
     */
    public static String getPath(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the bitmap as a PNG under a new name in the folder and returns its path; null when
     * it can't be written.
     */
    public static String saveTempFile(Bitmap bitmap, File dir, Context context) {
        File file = new File(dir, "temp_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getCurrentDateWithTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
