/*
 * Shows a fixed array of drawable resource ids as a list of thumbnails and reports taps back to
 * one registered listener. RecyclerView calls onCreateViewHolder to inflate item_college_frame
 * rows, then onBindViewHolder to load the id at each position into that row's image with Glide.
 * Each holder forwards clicks on the row or its image to the listener, together with the holder's
 * current adapter position.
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

public class EditCollegeFrameAdapter extends RecyclerView.Adapter<EditCollegeFrameAdapter.MyViewHolder> {

    /**
     * Kept as passed, not copied, so its length alone sets the item count.
     */
    private final int[] frameResIds;
    private Context mContext;
    private EditCollegeFrameAdapter.ItemBackgorundClickListener clickListener;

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
         * Both the row and the thumbnail call this, so a tap on either reports the same position.
         * The tap is ignored until setClickListener is called, and the position can be
         * RecyclerView.NO_POSITION (-1) while the item's place is not yet known.
         */
        public void onClick(View view) {
            if(EditCollegeFrameAdapter.this.clickListener != null) {
                clickListener.onClick(view, this.getAdapterPosition());
            }
        }

    }

    public EditCollegeFrameAdapter(Activity mContext, int[] frameResIds) {
        this.mContext = mContext;
        this.frameResIds = frameResIds;
    }

    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Boxing to Integer picks Glide's resource-id overload, which loads the drawable
        // asynchronously into the thumbnail.
        Integer resourceId = frameResIds[position];
        Glide.with(mContext).load(resourceId).into(holder.thumbnail);
    }

    @Override
    public EditCollegeFrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_college_frame, parent, false);

        return new EditCollegeFrameAdapter.MyViewHolder(itemView);
    }

    public interface ItemBackgorundClickListener {
        void onClick(View view, int position);
    }

    public void setClickListener(EditCollegeFrameAdapter.ItemBackgorundClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
