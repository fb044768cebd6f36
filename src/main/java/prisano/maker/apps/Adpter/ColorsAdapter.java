package prisano.maker.apps.Adpter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The text colour strip: the same swatches and taps as ShadowAdapter, under the listener name the
 * text screen uses.
 */
public class ColorsAdapter extends ShadowAdapter {

    public ColorsAdapter(Activity mContext, ArrayList<String> colorCodes) {
        super(mContext, colorCodes);
    }

    public interface ColorsItemClickListener extends ShadowAdapter.ShadowItemClickListener {
    }
}
