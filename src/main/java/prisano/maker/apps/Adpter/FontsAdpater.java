/*
 * Feeds a RecyclerView one item_font cell per font path. Each holder finds the sample TextView and
 * listens for taps on the whole cell. onBindViewHolder sets that view's typeface from the asset at
 * the same position. A tap passes the holder's current position to the listener stored by
 * setClickListener, and the caller indexes its own path list with it.
 */
package prisano.maker.apps.Adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import prisano.maker.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Font samples, one per asset font path, each drawn in its own face; taps report the position so
 * the caller can look up the chosen path.
 */
public class FontsAdpater extends RecyclerView.Adapter<FontsAdpater.MyViewHolder> {

    private List<String> fontPaths = new ArrayList<>();
    private Context mContext;
    private FontsAdpater.FontItemClickListener clickListener;

    public FontsAdpater(Activity mContext, ArrayList<String> fontPaths) {
        this.mContext = mContext;
        // The adapter keeps the caller's list reference instead of copying it, so item count and
        // binds follow that list.
        this.fontPaths = fontPaths;
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the typeface changes; the sample text is whatever item_font sets. A new Typeface is
        // built from the assets on every bind, including rebinds while scrolling.
        holder.textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontPaths.get(position)));
    }

    @Override
    public FontsAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);

        return new FontsAdpater.MyViewHolder(itemView);
    }

    public interface FontItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(FontsAdpater.FontItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.txtFont);

            // Registering on the root view makes the whole cell tappable.
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // With no listener set, taps are ignored. The position comes from getAdapterPosition
            // at tap time and may be NO_POSITION (-1) during a pending layout change.
            if(FontsAdpater.this.clickListener != null) {
                clickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }

}
