package prisano.maker.apps;

/**
 * Drawable ids of the thumbnails and art the editor lists. A layout table's order is the order of
 * PhotoCollegeEditing's framesData for the same frame count, since a tap's position indexes both.
 */
public class Constants {

    /**
     * Two frames: 2 grids, 5 two-frame shapes, 8 single shapes.
     */
    public static int[] COLLAGE_FRAMES_2_RES_ID = {
            R.drawable.thumb_grid2_a, R.drawable.thumb_grid2_b, R.drawable.thumb_shape2_a, R.drawable.thumb_shape2_b,
            R.drawable.thumb_shape2_c, R.drawable.thumb_shape2_d, R.drawable.thumb_shape2_a, R.drawable.thumb_shape1_a,
            R.drawable.thumb_shape1_b, R.drawable.thumb_shape1_c, R.drawable.thumb_shape1_d, R.drawable.thumb_shape1_a,
            R.drawable.thumb_shape1_b, R.drawable.thumb_shape1_c, R.drawable.thumb_shape1_d};

    /**
     * Three frames: 10 grids, 26 shapes.
     */
    public static int[] COLLAGE_FRAMES_3_RES_ID = {
            R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b, R.drawable.thumb_grid3_c, R.drawable.thumb_grid3_d,
            R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b, R.drawable.thumb_grid3_c, R.drawable.thumb_grid3_d,
            R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b};

    /**
     * Four frames: 9 grids, 8 shapes.
     */
    public static int[] COLLAGE_FRAMES_4_RES_ID = {
            R.drawable.thumb_grid4_a, R.drawable.thumb_grid4_b, R.drawable.thumb_grid4_c, R.drawable.thumb_grid4_d,
            R.drawable.thumb_grid4_a, R.drawable.thumb_grid4_b, R.drawable.thumb_grid4_c, R.drawable.thumb_grid4_d,
            R.drawable.thumb_grid4_a, R.drawable.thumb_shape4_a, R.drawable.thumb_shape4_b, R.drawable.thumb_shape4_c,
            R.drawable.thumb_shape4_d, R.drawable.thumb_shape4_a, R.drawable.thumb_shape4_b, R.drawable.thumb_shape4_c,
            R.drawable.thumb_shape4_d};

    /**
     * Five frames: 22 grids, 3 shapes.
     */
    public static int[] COLLAGE_FRAMES_5_RES_ID = {
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c, R.drawable.thumb_grid5_d,
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c, R.drawable.thumb_grid5_d,
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c, R.drawable.thumb_grid5_d,
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c, R.drawable.thumb_grid5_d,
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c, R.drawable.thumb_grid5_d,
            R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_shape5_a, R.drawable.thumb_shape5_b,
            R.drawable.thumb_shape5_c};

    /**
     * Six frames: 10 grids.
     */
    public static int[] COLLAGE_FRAMES_6_RES_ID = {
            R.drawable.thumb_grid6_a, R.drawable.thumb_grid6_b, R.drawable.thumb_grid6_c, R.drawable.thumb_grid6_d,
            R.drawable.thumb_grid6_a, R.drawable.thumb_grid6_b, R.drawable.thumb_grid6_c, R.drawable.thumb_grid6_d,
            R.drawable.thumb_grid6_a, R.drawable.thumb_grid6_b};

    /**
     * Every layout, in framesData order: the grids by frame count, then the shapes (two, single,
     * three, four, five).
     */
    public static int[] COLLAGE_FRAMES_RES_ID = {
            R.drawable.thumb_grid2_a, R.drawable.thumb_grid2_b, R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b,
            R.drawable.thumb_grid3_c, R.drawable.thumb_grid3_d, R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b,
            R.drawable.thumb_grid3_c, R.drawable.thumb_grid3_d, R.drawable.thumb_grid3_a, R.drawable.thumb_grid3_b,
            R.drawable.thumb_grid4_a, R.drawable.thumb_grid4_b, R.drawable.thumb_grid4_c, R.drawable.thumb_grid4_d,
            R.drawable.thumb_grid4_a, R.drawable.thumb_grid4_b, R.drawable.thumb_grid4_c, R.drawable.thumb_grid4_d,
            R.drawable.thumb_grid4_a, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c,
            R.drawable.thumb_grid5_d, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c,
            R.drawable.thumb_grid5_d, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c,
            R.drawable.thumb_grid5_d, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c,
            R.drawable.thumb_grid5_d, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid5_c,
            R.drawable.thumb_grid5_d, R.drawable.thumb_grid5_a, R.drawable.thumb_grid5_b, R.drawable.thumb_grid6_a,
            R.drawable.thumb_grid6_b, R.drawable.thumb_grid6_c, R.drawable.thumb_grid6_d, R.drawable.thumb_grid6_a,
            R.drawable.thumb_grid6_b, R.drawable.thumb_grid6_c, R.drawable.thumb_grid6_d, R.drawable.thumb_grid6_a,
            R.drawable.thumb_grid6_b, R.drawable.thumb_shape2_a, R.drawable.thumb_shape2_b, R.drawable.thumb_shape2_c,
            R.drawable.thumb_shape2_d, R.drawable.thumb_shape2_a, R.drawable.thumb_shape1_a, R.drawable.thumb_shape1_b,
            R.drawable.thumb_shape1_c, R.drawable.thumb_shape1_d, R.drawable.thumb_shape1_a, R.drawable.thumb_shape1_b,
            R.drawable.thumb_shape1_c, R.drawable.thumb_shape1_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape3_c, R.drawable.thumb_shape3_d, R.drawable.thumb_shape3_a, R.drawable.thumb_shape3_b,
            R.drawable.thumb_shape4_a, R.drawable.thumb_shape4_b, R.drawable.thumb_shape4_c, R.drawable.thumb_shape4_d,
            R.drawable.thumb_shape4_a, R.drawable.thumb_shape4_b, R.drawable.thumb_shape4_c, R.drawable.thumb_shape4_d,
            R.drawable.thumb_shape5_a, R.drawable.thumb_shape5_b, R.drawable.thumb_shape5_c};

    /**
     * Decorative frames set behind the collage.
     */
    public static int[] FRAMES_RES_ID = {
            R.drawable.frame_overlay_1, R.drawable.frame_overlay_2, R.drawable.frame_overlay_3, R.drawable.frame_overlay_4};

    /**
     * Background patterns set behind the collage.
     */
    public static int[] BACKGROUND_RES_ID = {
            R.drawable.background_pattern_1, R.drawable.background_pattern_2, R.drawable.background_pattern_3, R.drawable.background_pattern_4};
}
