/*
 * Shows a list of color strings as swatches and reports taps to one registered listener.
 * onCreateViewHolder inflates row_item_color rows and wires clicks. onBindViewHolder parses the
 * string at each position with Color.parseColor and paints the swatch background with it. Each
 * holder forwards clicks with its adapter position.
 */
package prisano.maker.apps.Adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;

import java.util.ArrayList;
import java.util.List;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so later edits to that list appear
     * after a notify call.
     */
    private List<String> colorCodes = new ArrayList<>();
    private Context mContext;
    private ShadowAdapter.ShadowItemClickListener clickListener;

    public ShadowAdapter(Activity mContext, ArrayList<String> colorCodes) {
        this.mContext = mContext;
        this.colorCodes = colorCodes;
    }

    @Override
    public int getItemCount() {
        return colorCodes.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String colorCode = colorCodes.get(position);
        // parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
        // IllegalArgumentException for anything else. For example, "#80000000" gives black at
        // alpha 128 of 255, about half transparent.
        holder.imageview.setBackgroundColor(Color.parseColor(colorCodes.get(position)));
    }

    @Override
    public ShadowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_color, parent, false);

        return new ShadowAdapter.MyViewHolder(itemView);
    }

    public interface ShadowItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ShadowAdapter.ShadowItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.imgColor);

            view.setTag(view);
            view.setOnClickListener(this);
            imageview.setOnClickListener(this);
        }

        /**
         * The row and the swatch both call this, so either reports the same position. The tap is
         * dropped while no listener is set.
         */
        public void onClick(View view) {
            if(ShadowAdapter.this.clickListener != null) {
                clickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }

}
