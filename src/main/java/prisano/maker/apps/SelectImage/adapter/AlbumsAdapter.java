/*
 * Shows a list of Image items as RecyclerView album thumbnails loaded with Glide, each row with a
 * delete icon. Taps on that icon go, with the row position, to the listener set through
 * SetOnItemClickListener. That listener can then call delete to drop the item from the list and
 * animate the row out.
 */
package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.model.Image;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder>
{

    private Context mContext;
    /**
     * Kept by reference, so delete also changes the caller's list.
     */
    private List<Image> images ;
    OnItemClickListener itemClickListener;



    public class MyViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
            private SimpleDraweeView image_album;
            private ImageView imgDelete;

        public MyViewHolder(View view) {
            super(view);

            image_album = (SimpleDraweeView) view.findViewById(R.id.image_album);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            // Only the delete icon gets a click listener; the row is tagged with its own view but
            // has no listener here.
            imgDelete.setTag(view);
            view.setTag(view);
            imgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // With no listener set, taps on the delete icon are ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, getPosition());
        }
    }


    public AlbumsAdapter(Context mContext, List<Image> images) {
        this.mContext = mContext;
        this.images=images;


    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener =mItemClickListener;
    }


    /**
     * The position must be within the list, or List.remove throws before the adapter is notified.
     * notifyItemRemoved keeps the later rows' positions in step with the list.
     */
    public void delete(int position) { //removes the row
        images.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_selectitem_album, parent, false);

        return new MyViewHolder(itemView);
    }

    public  interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The logo placeholder shows until Glide loads the nested image URL; the picture is then
        // center-cropped and faded in.
        Image pick = images.get(position);



        // loading album cover using Glide library
        Glide.with(mContext).load(pick.image.url).centerCrop().placeholder(R.drawable.logo).crossFade().into(holder.image_album);




    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
