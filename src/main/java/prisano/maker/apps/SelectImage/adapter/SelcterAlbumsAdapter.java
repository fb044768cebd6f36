/*
 * Shows the chosen images as a strip of square thumbnails that can be reordered or removed.
 * Pressing a thumbnail asks the OnStartDragListener to start dragging its holder. onItemMove swaps
 * entries in the list, onItemDismiss removes one, and the holder turns grey while it is dragged. A
 * delete icon reports its row's adapter position to the click listener, which can then call
 * delete.
 */
package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.helper.ItemTouchHelperAdapter;
import prisano.maker.apps.SelectImage.helper.ItemTouchHelperViewHolder;
import prisano.maker.apps.SelectImage.helper.OnStartDragListener;
import prisano.maker.apps.SelectImage.model.Image;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.List;

public class SelcterAlbumsAdapter extends RecyclerView.Adapter<SelcterAlbumsAdapter.MyViewHolder>
        implements ItemTouchHelperAdapter {
    Context mContext;
    /**
     * Static, so every instance, and any class reading SelcterAlbumsAdapter.images, shares one
     * list; each constructor call replaces it for all of them.
     */
    public  static List<Image> images ;
    OnItemClickListener itemClickListener;
    private final OnStartDragListener mDragStartListener;



    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {


        private  SimpleDraweeView image_album;

        private  int mWidth;

        private final ImageView imgDelete;
        public MyViewHolder(View itemView) {
            super(itemView);
            image_album = (SimpleDraweeView) itemView.findViewById(R.id.image_album);
            // Narrower than the folder grid: width minus four paddings, divided by five. For
            // example, (1080 - 32) / 5 = 209 px after integer division.
            mWidth = (itemView.getResources().getDisplayMetrics().widthPixels -
                    (itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding)*4)) / 5;
            ViewGroup.LayoutParams params = image_album.getLayoutParams();
            params.height = mWidth;
            // height and width are equal to show a square image
            params.width = mWidth;
            //setting imageview params
            image_album.setLayoutParams(params);





            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);

            // getAdapterPosition gives the row's position in the current data even before a move
            // has been laid out. It returns RecyclerView.NO_POSITION while the row is being
            // removed.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            itemView.setTag(itemView);
        }
        /**
         * Grey while the row is dragged. onItemClear resets the background to Color.TRANSPARENT.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public SelcterAlbumsAdapter(Context mContext, List<Image> images, OnStartDragListener dragStartListener) {
        this.mDragStartListener = dragStartListener;
        this.mContext = mContext;
        this.images=images;



    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener =mItemClickListener;
    }


    /**
     * Same removal as onItemDismiss; the position must be within the list.
     */
    public void delete(int position) { //removes the row
        images.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_selectitem, parent, false);

        return new MyViewHolder(itemView);
    }

    public  interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Image image = images.get(position);



        // loading album cover using Glide library
        Glide.with(mContext).load(image.url).centerCrop().placeholder(R.drawable.logo).crossFade().into(holder.image_album);




        // Set on every bind because the holder may be recycled for a new row. getActionMasked
        // strips the pointer index, so only the first finger down starts a drag. Returning false
        // lets the event continue to other handlers.
        holder.image_album.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Swaps the items at the two positions.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two entries trade places; any items between them keep their positions.
        // Returning true reports the move as accepted.
        Collections.swap(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry before notifying, so getItemCount already reflects the smaller list
        // when the removal is announced.
        images.remove(position);
        notifyItemRemoved(position);
    }
}
