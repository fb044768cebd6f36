package prisano.maker.apps.Adpter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import prisano.maker.apps.R;
import prisano.maker.apps.StickerView.EmojiObject;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class EmojieAdapter extends RecyclerView.Adapter<EmojieAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's own list, so updateData changes that
     * caller's list too.
     */
    private List<EmojiObject> emojis = new ArrayList<>();
    private Context mContext;
    private EmojieAdapter.EmojieItemClickListener clickListener;

    public EmojieAdapter(Activity mContext, ArrayList<EmojiObject> emojis) {
        this.mContext = mContext;
        this.emojis = emojis;
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EmojiObject emojiObject = emojis.get(position);
        System.out.println("emoji_path......................"+emojiObject.emoji_path);
        Glide.with(mContext).load(Uri.parse("file:///android_asset/" + emojiObject.emoji_path)).into(holder.imageview);
    }

    @Override
    public EmojieAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emojie, parent, false);

        return new MyViewHolder(itemView);
    }

    public interface EmojieItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(EmojieAdapter.EmojieItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;
        private final int mWidth;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.imageview);

            // Subtracts four paddings and splits the rest five ways. With widthPixels 1080 and
            // inline_padding 8 px this gives (1080 - 32) / 5 = 209 px, because integer division
            // drops the .6.
            mWidth = (itemView.getResources().getDisplayMetrics().widthPixels
                    - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4) / 5;
            // Overwrites both sides of the layout params from the layout file so each cell is
            // square.
            ViewGroup.LayoutParams lp = imageview.getLayoutParams();
            lp.height = mWidth;
            lp.width = mWidth;
            imageview.setLayoutParams(lp);

            view.setTag(view);
            view.setOnClickListener(this);
            imageview.setOnClickListener(this);
        }

        /**
         * Called by both the row and the image; it does nothing until setClickListener has been
         * called.
         */
        public void onClick(View view) {
            if(EmojieAdapter.this.clickListener != null) {
                clickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }
    /**
     * Clears first, then copies. Passing the very list the adapter already holds therefore leaves
     * it empty. notifyDataSetChanged rebinds every visible row because no finer change is
     * reported.
     */
    public void updateData(ArrayList<EmojiObject> viewModels) {
        emojis.clear();
        emojis.addAll(viewModels);
        notifyDataSetChanged();
    }
}
