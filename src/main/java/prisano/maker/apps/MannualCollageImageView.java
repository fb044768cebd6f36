package prisano.maker.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * A collage cell that takes its photo from the crop screen. Corners, boundary and gap come from
 * SingleImageCollageView.
 */
public class MannualCollageImageView extends SingleImageCollageView {

    public MannualCollageImageView(Context context) {
        super(context);
    }

    public MannualCollageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The crop screen saves its bitmap to path, so the cell decodes that file at its own size.
     */
    public void setImage(Bitmap bitmap, String path) {
        setImagePath(path);
    }
}
