package prisano.maker.apps.Adpter;

import android.app.Activity;

/**
 * The layout pickers' name for EditCollegeFrameAdapter: the same thumbnails, taps and listener
 * (CollegeFrameAdapter.ItemBackgorundClickListener is the inherited interface).
 */
public class CollegeFrameAdapter extends EditCollegeFrameAdapter {

    public CollegeFrameAdapter(Activity mContext, int[] frameResIds) {
        super(mContext, frameResIds);
    }
}
