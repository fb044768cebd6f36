/*
 * Feeds a RecyclerView one item_frame cell per asset path. onCreateViewHolder inflates a cell, and
 * its holder finds the thumbnail and registers itself as the cell's click handler.
 * onBindViewHolder has Glide load the asset at that position into the thumbnail. A tap hands the
 * holder's current adapter position to whichever listener setClickListener last stored, so the
 * caller maps it back to its own path list.
 */
package prisano.maker.apps.Adpter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of texture images read from the app's asset folder; taps report the position so the
 * caller can look up the chosen asset path.
 */
public class BackgroundPatternsAdapter extends RecyclerView.Adapter<BackgroundPatternsAdapter.MyViewHolder> {

    /**
     * The constructor swaps this empty list for the caller's own list reference, which
     * getItemCount and every bind read, so later edits to it show only after the caller notifies
     * the adapter.
     */
    private List<String> texturePaths = new ArrayList<>();
    private Context mContext;
    private BackgroundPatternsAdapter.BackgroundPatternsItemClickListener clickListener;

    public BackgroundPatternsAdapter(Activity mContext, ArrayList<String> texturePaths) {
        this.mContext = mContext;
        this.texturePaths = texturePaths;
    }

    @Override
    public int getItemCount() {
        return texturePaths.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(mContext).load(Uri.parse("file:///android_asset/" + texturePaths.get(position))).into(holder.imageview);
    }

    @Override
    public BackgroundPatternsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame, parent, false);

        return new BackgroundPatternsAdapter.MyViewHolder(itemView);
    }

    public interface BackgroundPatternsItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(BackgroundPatternsAdapter.BackgroundPatternsItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.thumbnail);

            // The whole cell, not only the image, takes the tap.
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // The position is read when the tap happens rather than when the cell was bound, so it
            // follows later inserts and moves. While a layout change is pending, it can be
            // RecyclerView.NO_POSITION (-1).
            if(BackgroundPatternsAdapter.this.clickListener != null) {
                clickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }

}
