/*
 * Arranges exactly five child views into one of twenty-two fixed collage grids, chosen by the
 * integer type, values 0 through 21. onMeasure first takes this view's own size from the
 * superclass. It then gives each child a spec whose size is the inner area, minus twice the
 * padding and one spacing per gap, divided by the number of cells on that axis, and whose mode is
 * copied from the incoming spec. onLayout then places the children in index order, stepping each
 * position by the measured width or height of one reference sibling plus spacing, so it relies on
 * a preceding measure pass with the same type. Both methods act only when exactly five children
 * are attached, and a type outside 0 to 21 leaves the children unmeasured and unplaced.
 */
package prisano.maker.apps.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import prisano.maker.apps.Utils;

/**
 * Lays out exactly five children in one of several collage arrangements selected by {@code type}.
 */
public class FiveCollageFrameViewGroup extends ViewGroup{

    /**
     * Gap in pixels between neighbouring cells. Only the (Context, int) constructor sets it, from
     * 4 dp; otherwise it stays 0. Each measure branch subtracts it once per gap before dividing,
     * and each layout branch adds it once per cell already passed along a row or column.
     */
    private float spacing;
    /**
     * Margin in pixels kept on each outer edge, set from 2 dp only by the (Context, int)
     * constructor. It is separate from the View padding that measureChild also subtracts. Both
     * passes account for it twice per axis, once for each edge.
     */
    private float padding;
    /**
     * Arrangement index read by both onMeasure and onLayout; only 0 to 21 have branches. It is
     * assigned only in the (Context, int) constructor, so the two inflation constructors keep 0,
     * the five-row stack.
     */
    private int type = 0;

    /**
     * Builds the collage in code with a chosen arrangement and converts the gap and margin from dp
     * to pixels through Utils.dpToPixel with this view's context. Children are added afterwards,
     * and until there are exactly five, neither measuring nor layout touches them.
     */
    public FiveCollageFrameViewGroup(Context _context,int _type) {
        super(_context);
        type = _type;
        spacing = Utils.dpToPixel(4,getContext());
        padding = Utils.dpToPixel(2,getContext());
    }




    /**
     * Inflation constructor. It sets neither spacing nor padding, so both stay 0.0 and the cells
     * touch each other and the edges, and type stays 0.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Inflation constructor with a default style. Like the two-argument one, it leaves spacing,
     * padding and type at 0.
     */
    public FiveCollageFrameViewGroup(Context context, AttributeSet attrs,
                                     int defStyle)
    {
        super(context, attrs, defStyle);
    }


    /**
     * Places the five children from their measured sizes, in coordinates relative to this view, so
     * it does not need the l, t, r and b arguments. Every branch puts child1 at (padding,
     * padding). Each other offset is padding plus k times a reference sibling's measured width or
     * height plus k times spacing, where k counts the cells before it in that row or column.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

        // With any other child count nothing is positioned, matching onMeasure, which also skips
        // measuring in that case.
        if(getChildCount()==5)
        {
            // Children are fetched by index, so child1 to child5 are the first to fifth views
            // added, and every arrangement depends on that insertion order.
            final View child1 = getChildAt(0);
            final View child2 = getChildAt(1);
            final View child3 = getChildAt(2);
            final View child4 = getChildAt(3);
            final View child5 = getChildAt(4);


            // Type 0: five full-width rows stacked from top to bottom. Row k, counting from 0,
            // starts at padding + k*(h1 + spacing). With padding 3, spacing 6 and h1 194, the tops
            // are 3, 203, 403, 603 and 803.
            if(type==0) {
                // Each coordinate is computed in float and truncated by the int cast. Right and
                // bottom are the top-left corner plus the child's own measured size, so a child
                // that measured smaller than its cell leaves a gap instead of being stretched.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                // child3 to child5 multiply child1's height instead of adding their predecessors'
                // heights, so every row is assumed to be as tall as child1.
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 3 + spacing * 3), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 3 + spacing * 3) + child4.getMeasuredHeight());
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 4 + spacing * 4), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 4 + spacing * 4) + child5.getMeasuredHeight());

            }else if(type==1){
                // Type 1: five full-height columns from left to right, each left edge stepping by
                // child1's width. This is type 0 turned onto the other axis.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                // child2 starts at padding + w1 + spacing, and the later columns use 2, 3 and 4
                // times child1's width plus as many gaps.
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() * 3 + spacing * 3), (int) padding, (int) (padding + child1.getMeasuredWidth() * 3 + spacing * 3) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() * 4 + spacing * 4), (int) padding, (int) (padding + child1.getMeasuredWidth() * 4 + spacing * 4) + child5.getMeasuredWidth(), (int) padding + child5.getMeasuredHeight());
            }else if(type==2){
                // Type 2: child1 spans the top row, child2 to child4 share the middle row, and
                // child5 spans the bottom row, two of child1's heights plus two gaps down.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                // child3 and child4 take their left edges from child2's width and their top from
                // child1's height, so all three middle cells share one top edge.
                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child2.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());
            }else if(type==3){
                // Type 3: the transpose of type 2. child1 is a full-height left column, child2 to
                // child4 stack in the middle column stepping down by child2's height, and child5
                // is a full-height right column.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() * 2 + spacing * 2) + child4.getMeasuredHeight());
                // child5's left edge is two of child1's widths plus two gaps, which steps over the
                // middle column on the assumption that it is as wide as child1.
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) padding + child5.getMeasuredHeight());
            }else if(type==4){
                // Type 4: child1 spans the top half, and child2 to child5 split the bottom half
                // into four cells. The bottom cells share the top edge padding + h1 + spacing, and
                // their left edges step by child2's width.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child2.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                // child5, the last bottom cell, starts three of child2's widths plus three gaps
                // from the left edge.
                child5.layout((int) (padding + child2.getMeasuredWidth() * 3 + spacing * 3), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() * 3 + spacing * 3) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());
            }else if(type==5){
                // Type 5: type 4 upside down. child1 to child4 form the top row, stepped by
                // child1's width, and child5 spans the row below.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() * 3 + spacing * 3), (int) padding, (int) (padding + child1.getMeasuredWidth() * 3 + spacing * 3) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                // child5's top uses child1's height, which the whole top row is assumed to share.
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());
            }else if(type==6){
                // Type 6: child1 is a full-height left column, and child2 to child5 stack in the
                // right column at padding + w1 + spacing, their tops stepping by child2's height.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() * 2 + spacing * 2) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() * 3 + spacing * 3), (int) (padding + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() * 3 + spacing * 3) + child5.getMeasuredHeight());
            }else if(type==7){
                // Type 7: the mirror of type 6. child1 to child4 stack on the left by child1's
                // height, and child5 is a full-height right column.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 3 + spacing * 3), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 3 + spacing * 3) + child4.getMeasuredHeight());
                // child5's top is padding, so it runs beside all four left cells and starts one of
                // child1's widths plus a gap from the left.
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) padding + child5.getMeasuredHeight());
            }else if(type==8){
                // Type 8: child1 to child3 form a top row of three, stepping by child1's width.
                // child4 and child5 each fill a full-width row below, at one and two of child1's
                // heights plus gaps.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());
            }else if(type==9){
                // Type 9: child1 and child2 fill the top two full-width rows. child3 to child5
                // share the bottom row, whose left edges step by child3's width and whose top is
                // two of child1's heights plus two gaps.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());

            }else if(type==10){
                // Type 10: child1 and child2 are full-height columns in the first two thirds, and
                // child3 to child5 stack in the third column, stepping down by child3's height.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());
            }else if(type==11){
                // Type 11: the mirror of type 10. child1 to child3 stack in the left column by
                // child1's height, and child4 and child5 are full-height columns at one and two of
                // child1's widths plus gaps.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) padding + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) padding + child5.getMeasuredHeight());

            }else if(type==12){
                // Type 12: child1 spans the top row, child2 and child3 split the middle row, and
                // child4 and child5 split the bottom row. Each right-hand cell starts at padding
                // plus its left neighbour's width plus spacing, and the rows step by child1's
                // height.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());
            }else if(type==13){
                // Type 13: type 12 upside down. child1 and child2 share the top row, child3 and
                // child4 share the middle row, and child5 spans the bottom row at two of child1's
                // heights plus two gaps.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());

            }else if(type==14){
                // Type 14: a two-by-two block of child1 to child4 fills the left two thirds, and
                // child5 is a full-height right column at two of child1's widths plus two gaps.
                // child4 takes its left edge from child3's width and its top from child2's height,
                // so it lines up with both neighbours only when their sizes equal child1's.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() *2 + spacing*2), (int) padding, (int) (padding + child1.getMeasuredWidth() *2 + spacing*2) + child5.getMeasuredWidth(), (int) padding + child5.getMeasuredHeight());

            }else if(type==15){
                // Type 15: child1 is a full-height left column, and child2 to child5 form a
                // two-by-two block to its right. The top row steps by child1's width, child4 takes
                // its top from child2's height and child5 from child3's, so each lower cell sits
                // directly under the cell above it.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

            }else if(type==16){
                // Type 16: child1 and child2 halve the top row, and child3 to child5 split the
                // bottom row into thirds, stepping by child3's width from padding. The bottom
                // row's top is padding + h1 + spacing.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child3.getMeasuredWidth() *2 + spacing*2), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() *2 + spacing*2) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

            }else if(type==17){
                // Type 17: type 16 upside down. child1 to child3 form a top row of thirds stepped
                // by child1's width, and child4 and child5 halve the bottom row, with child5
                // starting after child4's width.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

            }
            else if(type==18){
                // Type 18: child1 and child2 stack in the left half, and child3 to child5 stack in
                // the right half starting at padding + w1 + spacing, their tops stepping by
                // child3's height.
                child1.layout((int) (padding), (int) (padding), (int) (padding) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2), (int) (padding  + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());


            }else if(type==19){
                // Type 19: the mirror of type 18. Three cells stack on the left by child1's
                // height, and child4 and child5 stack on the right, with child5 below child4 by
                // child4's height plus spacing.
                child1.layout((int) padding, (int) (padding), (int) padding + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int) (padding) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());


            }else if(type==20){
                // Type 20: child1 and child2 halve the top row, child3 starts the middle row at
                // its own measured width, which onMeasure offers as the full inner width, and
                // child4 and child5 halve the bottom row.
                child1.layout((int) (padding), (int) (padding), (int) (padding) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding), (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) (padding) + child2.getMeasuredHeight());
                child3.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                child4.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding) + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());


            }else if(type==21){
                // Type 21: child1 and child2 stack in the left third, child3 fills the middle
                // third from top to bottom, and child4 and child5 stack in the right third, which
                // starts at two of child1's widths plus two gaps.
                child1.layout((int) (padding), (int) (padding), (int) (padding) + child1.getMeasuredWidth(), (int) (padding) + child1.getMeasuredHeight());
                child2.layout((int) (padding), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding) + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding) + child3.getMeasuredHeight());
                child4.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int) (padding) + child4.getMeasuredHeight());
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

            }

        }
    }



    /**
     * Lets the superclass set this view's own size, then derives one or two child specs per
     * arrangement from that size. The (int) cast truncates the float before the integer division,
     * so leftover pixels go unused. The child mode is copied from the parent spec, and
     * measureChild passes it through each child's LayoutParams and this view's own View padding to
     * get the final size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // View.onMeasure, which ViewGroup does not override, sets the measured size to the spec
        // size for EXACTLY and AT_MOST and to the suggested minimum for UNSPECIFIED. Every child
        // spec below reads getMeasuredWidth/Height from this call, so it must come first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured only when there are exactly five; otherwise they are not measured
        // here and onLayout skips them too.
        if(getChildCount()==5)
        {
            // Type 0: one spec for all five children, the full inner width by a fifth of the inner
            // height after four gaps. For a measured height of 1003 with padding 3 and spacing 6,
            // the height is (int)(1003 - 6 - 24) / 5 = 973 / 5 = 194, leaving 3 pixels unused at
            // the bottom.
            if(type==0) {
                int childWidthSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2), MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing * 4) / 5, MeasureSpec.getMode(heightMeasureSpec));
                // measureChildren measures only children that are not GONE, while the measureChild
                // calls in the other branches measure each child directly, and onLayout places all
                // five either way.
                measureChildren(childWidthSpec0, childHeightSpec0);
            }
            else if(type==1) {
                // Type 1: five columns, each a fifth of the inner width after four gaps and the
                // full inner height, to match the left-to-right layout.
                int childWidthSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 4) / 5, MeasureSpec.getMode(widthMeasureSpec));
                int childHeightSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2), MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(childWidthSpec0, childHeightSpec0);
            }
            else if(type==2) {
                // Rows are a third of the inner height after two gaps.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2), MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));

                // child1 and child5 span the full inner width, so they are measured before the
                // width spec is narrowed.
                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // From here the width is a third of the inner width after two gaps, for the three
                // middle-row cells, and the row-height spec is reused unchanged.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2-spacing*2)/3, MeasureSpec.getMode(widthMeasureSpec));

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);
            }

            else if(type==3) {
                // Type 3: the full-height columns, child1 and child5, get a third of the inner
                // width after two gaps and the full inner height. They are measured before the
                // height spec is cut.
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2), MeasureSpec.getMode(heightMeasureSpec));
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth()-padding*2-spacing*2)/3, MeasureSpec.getMode(widthMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // Only the height changes here, to a third of the inner height after two gaps. The
                // three middle-column cells keep the third-width spec.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);
            }
            else if(type==4) {
                // Type 4: both rows get half the inner height after one gap. For example, a
                // measured height of 800 with padding 3 and spacing 6 gives (int)(800 - 6 - 6) / 2
                // = 394.
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));

                final View child1 = getChildAt(0);
                // This local first holds a plain pixel width and is wrapped into a spec on the
                // next line, giving child1 the full inner width.
                int widthMeasureSpec0 = (int)(getMeasuredWidth() -padding*2);
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec(widthMeasureSpec0, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                // child2 to child5 share the bottom row, so each gets a quarter of the inner width
                // after three gaps.
                widthMeasureSpec0 = (int)(getMeasuredWidth() - padding*2-spacing*3)/4;
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec(widthMeasureSpec0, MeasureSpec.getMode(widthMeasureSpec));

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);
            }
            else if(type==5) {
                // Type 5: both rows take half the inner height. child5 is the full-width bottom
                // row and is measured first with the full inner width.
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));

                final View child5 = getChildAt(4);
                int widthMeasureSpec0 = (int)(getMeasuredWidth() -padding*2);
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec(widthMeasureSpec0, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // A quarter of the inner width after three gaps, for the four top-row cells.
                widthMeasureSpec0 = (int)(getMeasuredWidth() - padding*2-spacing*3)/4;
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec(widthMeasureSpec0, MeasureSpec.getMode(widthMeasureSpec));

                // child1 to child4 are the four top cells, which onLayout steps by child1's width.
                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==6) {
                // Type 6: both columns take half the inner width after one gap, and child1 fills
                // the left column at the full inner height.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2-spacing)/2, MeasureSpec.getMode(widthMeasureSpec));

                final View child1 = getChildAt(0);
                int heightMeasureSpec0 = (int)(getMeasuredHeight()-padding*2);
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec(heightMeasureSpec0, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                // A quarter of the inner height after three gaps, for child2 to child5, whose tops
                // onLayout steps by child2's height.
                heightMeasureSpec0 = (int)(getMeasuredHeight() -padding*2 -spacing*3)/4;
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec(heightMeasureSpec0, MeasureSpec.getMode(heightMeasureSpec));

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==7) {
                // Type 7: both columns take half the inner width. child5, the full-height right
                // column, is measured first with the full inner height.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2-spacing)/2, MeasureSpec.getMode(widthMeasureSpec));

                final View child5 = getChildAt(4);
                int heightMeasureSpec0 = (int)(getMeasuredHeight()-padding*2);
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec(heightMeasureSpec0, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // A quarter of the inner height after three gaps, for the four left-column cells.
                heightMeasureSpec0 = (int)(getMeasuredHeight() -padding*2 -spacing*3)/4;
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec(heightMeasureSpec0, MeasureSpec.getMode(heightMeasureSpec));

                // child1 to child4 are the left-column cells, which onLayout steps by child1's
                // height.
                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==8) {
                // Type 8: every cell is a third of the inner height, and child1 to child3 also get
                // a third of the inner width after two gaps.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);


                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);


                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                // child4 and child5 each fill a full row, so only the width grows to the full
                // inner width while the height spec stays a third.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2), MeasureSpec.getMode(widthMeasureSpec));

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);
            }
            else if(type==9) {
                // Type 9: child3 to child5 are the bottom-row thirds and get the third-by-third
                // spec before child1 and child2 are measured.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);


                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // child1 and child2 are the two full-width upper rows. Widening only the width
                // spec keeps them a third of the inner height.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredWidth() - padding*2), MeasureSpec.getMode(widthMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);
            }
            else if(type==10) {
                // Type 10: child3 to child5, the right column of three, get a third of each inner
                // extent after two gaps.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);


                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // child1 and child2 are the full-height columns, so the height grows to the full
                // inner height while they keep the third-width spec.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2), MeasureSpec.getMode(heightMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0 , heightMeasureSpec0);
            }
            else if(type==11) {
                // Type 11: child1 to child3, the stacked left column, get a third of each inner
                // extent after two gaps.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0, heightMeasureSpec0);


                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);


                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                // child4 and child5 become full-height columns, while the width stays a third of
                // the inner width.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2), MeasureSpec.getMode(heightMeasureSpec));

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);
            }
            else if(type==12) {
                // Type 12: the division by 1 leaves the full inner width for child1, the top row.
                // Every row is a third of the inner height after two gaps.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 ) / 1, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                // Half the inner width after one gap, for the four cells in the lower two rows.
                // With a measured width of 600, padding 3 and spacing 6, that is (int)(600 - 6 -
                // 6) / 2 = 294.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing ) / 2, MeasureSpec.getMode(widthMeasureSpec));

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);
            }
            else if(type==13) {
                // Type 13: child5, the full-width bottom row, is measured first with the full
                // inner width and a third of the inner height.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 ), MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);


                // child1 to child4 fill the upper two rows in halves, so the width drops to half
                // the inner width after one gap.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);


                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==14) {
                // Type 14: every column is a third of the inner width after two gaps. child5 is
                // the full-height right column and is measured with the full inner height.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing*2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                final View child5 = getChildAt(4);
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2), MeasureSpec.getMode(heightMeasureSpec));

                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);

                // Half the inner height after one gap, for the two-by-two block of child1 to
                // child4.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2 - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==15) {
                // Type 15: the same sizes as type 14 with the roles swapped, so child1, now the
                // full-height column, is measured first.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing*2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                final View child1 = getChildAt(0);
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2), MeasureSpec.getMode(heightMeasureSpec));

                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                // child2 to child5 fill the two-by-two block, each half the inner height after one
                // gap and a third of the inner width.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2 - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));


                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0, heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);

            }
            else if(type==16) {
                // Type 16: each row is half the inner height after one gap, and child1 and child2
                // also take half the inner width.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                // child3 to child5 split the bottom row, so the width drops to a third after two
                // gaps while the half-height spec is kept.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing*2)/ 3, MeasureSpec.getMode(widthMeasureSpec));


                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0 , heightMeasureSpec0);

            }
            else if(type==17) {
                // Type 17: child4 and child5, the bottom halves, are measured first with half of
                // each inner extent.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // child1 to child3 form the top row of thirds and keep half the inner height.
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing*2)/ 3, MeasureSpec.getMode(widthMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

            }

            else if(type==18) {
                // Type 18: every cell is half the inner width after one gap, and child1 and
                // child2, the left column, also take half the inner height.
                final View child1 = getChildAt(0);
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0 , heightMeasureSpec0);

                final View child3 = getChildAt(2);
                // The right column holds three cells, so child3 to child5 get a third of the inner
                // height after two gaps.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight() - padding*2 - spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(child3, widthMeasureSpec0 , heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==19) {
                // Type 19: child4 and child5, the right column of two, get half of each inner
                // extent and are measured first.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));


                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // child1 to child3 stack in the left column, so only the height is cut to a third
                // after two gaps.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing*2)/ 3, MeasureSpec.getMode(heightMeasureSpec));

                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==20) {
                // Type 20: every row is a third of the inner height after two gaps, and the four
                // corner cells, child1, child2, child4 and child5, also take half the inner width.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing*2)/3, MeasureSpec.getMode(heightMeasureSpec));


                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                // child3 is the middle row and is measured last, after the width spec is widened
                // to the full inner width.
                final View child3 = getChildAt(2);
                widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 ), MeasureSpec.getMode(widthMeasureSpec));
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

            }
            else if(type==21) {
                // Type 21: every column is a third of the inner width after two gaps, and child1,
                // child2, child4 and child5 also take half the inner height.
                int widthMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2  - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                int heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int)(getMeasuredHeight()-padding*2-spacing)/2, MeasureSpec.getMode(heightMeasureSpec));


                final View child1 = getChildAt(0);
                measureChild(child1, widthMeasureSpec0 , heightMeasureSpec0);

                final View child2 = getChildAt(1);
                measureChild(child2, widthMeasureSpec0, heightMeasureSpec0);

                final View child4 = getChildAt(3);
                measureChild(child4, widthMeasureSpec0 , heightMeasureSpec0);

                final View child5 = getChildAt(4);
                measureChild(child5, widthMeasureSpec0, heightMeasureSpec0);

                final View child3 = getChildAt(2);
                // child3 is the middle column and is measured last with the full inner height; the
                // division by 1 leaves that value unchanged.
                heightMeasureSpec0 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 )/ 1, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(child3, widthMeasureSpec0, heightMeasureSpec0);

            }


        }
    }

}
