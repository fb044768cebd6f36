/*
 * Decodes drawable resources at half resolution and caches them by resource id, so later requests
 * for the same id return the same Bitmap instance.
 */
package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class ImageFactory {

	private static HashMap<Integer, Bitmap>	map	= new HashMap<Integer, Bitmap>();

	public static Bitmap getBitmap(Context context, int id) {
		Bitmap bm;
		if (map.containsKey(id)) {
			bm = map.get(id);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves each dimension.
			options.inSampleSize = 2;
			bm = BitmapFactory.decodeResource(context.getResources(), id, options);
			map.put(id, bm);
		}
		return bm;
	}
}
