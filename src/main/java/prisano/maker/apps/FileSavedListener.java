/*
 * Callback interface that hands a saved picture's Uri to its implementer.
 */
package prisano.maker.apps;

import android.net.Uri;

public interface FileSavedListener {
	public void onPictureSaved(Uri uri);
}
