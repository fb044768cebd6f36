/*
 * Arranges exactly six child views into one of ten fixed collage tilings, chosen by the type value
 * given at construction. During measurement, onMeasure splits the group's own measured size, minus
 * an outer padding and the gaps between tiles, into equal cells. It then measures each child at
 * the size of its tile, which can be one cell or a row, column or two-by-two block of cells.
 * onLayout then reads those measured child sizes back to compute every tile's position. It relies
 * on Android running measure before layout, and both passes use the same type and child order.
 */
package prisano.maker.apps.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import prisano.maker.apps.Utils;

/**
 * Children are placed purely by their index (0 to 5), so the order in which the six views are
 * added decides which tile each one fills in every arrangement.
 */
public class SixCollageFrameViewGroup extends ViewGroup {


    /**
     * Both fields are in pixels: padding is the inset kept at each outer edge, and spacing is the
     * gap between two neighbouring tiles. Only the two-argument constructor assigns them, so with
     * the other constructors they stay 0.0 and the tiles touch each other and the group's edges.
     */
    private float spacing, padding;

    /**
     * Selects the arrangement from 0 to 9 in both onMeasure and onLayout. Any other value matches
     * no branch, so the children are neither measured nor positioned by this class.
     */
    private int type = 0;

    /**
     * Used for inflation from XML; it leaves type at 0 and spacing and padding at 0, which gives a
     * three-by-two grid with no gaps.
     */
    public SixCollageFrameViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Programmatic constructor that sets the arrangement and converts a 4 dp gap and a 2 dp outer
     * inset to pixels through Utils.dpToPixel using this view's context.
     */
    public SixCollageFrameViewGroup(Context context, int type) {
        super(context);
        this.type = type;
        spacing = Utils.dpToPixel(4.0F, getContext());
        padding = Utils.dpToPixel(2.0F, getContext());
    }

    public SixCollageFrameViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Positions are relative to this group, and l, t, r and b are ignored. Every rectangle is
     * built from the children's measured sizes, so this method relies on onMeasure having already
     * sized the children for the same type.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // With any child count other than six, no child receives a layout call in this pass.
        if (getChildCount() == 6) {

            View child1 = getChildAt(0);
            View child2 = getChildAt(1);
            View child3 = getChildAt(2);
            View child4 = getChildAt(3);
            View child5 = getChildAt(4);
            View child6 = getChildAt(5);


            // Three columns by two rows, with children 1 to 3 on top and 4 to 6 below. The x
            // offsets reuse child 1's width (top row) and child 4's width (bottom row) times the
            // column index. This keeps the columns aligned only while every child in a row has the
            // same measured width, as measureChildren gives them.
            if(type == 0){
                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());

                //five view
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

                //six view
                child6.layout((int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child6.getMeasuredHeight());

            }else if(type == 1){
                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                //third view
               child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());

                //four view
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int)  padding + child4.getMeasuredHeight());

               //five view
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

               //six view

                child6.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child4.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child1.getMeasuredWidth() + spacing) + child6.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() * 2 + spacing * 2) + child6.getMeasuredHeight());


            }else if(type == 2){
                //first view


                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());

                //four view
                child4.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child4.getMeasuredWidth(), (int)  padding + child4.getMeasuredHeight());

                //five view
                child5.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

                //six view
                child6.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child4.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() * 2 + spacing * 2) + child6.getMeasuredHeight());

            }else if(type == 3){
                // Mirror of type 2: children 1 to 3 stack in the left column, 4 and 5 stack in the
                // middle column, and child 6 fills the right column from the top at x = padding +
                // 2 * width1 + 2 * spacing.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());
                //second view
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                //third view
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());

                //four view
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int)  padding + child4.getMeasuredHeight());
                //five view
                child5.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

               //six view
                child6.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) (padding ), (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding ) + child6.getMeasuredHeight());

            }else if(type == 4){


                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
               child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                //third view
                 child3.layout((int) (padding + child2.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child2.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());
                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child4.getMeasuredWidth(), (int)  (padding + child1.getMeasuredHeight() * 2 + spacing * 2)+ child4.getMeasuredHeight());

                //five view
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());

               //six view

                child6.layout((int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child6.getMeasuredHeight());

            }else if(type == 5){


                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int)  (padding + child1.getMeasuredHeight() + spacing)+ child4.getMeasuredHeight());
                //five view
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

               //six view

                child6.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child6.getMeasuredHeight());

            }else if(type == 6){

                // Child 1 is the two-by-two tile in the top-left. Because its measured width is
                // already two cells plus a gap, padding + width1 + spacing lands on the third
                // column. For example, padding 2, cell 96 and spacing 4 give 2 + 196 + 4 = 202.
                // Children 2 and 3 fill that right column, and children 4 to 6 fill the bottom row
                // below the big tile.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child2.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child3.getMeasuredWidth(), (int) (padding + child2.getMeasuredHeight() + spacing) + child3.getMeasuredHeight());

                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                //five view
                child5.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

               //six view

                child6.layout((int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child6.getMeasuredHeight());

            }else if(type == 7){

                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child2.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child2.getMeasuredHeight());

                //third view
                child3.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child3.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child3.getMeasuredHeight());

                ///four view
                child4.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child4.getMeasuredWidth(), (int)  padding + child4.getMeasuredHeight());

                //five view
                child5.layout((int) (padding + child3.getMeasuredWidth() + spacing), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

               //six view
                child6.layout((int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2), (int) (padding + child4.getMeasuredHeight() + spacing), (int) (padding + child3.getMeasuredWidth() * 2 + spacing * 2) + child6.getMeasuredWidth(), (int) (padding + child4.getMeasuredHeight() + spacing) + child6.getMeasuredHeight());

            }else if(type == 8){


                // Children 1 to 3 fill the top row. Child 4 is the two-by-two tile starting in row
                // two at the left edge. Children 5 and 6 stack in the right column, at x = padding
                // + width4 + spacing and at rows two and three.
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());
                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                //five view
                child5.layout( (int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() + spacing), (int) (padding + child4.getMeasuredWidth() + spacing) + child5.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() + spacing) + child5.getMeasuredHeight());

                //six view
                child6.layout((int) (padding + child4.getMeasuredWidth() + spacing), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2), (int) (padding + child4.getMeasuredWidth() + spacing) + child6.getMeasuredWidth(), (int) (padding + child3.getMeasuredHeight() * 2 + spacing * 2) + child6.getMeasuredHeight());

            }else if(type == 9){

                //first view
                child1.layout((int) padding, (int) padding, (int) padding + child1.getMeasuredWidth(), (int) padding + child1.getMeasuredHeight());

                //second view
                child2.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) padding, (int) (padding + child1.getMeasuredWidth() + spacing) + child2.getMeasuredWidth(), (int) padding + child2.getMeasuredHeight());

                //third view
                child3.layout((int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2), (int) padding, (int) (padding + child1.getMeasuredWidth() * 2 + spacing * 2) + child3.getMeasuredWidth(), (int) padding + child3.getMeasuredHeight());

                //four view
                child4.layout((int) padding, (int) (padding + child1.getMeasuredHeight() + spacing), (int) padding + child4.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child4.getMeasuredHeight());
                //five view
                child5.layout((int) padding, (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2), (int) padding + child5.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() * 2 + spacing * 2) + child5.getMeasuredHeight());

               //six view
                child6.layout((int) (padding + child1.getMeasuredWidth() + spacing), (int) (padding + child1.getMeasuredHeight() + spacing), (int) (padding + child1.getMeasuredWidth() + spacing) + child6.getMeasuredWidth(), (int) (padding + child1.getMeasuredHeight() + spacing) + child6.getMeasuredHeight());

            }

        }
    }

    /**
     * Measures the group through the default ViewGroup path, then sizes each child to its tile for
     * the current type. The children are then measured with specs that keep the parent's modes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before the branches below, since every cell size is derived from the group's
        // own getMeasuredWidth and getMeasuredHeight that this call sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With any other child count, only the group itself is measured, and the children keep
        // whatever measured sizes they had before.
        if (getChildCount() == 6) {
            if(type == 0){
                // The (int) cast truncates the float difference before the integer division. For
                // example, width 301 with padding 2 and spacing 4 gives (301 - 4 - 8) = 289, then
                // 289 / 3 = 96, leaving one pixel unused at the right.
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Two rows share one gap. For example, height 200 with padding 2 and spacing 4
                // gives (200 - 4 - 4) / 2 = 96.
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing) / 2;
                // The parent's mode is carried over while the size is replaced by the cell size.
                // measureChild and measureChildren combine this spec with each child's layout
                // params, so a child's measured size can differ from the cell size. onLayout uses
                // the measured size, not the cell size.
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                // Gives all six children the same cell spec; measureChildren skips children whose
                // visibility is GONE, and those keep their previous measured size.
                measureChildren(widthSpec, heightSpec);

            }else if(type == 1){

                // Type 1 is two columns by three rows. onLayout stacks children 1 to 3 in the left
                // column and children 4 to 6 in the right column, offset by child 1's width plus
                // spacing.
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing) / 2;
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChildren(widthSpec, heightSpec);

            }else if(type == 2){

                // Type 2 uses three equal columns. Child 1 fills the full-height left column,
                // children 2 and 3 split the middle column in halves, and children 4 to 6 split
                // the right column in thirds. All heights share the same inner height, so the
                // bottom edges line up.
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Full inner height for the single tall tile, for example 200 - 4 = 196 with
                // padding 2.
                int height = (int) (getMeasuredHeight() - (padding * 2));


                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec);
                // Half height across one gap, for example (200 - 4 - 4) / 2 = 96 with padding 2
                // and spacing 4.
                int heightSpec2 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(1), widthSpec, heightSpec2);
                measureChild(getChildAt(2), widthSpec, heightSpec2);

                // Third height across two gaps, for example (200 - 4 - 8) / 3 = 188 / 3 = 62. This
                // leaves 2 pixels short of the halves' combined bottom edge.
                int heightSpec3 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(3), widthSpec, heightSpec3);
                measureChild(getChildAt(4), widthSpec, heightSpec3);
                measureChild(getChildAt(5), widthSpec, heightSpec3);

            }else if(type == 3){

                // Type 3 uses the same three column widths as type 2 with the columns reversed:
                // thirds on the left, halves in the middle, and the full-height tile on the right.
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                int height = (int) (getMeasuredHeight() - (padding * 2));


                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                // The order of these calls does not matter here, because no spec is built from
                // another child's measured size.
                measureChild(getChildAt(5), widthSpec, heightSpec);
                int heightSpec2 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing) / 2, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(3), widthSpec, heightSpec2);
                measureChild(getChildAt(4), widthSpec, heightSpec2);

                int heightSpec3 = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec3);
                measureChild(getChildAt(1), widthSpec, heightSpec3);
                measureChild(getChildAt(2), widthSpec, heightSpec3);


            }else if(type == 4){
                // Type 4 uses three equal-height rows. Child 1 spans the full inner width,
                // children 2 and 3 split the middle row in halves, and children 4 to 6 split the
                // bottom row in thirds.
                int width = (int) (getMeasuredWidth() - (padding * 2));
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;


                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(0), widthSpec, heightSpec);

                // Half width across one gap, for example (300 - 4 - 4) / 2 = 146 with width 300,
                // padding 2 and spacing 4.
                int widthSpec2 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));

                measureChild(getChildAt(1), widthSpec2, heightSpec);
                measureChild(getChildAt(2), widthSpec2, heightSpec);

                // Third width across two gaps, for example (300 - 4 - 8) / 3 = 96 for the bottom
                // row.
                int widthSpec3 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(3), widthSpec3, heightSpec);
                measureChild(getChildAt(4), widthSpec3, heightSpec);
                measureChild(getChildAt(5), widthSpec3, heightSpec);

            }else if(type == 5){
                // Type 5 uses the same row sizes as type 4 with the rows reversed. onLayout puts
                // thirds on top, halves in the middle and the full-width child 6 at the bottom.
                int width = (int) (getMeasuredWidth() - (padding * 2));
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;

                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(5), widthSpec, heightSpec);

                int widthSpec2 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing) / 2, MeasureSpec.getMode(widthMeasureSpec));

                measureChild(getChildAt(3), widthSpec2, heightSpec);
                measureChild(getChildAt(4), widthSpec2, heightSpec);

                int widthSpec3 = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3, MeasureSpec.getMode(widthMeasureSpec));
                measureChild(getChildAt(0), widthSpec3, heightSpec);
                measureChild(getChildAt(1), widthSpec3, heightSpec);
                measureChild(getChildAt(2), widthSpec3, heightSpec);


            }else if (type == 6){
                //first child spans two cells in both directions
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Types 6 to 9 all use a three-by-three grid of cells, with one child covering a
                // two-by-two block and the other five taking single cells.
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(1), widthSpec, heightSpec);
                measureChild(getChildAt(2), widthSpec, heightSpec);
                measureChild(getChildAt(3), widthSpec, heightSpec);
                measureChild(getChildAt(4), widthSpec, heightSpec);
                measureChild(getChildAt(5), widthSpec, heightSpec);
                // The big tile is two cells plus the gap between them, so its edges line up with
                // the single cells. For example, a cell width of 96 with spacing 4 gives 96 * 2 +
                // 4 = 196. The spec is built from child 2's measured size, so it must be measured
                // after child 2.
                measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec(getChildAt(1).getMeasuredWidth() * 2 + (int) spacing, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(getChildAt(1).getMeasuredHeight() * 2 + (int) spacing, MeasureSpec.getMode(heightMeasureSpec)));
            }else if(type == 7){
                //fourth child spans two cells in both directions
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Type 7 places the two-by-two tile (child 4) in the top-right. Children 1 to 3
                // stack in the left column, and children 5 and 6 sit in the bottom row to the
                // right of child 3.
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(0), widthSpec, heightSpec);
                measureChild(getChildAt(1), widthSpec, heightSpec);
                measureChild(getChildAt(2), widthSpec, heightSpec);
                measureChild(getChildAt(4), widthSpec, heightSpec);
                measureChild(getChildAt(5), widthSpec, heightSpec);
                // Uses child 1's measured size, so this call must stay after child 1 is measured;
                // spacing is truncated to int before being added.
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, MeasureSpec.getMode(heightMeasureSpec)));

            }else if(type == 8){
                //fourth child spans two cells in both directions
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Type 8 places the two-by-two tile (child 4) in the bottom-left, under the top
                // row of children 1 to 3 and beside the right column of children 5 and 6.
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(0), widthSpec, heightSpec);
                measureChild(getChildAt(1), widthSpec, heightSpec);
                measureChild(getChildAt(2), widthSpec, heightSpec);
                measureChild(getChildAt(4), widthSpec, heightSpec);
                measureChild(getChildAt(5), widthSpec, heightSpec);
                measureChild(getChildAt(3), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, MeasureSpec.getMode(heightMeasureSpec)));

            }else if(type == 9){
                //sixth child spans two cells in both directions
                int width = (int) (getMeasuredWidth() - padding * 2 - spacing * 2) / 3;
                // Type 9 places the two-by-two tile (child 6) in the bottom-right. Children 1 to 3
                // fill the top row, and children 4 and 5 stack in the left column beneath it.
                // onLayout positions child 6 from child 1's width and height.
                int height = (int) (getMeasuredHeight() - padding * 2 - spacing * 2) / 3;
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

                measureChild(getChildAt(0), widthSpec, heightSpec);
                measureChild(getChildAt(1), widthSpec, heightSpec);
                measureChild(getChildAt(2), widthSpec, heightSpec);
                measureChild(getChildAt(4), widthSpec, heightSpec);
                measureChild(getChildAt(3), widthSpec, heightSpec);
                // As in types 7 and 8, the large tile is measured last because its size is derived
                // from child 1's measured size.
                measureChild(getChildAt(5), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth() * 2 + (int) spacing, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight() * 2 + (int) spacing, MeasureSpec.getMode(heightMeasureSpec)));

            }

        }



    }
}
