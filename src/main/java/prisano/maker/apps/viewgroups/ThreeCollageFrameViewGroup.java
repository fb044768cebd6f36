/*
 * Places exactly three child views in one of ten grid-like arrangements chosen by type, with
 * padding around the edges and spacing between cells. onMeasure lets the base class size this
 * group, then derives each child's width and height from that size and measures the children.
 * onLayout reads those measured sizes back to compute each child's position, so it relies on the
 * measure pass having run first. Both passes share padding, spacing and type, and both return
 * without acting when the child count is not three.
 */
package prisano.maker.apps.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import prisano.maker.apps.Utils;

public class ThreeCollageFrameViewGroup extends ViewGroup {

    /**
     * Gap in pixels kept between the group's edges and the outer children; set from
     * Utils.dpToPixel(2, ...) only in the type constructor, otherwise 0.
     */
    private float padding;
    /**
     * Gap kept between neighbouring children; set from Utils.dpToPixel(4, ...) only in the type
     * constructor, otherwise 0.
     */
    private float spacing;

    /**
     * Selects the arrangement in both passes; values 0 to 9 are handled, and any other value
     * leaves the children unmeasured and unplaced.
     */
    private int type=0;

    /**
     * The only constructor that sets type, padding and spacing; the AttributeSet constructors
     * leave all three at 0, so children touch the edges and each other and arrangement 0 is used.
     */
    public ThreeCollageFrameViewGroup(Context context,int type) {
        super(context);
        this.type=type;
        spacing = Utils.dpToPixel(4,getContext());
        padding = Utils.dpToPixel(2,getContext());
    }

    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Positions come from this group's own measured size and the children's measured sizes, not
     * from l, t, r, b, so every coordinate is relative to the group's top-left corner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount()!=3) {
            return;
        }
        View child0,child1,child2;
        // Type 0 is three full-width rows; child1 starts below child0 plus spacing, while child2
        // is aligned to the bottom edge rather than stacked. With height 300, padding 2, spacing 4
        // and row height 96, the tops are 2, 102 and 300-96-2=202.
        if(type==0) {
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((int)padding,(int)padding,child0.getMeasuredWidth()+(int)padding,child0.getMeasuredHeight()+(int)padding);
            child1.layout((int)padding,(int)(child0.getMeasuredHeight()+spacing+(int)padding),child1.getMeasuredWidth()+(int)padding,(int)(child0.getMeasuredHeight()+spacing+padding)+child1.getMeasuredHeight());
            child2.layout((int)padding,getMeasuredHeight()-child2.getMeasuredHeight()-(int)padding,child2.getMeasuredWidth()+(int)padding,getMeasuredHeight()-(int)padding);

        }
        else if(type==1) {
            // Type 1 is three columns: child1 starts right of child0 plus spacing, and child2 is
            // aligned to the right edge, mirroring type 0 on the x axis.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((int)padding,(int)padding,child0.getMeasuredWidth()+(int)padding,child0.getMeasuredHeight()+(int)padding);
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(int)padding,(int)(child0.getMeasuredWidth()+spacing+padding)+child1.getMeasuredWidth(),child1.getMeasuredHeight()+(int)padding);
            child2.layout(getMeasuredWidth()-child2.getMeasuredWidth()-(int)padding,(int)padding,getMeasuredWidth()-(int)padding,child2.getMeasuredHeight()+(int)padding);

        }
        else if(type==2) {
            // Type 2 puts child0 and child1 side by side in the top half and child2 across the
            // full width below child0; with child width 96, padding 2 and spacing 4, child1's left
            // is 96+4+2=102.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(int)padding,(int)(child0.getMeasuredWidth()+spacing+padding)+child1.getMeasuredWidth(),child1.getMeasuredHeight()+(int)padding);
            child2.layout((int)padding,(int)(child0.getMeasuredHeight()+spacing+padding),(int)padding+child2.getMeasuredWidth(),(int)(child0.getMeasuredHeight()+spacing+padding)+child2.getMeasuredHeight());
        }
        else  if(type==3) {

            // Type 3 puts child0 across the full width on top and child1 and child2 side by side
            // beneath it, child2 starting at child1's width plus spacing plus padding.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);
            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((int)padding,(int)(child0.getMeasuredHeight()+spacing+padding),(int)padding+child1.getMeasuredWidth(),(int)(child0.getMeasuredHeight()+spacing+padding)+child1.getMeasuredHeight());
            child2.layout((int)(child1.getMeasuredWidth()+spacing+padding),(int)(child0.getMeasuredHeight()+spacing+padding),(int)(child1.getMeasuredWidth()+spacing+padding)+child2.getMeasuredWidth(),(int)(child0.getMeasuredHeight()+spacing+padding)+child2.getMeasuredHeight());
        }
        else  if(type==4) {
            // Type 4 puts child0 top-left, child2 below it, and child1 in the right column; child1
            // was measured to the full inner height, so it spans both rows.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);
            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(int)padding,(int)(child0.getMeasuredWidth()+spacing+padding)+child1.getMeasuredWidth(),(int)padding+child1.getMeasuredHeight());
            child2.layout((int)padding,(int)(child0.getMeasuredHeight()+spacing+padding),(int)padding+child2.getMeasuredWidth(),(int)(child0.getMeasuredHeight()+spacing+padding)+child2.getMeasuredHeight());
        }
        else  if(type==5) {

            // Type 5 puts child0 in the left column at full inner height and stacks child1 and
            // child2 in the right column, child2 starting below child1's height plus spacing.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);
            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(int)padding,(int)(child0.getMeasuredWidth()+spacing+padding)+child1.getMeasuredWidth(),(int)padding+child1.getMeasuredHeight());
            child2.layout((int)(child0.getMeasuredWidth()+spacing+padding),(int)(child1.getMeasuredHeight()+spacing+padding),(int)(child0.getMeasuredWidth()+padding+spacing)+child2.getMeasuredWidth(),(int)(child1.getMeasuredHeight()+padding+spacing)+child2.getMeasuredHeight());

        }
        else  if(type==6) {

            // Type 6 is three columns centred vertically, each top computed as (height -
            // childHeight) >> 1; with height 300 and child height 177, child0 gets top
            // (300-177)>>1=61 and bottom (300+177)>>1=238. child2's left edge is the group width
            // minus padding minus child0's width.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((int)padding,(getMeasuredHeight() - child0.getMeasuredHeight())>>1,(int)(padding+child0.getMeasuredWidth()),(getMeasuredHeight() + child0.getMeasuredHeight())>>1);
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(getMeasuredHeight() - child1.getMeasuredHeight())>>1,(int)(child0.getMeasuredWidth()+spacing+padding+child1.getMeasuredWidth()),(getMeasuredHeight() + child0.getMeasuredHeight())>>1);
            child2.layout((int)(getMeasuredWidth()-(padding+child0.getMeasuredWidth())),(getMeasuredHeight() - child2.getMeasuredHeight())>>1,(int)((getMeasuredWidth()-(padding+child2.getMeasuredWidth()))+child2.getMeasuredWidth()),(getMeasuredHeight() + child0.getMeasuredHeight())>>1);

        }
        else  if(type==7) {
            // Type 7 is three rows centred horizontally by (width - childWidth) >> 1; child1 sits
            // below child0 plus spacing, and child2's top is the group height minus child0's
            // height minus padding.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((getMeasuredWidth() - child0.getMeasuredWidth())>>1,(int)padding,(getMeasuredWidth() + child0.getMeasuredWidth())>>1,((int)padding+child0.getMeasuredHeight()));
            child1.layout((getMeasuredWidth() - child1.getMeasuredWidth())>>1,(int)(child0.getMeasuredHeight()+spacing+padding),(getMeasuredWidth() + child0.getMeasuredWidth())>>1,(int)(child0.getMeasuredHeight()+spacing+padding+child1.getMeasuredHeight()));
            child2.layout((getMeasuredWidth() - child2.getMeasuredWidth())>>1,(int)(getMeasuredHeight()-(child0.getMeasuredHeight()+padding)),(getMeasuredWidth() + child0.getMeasuredWidth())>>1,(int)(getMeasuredHeight()-(child0.getMeasuredHeight()+padding))+child2.getMeasuredHeight());

        }
        else  if(type==8) {
            // Type 8 is a diagonal: child0 at the top-left corner, child1 in the middle column
            // centred vertically, and child2 on the bottom edge with its left edge at the group
            // width minus child0's width minus padding.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);

            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((int)(child0.getMeasuredWidth()+spacing+padding),(getMeasuredHeight() - child1.getMeasuredHeight())>>1,(int)(child0.getMeasuredWidth()+spacing+padding+child1.getMeasuredWidth()),(getMeasuredHeight() + child0.getMeasuredHeight())>>1);
            child2.layout((int)((getMeasuredWidth()-(child0.getMeasuredWidth()+padding))),(getMeasuredHeight()-child2.getMeasuredHeight()-(int)padding),(int)((getMeasuredWidth()-(child0.getMeasuredWidth()+padding))+child2.getMeasuredWidth()),getMeasuredHeight()-(int)padding);
        }
        else  if(type==9) {

            // Type 9 is a diagonal of rows: child0 at the top-left, child1 centred horizontally
            // below it, and child2 in the bottom row aligned to the right edge.
            child0 = getChildAt(0);
            child1 = getChildAt(1);
            child2 = getChildAt(2);
            child0.layout((int)padding,(int)padding,(int)padding+child0.getMeasuredWidth(),(int)padding+child0.getMeasuredHeight());
            child1.layout((getMeasuredWidth() - child1.getMeasuredWidth())>>1,(int)(child0.getMeasuredHeight()+spacing+padding),(getMeasuredWidth() + child0.getMeasuredWidth())>>1,(int)(child0.getMeasuredHeight()+spacing+padding+child1.getMeasuredHeight()));
            child2.layout(getMeasuredWidth()-child2.getMeasuredWidth()-(int)padding,(int)((getMeasuredHeight()-(child0.getMeasuredHeight()+padding))),getMeasuredWidth()-child2.getMeasuredWidth()-(int)padding+child2.getMeasuredWidth(),(int)(getMeasuredHeight()-(child0.getMeasuredHeight()+padding))+child2.getMeasuredHeight());
        }
    }

    /**
     * super.onMeasure must run first because every child size below is derived from this group's
     * getMeasuredWidth() and getMeasuredHeight(). Each child spec reuses the mode of the matching
     * incoming spec with a computed size, and measureChild and measureChildren still combine it
     * with the child's LayoutParams, so a child's final size can differ from the computed one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(getChildCount()!=3) {
            return;
        }

        // Three rows share the inner height after removing two paddings and two spacings: height
        // 300, padding 2 and spacing 4 give (300-4-8)/3=96.
        if(type==0) {
            int childWidth = (int)(getMeasuredWidth()-(padding*2));
            int childHeight = (int)((getMeasuredHeight()-(padding*2)-(spacing*2))/3);

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);
        }
        else  if(type==1) {
            // The same three-way split applied to the width, with each child getting the full
            // inner height.
            int childWidth = (int)((getMeasuredWidth()-(padding*2)-(spacing*2))/3);
            int childHeight = (int)(getMeasuredHeight()-(padding*2));

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);
        }
        else if (type==2) {

            // The cast to int happens before >>1, so halving floors the value: width 201 gives
            // (201-4-4)>>1=96.
            int childWidth = (int) (getMeasuredWidth() - (padding * 2) - spacing) >> 1;
            int childHeight = (int) (getMeasuredHeight() - (padding * 2) - (spacing)) >> 1;

            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));

            View child = getChildAt(0);
            measureChild(child, childWidthSpec, childHeightSpec);

            View child1 = getChildAt(1);
            measureChild(child1, childWidthSpec, childHeightSpec);

            // Only child2 gets the full inner width; it is measured last so it can reuse the
            // half-height spec with the widened width spec.
            childWidth = (int) (getMeasuredWidth() - (padding * 2));
            childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            View child2 = getChildAt(2);
            measureChild(child2, childWidthSpec, childHeightSpec);
        }
        else if(type==3) {

            int childWidth = (int)(getMeasuredWidth()-(padding*2));
            int childHeight = (int)((getMeasuredHeight()-(padding*2)-spacing))>>1;

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));

            View child0 = getChildAt(0);
            measureChild(child0,childWidthSpec,childHeightSpec);

             // child1 and child2 share the bottom row, so the width spec is halved only after
             // child0 has been measured at full width.
             childWidth = (int)((getMeasuredWidth()-(padding*2.0f)-spacing))>>1;

            childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));



            View child1 = getChildAt(1);
            measureChild(child1,childWidthSpec,childHeightSpec);

            View child2 = getChildAt(2);
            measureChild(child2,childWidthSpec,childHeightSpec);

        }
        else if(type==4) {

            // child0 and child2 get quarter cells; child1 is measured last so the height spec can
            // be widened to the full inner height while the half-width spec is reused.
            int childWidth = (int) ((getMeasuredWidth() - (padding * 2.0f) - spacing)) >> 1;
            int childHeight = (int) ((getMeasuredHeight() - (padding * 2.0f) - spacing)) >> 1;

            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));

            View child0 = getChildAt(0);
            measureChild(child0, childWidthSpec, childHeightSpec);

            View child2 = getChildAt(2);
            measureChild(child2, childWidthSpec, childHeightSpec);


            childHeight = (int) (getMeasuredHeight() - (padding * 2));
            childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            View child1 = getChildAt(1);
            measureChild(child1, childWidthSpec, childHeightSpec);
        }
        else if(type==5) {

            // child0 takes the full inner height first; the height spec is then halved for child1
            // and child2, which are stacked beside it.
            int childWidth = (int)((getMeasuredWidth()-(padding*2.0f)-spacing))>>1;
            int childHeight = (int)(getMeasuredHeight()-(padding*2));

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            View child0 = getChildAt(0);
            measureChild(child0,childWidthSpec,childHeightSpec);

            childHeight = (int)((getMeasuredHeight()-(padding*2)-spacing))>>1;
            childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            View child1 = getChildAt(1);
            measureChild(child1,childWidthSpec,childHeightSpec);

            View child2 = getChildAt(2);
            measureChild(child2,childWidthSpec,childHeightSpec);

        }
        else if(type==6) {

            // Thirds of the inner width and 60% of the inner height, truncated: height 300 with
            // padding 2 gives (int)(296*0.6)=177, leaving the vertical room onLayout uses to
            // centre or offset the children.
            int childWidth = (int)(getMeasuredWidth()-(padding*2)-(spacing*2))/3;
            int childHeight = (int)((getMeasuredHeight()-(padding*2))*0.6f);

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);
        }
        else if(type==7) {

            // The axes of type 6 swapped: 60% of the inner width and thirds of the inner height.
            int childWidth = (int)((getMeasuredWidth()-(padding*2))*0.6f);
            int childHeight = (int)(getMeasuredHeight()-(padding*2)-(spacing*2))/3;

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);
        }

        else if(type==8) {

            // Same sizes as type 6; onLayout places them diagonally instead of in a centred row.
            int childWidth = (int)((getMeasuredWidth()-(padding*2)-(spacing*2)))/3;
            int childHeight = (int)((getMeasuredHeight()-(padding*2))*0.6f);

             int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
             int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);
        }
        else if(type==9) {

            // Same sizes as type 7; onLayout places them diagonally instead of in a centred
            // column.
            int childWidth = (int)((getMeasuredWidth()-(padding*2))*0.6f);
            int childHeight = (int)(getMeasuredHeight()-(padding*2)-(spacing*2))/3;

            int childWidthSpec          = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
            int childHeightSpec         = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
            measureChildren(childWidthSpec,childHeightSpec);

        }
    }
}
