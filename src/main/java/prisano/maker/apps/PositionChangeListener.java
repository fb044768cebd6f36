/*
 * Callback interface receiving the slider position as a percentage.
 */
package prisano.maker.apps;

public interface PositionChangeListener {
	void onPositionChange(float percentage);
}
