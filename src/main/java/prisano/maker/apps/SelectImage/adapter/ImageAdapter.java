package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;
import prisano.maker.apps.UI.PhotoCollegeEditing;
import prisano.maker.apps.SelectImage.model.Image;
import prisano.maker.apps.SelectImage.model.ImageFolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: a camera cell first (except in album-only mode), then the photos of one folder,
 * each marked while it is among the picked images.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private Context mContext;
    private List<Image> mImages = new ArrayList<>();
    private List<Image> mSelectedImages = new ArrayList<>();
    private int mAlbumType;
    private boolean mIsAvatarType;
    private OnImageClickListener mOnImageClickListener;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * ALBUM lists photos only; any other type also offers the camera cell.
     */
    public void setAlbumType(int albumType) {
        mAlbumType = albumType;
    }

    /**
     * In avatar mode a tap crops the photo instead of picking it, so no photo shows as picked.
     */
    public void setIsAvatarType(boolean isAvatarType) {
        mIsAvatarType = isAvatarType;
    }

    public void updateFolderImageData(ImageFolder folder) {
        mImages = folder.images;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list of picked images and redraws the tapped cell.
     */
    public void updateSelectImages(List<Image> selectedImages, int position) {
        mSelectedImages = selectedImages;
        notifyItemChanged(position);
    }

    private int cameraCells() {
        return mAlbumType == PhotoCollegeEditing.ALBUM ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < cameraCells() ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return cameraCells() + mImages.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false);
        // Two square cells a row: the grid and each cell are padded by half the inline padding.
        int width = (parent.getResources().getDisplayMetrics().widthPixels
                - parent.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 3) / 2;
        view.getLayoutParams().height = width;
        ImageViewHolder holder = new ImageViewHolder(view);
        if (viewType == TYPE_CAMERA) {
            holder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.imgPhoto.setImageResource(R.drawable.ic_camera_cell);
            holder.imgCheck.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnImageClickListener.onCameraSelected();
                }
            });
            return;
        }
        final Image image = mImages.get(position - cameraCells());
        Glide.with(mContext).load(image.url).centerCrop().into(holder.imgPhoto);
        holder.imgCheck.setVisibility(!mIsAvatarType && mSelectedImages.contains(image) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnImageClickListener.onImageSelected(image, holder.getAdapterPosition());
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgCheck;

        ImageViewHolder(View view) {
            super(view);
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            imgCheck = (ImageView) view.findViewById(R.id.imgCheck);
        }
    }

    public interface OnImageClickListener {
        /**
         * @return 0 when nothing changed, 1 when the image is now picked, 2 when it no longer is
         */
        int onImageSelected(Image image, int position);

        void onCameraSelected();
    }
}
