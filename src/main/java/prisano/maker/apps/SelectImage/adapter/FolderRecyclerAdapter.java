/*
 * Lists image folders; each row shows the folder's first image as a square thumbnail plus the
 * folder name, and one folder is tracked as selected. Rows are bound through bindView of the
 * RecyclerViewAdapter base class. Tapping a row stores that folder as selected, tells the
 * listener, and redraws every row, so only the matching folder shows the indicator and red
 * background. updateData resets the selection to the first folder of each new list.
 */
package prisano.maker.apps.SelectImage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.model.ImageFolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class FolderRecyclerAdapter extends RecyclerViewAdapter<ImageFolder> {


    private OnItemClickListener mOnItemClickListener;
    /**
     * Compared with equals in bindView; stays null until updateData or a tap sets it.
     */
    private ImageFolder mSelectFolder;
    /**
     * This adapter's context. Rows load images through their own view's context, which lives as
     * long as the row.
     */
    public Context mContext;
    public FolderRecyclerAdapter(final Context context) {
        super(context);
         mContext = context;
    }

    /**
     * setOnItemClickListener must have been called first, because the listener is used without a
     * null check. notifyDataSetChanged rebinds every row, which clears the previous selection's
     * highlight as well.
     */
    private void onFolderSelected(final ImageFolder folder) {
        mSelectFolder = folder;
        mOnItemClickListener.onItemClick(folder);
        notifyDataSetChanged();
    }

    @Override
    public void bindView(final ImageFolder folder, int pos, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (holder instanceof AlbumViewHolder) {
            final AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.bind(folder);

            // A new listener is set on each bind, so a click carries the folder now bound to this
            // recycled row.
            albumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onFolderSelected(folder);
                }
            });

            albumViewHolder.setFolderSelected(folder.equals(mSelectFolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = getLayoutInflater().inflate(R.layout.item_folder, parent, false);
        return new AlbumViewHolder(view);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void updateData(List<ImageFolder> list) {
        // Expects a non-empty list, because get(0) is read before the base class stores the data;
        // the first folder starts out selected.
        mSelectFolder = list.get(0);
        super.updateData(list);
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgFolderIcon;
        private ImageView imgSelectorIcon;
        private TextView tvFolderName;
        private  LinearLayout  llImagelayout;
        private int mWidth;



        public AlbumViewHolder(View view) {
            super(view);
            imgFolderIcon = (ImageView) view.findViewById(R.id.imgFolderIcon);
            llImagelayout = (LinearLayout) view.findViewById(R.id.llImagelayout);
            tvFolderName = (TextView) view.findViewById(R.id.tvFolderName);
            imgSelectorIcon = (ImageView) view.findViewById(R.id.image_album_selected_indicator);
            imgSelectorIcon.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.image_group_widget));

            // Gives four equal columns: screen width minus four paddings, divided by four. For
            // example, (1080 - 4*8) / 4 = 262 px with an 8 px padding.
            mWidth = (view.getResources().getDisplayMetrics().widthPixels -
                    (view.getResources().getDimensionPixelSize(R.dimen.inline_padding)*4)) / 4;
            ViewGroup.LayoutParams params = imgFolderIcon.getLayoutParams();
            params.height = mWidth;
            // height and width are equal to show a square image
            params.width = mWidth;

            imgFolderIcon.setLayoutParams(params);
        }

        public void bind(ImageFolder album)
        {

            Glide.with(itemView.getContext()).load(album.firstImagePath).centerCrop().into(imgFolderIcon);
            tvFolderName.setText(album.name);

        }

        public void setFolderSelected(boolean isSelected) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when the selection changes.
            imgSelectorIcon.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
            if (isSelected)
                llImagelayout.setBackgroundColor(Color.parseColor("#FF0000"));
            else
                llImagelayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ImageFolder folder);
    }
}
