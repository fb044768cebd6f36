/*
 * Lists moreappBean entries in item_moreapps_drawer rows and forwards taps to one registered
 * listener via onItemClick. onCreateViewHolder inflates a row and makes the row, title and
 * thumbnail all route clicks to the holder. onBindViewHolder shows the entry's package value as
 * the title and has Glide load the entry's image URL into the thumbnail.
 */
package prisano.maker.apps.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import prisano.maker.apps.Bean.moreappBean;
import prisano.maker.apps.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoreDrawerAdapter extends RecyclerView.Adapter<MoreDrawerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as passed; its size is the item count, and edits made by the caller need a notify call
     * to appear.
     */
    private List<moreappBean> apps;
    private MoreDrawerAdapter.MoreAppItemClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

            view.setTag(view);
            view.setOnClickListener(this);
            title.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        /**
         * A tap on the row, title or thumbnail lands here with the holder's current position,
         * which can be RecyclerView.NO_POSITION (-1) mid-layout. Taps are dropped when no listener
         * is set.
         */
        public void onClick(View view) {
            if(MoreDrawerAdapter.this.clickListener != null) {
                clickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }


    public MoreDrawerAdapter(Context mContext, List<moreappBean> apps) {
        this.mContext = mContext;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        moreappBean moreappBean = apps.get(position);
        holder.title.setText(moreappBean.getApp_Package());
        // Glide fetches the URL asynchronously. Binding a recycled holder starts a new request for
        // that thumbnail.
        Glide.with(mContext).load(moreappBean.getIMG_URL()).into(holder.thumbnail);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moreapps_drawer, parent, false);

        return new MyViewHolder(itemView);
    }

    public interface MoreAppItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(MoreDrawerAdapter.MoreAppItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
