/*
 * Hosts one child view. Measuring takes the group's own size from its specs and passes that size
 * down, and layout pins the first child at the origin.
 */
package prisano.maker.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CollageFrameShapeViewGroup extends ViewGroup {

    public CollageFrameShapeViewGroup(Context context) {
        super(context);
    }

    public CollageFrameShapeViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageFrameShapeViewGroup(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Only the first child, if any, is laid out, at the top-left and at its measured size;
        // l, t, r and b are ignored.
        if (getChildCount() > 0) {
            View v = getChildAt(0);
            v.layout(0,0,v.getMeasuredWidth(),v.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The default View measuring sets the group's size from the specs; the children are then
        // measured against that size with the parent's original modes. For example, an AT_MOST
        // width of 600 reaches each child as AT_MOST 600, while an UNSPECIFIED spec passes down
        // the group's suggested minimum size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

            measureChildren(widthSpec,heightSpec);
        }
    }
}
