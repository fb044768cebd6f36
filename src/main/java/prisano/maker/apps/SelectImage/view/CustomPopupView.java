/*
 * A vertical layout holding a label and a horizontal strip of folders. Tapping the label opens or
 * closes the strip; tapping a folder hides the strip and goes through showFolder, which sets the
 * label and hands the folder to the listener. updateFolderData fills the strip and shows the first
 * folder. The listener must be set before updateFolderData or any folder tap, since both call it
 * without a null check.
 */
package prisano.maker.apps.SelectImage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.adapter.FolderRecyclerAdapter;
import prisano.maker.apps.SelectImage.model.ImageFolder;

import java.util.List;

/**
 * The folder picker above the album grid: a label naming the folder shown, which opens and
 * closes a strip of the device's photo folders. Picking a folder shows it.
 */
public class CustomPopupView extends LinearLayout {

    private TextView tvAlbumFolder;
    private RecyclerView recyclerAlbumPopup;
    private FolderRecyclerAdapter mFolderAdapter;
    private FolderItemSelectListener mFolderItemSelectListener;

    public CustomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below find them on this view.
        LayoutInflater.from(context).inflate(R.layout.custom_popup_view, this, true);
        tvAlbumFolder = (TextView) findViewById(R.id.tvAlbumFolder);
        recyclerAlbumPopup = (RecyclerView) findViewById(R.id.recycler_album_popup);
        recyclerAlbumPopup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFolderAdapter = new FolderRecyclerAdapter(context);
        mFolderAdapter.setOnItemClickListener(new FolderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageFolder folder) {
                // The strip is hidden before the folder is reported, so the grid is uncovered
                // while the listener updates it.
                recyclerAlbumPopup.setVisibility(GONE);
                showFolder(folder);
            }
        });
        recyclerAlbumPopup.setAdapter(mFolderAdapter);
        tvAlbumFolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible strip becomes GONE; any other state, GONE or INVISIBLE, becomes
                // VISIBLE.
                recyclerAlbumPopup.setVisibility(recyclerAlbumPopup.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setFolderName(String name) {
        tvAlbumFolder.setText(name);
    }

    public void setFolderItemSelectListener(FolderItemSelectListener listener) {
        mFolderItemSelectListener = listener;
    }

    /**
     * Lists the folders and shows the first one. With no folders an empty folder is shown, which
     * the listener shows as the empty view.
     */
    public void updateFolderData(List<ImageFolder> folders) {
        if (folders.isEmpty()) {
            // This returns before the adapter is updated, so the strip keeps listing the previous
            // folders and the label keeps its old name.
            mFolderItemSelectListener.onFolderItemSelected(new ImageFolder());
            return;
        }
        mFolderAdapter.updateData(folders);
        showFolder(folders.get(0));
    }

    private void showFolder(ImageFolder folder) {
        setFolderName(folder.name);
        mFolderItemSelectListener.onFolderItemSelected(folder);
    }

    public interface FolderItemSelectListener {
        void onFolderItemSelected(ImageFolder imageFolder);
    }
}
