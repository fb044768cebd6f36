/*
 * Arranges exactly four child views into one of nine fixed collage grids chosen by an integer
 * type, with a uniform gap between cells and a margin around the whole grid. onMeasure first takes
 * this group's own size from the superclass, then splits that size into cell sizes for the chosen
 * grid and measures each child with them. onLayout then places each child from those measured
 * sizes, so the two methods must agree on the grid for each type. The type, gap and margin are set
 * once in the first constructor and read by both passes. With a child count other than four, or a
 * type outside 0 to 8, the children are neither measured nor positioned here.
 */
package prisano.maker.apps.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import prisano.maker.apps.Utils;

/**
 * Grids by type: 0 is four columns, 1 is four rows, 2 is a two-by-two grid, 3 is three columns
 * with the middle one split into two rows, 4 is three rows with the middle one split into two
 * columns, 5 is a full-height left half beside three stacked cells, 6 is three stacked cells
 * beside a full-height right half, 7 is a full-width top half over three columns, and 8 is three
 * columns over a full-width bottom half.
 */
public class FourCollageFrameViewGroup extends ViewGroup {
    /**
     * Gap in pixels between neighbouring cells; it stays 0 when the group is built through either
     * AttributeSet constructor.
     */
    private float spacing;
    /**
     * Margin in pixels between the group's edges and the outer cells, applied on all four sides;
     * it is separate from the View padding, which measureChild subtracts on its own.
     */
    private float padding;
    /**
     * Selects the grid; it defaults to 0, the four-column row.
     */
    private int type = 0;

    /**
     * The only constructor that sets type, gap and margin; a group built through the other two
     * keeps type 0 with no gap or margin.
     */
    public FourCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        // getContext() works here because super(context) has already stored the context.
        this.spacing = Utils.dpToPixel(4.0f,getContext());
        this.padding = Utils.dpToPixel(2.0f,getContext());
    }

    /**
     * No attribute is read from attrs, so the grid type can't be chosen from XML.
     */
    public FourCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are positioned in this group's own coordinates, so l, t, r and b are not needed;
     * every origin is the margin plus the whole cells and gaps before it. Offsets use the measured
     * width or height of one child, usually child1, as the step for a row or column, which relies
     * on onMeasure giving the children in that row or column the same spec.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Matches the guard in onMeasure; with fewer or more children nothing is placed.
        if(this.getChildCount() == 4){
            View child1 = this.getChildAt(0);
            View child2 = this.getChildAt(1);
            View child3 = this.getChildAt(2);
            View child4 = this.getChildAt(3);

            if(this.type == 0) {
                // Type 0: the left edge of child i, counting from 0, is padding + i * (child1
                // width + spacing). With width 1000, spacing 8 and padding 4, cells are 242 wide,
                // so the left edges are 4, 254, 504 and 754, and the last right edge is 996,
                // leaving the 4 px margin.
                child1.layout((int)padding,(int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int)( padding + child1.getMeasuredWidth() + spacing), (int) padding, (int)(padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int)(padding +  (child1.getMeasuredWidth()*2) + spacing*2.0f), (int) padding, (int)(padding +  (child1.getMeasuredWidth()*2) + spacing*2.0f) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int)(padding +  (child1.getMeasuredWidth()*3) + spacing*3.0f), (int) padding, (int)(padding +  (child1.getMeasuredWidth()*3) + spacing*3.0f) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
            }else if(this.type == 1) {
                // Type 1 is the same pattern turned: one column of four rows stepped by child1's
                // height plus spacing, with each child flush with the left margin.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int)padding, (int)(padding + child1.getMeasuredHeight() + spacing), (int)padding + child2.getMeasuredWidth(), (int) (padding +  child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int)padding, (int) (padding +  (child1.getMeasuredHeight() *2) + spacing*2.0f), (int) padding + child3.getMeasuredWidth(), (int) (padding +  (child1.getMeasuredHeight() *2) + spacing*2.0f) +  child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding +  (child1.getMeasuredHeight() *3) + spacing*3.0f), (int) padding + child4.getMeasuredWidth(), (int) (padding +  (child1.getMeasuredHeight() *3) + spacing*3.0f) +  child4.getMeasuredHeight());
            }else if(this.type == 2){
                // Type 2: child1 is top-left, child2 top-right, child3 bottom-left and child4
                // bottom-right; the second row starts at padding + child1 height + spacing.
                child1.layout((int)padding, (int)padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)(padding + spacing + child1.getMeasuredWidth()) , (int) padding, (int)(padding + spacing + child1.getMeasuredWidth()) + child2.getMeasuredWidth(), (int) padding +  child2.getMeasuredHeight());
                child3.layout((int) padding, (int)( padding + child1.getMeasuredHeight() + spacing), (int)padding + child3.getMeasuredWidth(), (int)( padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child4.layout((int) (padding + spacing +  child3.getMeasuredWidth()), (int) (padding + child2.getMeasuredHeight() +spacing), (int) (padding + spacing + child3.getMeasuredWidth()) + child4.getMeasuredWidth(), (int)(padding + child1.getMeasuredHeight() + spacing) +  child4.getMeasuredHeight() );
            }else if(this.type == 3){
                // Type 3: child1 fills the left column and child4 the right column at full height,
                // with child4's left edge at padding + 2 * (child1 width + spacing). child2 and
                // child3 share the middle column, and child3 starts below child2 by child2's
                // height plus spacing.
                child1.layout((int)padding, (int)padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding , (int)(padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding +  child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int)(padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int)(padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + (child1.getMeasuredWidth() * 2) + spacing*2), (int) padding, (int) (padding + (child1.getMeasuredWidth() * 2) + spacing*2) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
            }else if(this.type == 4){
                // Type 4: child1 is the full-width top row and child4 the full-width bottom row,
                // which starts at padding + 2 * (child1 height + spacing); child2 and child3 sit
                // side by side in the middle row.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) padding,(int) (padding + child1.getMeasuredHeight() *2 + spacing*2.0f), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() *2 + spacing*2.0f) +  child4.getMeasuredHeight() );
            }else if(this.type == 5){
                // Type 5: child1 spans the full height of the left half; child2, child3 and child4
                // stack in the right half, each row stepped by child2's height plus spacing.
                child1.layout((int)padding, (int)padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int)(padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int)(padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int)(padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() * 2 + spacing*2.0f),(int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(),(int) (padding + child2.getMeasuredHeight() * 2 + spacing*2.0f) +  child4.getMeasuredHeight());
            }else if(this.type == 6){
                // Type 6: children 1 to 3 stack in the left half, with rows stepped by child2's
                // height plus spacing since all three are measured alike; child4 fills the right
                // half at full height.
                child1.layout((int)padding,(int) padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int)padding, (int) (padding + child2.getMeasuredHeight() + spacing), (int)padding + child2.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child2.getMeasuredHeight() *2+ spacing*2.0f), (int)padding + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() *2+ spacing*2.0f) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int)padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int)padding + child4.getMeasuredHeight());
            }else if(this.type == 7){
                // Type 7: child1 fills the top half at full width; children 2 to 4 form three
                // columns starting at padding + child1 height + spacing, stepped across by
                // child2's width plus spacing.
                child1.layout((int) padding,(int) padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing) , (int)padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing),(int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child2.getMeasuredWidth() * 2 + spacing*2.0f), (int) (padding + child1.getMeasuredHeight() + spacing) ,(int) (padding + child2.getMeasuredWidth() * 2 + spacing*2.0f) + child4.getMeasuredWidth(),(int) (padding + child1.getMeasuredHeight() + spacing) +  child4.getMeasuredHeight());
            }else if(this.type == 8){
                // Type 8: children 1 to 3 form three columns in the top half, stepped by child1's
                // width plus spacing; child4 fills the bottom half at full width.
                child1.layout((int) padding, (int)padding, (int)padding + child1.getMeasuredWidth(), (int)padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int)(padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int)padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 +spacing*2.0f), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 +spacing*2.0f) +  child2.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) (padding ), (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int)( padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
            }
        }
    }

    /**
     * Cell sizes come from this group's measured size, so super.onMeasure must run first. Each
     * axis subtracts two margins and the gaps between cells, then divides by the number of cells,
     * for example (W - 3*spacing - 2*padding) / 4 for four columns. The (int) casts truncate, so
     * any fraction of a pixel lost in the division stays as extra space at the far edge.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets only this group's own measured size, taken from the incoming specs and its
        // suggested minimum; no child is measured here. Cells therefore have useful size only when
        // the parent's specs carry one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With any other child count, the children keep whatever measured size they had before.
        if(this.getChildCount() == 4){
            if(this.type == 0) {
                // Each child spec keeps the parent's mode for that axis, and measureChild combines
                // it with the child's layout params, so a child's final size also depends on those
                // params; measureChildren skips GONE children. Type 0 cells take the full inner
                // height.
                measureChildren(MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (this.spacing * 3.0f) - (padding * 2.0f)) / 4.0f), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - (padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec)));
            }else if(this.type == 1) {
                // Type 1 mirrors type 0: cells take the full inner width, and the height is split
                // into four with three gaps.
                measureChildren(MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() - (padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (this.spacing * 3.0f) - (padding * 2.0f)) / 4.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }else if(this.type == 2){
                // Type 2: one gap per axis, and each axis is halved.
                measureChildren(MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (this.spacing) - (padding * 2.0f)) / 2.0f), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (this.spacing) - (padding * 2.0f)) / 2.0f), MeasureSpec.getMode(heightMeasureSpec)));
            }else if(this.type == 3){
                // Type 3: all three columns share one width, with two gaps; children 0 and 3 get
                // the full inner height.
                int wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - (spacing * 2.0f) ) / 3.0f), MeasureSpec.getMode(widthMeasureSpec));
                int hSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - (padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);
                this.measureChild(getChildAt(3), wSpec, hSpec);

                // The two middle cells split the inner height less one gap and reuse the width
                // spec. For example, height 600, padding 4 and spacing 8 give (600 - 8 - 8) / 2 =
                // 292.
                hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (this.padding * 2.0f) - this.spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
            }else if(this.type == 4){
                // Type 4 is type 3 turned: three equal row heights, children 0 and 3 at full inner
                // width, then children 1 and 2 at half width less one gap.
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (padding * 2.0f) - (spacing * 2.0f) ) / 3.0f), MeasureSpec.getMode(heightMeasureSpec));
                int wSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() - (padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);
                this.measureChild(getChildAt(3), wSpec, hSpec);

                wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (this.padding * 2.0f) - this.spacing) / 2.0f), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
            }else if(this.type == 5){
                //Child 1
                int wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - spacing ) / 2.0f), MeasureSpec.getMode(widthMeasureSpec));
                // Type 5: child 0 takes half the width less one gap and the full inner height.
                int hSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - (padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);

                //Others
                wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - spacing ) / 2.0f), MeasureSpec.getMode(widthMeasureSpec));
                // The other three children share the right half's width and a third of the inner
                // height less two gaps, matching the three rows placed in onLayout.
                hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (padding * 2.0f) - (spacing * 2.0f)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
                this.measureChild(getChildAt(3), wSpec, hSpec);
            }else if(this.type == 6){
                //Child 4
                int wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - spacing ) / 2.0f), MeasureSpec.getMode(widthMeasureSpec));
                // Type 6 repeats type 5, but the tall half is measured for child 3 instead of
                // child 0.
                int hSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredHeight() - (padding * 2.0f)), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(3), wSpec, hSpec);

                //Others
                wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - spacing ) / 2.0f), MeasureSpec.getMode(widthMeasureSpec));
                hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (padding * 2.0f) - (spacing * 2.0f)) / 3.0f), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
            }else if(this.type == 7){
                //Child 1
                int wSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() - (padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                // Type 7: child 0 takes the full inner width and half the inner height less one
                // gap; the same height spec then serves the three lower cells.
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (padding * 2.0f) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);

                //Others
                wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - (spacing * 2.0f)) / 3.0f), MeasureSpec.getMode(widthMeasureSpec));
                // Only the width is recomputed, as a third of the inner width less two gaps; the
                // hSpec from child 0 is reused.
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
                this.measureChild(getChildAt(3), wSpec, hSpec);
            }else if(this.type == 8){
                //Child 4
                int wSpec = MeasureSpec.makeMeasureSpec((int) (this.getMeasuredWidth() - (padding * 2.0f)), MeasureSpec.getMode(widthMeasureSpec));
                // Type 8 mirrors type 7, with child 3 as the full-width half and children 0 to 2
                // as the three columns sharing its height spec.
                int hSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredHeight() - (padding * 2.0f) - spacing) / 2.0f), MeasureSpec.getMode(heightMeasureSpec));
                this.measureChild(getChildAt(3), wSpec, hSpec);

                //Others
                wSpec = MeasureSpec.makeMeasureSpec((int) ((this.getMeasuredWidth() - (padding * 2.0f) - (spacing * 2.0f)) / 3.0f), MeasureSpec.getMode(widthMeasureSpec));
                this.measureChild(getChildAt(0), wSpec, hSpec);
                this.measureChild(getChildAt(1), wSpec, hSpec);
                this.measureChild(getChildAt(2), wSpec, hSpec);
            }
        }
    }
}
