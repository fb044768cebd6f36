/*
 * Places exactly two child views either stacked in two rows (type 0) or side by side in two
 * columns (type 1), with padding around the edges and spacing between them. onMeasure halves the
 * inner size along the split axis and measures both children, and onLayout positions them from
 * those measured sizes. Any other child count or type leaves the children unmeasured and unplaced.
 */
package prisano.maker.apps.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import prisano.maker.apps.Utils;

public class TwoCollageFrameViewGroup extends ViewGroup {


    private float padding;
    private float spacing;


    /**
     * Fixed at construction; the AttributeSet constructors keep type, padding and spacing at 0.
     */
    private int type=0;
    public TwoCollageFrameViewGroup(Context context,int type) {
        super(context);
        this.type=type;
        spacing = Utils.dpToPixel(4,getContext());
        padding = Utils.dpToPixel(2,getContext());
    }

    public TwoCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if(getChildCount()!=2) {
            return;
        }


        View child0,child1;
        if(type==0) {
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
             // child1's top is padding plus spacing plus child0's height, e.g. 2+4+96=102.
             child1.layout((int)padding,(int)(padding+spacing)+child0.getMeasuredHeight(),(int)padding+child1.getMeasuredWidth(),(int)(padding+spacing)+child0.getMeasuredHeight()+child1.getMeasuredHeight());
        }
        else if(type==1) {

            child0 = getChildAt(0);
            child1 = getChildAt(1);

            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            // child1's left follows the type 0 rule on the x axis.
            child1.layout((int)(padding+spacing)+child0.getMeasuredWidth(),(int)padding,(int)(padding+spacing)+child0.getMeasuredWidth()+child1.getMeasuredWidth(),(int)padding+child1.getMeasuredHeight());

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base size must be set first since both child sizes derive from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if(getChildCount()!=2) {
                return;
            }


            if(type==0) {
                int childWidth = (int)(getMeasuredWidth()-(padding*2));
                // Inner height minus one spacing, halved after the int cast: height 200, padding 2
                // and spacing 4 give (200-4-4)>>1=96.
                int childHeight = (int)(getMeasuredHeight()-(padding*2)-spacing)>>1;

                int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthSpec,childHeightSpec);
            }
            else if(type==1) {
                // The same halving applied to the width, with both children getting the full inner
                // height.
                int childWidth = (int)((getMeasuredWidth()-(padding*2)-spacing))>>1;
                int childHeight = (int)(getMeasuredHeight()-(padding*2));

                int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthSpec,childHeightSpec);
            }

    }



}
