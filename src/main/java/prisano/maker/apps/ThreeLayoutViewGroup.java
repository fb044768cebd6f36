/*
 * Arranges three children: child 0 at the top left, child 2 along the bottom, and child 1 centered
 * in the whole view. onMeasure first measures the top and bottom children with the parent's specs.
 * It then gives the middle child the full width and the height left between them, shrinking one
 * side to fit the ratio chosen by setAspectRatio. Any child count above zero is handled as three
 * children.
 */
package prisano.maker.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutViewGroup extends ViewGroup {

    /**
     * Ratio code: 1 is square, 2 is 4:3, 3 is 3:4, 4 is 16:9 and 5 is 9:16, as width to height; 0
     * or any other value leaves the middle child's area unconstrained.
     */
    private int aspectRatio = 0;

    public ThreeLayoutViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View topView = getChildAt(0);
            View middleView = getChildAt(1);
            View bottomView = getChildAt(2);
            topView.layout(0, 0, (topView.getMeasuredWidth()), (topView.getMeasuredHeight()));
            // The middle child is centered in the whole view, not in the space between top and
            // bottom, so the two match only when the top and bottom heights are equal.
            middleView.layout((getMeasuredWidth() - middleView.getMeasuredWidth()) >> 1, (getMeasuredHeight() - middleView.getMeasuredHeight()) >> 1, (getMeasuredWidth() + middleView.getMeasuredWidth()) >> 1, (getMeasuredHeight() + middleView.getMeasuredHeight()) >> 1);
            Log.d("DEBUG", "Total width " + getWidth() + "   Bottom Width : " + bottomView.getMeasuredWidth());
            // A bottom child narrower than this view is centered horizontally; otherwise it is
            // stretched to the full width. In both cases its bottom edge works out to the measured
            // height.
            if (bottomView.getMeasuredWidth() < getWidth()) {
                int startX = (getWidth() - bottomView.getMeasuredWidth()) / 2;
                bottomView.layout(startX, getMeasuredHeight() - bottomView.getMeasuredHeight(), (bottomView.getMeasuredWidth() + startX), (getMeasuredHeight() - bottomView.getMeasuredHeight() + bottomView.getMeasuredHeight()));
            } else {
                bottomView.layout(0, getMeasuredHeight() - bottomView.getMeasuredHeight(), getWidth(), (getMeasuredHeight() - bottomView.getMeasuredHeight() + bottomView.getMeasuredHeight()));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
            measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);
            // The middle child gets the height left over. Example: 1080 tall, top 150 and bottom
            // 200 leave 730.
            int height = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() + getChildAt(2).getMeasuredHeight());
            int width = getMeasuredWidth();
            // For a square, both sides take the smaller of the two sizes.
            if (aspectRatio == 1) {
                if (height < width) {
                    width = height;
                } else {
                    height = width;
                }

                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (aspectRatio == 2) {
                // For 4:3 with 1080 wide and 730 left over: 730 × 4/3 = 973.3 < 1080, so the width
                // becomes 973 and the height stays 730.
                if (height * (4f / 3) < width) {
                    width = (int) (height * (4f / 3));
                } else {
                    height = (int) (width * 3 / 4f);
                }

                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (aspectRatio == 3) {
                // For 3:4 with the same space: 730 × 3/4 = 547.5 < 1080, so the width becomes 547.
                if (height * 3 / 4f < width) {
                    width = (int) (height * 3 / 4f);
                } else {
                    height = (int) (width * (4f / 3));
                }

                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (aspectRatio == 4) {
                // For 16:9: 730 × 16/9 = 1297.8 is not less than 1080, so the height becomes 1080
                // × 9/16 = 607.
                if (height * (16f / 9) < width) {
                    width = (int) (height * (16f / 9));
                } else {
                    height = (int) (width * 9 / 16f);
                }

                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            } else if (aspectRatio == 5) {
                // For 9:16: 730 × 9/16 = 410.6 < 1080, so the width becomes 410.
                if (height * 9 / 16f < width) {
                    width = (int) (height * 9 / 16f);
                } else {
                    height = (int) (width * (16f / 9));
                }
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            } else {
                // With no ratio set, the middle child gets the full width and the whole leftover
                // height.
                measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
            }

        }
    }

    /**
     * Changing the ratio marks the layout for a new pass, so onMeasure runs again with the new
     * code and the view is redrawn.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }

}
