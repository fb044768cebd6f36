package prisano.maker.apps.SelectImage.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid evenly: half the space on each side of every cell.
 */
public class DividerItemImagesDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerItemImagesDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
