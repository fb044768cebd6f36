/*
 * Callback interface for a touch point to pick an image at, and a selection notice.
 */
package prisano.maker.apps;

public interface PickImageListener {
	void pickImage(float touchX, float touchY);
	void selected();
}
