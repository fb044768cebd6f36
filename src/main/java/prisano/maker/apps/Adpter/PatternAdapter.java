/*
 * Shows a fixed array of drawable resource ids as pattern thumbnails in item_frame rows and
 * reports taps to one registered listener. onCreateViewHolder inflates a row and wires clicks on
 * it and its image; onBindViewHolder has Glide load the id at the position. The listener gets the
 * tapped view and the holder's adapter position.
 */
package prisano.maker.apps.Adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;

import com.bumptech.glide.Glide;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.MyViewHolder> {

    /**
     * Stored by reference; its length is the item count, so positions run from 0 to length - 1.
     */
    private final int[] patternResIds;
    private Context mContext;
    private ItemBackgorundClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

            view.setTag(view);
            view.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        /**
         * The row and the thumbnail both call this, so either reports the same position. The tap
         * is ignored while no listener is set, and the position can be RecyclerView.NO_POSITION
         * (-1).
         */
        public void onClick(View view) {
            if(PatternAdapter.this.clickListener != null) {
                clickListener.onClick(view, this.getAdapterPosition());
            }
        }

    }

    public PatternAdapter(Activity mContext, int[] patternResIds) {
        this.mContext = mContext;
        this.patternResIds = patternResIds;
    }

    @Override
    public int getItemCount() {
        return patternResIds.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The Integer goes to Glide's resource-id overload and is loaded asynchronously into the
        // thumbnail.
        Integer resourceId = patternResIds[position];
        Glide.with(mContext).load(resourceId).into(holder.thumbnail);
    }

    @Override
    public PatternAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame, parent, false);

        return new PatternAdapter.MyViewHolder(itemView);
    }

    public interface ItemBackgorundClickListener {
        void onClick(View view, int position);
    }

    public void setClickListener(ItemBackgorundClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
