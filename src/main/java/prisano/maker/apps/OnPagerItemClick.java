/*
 * Callback interface that reports the position of a clicked pager item.
 */
package prisano.maker.apps;

public interface OnPagerItemClick {
	void onItemClick(int position);
}
