package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.helper.OnStartDragListener;
import prisano.maker.apps.SelectImage.model.Image;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The chosen images at their own shape: as SelcterAlbumsAdapter, but each image keeps the cell's
 * width and takes the height its aspect gives, uncropped.
 */
public class SelcterOriginalAdapter extends SelcterAlbumsAdapter {

    public SelcterOriginalAdapter(Context mContext, List<Image> images, OnStartDragListener dragStartListener) {
        super(mContext, images, dragStartListener);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.image_album);
        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setAdjustViewBounds(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Replaces the square crop the base class loads with the whole image.
        Glide.with(mContext).load(images.get(position).url).fitCenter().placeholder(R.drawable.logo).dontAnimate()
                .into((ImageView) holder.itemView.findViewById(R.id.image_album));
    }
}
