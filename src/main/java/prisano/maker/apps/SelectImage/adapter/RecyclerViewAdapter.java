/*
 * Holds the item list and sends both of RecyclerView's bind calls to the subclass's bindView, with
 * the item at that position. updateData swaps in a new list and redraws every row.
 */
package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses make the rows and bind each item.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getItemCount is 0 before the first updateData. The list is kept as given,
     * so a null list would throw at getItemCount.
     */
    private List<T> mItems = new ArrayList<>();

    public RecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public abstract void bindView(T item, int pos, RecyclerView.ViewHolder holder, List<Object> payloads);

    public void updateData(List<T> list) {
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind without payloads passes a new empty list, so bindView never gets null payloads
        // and can treat an empty list as a full bind.
        bindView(mItems.get(position), position, holder, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindView(mItems.get(position), position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
