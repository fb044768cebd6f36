/*
 * Shows moreappBean entries as rows, each with a text label and a square image that Glide loads
 * from the entry's image URL, and forwards taps to one registered listener. Each holder created by
 * onCreateViewHolder sizes its thumbnail to a fifth of the screen width after padding.
 * onBindViewHolder then fills in the title and image for that position.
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

public class FMoreAdapter extends RecyclerView.Adapter<FMoreAdapter.MyViewHolder> {

    private Context mContext;
    private List<moreappBean> apps;
    private FMoreAdapter.ItemMoreClickListener clickListener;
    /**
     * One field shared by all holders. Each new holder recomputes it from the same screen metrics,
     * so the value written is always the same.
     */
    private int mWidth;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

            // Four paddings are removed and the rest is split five ways. For example, 720 px wide
            // with 12 px padding gives (720 - 48) / 5 = 134 px, with 134.4 truncated.
            mWidth = (itemView.getResources().getDisplayMetrics().widthPixels
                    - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4) / 5;
            ViewGroup.LayoutParams lp = thumbnail.getLayoutParams();
            lp.height = mWidth;
            lp.width = mWidth;
            thumbnail.setLayoutParams(lp);

            view.setTag(view);
            view.setOnClickListener(this);
            title.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        /**
         * The row, title and thumbnail all call this, so a tap on any of them reports the same
         * adapter position. Taps are ignored while no listener is set.
         */
        public void onClick(View view) {
            if(FMoreAdapter.this.clickListener != null) {
                clickListener.onClick(view, this.getAdapterPosition());
            }
        }

    }


    public FMoreAdapter(Context mContext, List<moreappBean> apps) {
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
        // The label shows the value from getApp_Package.
        holder.title.setText(moreappBean.getApp_Package());
        Glide.with(mContext).load(moreappBean.getIMG_URL()).into(holder.thumbnail);
    }

    @Override
    public FMoreAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fmoreapp, parent, false);

        return new MyViewHolder(itemView);
    }

    public interface ItemMoreClickListener {
        void onClick(View view, int position);
    }

    public void setClickListener(FMoreAdapter.ItemMoreClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
