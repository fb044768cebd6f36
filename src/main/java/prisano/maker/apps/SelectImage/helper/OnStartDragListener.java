package prisano.maker.apps.SelectImage.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row should start being dragged, so the holder of the ItemTouchHelper can start it.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
