/*
 * Runs a collage maker across three panels that onLinearLayoutMain switches between: a layout
 * picker, an image picker fed by a MediaStore cursor grouped into folders, and an editor that lays
 * the chosen images into a grid layout or a shape layout. Tapping a layout thumbnail sets
 * selectedFrameCount and selectedFrameChoice. Tapping grid images collects up to that many in
 * mNewSelectedImages, and the done button copies their paths into imagePaths and calls
 * changeCollage or changeCollageForShapes, which rebuild collageViewGroup inside
 * collageMainLayout. Later edits all work on that shared state: per-frame gallery or camera picks
 * return through onActivityResult keyed by request code, sliders walk collageViewGroup's children,
 * and stickers and text become StickerViews. Saving draws backgroundLayout into a PNG file and
 * opens AlbumActvity with its URI. onCreate must find the views and set collageType before
 * setListenersOnXMLViews and initializeFramesData run, because both read them.
 */
package prisano.maker.apps.UI;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import prisano.maker.apps.Adpter.CollegeFrameAdapter;
import prisano.maker.apps.Adpter.EditCollegeFrameAdapter;
import prisano.maker.apps.Adpter.EmojieAdapter;
import prisano.maker.apps.Adpter.FramesAdapter;
import prisano.maker.apps.Adpter.PatternAdapter;
import prisano.maker.apps.CollageFiveFramesShapesView;
import prisano.maker.apps.CollageFourFramesShapesView;
import prisano.maker.apps.CollageFrameShapeViewGroup;
import prisano.maker.apps.CollageSingleFramesShapesView;
import prisano.maker.apps.CollageThreeFramesShapesView;
import prisano.maker.apps.CollageTwoFramesShapesView;
import prisano.maker.apps.Constants;
import prisano.maker.apps.CropActivity;
import prisano.maker.apps.FramesView;
import prisano.maker.apps.MannualCollageImageView;
import prisano.maker.apps.PickImageListener;
import prisano.maker.apps.PopUpSliderView;
import prisano.maker.apps.PositionChangeListener;
import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.NavigatorImage;
import prisano.maker.apps.SelectImage.UI.UserCameraActivity;
import prisano.maker.apps.SelectImage.adapter.AlbumsAdapter;
import prisano.maker.apps.SelectImage.adapter.ImageAdapter;
import prisano.maker.apps.SelectImage.model.Image;
import prisano.maker.apps.SelectImage.model.ImageFolder;
import prisano.maker.apps.SelectImage.utils.PermissionUtils;
import prisano.maker.apps.SelectImage.view.CustomPopupView;
import prisano.maker.apps.SelectImage.view.DividerItemImagesDecoration;
import prisano.maker.apps.SingleImageCollageView;
import prisano.maker.apps.StickerView.EmojiObject;
import prisano.maker.apps.StickerView.StickerView;
import prisano.maker.apps.Utils;
import prisano.maker.apps.viewgroups.FiveCollageFrameViewGroup;
import prisano.maker.apps.viewgroups.FourCollageFrameViewGroup;
import prisano.maker.apps.viewgroups.SixCollageFrameViewGroup;
import prisano.maker.apps.viewgroups.ThreeCollageFrameViewGroup;
import prisano.maker.apps.viewgroups.TwoCollageFrameViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class PhotoCollegeEditing extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ImageAdapter.OnImageClickListener, CustomPopupView.FolderItemSelectListener {

    /**
     * startAlbumOrCamera compares mAlbumType with TAKE_PHOTO. A value of 1 launches the camera
     * activity straight away, and any other value shows the album grid and starts the image
     * loader.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int ALBUM = 2;
    /**
     * Identifies the CursorLoader started in startAlbumOrCamera. onCreateLoader builds it and
     * onLoadFinished hands its cursor to doParseData.
     */
    private static final int LOADER_ID_FOLDER = 10001;
    private static String TAG = "PhotoCollegeEditing";
    /**
     * Mirrors mNewSelectedImages.size(). SelctedImage, the strip's delete handler and both
     * setFrameOnActivity variants refresh it after the selection changes. Being static, it is
     * shared by every instance of this activity.
     */
    public static int imgCount = 0;
    ProgressDialog progressDialog;
    /**
     * Cap on selected images, read by parseIntent from the launching intent. A value of 0 means no
     * cap, because onImageSelected tests the cap only when mMaxSelectedNum != 0.
     */
    private int mMaxSelectedNum;
    private ImageAdapter mImageAdapter;
    private CustomPopupView mCustomPopupWindowView;
    private AlbumsAdapter albumsAdapter;
    private ViewAnimator mViewAnimator;
    private RecyclerView recyclerViewPhoto, rc_selected_photos, recycler_album_popup;
    /**
     * Read from the extra_album_type intent extra, default 0. It chooses camera or album in
     * startAlbumOrCamera and is passed to the image adapter by updateContentView.
     */
    private int mAlbumType;
    /**
     * mSelectedImages holds the grid images toggled on and drives the grid's selection marks.
     * mNewSelectedImages holds wrapped copies in tap order, capped at selectedFrameCount. Only
     * mNewSelectedImages feeds the strip, the counter and, on done, imagePaths.
     */
    private List<Image> mSelectedImages, mNewSelectedImages;
    /**
     * When true, tapping an image in onImageSelected calls startCrop and returns without changing
     * either selection list.
     */
    private boolean mIsAvatarType;
    private static final int REQUEST_CODE = 732;
    private DrawerLayout drawer;
    /**
     * llPhotoCollageShape, llSelectImage and llPhotoCollageEditing are the three panels that
     * onLinearLayoutMain and onBackPressed switch between. The other layouts here are tool buttons
     * and tool panels.
     */
    private LinearLayout llPhotoCollageEditing, llPhotoCollageShape, llSelectImage, llSelectImageDone, llCollegelayoutButton, llStyleButton, llFrameButton;
    private LinearLayout llCollageToolsLayout, llPatternLayout, llStylesToolsLayout, llFrameLayout, llTextButton, llStcikerbutton, llPatternButton;
    private LinearLayout aspectRatiosLayout, allFrameSelect, twoFrameSelect, threeFrameSelect, fourFrameSelect, fiveFrameSelect, sixFrameSelect;
    /**
     * Asset URI of the emoji last tapped in the sticker dialog. Glide loads it into the bitmap for
     * a new sticker.
     */
    Uri selectedEmojiUri;
    private RelativeLayout collageMainLayout;
    RelativeLayout backgroundLayout;
    /**
     * Frame count of the layout now on screen, set by changeCollage and changeCollageForShapes.
     * onClick compares it with the number of non-null image paths before it will save.
     */
    private int numberOfFrame;
    private FramesView backgroundView;
    /**
     * Created in onCreate. It receives the picked path when isToPickFrame routes a result to it in
     * onActivityResult.
     */
    private FramesView framesView;
    /**
     * These flags route the next onActivityResult. Both popup buttons in showPopupToSelectItems
     * clear them before launching a frame pick, and the background and frame branches clear their
     * own flag once handled.
     */
    private boolean isToPickBackground, isToPickFrame;
    /**
     * Container of the current layout. A grid layout holds one SingleImageCollageView per frame in
     * frame order. A shape layout holds a single shape view, which is also kept in editingView.
     */
    private ViewGroup collageViewGroup;
    /**
     * Layout index of the last collage built. The setFrameOnActivity variants and the done button
     * pass it to changeCollage before they build the chosen layout.
     */
    private int frameType;
    private Activity activity;
    /**
     * Set by startCamera(int) so that onActivityResult takes the photo from tempCameraFile instead
     * of the result intent's data. Branches that use it clear it, and the end of onActivityResult
     * clears it again.
     */
    private boolean isToPickFromCamera;
    /**
     * File the system camera writes into through EXTRA_OUTPUT. Its absolute path becomes the
     * frame's image path or is passed to CropActivity.
     */
    private File tempCameraFile;
    private TextView txtTitle;

    private Button aspectRatio1x1Layout;
    private Button aspectRatio9x16Layout;
    private Button aspectRatio4x3Layout;
    private Button aspectRatio3x4Layout;
    private Button aspectRatio16x9Layout;
    private Button aspectRatioFreeFormLayout;

    private ImageView layoutButton;
    private ImageView extraToolsSliderOkButton;
    private ImageView imgSaved;
    private PopUpSliderView popupsliderviewRounded;
    /**
     * Last corner radius from either rounded-corner control. The listeners also apply it to the
     * frames at once.
     */
    private float cornersRadius;
    private ImageView imgOKRoundeGap;

    /**
     * The shape view of a shape layout, or null after changeCollage builds a grid layout. Results
     * for request code 2000 and the manual-collage branches act on it, so a grid layout leaves
     * those branches with nothing to update.
     */
    private View editingView;
    private int colorIndex;
    /**
     * Last gap value from either gap control. The same listener pushes it to every frame view as
     * both gap and elevation.
     */
    private float gap;
    private PopUpSliderView popupsliderviewGap;
    /**
     * Keeps at most one gallery/camera popup open. showPopupToSelectItems dismisses the old one
     * before it creates a new one.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerviewCollegeFrame;
    EditCollegeFrameAdapter editFrameAdapter;
    RecyclerView collegeFrame2DRecycler;
    private CollegeFrameAdapter mCollegeFrameAdapter;
    private ImageView imgBack;
    /**
     * Entries of framesData whose frame count matches the current tab, in framesData order. A
     * thumbnail position p from any layout adapter is resolved as currentFramesData.get(p), so the
     * filter must be set for the same count the adapter shows.
     */
    private Vector<int[]> currentFramesData = new Vector<>();
    /**
     * Index of the grid frame last reported through the selected() callback. This file only stores
     * it.
     */
    private int currentSelectedFrameIndex = -1;
    RecyclerView collegeFrame3DRecycler;
    RecyclerView collegeFrame3DFrameRecycler;
    /**
     * Frame count of the layout thumbnail tapped in the picker panel. It caps the selection in
     * onImageSelected and appears as the denominator of the "n/count" counter.
     */
    int selectedFrameCount;
    /**
     * Position of the tapped thumbnail within its count's filtered list. The done button looks it
     * up in currentFramesData after filtering by selectedFrameCount.
     */
    int selectedFrameChoice;
    RecyclerView collegeFrame4DRecycler;
    RecyclerView collegeFrame5DRecycler;
    RecyclerView collegeFrame6DRecycler;
    /**
     * Set to "predefinedCollage" in onCreate. The slider listeners and the background result
     * branches also test for "mannualCollage", which routes their work to editingView.
     */
    private String collageType;
    Toolbar toolbar;
    private FramesAdapter mFramesAdapter;
    private PatternAdapter mPatternAdapter;
    /**
     * Layout table. Two-element entries {frameCount, layoutIndex} are grid layouts for
     * changeCollage. Three-element entries {frameCount, layoutIndex, 1} are shape layouts for
     * changeCollageForShapes. Every frame-click handler chooses between the two by array length.
     */
    private Vector<int[]> framesData = new Vector<>();

    private RecyclerView recyclerviewFrame, recyclerviewPattern;
    /**
     * Image paths in frame order; entry i fills frame i whenever a layout is built.
     * llSelectImageDone rebuilds it from the selection, a grid frame's gallery or camera pick sets
     * that frame's entry, and a shape slot's pick appends to it. onClick compares its count of
     * paths with numberOfFrame before saving.
     */
    private Vector<String> imagePaths = new Vector<>();
    /**
     * Shows "selected/selectedFrameCount". For example, two picks for a three-frame layout read
     * "2/3".
     */
    private TextView tvSelectImageCount;
    private ImageView imgDone;
    private ImageView imgMoreApp;
    private ImageView imgSetting;
    private ImageButton imgSelctedDone;
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * The most recently saved collage file, assigned in captureImage before the bitmap is written.
     */
    public static File file;
    private RelativeLayout relativeSaved;
    private Dialog stickerDialog;
    /**
     * Asset-relative emoji paths filled by loadEmoji on a background thread. The sticker dialog
     * reads them by tab number.
     */
    ArrayList<EmojiObject> emojiGroup1 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup2 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup3 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup4 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup5 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup6 = new ArrayList<>();
    ArrayList<EmojiObject> emojiGroup7 = new ArrayList<>();
    /**
     * The sticker whose edit handles are showing. setCurrentEdit and a sticker's onEdit callback
     * move edit mode from the old sticker to the new one.
     */
    private StickerView mCurrentView;
    boolean stickerEdited = false;

    /**
     * Stickers now on collageMainLayout. A sticker's delete callback removes it from this list and
     * from the layout together.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Tab last chosen in the sticker dialog. It decides which emoji group an item position is read
     * from.
     */
    int selectedEmojiGroup = 1;
    private InterstitialAd interstitial;

    /**
     * Counts layout-button clicks from 1 to 9. An interstitial is requested when the count is 1, 5
     * or 9 before incrementing. Worked through: clicks 1, 5 and 9 request one, the ninth click
     * moves the count to 10 and it resets to 1, so click 10 requests one too.
     */
    int layoutClickCount = 1;

    /**
     * Makes llFirst the only visible tool panel of the four. Each tool button passes its own panel
     * first and the other three after it.
     */
    private void EditselectedLayout(LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird, LinearLayout llFour) {
        llFirst.setVisibility(View.VISIBLE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llFour.setVisibility(View.GONE);
    }


    /**
     * Refreshes the selection counter and rebuilds the horizontal strip over mNewSelectedImages.
     * It runs after every grid tap, so the strip reflects the list as it now stands.
     */
    private void SelctedImage() {
        imgCount = mNewSelectedImages.size();
        System.out.println("ImgCount......................." + imgCount);
        tvSelectImageCount.setText(mNewSelectedImages.size() + "/" + selectedFrameCount);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(PhotoCollegeEditing.this);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_selected_photos.setLayoutManager(linearlayoutManager);
        albumsAdapter = new AlbumsAdapter(this, mNewSelectedImages);
        // Tapping a strip thumbnail removes it through the adapter. The counter is then read again
        // from mNewSelectedImages. mSelectedImages is not changed here, so the grid marks stay as
        // they were.
        albumsAdapter.SetOnItemClickListener(new AlbumsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                albumsAdapter.delete(position);
                imgCount = mNewSelectedImages.size();
                tvSelectImageCount.setText(mNewSelectedImages.size() + "/" + selectedFrameCount);
            }
        });

        rc_selected_photos.setAdapter(albumsAdapter);

    }

    /**
     * Adds one SingleImageCollageView per frame to vp, filling frame i from imagePaths[i]. Every
     * caller passes the new collageViewGroup as vp, and the listeners below rely on that group.
     */
    private void addFramesToCollageViewGroup(ViewGroup vp) {

        // The loop runs numberOfFrame times, so changeCollage must set numberOfFrame before it
        // calls this method.
        for (int frameIndex = 0; frameIndex < numberOfFrame; frameIndex++) {
            final SingleImageCollageView collageFrameImageView = new SingleImageCollageView(this);
            vp.addView(collageFrameImageView);
            // Frames past the end of imagePaths, or with a null entry, stay empty. For example, 4
            // frames with 3 paths leave frame 3 empty until the user picks an image for it.
            if (imagePaths.size() > 0) {
                if (frameIndex < imagePaths.size()) {
                    if (imagePaths.get(frameIndex) != null) {
                        String imagePath = imagePaths.get(frameIndex);
                        if (imagePath != null) {
                            collageFrameImageView.setImagePath(imagePath);
                        }
                    }
                }
            }
            // Each listener captures its own frame index. The popup passes that index on as the
            // gallery or camera request code, and onActivityResult uses the code to find the
            // frame.
            final int finalFrameIndex = frameIndex;
            collageFrameImageView.setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    // Shows the gallery/camera popup near the touched point. vx and vy are the
                    // touch coordinates reported by the frame view.
                    showPopupToSelectItems(collageViewGroup, vx, vy, finalFrameIndex);
                }

                @Override
                public void selected() {
                    currentSelectedFrameIndex = finalFrameIndex;
                }
            });
        }
        // The layout request comes after all frames are added, so the group is measured once with
        // its final children.
        collageViewGroup.requestLayout();
        collageMainLayout.invalidate();
    }

    /**
     * Renders backgroundLayout into a new bitmap of its current size and writes it as a PNG. The
     * bitmap covers the collage, stickers and background together. Bitmap.createBitmap throws for
     * a zero width or height, for example before the layout has been drawn, and the exception
     * reaches saveImage.
     */
    private File captureImage() throws IOException {
        Calendar cal = Calendar.getInstance();


        Bitmap bm = Bitmap.createBitmap(backgroundLayout.getWidth(), backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        backgroundLayout.draw(canvas);

        // The output folder comes from the app_file_path string resource. mkdirs creates it and
        // any missing parents, and does nothing when they already exist.
        String root = getResources().getString(R.string.app_file_path);
        File myDir = new File(root);
        myDir.mkdirs();
        // A millisecond timestamp names the file, so saves made in different milliseconds get
        // different names.
        String filename = "image" + cal.getTimeInMillis() + ".png";
        file = new File(myDir, filename);
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });


        // A failed write throws to saveImage, so no path is handed on for it.
        try (OutputStream out = new FileOutputStream(file)) {

            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();


        }
        // The same File is also stored in the static file field before it is returned.
        return file;
    }

    /**
     * Replaces the collage with a grid layout of selectedFrameCount frames, arranged by variant
     * selectedFrameIndex. Old frame bitmaps are recycled before the views are removed, because the
     * recycle pass walks the old collageViewGroup. Clearing editingView stops request code 2000
     * and the manual-collage branches from reaching the old shape view.
     */
    private void changeCollage(int selectedFrameCount, int selectedFrameIndex) {
        recycleBitmapsOfPreviousCollageFrames();
        editingView = null;
        // removeAllViews also removes any StickerView that was added to collageMainLayout.
        collageMainLayout.removeAllViews();

        numberOfFrame = selectedFrameCount;
        frameType = selectedFrameIndex;
        // Counts 2 to 6 choose the view group class, and selectedFrameIndex picks the arrangement
        // within it. Any other count leaves collageMainLayout empty, although numberOfFrame is
        // still updated.
        if (numberOfFrame == 2) {

            collageViewGroup = new TwoCollageFrameViewGroup(this, selectedFrameIndex);
            addFramesToCollageViewGroup(collageViewGroup);

            collageMainLayout.addView(collageViewGroup);
        } else if (numberOfFrame == 3) {
            collageViewGroup = new ThreeCollageFrameViewGroup(this, selectedFrameIndex);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else if (numberOfFrame == 4) {

            collageViewGroup = new FourCollageFrameViewGroup(this, selectedFrameIndex);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else if (numberOfFrame == 5) {


            collageViewGroup = new FiveCollageFrameViewGroup(this, selectedFrameIndex);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else if (numberOfFrame == 6) {
            collageViewGroup = new SixCollageFrameViewGroup(this, selectedFrameIndex);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        }
    }

    /**
     * Replaces the collage with one shape view that holds all slots, for counts 1 to 5. Every
     * slot's pick listener uses request code 2000, so the result goes to editingView and not to a
     * child index. Unlike changeCollage, this keeps editingView pointing at the new shape view.
     */
    private void changeCollageForShapes(int selectedFrameCount, int selectedFrameIndex) {
        recycleBitmapsOfPreviousCollageFrames();
        collageMainLayout.removeAllViews();
        numberOfFrame = selectedFrameCount;
        frameType = selectedFrameIndex;
        // A count of 1 fills only slot 0, and only when imagePaths has a non-null first entry.
        if (numberOfFrame == 1) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            editingView = new CollageSingleFramesShapesView(this, selectedFrameIndex);
            ((CollageSingleFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    // The popup is anchored to collageMainLayout. 2000 is the request code that
                    // onActivityResult routes to the shape view.
                    showPopupToSelectItems(collageMainLayout, vx, vy, 2000);
                }

                @Override
                public void selected() {

                }
            });

            // The shape view goes inside a CollageFrameShapeViewGroup, so the recycle and slider
            // loops find it as a child of collageViewGroup.
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);

            if (imagePaths.size() > 0) {

                if (imagePaths.get(0) != null) {
                    ((CollageSingleFramesShapesView) editingView).setClickedFrameIndex(0);
                    String imagePath = imagePaths.get(0);
                    if (imagePath != null) {
                        ((CollageSingleFramesShapesView) editingView).setImagePath(imagePath, true);
                    }


                }
            }
        } else if (numberOfFrame == 2) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            // Same wiring as the single-slot shape, with one view for both slots. Selecting the
            // slot index before each setImagePath call directs the path into that slot.
            editingView = new CollageTwoFramesShapesView(this, selectedFrameIndex);
            ((CollageTwoFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    showPopupToSelectItems(collageMainLayout, vx, vy, 2000);
                }

                @Override
                public void selected() {

                }
            });

            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);
            // Same fill rule as the grid: slot i takes imagePaths[i] when present and non-null, and
            // later slots stay empty.
            for (int frameIndex = 0; frameIndex < numberOfFrame; frameIndex++) {
                if (imagePaths.size() > 0) {
                    if (frameIndex < imagePaths.size()) {
                        if (imagePaths.get(frameIndex) != null) {
                            ((CollageTwoFramesShapesView) editingView).setClickedFrameIndex(frameIndex);
                            String imagePath = imagePaths.get(frameIndex);
                            if (imagePath != null) {
                                ((CollageTwoFramesShapesView) editingView).setImagePath(imagePath, true);
                            }


                        }
                    }
                }
            }
        } else if (numberOfFrame == 3) {
            // Three-slot shape view, built and filled the same way as the two-slot case.
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            editingView = new CollageThreeFramesShapesView(this, selectedFrameIndex);
            ((CollageThreeFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    showPopupToSelectItems(collageMainLayout, vx, vy, 2000);
                }

                @Override
                public void selected() {

                }
            });

            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);


            for (int frameIndex = 0; frameIndex < numberOfFrame; frameIndex++) {
                if (imagePaths.size() > 0) {
                    if (frameIndex < imagePaths.size()) {
                        if (imagePaths.get(frameIndex) != null) {
                            ((CollageThreeFramesShapesView) editingView).setClickedFrameIndex(frameIndex);

                            String imagePath = imagePaths.get(frameIndex);
                            if (imagePath != null) {
                                ((CollageThreeFramesShapesView) editingView).setImagePath(imagePath, true);
                            }


                        }
                    }
                }
            }
        } else if (numberOfFrame == 4) {
            // Four-slot shape view, built and filled the same way as the two-slot case.
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            editingView = new CollageFourFramesShapesView(this, selectedFrameIndex);
            ((CollageFourFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    showPopupToSelectItems(collageMainLayout, vx, vy, 2000);
                }

                @Override
                public void selected() {

                }
            });

            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);
            for (int frameIndex = 0; frameIndex < numberOfFrame; frameIndex++) {
                if (imagePaths.size() > 0) {
                    if (frameIndex < imagePaths.size()) {
                        if (imagePaths.get(frameIndex) != null) {
                            ((CollageFourFramesShapesView) editingView).setClickedFrameIndex(frameIndex);
                            String imagePath = imagePaths.get(frameIndex);
                            if (imagePath != null) {
                                ((CollageFourFramesShapesView) editingView).setImagePath(imagePath, true);
                            }


                        }
                    }
                }
            }
        } else if (numberOfFrame == 5) {
            // Five-slot shape view, built and filled the same way as the two-slot case. A count of
            // 6 matches no branch and leaves the layout empty.
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            editingView = new CollageFiveFramesShapesView(this, selectedFrameIndex);
            ((CollageFiveFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float vx, float vy) {

                    showPopupToSelectItems(collageMainLayout, vx, vy, 2000);
                }

                @Override
                public void selected() {

                }
            });

            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);
            for (int frameIndex = 0; frameIndex < numberOfFrame; frameIndex++) {
                if (imagePaths.size() > 0) {
                    if (frameIndex < imagePaths.size()) {
                        if (imagePaths.get(frameIndex) != null) {
                            ((CollageFiveFramesShapesView) editingView).setClickedFrameIndex(frameIndex);
                            String imagePath = imagePaths.get(frameIndex);
                            if (imagePath != null) {
                                ((CollageFiveFramesShapesView) editingView).setImagePath(imagePath, true);
                            }


                        }
                    }
                }
            }
        }

        // Debug output of how many image paths the shape layout was filled from, and each path.
        System.out.println("" + imagePaths.size());
        System.out.println("Imageuri.................................." + imagePaths.size());
        for (int i = 0; i < imagePaths.size(); i++) {
            System.out.println("Imageuri.................................." + imagePaths.get(i));
        }
    }

    /**
     * Asks for storage write permission first with code 2, then camera permission with code 1, and
     * starts the album only when both are held. onRequestPermissionsResult continues this chain
     * after each answer.
     */
    private void checkPermissionToStartAlbum() {
        if (!PermissionUtils.hasSelfPermissions(this, NavigatorImage.PERMISSION_WRITE_STARTREQUEST)) {
            ActivityCompat.requestPermissions(this, NavigatorImage.PERMISSION_WRITE_STARTREQUEST, 2);
        } else if (!PermissionUtils.hasSelfPermissions(this, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST)) {
            ActivityCompat.requestPermissions(this, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST, 1);
        } else {
            startAlbumOrCamera();
        }
    }

    /**
     * Puts an "all images" folder at index 0 of the given list and returns that same list. The new
     * folder has a null dir, the cover image of the first folder, every folder's images in list
     * order and the sum of their counts. For example, folders of 3 and 5 images give an all-folder
     * of 8. An empty list comes back unchanged.
     */
    private List createFoldersWithAllImageFolder(List<ImageFolder> folders) {
        if (folders.size() > 0) {
            ImageFolder allImagesFolder = new ImageFolder();
            allImagesFolder.name = getResources().getString(R.string.album_all);
            allImagesFolder.dir = null;
            allImagesFolder.firstImagePath = folders.get(0).firstImagePath;
            int count = 0;
            for (ImageFolder imageFolder : folders) {
                count += imageFolder.count;
                allImagesFolder.images.addAll(imageFolder.images);
            }
            allImagesFolder.count = count;
            folders.add(0, allImagesFolder);
        }
        return folders;
    }

    /**
     * Casts instead of copying, so the caller gets the same list object. A List that is not an
     * ArrayList throws ClassCastException here.
     */
    private ArrayList<Image> createUrls(List<Image> selectedImages) {
        return (ArrayList<Image>) selectedImages;
    }

    /**
     * Parses the loader's cursor on a background thread and hands the folders to the popup on the
     * main thread in onPostExecute.
     */
    private void doParseData(final Cursor data) {
        new AsyncTask<Cursor, Void, List>() {

            @Override
            protected List doInBackground(Cursor... cursors) {
                return parseFolders(cursors[0]);
            }

            @Override
            protected void onPostExecute(List imageFolders) {
                deliverFolders(imageFolders);
            }
        }.execute(data);
    }

    // Groups the images of the cursor by their parent folder; any failure yields an empty list
    private List parseFolders(Cursor cursor) {
        // A null or empty cursor skips parsing and returns a new empty list.
        if (cursor != null) {
            List<ImageFolder> imageFolders = new ArrayList<>();
            if (cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    do {
                        // Reads the columns by name from NavigatorImage.IMAGE_PROJECTION. Indices
                        // 0, 1 and 2 become the image's path, name and time.
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(NavigatorImage.IMAGE_PROJECTION[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(NavigatorImage.IMAGE_PROJECTION[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(NavigatorImage.IMAGE_PROJECTION[2]));
                        Image image = new Image(path, name, dateTime);
                        // A new ImageFolder is built for every row only to look up an existing
                        // match. The contains/indexOf lookup depends on ImageFolder's equals. A
                        // path with no parent directory makes getParentFile return null and throws
                        // into the catch.
                        File parentFile = new File(path).getParentFile();
                        ImageFolder folder = new ImageFolder();
                        folder.name = parentFile.getName();
                        folder.dir = parentFile.getAbsolutePath();
                        // The cover is the first row seen in each folder. The loader sorts by the
                        // time column descending, so that is the newest image in the folder.
                        folder.firstImagePath = path;
                        if (!imageFolders.contains(folder)) {
                            List<Image> imageList = new ArrayList<>();
                            imageList.add(image);
                            folder.count++;
                            folder.images = imageList;
                            imageFolders.add(folder);
                        } else {
                            ImageFolder existingFolder = imageFolders.get(imageFolders.indexOf(folder));
                            existingFolder.images.add(image);
                            existingFolder.count++;
                        }
                    } while (cursor.moveToNext());
                    // Folders are returned only after the whole cursor is read. A failure part way
                    // through yields an empty list and drops the folders already built.
                    return imageFolders;
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }
        }
        return new ArrayList();
    }

    /**
     * The all-images folder is added here, just before the popup's folder list is updated.
     */
    private void deliverFolders(List folders) {
        mCustomPopupWindowView.updateFolderData(createFoldersWithAllImageFolder(folders));
    }

    /**
     * Fills framesData in a fixed order that the thumbnail adapters rely on. Grid layouts come
     * first, by count; then two-slot shapes, single-slot shapes, and three-, four- and five-slot
     * shapes. There are 53 grid entries and 50 shape entries, 103 in total.
     */
    private void initializeFramesData() {
        //Two
        framesData.add(new int[]{2, 0});
        framesData.add(new int[]{2, 1});
        //Three
        framesData.add(new int[]{3, 0});
        framesData.add(new int[]{3, 1});
        framesData.add(new int[]{3, 2});
        framesData.add(new int[]{3, 3});
        framesData.add(new int[]{3, 4});
        framesData.add(new int[]{3, 5});
        framesData.add(new int[]{3, 6});
        framesData.add(new int[]{3, 7});
        framesData.add(new int[]{3, 8});
        framesData.add(new int[]{3, 9});
        //Four
        framesData.add(new int[]{4, 0});
        framesData.add(new int[]{4, 1});
        framesData.add(new int[]{4, 2});
        framesData.add(new int[]{4, 3});
        framesData.add(new int[]{4, 4});
        framesData.add(new int[]{4, 5});
        framesData.add(new int[]{4, 6});
        framesData.add(new int[]{4, 7});
        framesData.add(new int[]{4, 8});
        //Five
        framesData.add(new int[]{5, 0});
        framesData.add(new int[]{5, 1});
        framesData.add(new int[]{5, 2});
        framesData.add(new int[]{5, 3});
        framesData.add(new int[]{5, 4});
        framesData.add(new int[]{5, 5});
        framesData.add(new int[]{5, 6});
        framesData.add(new int[]{5, 7});
        framesData.add(new int[]{5, 8});
        framesData.add(new int[]{5, 9});
        framesData.add(new int[]{5, 10});
        framesData.add(new int[]{5, 11});
        framesData.add(new int[]{5, 12});
        framesData.add(new int[]{5, 13});
        framesData.add(new int[]{5, 14});
        framesData.add(new int[]{5, 15});
        framesData.add(new int[]{5, 16});
        framesData.add(new int[]{5, 17});
        framesData.add(new int[]{5, 18});
        framesData.add(new int[]{5, 19});
        framesData.add(new int[]{5, 20});
        framesData.add(new int[]{5, 21});
        //Six
        framesData.add(new int[]{6, 0});
        framesData.add(new int[]{6, 1});
        framesData.add(new int[]{6, 2});
        framesData.add(new int[]{6, 3});
        framesData.add(new int[]{6, 4});
        framesData.add(new int[]{6, 5});
        framesData.add(new int[]{6, 6});
        framesData.add(new int[]{6, 7});
        framesData.add(new int[]{6, 8});
        framesData.add(new int[]{6, 9});

        //Shapes
        //Two
        framesData.add(new int[]{2, 0, 1});
        framesData.add(new int[]{2, 1, 1});
        framesData.add(new int[]{2, 2, 1});
        framesData.add(new int[]{2, 3, 1});
        framesData.add(new int[]{2, 4, 1});
        //single
        framesData.add(new int[]{1, 0, 1});
        framesData.add(new int[]{1, 1, 1});
        framesData.add(new int[]{1, 2, 1});
        framesData.add(new int[]{1, 3, 1});
        framesData.add(new int[]{1, 4, 1});
        framesData.add(new int[]{1, 5, 1});
        framesData.add(new int[]{1, 6, 1});
        framesData.add(new int[]{1, 7, 1});
        //Three
        framesData.add(new int[]{3, 0, 1});
        framesData.add(new int[]{3, 1, 1});
        framesData.add(new int[]{3, 2, 1});
        framesData.add(new int[]{3, 3, 1});
        framesData.add(new int[]{3, 4, 1});
        framesData.add(new int[]{3, 5, 1});
        framesData.add(new int[]{3, 6, 1});
        framesData.add(new int[]{3, 7, 1});
        framesData.add(new int[]{3, 8, 1});
        framesData.add(new int[]{3, 9, 1});
        framesData.add(new int[]{3, 10, 1});
        framesData.add(new int[]{3, 11, 1});
        framesData.add(new int[]{3, 12, 1});
        framesData.add(new int[]{3, 13, 1});
        framesData.add(new int[]{3, 14, 1});
        framesData.add(new int[]{3, 15, 1});
        framesData.add(new int[]{3, 16, 1});
        framesData.add(new int[]{3, 17, 1});
        framesData.add(new int[]{3, 18, 1});
        framesData.add(new int[]{3, 19, 1});
        framesData.add(new int[]{3, 20, 1});
        framesData.add(new int[]{3, 21, 1});
        framesData.add(new int[]{3, 22, 1});
        framesData.add(new int[]{3, 23, 1});
        framesData.add(new int[]{3, 24, 1});
        framesData.add(new int[]{3, 25, 1});
        //Four
        framesData.add(new int[]{4, 0, 1});
        framesData.add(new int[]{4, 1, 1});
        framesData.add(new int[]{4, 2, 1});
        framesData.add(new int[]{4, 3, 1});
        framesData.add(new int[]{4, 4, 1});
        framesData.add(new int[]{4, 5, 1});
        framesData.add(new int[]{4, 6, 1});
        framesData.add(new int[]{4, 7, 1});
        //Five
        framesData.add(new int[]{5, 0, 1});
        framesData.add(new int[]{5, 1, 1});
        framesData.add(new int[]{5, 2, 1});

        // Only the predefined collage type wires the picker recyclers. onCreate sets collageType
        // before this runs. Each recycler gets its own adapter. mCollegeFrameAdapter is reassigned
        // each time, so after this method it refers to the six-frame adapter.
        if (collageType.equals("predefinedCollage")) {
            //Two Frames
            mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_2_RES_ID);
            collegeFrame2DRecycler.setAdapter(mCollegeFrameAdapter);
            mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // A two-frame thumbnail resolves position p against the filtered two-frame
                    // list. There, 0 and 1 are grid layouts, 2 to 6 are two-slot shapes and 7 to
                    // 14 are single-slot shapes.
                    selectedFrameCount = 2;
                    selectedFrameChoice = position;
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);

                    setEditFrameRecyclerView(selectedFrameCount);
                }
            });

            //Three Frames
            EditCollegeFrameAdapter mCollegeFrameAdapter3 = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_3_RES_ID);
            collegeFrame3DRecycler.setAdapter(mCollegeFrameAdapter3);
            mCollegeFrameAdapter3.setClickListener(new EditCollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {
                    selectedFrameCount = 3;
                    selectedFrameChoice = position;
                    setEditFrameRecyclerView(selectedFrameCount);
                    setFrameOnActivityDirect(selectedFrameCount, selectedFrameChoice);
                }
            });


            // The second three-frame recycler switches panels through setFrameOnActivity. In the
            // filtered list, positions 0 to 9 are grid layouts and 10 to 35 are shapes.
            mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_3_RES_ID);
            collegeFrame3DFrameRecycler.setAdapter(mCollegeFrameAdapter);
            mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {
                    selectedFrameCount = 3;
                    selectedFrameChoice = position;
                    setEditFrameRecyclerView(selectedFrameCount);
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);
                }
            });

            //Four Frames
            mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_4_RES_ID);
            collegeFrame4DRecycler.setAdapter(mCollegeFrameAdapter);
            mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {
                    selectedFrameCount = 4;
                    selectedFrameChoice = position;
                    setEditFrameRecyclerView(selectedFrameCount);
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);
                }
            });

            //Five Frames
            mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_5_RES_ID);
            collegeFrame5DRecycler.setAdapter(mCollegeFrameAdapter);
            mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {
                    selectedFrameCount = 5;
                    selectedFrameChoice = position;
                    setEditFrameRecyclerView(selectedFrameCount);
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);
                }
            });

            //Six Frames
            mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_6_RES_ID);
            collegeFrame6DRecycler.setAdapter(mCollegeFrameAdapter);
            mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                @Override
                public void onClick(View view, int position) {


                    selectedFrameCount = 6;
                    selectedFrameChoice = position;
                    setEditFrameRecyclerView(selectedFrameCount);
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);
                    setFrameOnActivity(selectedFrameCount, selectedFrameChoice);
                }
            });
        }
    }


    /**
     * Lists the emoji asset folders off the main thread and refills each group with paths relative
     * to the assets root, such as "emoji1/" plus the file name. Each group is cleared just before
     * it is refilled. An IOException while listing stops the task before any group is touched.
     */
    private void loadEmoji() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String[] files = getAssets().list("emoji1");
                    String[] files2 = getAssets().list("emoji2");
                    String[] files3 = getAssets().list("emoji3");
                    String[] files4 = getAssets().list("emoji4");
                    String[] files5 = getAssets().list("emoji5");
                    getAssets().list("emoji6");
                    emojiGroup1.clear();
                    for (String file : files) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji1/" + file;
                        emojiGroup1.add(emojiObject);
                    }
                    emojiGroup2.clear();
                    for (String file : files2) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji2/" + file;
                        emojiGroup2.add(emojiObject);
                    }
                    emojiGroup3.clear();
                    for (String file : files3) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji3/" + file;
                        emojiGroup3.add(emojiObject);
                    }
                    emojiGroup4.clear();
                    for (String file : files4) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji4/" + file;
                        emojiGroup4.add(emojiObject);
                    }
                    emojiGroup5.clear();
                    for (String file : files5) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji5/" + file;
                        emojiGroup5.add(emojiObject);
                    }
                    emojiGroup6.clear();
                    for (String file : files5) {

                        EmojiObject emojiObject = new EmojiObject();
                        emojiObject.emoji_path = "emoji5/" + file;
                        emojiGroup6.add(emojiObject);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Makes llFirst the only visible panel of the three, then sets the title and toolbar icons
     * from whichever panel is now visible. The checks run in the order select, shape, editing.
     * Because llFirst was just shown, the title always follows llFirst.
     */
    private void onLinearLayoutMain(LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird) {
        llFirst.setVisibility(View.VISIBLE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        if (llSelectImage.getVisibility() == View.VISIBLE) {
            txtTitle.setText("Select Image");
            imgSaved.setVisibility(View.GONE);
            imgDone.setVisibility(View.GONE);
            imgSetting.setVisibility(View.VISIBLE);
            imgMoreApp.setVisibility(View.VISIBLE);
        } else if (llPhotoCollageShape.getVisibility() == View.VISIBLE) {
            txtTitle.setText("Select Shape");
            imgSaved.setVisibility(View.GONE);
            imgDone.setVisibility(View.GONE);
            imgSetting.setVisibility(View.VISIBLE);
            imgMoreApp.setVisibility(View.VISIBLE);
        } else if (llPhotoCollageEditing.getVisibility() == View.VISIBLE) {
            txtTitle.setText("College Editing");
            imgSaved.setVisibility(View.VISIBLE);
            imgDone.setVisibility(View.VISIBLE);
            imgSetting.setVisibility(View.GONE);
            imgMoreApp.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the drawer at the right edge. Any exception from the drawer, such as no drawer at
     * that gravity, is swallowed.
     */
    private void openCloseDrawer() {
        try {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else {
                drawer.openDrawer(Gravity.RIGHT);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the selection cap, defaulting to 0, which onImageSelected treats as no cap.
     */
    private void parseIntent() {
        Intent data = getIntent();
        // 读取允许最大图片数
        mMaxSelectedNum = data.getIntExtra("extra_image_select_max_num", 0);
    }

    /**
     * Releases the bitmaps held by the current collage's frame or shape views. Children of other
     * types are skipped. Callers run this while collageViewGroup still refers to the layout being
     * replaced.
     */
    private void recycleBitmapsOfPreviousCollageFrames() {
        if (collageViewGroup != null) {
            for (int childIndex = 0; childIndex < collageViewGroup.getChildCount(); childIndex++) {
                if (collageViewGroup.getChildAt(childIndex) instanceof SingleImageCollageView) {
                    ((SingleImageCollageView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                }

                // predefined shapes
                else if (collageViewGroup.getChildAt(childIndex) instanceof CollageSingleFramesShapesView) {
                    ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                } else if (collageViewGroup.getChildAt(childIndex) instanceof CollageTwoFramesShapesView) {
                    ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                } else if (collageViewGroup.getChildAt(childIndex) instanceof CollageThreeFramesShapesView) {
                    ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                } else if (collageViewGroup.getChildAt(childIndex) instanceof CollageFourFramesShapesView) {
                    ((CollageFourFramesShapesView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                } else if (collageViewGroup.getChildAt(childIndex) instanceof CollageFiveFramesShapesView) {
                    ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(childIndex)).recycleBitmap();
                }
            }
        }
    }

    /**
     * Takes edit mode away from the previous sticker and gives it to the new one. An exception,
     * for example from a null argument, is printed and the fields stay as far as they got.
     */
    private void setCurrentEdit(StickerView mCurrentView) {
        try {
            if (this.mCurrentView != null) {
                this.mCurrentView.setInEdit(false);
            }
            this.mCurrentView = mCurrentView;
            this.mCurrentView.setInEdit(true);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Rebuilds currentFramesData from framesData in table order. It keeps entries whose count
     * matches; a count of 2 also takes the single-slot shapes, and a count of 0 takes everything.
     * Traced for 2: seven two-frame entries and then eight single-slot shapes, 15 in all. A count
     * of 0 gives all 103.
     */
    private void setCurrentFramesData(int selectedFrameCount) {
        currentFramesData.removeAllElements();
        for (int i = 0; i < framesData.size(); i++) {
            if (framesData.get(i)[0] == selectedFrameCount) {
                currentFramesData.add(framesData.get(i));
            }
            if (selectedFrameCount == 2 && framesData.get(i).length == 3 && framesData.get(i)[0] == 1) {
                currentFramesData.add(framesData.get(i));
            }
            if (selectedFrameCount == 0) {
                currentFramesData.add(framesData.get(i));
            }
        }
    }

    /**
     * Shows the thumbnails for the given count in the editor's layout bar. A tap maps its position
     * through currentFramesData, so that list must already be filtered for the same count when the
     * user taps.
     */
    private void setEditFrameRecyclerView(int selectedFrameCount) {

        //Set EditFrameRecyclerView


        if (selectedFrameCount == 2) {
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_2_RES_ID);
        } else if (selectedFrameCount == 3) {
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_3_RES_ID);
        } else if (selectedFrameCount == 4) {
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_4_RES_ID);
        } else if (selectedFrameCount == 5) {
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_5_RES_ID);
        } else if (selectedFrameCount == 6) {
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_6_RES_ID);
        } else {
            // Counts outside 2 to 6 show the combined thumbnail set, matching the unfiltered list
            // that setCurrentFramesData(0) builds.
            editFrameAdapter = new EditCollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_RES_ID);

        }
        recyclerviewCollegeFrame.setAdapter(editFrameAdapter);
        editFrameAdapter.setClickListener(new EditCollegeFrameAdapter.ItemBackgorundClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Array length chooses the builder: two elements mean a grid layout, three mean a
                // shape layout.
                if (currentFramesData.get(position).length == 2) {
                    changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
                } else if (currentFramesData.get(position).length == 3) {
                    changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
                }
            }
        });


    }

    /**
     * Updates the counter, switches to the image-selection panel and builds the chosen layout. It
     * first builds a grid with the previous layout index, then the entry at finalPosition replaces
     * it, and each build recycles the one before. For example, count 2 at position 3 resolves to
     * {2,1,1} and calls changeCollageForShapes(2, 1). A position past the end of the filtered list
     * throws ArrayIndexOutOfBoundsException.
     */
    private void setFrameOnActivity(int selectedFrameCount, int finalPosition) {
        imgCount = mNewSelectedImages.size();
        tvSelectImageCount.setText(mNewSelectedImages.size() + "/" + selectedFrameCount);
        onLinearLayoutMain(llSelectImage, llPhotoCollageEditing, llPhotoCollageShape);
        setCurrentFramesData(selectedFrameCount);
        changeCollage(selectedFrameCount, frameType);
        if (currentFramesData.get(finalPosition).length == 2) {
            //Two Frames
            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);

        } else if (currentFramesData.get(finalPosition).length == 3) {

            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);

        }
    }

    /**
     * Same as setFrameOnActivity, but it leaves the visible panel unchanged.
     */
    private void setFrameOnActivityDirect(int selectedFrameCount, int finalPosition) {
        imgCount = mNewSelectedImages.size();
        tvSelectImageCount.setText(mNewSelectedImages.size() + "/" + selectedFrameCount);
        setCurrentFramesData(selectedFrameCount);
        changeCollage(selectedFrameCount, frameType);
        if (currentFramesData.get(finalPosition).length == 2) {
            //Two Frames
            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);

        } else if (currentFramesData.get(finalPosition).length == 3) {

            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);

        }
    }

    /**
     * Puts a picked image into grid frame index, which is the request code from the popup. The
     * child cast works only for grid layouts, whose children are SingleImageCollageViews in frame
     * order.
     */
    private void setImagePath(int index, String imagePath) {
        ((SingleImageCollageView) collageViewGroup.getChildAt(index)).setImagePath(imagePath);
        // The path takes the frame's own slot, so a rebuilt layout fills the same frame.
        imagePaths.setSize(Math.max(imagePaths.size(), index + 1));
        // Worked through: with 2 paths and index 4, the vector grows to 5 with null at slots 2 and
        // 3, and then slot 4 gets the path. The save check in onClick does not count those nulls.
        imagePaths.set(index, imagePath);
    }

    /**
     * Finds the tool panels and attaches every editor listener. It uses views that onCreate looks
     * up before calling it, including layoutButton, the slider views, both OK buttons and the
     * frame-count tabs. The slider listeners read collageViewGroup, so they act on whichever
     * collage was built most recently.
     */
    private void setListenersOnXMLViews() {
        llStcikerbutton = (LinearLayout) findViewById(R.id.llStcikerbutton);
        llStcikerbutton.setOnClickListener(this);
        llStyleButton = (LinearLayout) findViewById(R.id.llStyleButton);
        llStyleButton.setOnClickListener(this);
        llTextButton = (LinearLayout) findViewById(R.id.llTextButton);
        llTextButton.setOnClickListener(this);


        llFrameLayout = (LinearLayout) findViewById(R.id.llFrameLayout);

        llPatternLayout = (LinearLayout) findViewById(R.id.llPatternLayout);
        recyclerviewFrame = (RecyclerView) findViewById(R.id.recyclerviewFrame);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this);
        frameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewFrame.setLayoutManager(frameLayoutManager);
        recyclerviewFrame.setItemAnimator(new DefaultItemAnimator());
        mFramesAdapter = new FramesAdapter(activity, Constants.FRAMES_RES_ID);
        recyclerviewFrame.setAdapter(mFramesAdapter);
        mFramesAdapter.setClickListener(new FramesAdapter.ItemBackgorundClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The frame and pattern pickers both set backgroundLayout's background resource,
                // so the later choice replaces the earlier one.
                backgroundLayout.setBackgroundResource(Constants.FRAMES_RES_ID[position]);
            }
        });
        recyclerviewPattern = (RecyclerView) findViewById(R.id.recyclerviewPattern);
        LinearLayoutManager patternLayoutManager = new LinearLayoutManager(this);
        patternLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewPattern.setLayoutManager(patternLayoutManager);
        recyclerviewPattern.setItemAnimator(new DefaultItemAnimator());
        mPatternAdapter = new PatternAdapter(activity, Constants.BACKGROUND_RES_ID);
        recyclerviewPattern.setAdapter(mPatternAdapter);
        mPatternAdapter.setClickListener(new PatternAdapter.ItemBackgorundClickListener() {
            @Override
            public void onClick(View view, int position) {
                backgroundLayout.setBackgroundResource(Constants.BACKGROUND_RES_ID[position]);
            }
        });

        llFrameButton = (LinearLayout) findViewById(R.id.llFrameButton);
        llFrameButton.setOnClickListener(this);
        llPatternButton = (LinearLayout) findViewById(R.id.llPatternButton);
        llPatternButton.setOnClickListener(this);


        // On release, hides the collage and style tools and shows the aspect-ratio panel.
        // Returning true consumes the whole gesture, so no click event follows.
        layoutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    llCollageToolsLayout.setVisibility(View.GONE);
                    llStylesToolsLayout.setVisibility(View.GONE);
                    aspectRatiosLayout.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                }
                return true;
            }
        });
        SeekBar sliderRounded = ((SeekBar) findViewById(R.id.seekbarRounded));
        sliderRounded.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For grid layouts, the radius goes to each SingleImageCollageView, along with a
                // red boundary. Shape views are not changed by this slider. For a manual collage,
                // only editingView is updated, and only if it is a MannualCollageImageView.
                cornersRadius = (float) progress;

                if (!collageType.equals("mannualCollage")) {

                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setCornersRadius(progress);
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setBoundaryColor(Color.parseColor("#FF0000"));
                        }
                    }
                } else {
                    if (editingView instanceof MannualCollageImageView) {

                        ((MannualCollageImageView) editingView).setCornersRadius(progress);
                        ((MannualCollageImageView) editingView).setBoundaryColor(Color.parseColor("#FF0000"));
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        popupsliderviewRounded.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onPositionChange(float position) {
                System.out.println("position......................." + position);
                // Same as the rounded-corner seek bar, but it takes the slider's float position.
                cornersRadius = position;

                if (!collageType.equals("mannualCollage")) {

                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setCornersRadius(position);
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setBoundaryColor(Color.parseColor("#FF0000"));
                        }
                    }
                } else {
                    if (editingView instanceof MannualCollageImageView) {

                        ((MannualCollageImageView) editingView).setCornersRadius(position);
                        ((MannualCollageImageView) editingView).setBoundaryColor(Color.parseColor("#FF0000"));
                    }

                }
            }
        });

        SeekBar seekBarGap = ((SeekBar) findViewById(R.id.seekbarGap));
        seekBarGap.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For non-manual collages, each frame or shape view gets the value twice: as
                // elevation in the first pass and as gap in the second. For a manual collage, only
                // the gap is set, on editingView.
                gap = (float) progress;
                Log.d("DEBUG", "onPositionChange Setting Z value" + gap);


                if (!collageType.equals("mannualCollage")) {

                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setElevation(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
                            ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
                            ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(progress);

                        } else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
                            ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
                            ((CollageFourFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
                            ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(progress);
                        }
                    }
                }


                if (!collageType.equals("mannualCollage")) {
                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setGap(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
                            ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(i)).setGap(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
                            ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(i)).setGap(progress);

                        } else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
                            ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(i)).setGap(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
                            ((CollageFourFramesShapesView) collageViewGroup.getChildAt(i)).setGap(progress);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
                            ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(i)).setGap(progress);
                        }
                    }
                } else {
                    if (editingView instanceof MannualCollageImageView) {
                        ((MannualCollageImageView) editingView).setGap(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        popupsliderviewGap.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onPositionChange(float position) {
                // Float counterpart of the gap seek bar, with the same two passes over
                // collageViewGroup's children.
                gap = position;
                Log.d("DEBUG", "onPositionChange Setting Z value" + gap);


                if (!collageType.equals("mannualCollage")) {

                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setElevation(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
                            ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
                            ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(position);

                        } else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
                            ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
                            ((CollageFourFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
                            ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(i)).setElevation(position);
                        }
                    }
                }

                if (!collageType.equals("mannualCollage")) {
                    for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
                        if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
                            ((SingleImageCollageView) collageViewGroup.getChildAt(i)).setGap(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
                            ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(i)).setGap(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
                            ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(i)).setGap(position);

                        } else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
                            ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(i)).setGap(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
                            ((CollageFourFramesShapesView) collageViewGroup.getChildAt(i)).setGap(position);
                        } else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
                            ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(i)).setGap(position);
                        }
                    }
                } else {
                    if (editingView instanceof MannualCollageImageView) {
                        ((MannualCollageImageView) editingView).setGap(position);
                    }
                }
            }
        });

        // Releasing this OK button behaves like back, which closes the current panel.
        imgOKRoundeGap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBackPressed();
                }
                return true;
            }
        });


        // Only switches between the pressed and normal images. The touch is consumed and triggers
        // nothing else.
        extraToolsSliderOkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    extraToolsSliderOkButton.setImageResource(R.drawable.slider_ok_pressed);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    extraToolsSliderOkButton.setImageResource(R.drawable.slider_ok);
                }

                return true;
            }
        });

        // Highlights the all tab, resets the other tabs' backgrounds and padding, and shows every
        // layout. setCurrentFramesData(0) keeps all 103 entries in table order, so a tapped
        // position 0 to 52 builds a grid layout and 53 to 102 builds a shape layout.
        allFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                setCurrentFramesData(0);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {

                        if (currentFramesData.get(finalPosition).length == 2) {

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });
        // Filters to two frames, giving 15 entries including single-slot shapes, and installs the
        // two-frame thumbnails. This tab leaves the tab backgrounds and padding as they are.
        twoFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentFramesData(2);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_2_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {

                        if (currentFramesData.get(finalPosition).length == 2) {

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });

        // Highlights the three tab and filters to 36 entries: positions 0 to 9 are grid layouts
        // and 10 to 35 are shapes.
        threeFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));

                setCurrentFramesData(3);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_3_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {
                        System.out.println("COLLAGE_FRAMES_3_RES_ID" + finalPosition);

                        if (currentFramesData.get(finalPosition).length == 2) {
                            System.out.println("COLLAGE_FRAMES_3_RES_ID......2");

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {
                            System.out.println("COLLAGE_FRAMES_3_RES_ID......3");

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });
        // Highlights the four tab and filters to 17 entries: 0 to 8 are grid layouts and 9 to 16
        // are shapes.
        fourFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                setCurrentFramesData(4);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_4_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {

                        if (currentFramesData.get(finalPosition).length == 2) {
                            System.out.println("COLLAGE_FRAMES_4_RES_ID........2");

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {
                            System.out.println("COLLAGE_FRAMES_4_RES_ID......3");

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });
        // Highlights the five tab and filters to 25 entries: 0 to 21 are grid layouts and 22 to 24
        // are shapes.
        fiveFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                setCurrentFramesData(5);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_5_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {

                        if (currentFramesData.get(finalPosition).length == 2) {

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });
        // Highlights the six tab and filters to the ten six-frame grid layouts. No six-slot shape
        // exists.
        sixFrameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(10, PhotoCollegeEditing.this), (int) Utils.dpToPixel(0, PhotoCollegeEditing.this));
                setCurrentFramesData(6);
                mCollegeFrameAdapter = new CollegeFrameAdapter(activity, Constants.COLLAGE_FRAMES_6_RES_ID);
                recyclerviewCollegeFrame.setAdapter(mCollegeFrameAdapter);
                mCollegeFrameAdapter.setClickListener(new CollegeFrameAdapter.ItemBackgorundClickListener() {
                    @Override
                    public void onClick(View view, int finalPosition) {

                        if (currentFramesData.get(finalPosition).length == 2) {

                            changeCollage(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        } else if (currentFramesData.get(finalPosition).length == 3) {

                            changeCollageForShapes(currentFramesData.get(finalPosition)[0], currentFramesData.get(finalPosition)[1]);
                        }
                    }
                });
            }
        });


    }

    /**
     * Two-column image grid. The side padding is half the inline spacing, to pair with the divider
     * decoration. This activity receives the grid's taps through OnImageClickListener.
     */
    private void setUpRecyclerView() {
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewPhoto.addItemDecoration(new DividerItemImagesDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        recyclerViewPhoto.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0);

        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setOnImageClickListener(this);
        recyclerViewPhoto.setAdapter(mImageAdapter);
    }

    private void setUpTextView() {
        mCustomPopupWindowView.setFolderName(getString(R.string.album_all));
        mCustomPopupWindowView.setFolderItemSelectListener(this);
    }

    /**
     * Finds the album views and shows the progress child until folder data arrives. setUpTextView
     * needs mCustomPopupWindowView, so the popup view must be found first.
     */
    private void setUpView() {

        recyclerViewPhoto = (RecyclerView) findViewById(R.id.recyclerViewPhoto);
        recycler_album_popup = (RecyclerView) findViewById(R.id.recycler_album_popup);
        rc_selected_photos = (RecyclerView) findViewById(R.id.rc_selected_photos);
        mViewAnimator = (ViewAnimator) findViewById(R.id.view_album_animator);
        mCustomPopupWindowView = (CustomPopupView) findViewById(R.id.mCustomPopupWindowView);
        setUpTextView();
        showProgressView();
        setUpRecyclerView();
    }

    /**
     * The ViewAnimator's children are, by index, progress (0), empty (1) and content (2). These
     * three methods switch among them.
     */
    private void showContentView() {
        mViewAnimator.setDisplayedChild(2);
    }

    private void showEmptyView() {
        mViewAnimator.setDisplayedChild(1);
    }

    /**
     * Shows a popup with gallery and camera buttons near the touched frame. Both buttons pass
     * finalFrameIndex as the request code, so the result finds its frame. The measure uses
     * UNSPECIFIED specs, which lets the view report its natural width.
     */
    private void showPopupToSelectItems(ViewGroup vp, float vx, float vy, final int finalFrameIndex) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(this, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(this).inflate(R.layout.add_collage_items_popup_layout, vp, false);
        view.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED));
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Giving the popup a background drawable lets taps outside it dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Displaying the popup centered horizontally on the touched point.


        int popWidth = view.getMeasuredWidth();

        // Worked through: with collageMainLayout at x 0, a touch at vx 300 and a popup 200 wide,
        // the popup's left edge is at 300 - 100 = 200. vy plus the layout's y sets its top.
        popupWindow.showAtLocation(collageMainLayout, Gravity.NO_GRAVITY, (int) (collageMainLayout.getX() + vx) - (popWidth >> 1), (int) (collageMainLayout.getY() + vy));

        ImageView popupGalleryButtonImageView = (ImageView) view.findViewById(R.id.popupGalleryButtonimageView);
        popupGalleryButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToPickBackground = isToPickFrame = false;
                startGallery(finalFrameIndex);
                popupWindow.dismiss();
            }
        });
        ImageView popupCameraButtonImageView = (ImageView) view.findViewById(R.id.popupCameraButtonimageView);
        popupCameraButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToPickBackground = isToPickFrame = false;
                startCamera(finalFrameIndex);
                popupWindow.dismiss();
            }
        });
    }

    private void showProgressView() {
        mViewAnimator.setDisplayedChild(0);
    }

    /**
     * The camera path launches UserCameraActivity. Otherwise the album views are set up and the
     * loader starts; its cursor reaches the grid through onLoadFinished and doParseData.
     */
    private void startAlbumOrCamera() {
        if (mAlbumType != TAKE_PHOTO) {
            setUpView();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportLoaderManager().initLoader(LOADER_ID_FOLDER, null, this);
        } else {
            startCamera();
        }
    }

    /**
     * Launches the app's own camera screen with request code 2003, but only when external storage
     * is mounted. Otherwise it shows a toast.
     */
    private void startCamera() {
        String cameraStatus = Environment.getExternalStorageState();
        if (cameraStatus.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(activity, UserCameraActivity.class);
            ActivityCompat.startActivityForResult(activity, intent, 2003, null);
        } else {
            Toast.makeText(activity, "Memory card does not exist",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the system camera with the given request code and writes the photo to
     * tempCameraFile.
     */
    private void startCamera(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // On API 23 and up, permissions are requested with code 123 and the method returns
            // only when none of the three is granted. If any one is granted, the camera launches.
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED && writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                String[] callingPermissions;
                callingPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                this.requestPermissions(callingPermissions, 123);
                return;
            }
        }
        // The flag must be set before launch, because the result branches choose between
        // tempCameraFile and the intent data by reading it.
        isToPickFromCamera = true;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from Utils.getCurrentDateWithTime, with a .jpg suffix, in the root
        // of external storage.
        tempCameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + Utils.getCurrentDateWithTime() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCameraFile));
        startActivityForResult(intent, requestCode);
    }

    private void startCrop(String path) {
    }

    /**
     * Opens the system picker for any image, with the given request code; permissions follow the
     * same all-missing rule as startCamera(int).
     */
    private void startGallery(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED && writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                String[] callingPermissions;
                callingPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                this.requestPermissions(callingPermissions, 123);
                return;
            }
        }
        Log.d("DEBUG", "startGallery " + requestCode);

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked item comes back as a content URI in the result data. onActivityResult turns
        // it into a file path with Utils.getPath.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the empty view for a folder with no images, otherwise the grid. The adapter gets the
     * folder either way and the grid scrolls back to its first item.
     */
    private void updateContentView(ImageFolder imageFolder) {
        if (imageFolder.images.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        mImageAdapter.setAlbumType(mAlbumType);
        mImageAdapter.setIsAvatarType(mIsAvatarType);
        mImageAdapter.updateFolderImageData(imageFolder);
        recyclerViewPhoto.scrollToPosition(0);
    }

    /**
     * Creates a new interstitial each time, using the ad id from resources. It shows the ad as
     * soon as it loads; load errors and other callbacks are ignored.
     */
    public void fbfull() {
        final com.facebook.ads.InterstitialAd facebookAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    facebookAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookAd.loadAd();
    }

    /**
     * Wraps a bitmap in a StickerView that fills and centres in collageMainLayout, tracks it in
     * mViews and makes it the sticker in edit mode. A null bitmap does nothing. Any exception
     * while building it is printed and the sticker is not added.
     */
    public void initBitmapofStiker(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                stickerEdited = true;

                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(bitmap);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Deleting removes the sticker from both mViews and the layout, so the two
                        // stay in step.
                        mViews.remove(stickerView);
                        collageMainLayout.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // mCurrentView is non-null here because setCurrentEdit made this sticker
                        // current when it was created.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        stickerEdited = true;
                        mCurrentView.setInEdit(true);
                    }

                });

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                collageMainLayout.addView(stickerView, layoutParams);
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                System.out.println("" + e.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A text result (444) carries the path of a rendered image. It is decoded and added as a
        // sticker. A file that cannot be decoded gives a null bitmap and adds nothing.
        if (requestCode == 444 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("text_path")) {
                String pathImage = data.getStringExtra("text_path");
                if (pathImage != null && pathImage.length() != 0) {
                    try {
                        Bitmap bitmapStokerImage = BitmapFactory.decodeFile(pathImage);
                        if (bitmapStokerImage != null) {

                            System.out.println("SagardecodeFile getHeight is " + bitmapStokerImage.getHeight());
                            System.out.println("SagardecodeFile getHeight is " + bitmapStokerImage.getWidth());
                            initBitmapofStiker(bitmapStokerImage);
                        }
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            }
        }
        // On success, the branches are tested in this order: crop source (1000), background flag,
        // frame flag, shape slot (2000), background crop (100), manual crop (200), grid-frame
        // camera pick, and otherwise a grid-frame gallery pick whose request code is the frame
        // index. The order matters: a flag wins over any request code below it.
        if (resultCode == RESULT_OK) {
            if (resultCode == 2134) {
                Toast.makeText(activity, "hi", Toast.LENGTH_SHORT).show();
            }
            // Sends the chosen image to CropActivity with request code 200; the 200 branch applies
            // the crop. A camera image is read from tempCameraFile, a gallery image from the
            // result URI.
            if (requestCode == 1000) {
                //if result is 1000 then we are cropping and setting rotated bitmap
                if (isToPickFromCamera) {
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    intent.putExtra("image", tempCameraFile.getAbsolutePath());
                    startActivityForResult(intent, 200);
                    isToPickFromCamera = false;
                } else {
                    final Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    String path = Utils.getPath(data.getData(), getApplicationContext());
                    intent.putExtra("image", path);
                    startActivityForResult(intent, 200);
                }
            } else if (isToPickBackground) {
                if (isToPickFromCamera) {
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    intent.putExtra("image", tempCameraFile.getAbsolutePath());
                    startActivityForResult(intent, 100);
                    isToPickFromCamera = false;
                } else {
                    final Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    String path = Utils.getPath(data.getData(), getApplicationContext());
                    intent.putExtra("image", path);
                    startActivityForResult(intent, 100);
                }
                isToPickBackground = false;
            } else if (isToPickFrame) {
                // Frame overlays are set directly from the picked file path, without cropping.
                framesView.setFrameOrBackground(Utils.getPath(data.getData(), getApplicationContext()), 0, false);
                isToPickFrame = false;
            } else if (requestCode == 2000) {
                // Shape-slot camera pick: the photo goes to whichever shape view editingView
                // holds, with false as the second argument. Filling a layout during a build passes
                // true.
                if (isToPickFromCamera) {
                    if (editingView instanceof CollageSingleFramesShapesView) {
                        ((CollageSingleFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);

                    } else if (editingView instanceof CollageTwoFramesShapesView) {
                        ((CollageTwoFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);

                    } else if (editingView instanceof CollageThreeFramesShapesView) {
                        ((CollageThreeFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);

                    } else if (editingView instanceof CollageFourFramesShapesView) {
                        ((CollageFourFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);

                    } else if (editingView instanceof CollageFiveFramesShapesView) {
                        ((CollageFiveFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);

                    }
                    isToPickFromCamera = false;
                    // Appends rather than replacing, so imagePaths grows with every pick.
                    imagePaths.add(tempCameraFile.getAbsolutePath());

                } else {
                    // A URI that gives no file path shows a toast and returns. This skips only the
                    // final flag reset, and the flag is already false on this branch.
                    if (Utils.getPath(data.getData(), this) == null) {
                        Toast.makeText(activity, "This image can't be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (editingView instanceof CollageSingleFramesShapesView) {
                        ((CollageSingleFramesShapesView) editingView).setImagePath(Utils.getPath(data.getData(), getApplicationContext()), false);

                    } else if (editingView instanceof CollageTwoFramesShapesView) {
                        ((CollageTwoFramesShapesView) editingView).setImagePath(Utils.getPath(data.getData(), getApplicationContext()), false);

                    } else if (editingView instanceof CollageThreeFramesShapesView) {
                        ((CollageThreeFramesShapesView) editingView).setImagePath(Utils.getPath(data.getData(), getApplicationContext()), false);

                    } else if (editingView instanceof CollageFourFramesShapesView) {
                        ((CollageFourFramesShapesView) editingView).setImagePath(Utils.getPath(data.getData(), getApplicationContext()), false);

                    } else if (editingView instanceof CollageFiveFramesShapesView) {
                        ((CollageFiveFramesShapesView) editingView).setImagePath(Utils.getPath(data.getData(), getApplicationContext()), false);

                    }
                    imagePaths.add(Utils.getPath(data.getData(), this));

                }

            } else if (requestCode == 100) {
                // After a background crop, the background view is cleared and the collage
                // container is made transparent, so the backgroundLayout behind it shows.
                backgroundView.setFrameOrBackground(null, 0, false);
                if (collageType.equals("mannualCollage")) {
                    editingView.setBackgroundColor(Color.TRANSPARENT);
                } else if (collageType.equals("predefinedCollage")) {
                    collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
                }

            } else if (requestCode == 200) {
                ((MannualCollageImageView) editingView).setImage(CropActivity.bitmapCrop, CropActivity.imagePath);
            } else if (isToPickFromCamera) {
                // A grid-frame camera pick: the request code is the frame index, so the photo
                // fills that frame and its imagePaths slot.
                setImagePath(requestCode, tempCameraFile.getAbsolutePath());
                isToPickFromCamera = false;

            } else {
                // Any exception while placing the picked image, such as a request code with no
                // matching frame child, is swallowed and the frame stays as it was.
                try {
                    // A pick with no file behind it has nothing a frame can load.
                    String path = Utils.getPath(data.getData(), this);
                    if (path == null) {
                        Toast.makeText(activity, "This image can't be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setImagePath(requestCode, path);

                } catch (Exception e) {

                }

            }

        } else if (isToPickBackground && !backgroundView.isBitmapSet()) {
            if (collageType.equals("mannualCollage")) {
                editingView.setBackgroundColor(Color.WHITE);
            } else if (collageType.equals("predefinedCollage")) {
                collageViewGroup.setBackgroundColor(Color.WHITE);
            }
        }
        // Cleared here so a cancelled or unmatched camera result cannot leave the flag set for the
        // next result.
        isToPickFromCamera = false;

    }

    /**
     * From the layout picker, back uses the default behaviour and leaves the activity. From the
     * editor it returns to image selection, and from image selection to the layout picker.
     * onLinearLayoutMain then sets the title and toolbar icons for the panel it shows.
     */
    @Override
    public void onBackPressed() {
        if (llPhotoCollageShape.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            imgDone.setVisibility(View.GONE);
            imgSaved.setVisibility(View.GONE);
            imgSetting.setVisibility(View.VISIBLE);
            imgMoreApp.setVisibility(View.VISIBLE);
            if (llPhotoCollageEditing.getVisibility() == View.VISIBLE) {
                onLinearLayoutMain(llSelectImage, llPhotoCollageShape, llPhotoCollageEditing);
            } else if (llSelectImage.getVisibility() == View.VISIBLE) {
                onLinearLayoutMain(llPhotoCollageShape, llSelectImage, llPhotoCollageEditing);
            }
        }
    }

    @Override
    public void onCameraSelected() {
        startCamera();
    }

    /**
     * Every click first takes edit mode off the current sticker, so its handles are hidden before
     * any save or panel change.
     */
    @Override
    public void onClick(View view) {
        resetFocousofStiker();
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgDone:
            case R.id.imgSaved:
                // An interstitial is requested before the image count is checked, so it happens
                // whether or not the save goes ahead.
                setAdMobInterstitial();
                // Saving needs at least one image per frame. For example, 4 frames with 3 paths
                // shows the toast instead. Empty slots are null and not counted.
                int imagePathCount = imagePaths.size() - Collections.frequency(imagePaths, null);
                // Any exception raised while saveImage sets up the save is swallowed. The capture
                // itself runs later, inside saveImage's delayed task.
                if (numberOfFrame <= imagePathCount) {
                    try {
                        saveImage();

                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(activity, "Please Photo College in Add Image", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgMoreApp:
                // Puts a new navigation fragment into the drawer's container, then toggles the
                // drawer.
                replaceNavigationFragment();
                openCloseDrawer();
                break;
            // Opens a no-title dialog with rate, share and close actions. Rate opens the store
            // page for this package and shows a toast when no store app handles the intent. Share
            // sends a plain promotional text through the system chooser.
            case R.id.imgSetting:
                final Dialog rateShareDialog = new Dialog(activity);
                rateShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateShareDialog.setContentView(R.layout.delete_rate_share);
                rateShareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rateShareDialog.setCanceledOnTouchOutside(true);
                TextView tvRate = (TextView) rateShareDialog.findViewById(R.id.tvRate);
                TextView tvShareToFriends = (TextView) rateShareDialog.findViewById(R.id.tvShareToFriends);
                tvRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                tvShareToFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, "Photo College App is Pretty Cool and Free! Try it at https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Image using"));
                    }
                });
                ImageView imgDilogClosed = (ImageView) rateShareDialog.findViewById(R.id.imgDilogClosed);
                imgDilogClosed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rateShareDialog.dismiss();
                    }
                });
                rateShareDialog.show();
                break;
            // Switches to the editor and builds the layout chosen in the picker panel. If no
            // thumbnail was tapped, both selections are still 0, so the unfiltered list's entry 0,
            // {2,0}, builds a two-frame grid. selectedFrameChoice must lie inside the list
            // filtered by selectedFrameCount, or the lookup throws.
            case R.id.llSelectImageDone:

                // imagePaths is rebuilt in selection order, so the first chosen image fills frame
                // 0.
                try {
                    imagePaths.clear();
                    for (int i = 0; i < mNewSelectedImages.size(); i++) {

                        imagePaths.add(mNewSelectedImages.get(i).image.url);
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }

                imgSaved.setVisibility(View.VISIBLE);
                imgDone.setVisibility(View.VISIBLE);
                imgSetting.setVisibility(View.GONE);
                imgMoreApp.setVisibility(View.GONE);
                onLinearLayoutMain(llPhotoCollageEditing, llPhotoCollageShape, llSelectImage);
                setCurrentFramesData(selectedFrameCount);
                changeCollage(selectedFrameCount, frameType);
                if (currentFramesData.get(selectedFrameChoice).length == 2) {
                    //Two Frames
                    changeCollage(currentFramesData.get(selectedFrameChoice)[0], currentFramesData.get(selectedFrameChoice)[1]);

                } else if (currentFramesData.get(selectedFrameChoice).length == 3) {

                    changeCollageForShapes(currentFramesData.get(selectedFrameChoice)[0], currentFramesData.get(selectedFrameChoice)[1]);

                }
                break;

            // Shows the style tools and requests a full-screen ad through fbfull.
            case R.id.llStyleButton:
                EditselectedLayout(llStylesToolsLayout, llFrameLayout, llCollageToolsLayout, llPatternLayout);
                fbfull();
                break;
            // Shows the frame overlay picker. The frame adapter was attached in
            // setListenersOnXMLViews.
            case R.id.llFrameButton:
                EditselectedLayout(llFrameLayout, llCollageToolsLayout, llStylesToolsLayout, llPatternLayout);
                break;
            // Shows the pattern picker and requests an interstitial.
            case R.id.llPatternButton:
                setAdMobInterstitial();
                EditselectedLayout(llPatternLayout, llFrameLayout, llCollageToolsLayout, llStylesToolsLayout);
                break;
            // Opens the emoji dialog. A tapped emoji becomes a sticker through Glide and
            // initBitmapofStiker.
            case R.id.llStcikerbutton:
                showStickerDialog(activity);
                setAdMobInterstitial();
                break;
            // Requests an interstitial on counts 1, 5 and 9 of the nine-step cycle described at
            // layoutClickCount, then shows the layout tools.
            case R.id.llCollegelayoutButton:
                if (layoutClickCount == 1 || layoutClickCount == 5 || layoutClickCount == 9) {
                    setAdMobInterstitial();
                }
                layoutClickCount++;
                if (layoutClickCount == 10) {
                    layoutClickCount = 1;
                }

                EditselectedLayout(llCollageToolsLayout, llFrameLayout, llStylesToolsLayout, llPatternLayout);
                break;
            case R.id.llTextButton:
                // Opens the text editor. Its result comes back under 444 and is added as a
                // sticker.
                Intent intent = new Intent(activity, TextActivity.class);
                startActivityForResult(intent, 444);
                break;
        }
    }


    /**
     * Builds the screen in dependency order. Views are found first. collageType is set before
     * setListenersOnXMLViews and initializeFramesData, which both read it. The selection lists are
     * created before checkPermissionToStartAlbum can start the album, whose grid taps use them.
     * loadEmoji starts early so the emoji groups are filling while the user works.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_college);
        activity = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        // The activity opens on the layout picker, so the initial title matches that panel.
        txtTitle.setText("Select Shape");


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgDone = (ImageView) toolbar.findViewById(R.id.imgDone);
        imgDone.setOnClickListener(this);
        imgMoreApp = (ImageView) toolbar.findViewById(R.id.imgMoreApp);
        imgMoreApp.setOnClickListener(this);
        imgSetting = (ImageView) toolbar.findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(this);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        llPhotoCollageShape = (LinearLayout) findViewById(R.id.llPhotoCollageShape);
        llPhotoCollageEditing = (LinearLayout) findViewById(R.id.llPhotoCollageEditing);
        llSelectImage = (LinearLayout) findViewById(R.id.llSelectImage);
        llSelectImageDone = (LinearLayout) findViewById(R.id.llSelectImageDone);
        llSelectImageDone.setOnClickListener(this);
        tvSelectImageCount = (TextView) findViewById(R.id.tvSelectImageCount);
        loadEmoji();
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        relativeSaved = (RelativeLayout) findViewById(R.id.relativeSaved);

        imgSaved = (ImageView) findViewById(R.id.imgSaved);
        imgSaved.setOnClickListener(this);

        recyclerviewCollegeFrame = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewCollegeFrame.setLayoutManager(linearlayoutManager);
        recyclerviewCollegeFrame.setItemAnimator(new DefaultItemAnimator());
        // 2D
        collegeFrame2DRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame2D);
        // Each per-count picker is a horizontal grid two rows tall.
        GridLayoutManager collegeFrame2DLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame2DRecycler.setLayoutManager(collegeFrame2DLayoutManager);
        collegeFrame2DRecycler.setItemAnimator(new DefaultItemAnimator());
        //3D
        collegeFrame3DRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame3D);
        GridLayoutManager collegeFrame3DLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame3DRecycler.setLayoutManager(collegeFrame3DLayoutManager);
        collegeFrame3DRecycler.setItemAnimator(new DefaultItemAnimator());

        collegeFrame3DFrameRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame3DFrame);
        GridLayoutManager collegeFrame3DFrameLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame3DFrameRecycler.setLayoutManager(collegeFrame3DFrameLayoutManager);
        collegeFrame3DFrameRecycler.setItemAnimator(new DefaultItemAnimator());
        //4D
        collegeFrame4DRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame4D);
        GridLayoutManager collegeFrame4DLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame4DRecycler.setLayoutManager(collegeFrame4DLayoutManager);
        collegeFrame4DRecycler.setItemAnimator(new DefaultItemAnimator());

        //5D
        collegeFrame5DRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame5D);

        GridLayoutManager collegeFrame5DLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame5DRecycler.setLayoutManager(collegeFrame5DLayoutManager);
        collegeFrame5DRecycler.setItemAnimator(new DefaultItemAnimator());
        //6D
        collegeFrame6DRecycler = (RecyclerView) findViewById(R.id.recyclerviewCollegeFrame6D);

        GridLayoutManager collegeFrame6DLayoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        collegeFrame6DRecycler.setLayoutManager(collegeFrame6DLayoutManager);
        collegeFrame6DRecycler.setItemAnimator(new DefaultItemAnimator());
        collageMainLayout = (RelativeLayout) findViewById(R.id.collageMainLayout);
        backgroundLayout = (RelativeLayout) findViewById(R.id.relativeBackground);
        llCollageToolsLayout = (LinearLayout) findViewById(R.id.llCollageToolsLayout);
        llStylesToolsLayout = (LinearLayout) findViewById(R.id.llStylesToolsLayout);

        llCollegelayoutButton = (LinearLayout) findViewById(R.id.llCollegelayoutButton);
        llCollegelayoutButton.setOnClickListener(this);
        layoutButton = (ImageView) findViewById(R.id.effectButton);
        aspectRatiosLayout = (LinearLayout) findViewById(R.id.aspectRatiosLayout);
        extraToolsSliderOkButton = (ImageView) findViewById(R.id.sliderOkButton);
        imgOKRoundeGap = (ImageView) findViewById(R.id.imgOKRoundeGap);
        allFrameSelect = (LinearLayout) findViewById(R.id.allFramesSelectLayout);
        twoFrameSelect = (LinearLayout) findViewById(R.id.twoFramesSelectLayout);
        threeFrameSelect = (LinearLayout) findViewById(R.id.threeFramesSelectLayout);
        fourFrameSelect = (LinearLayout) findViewById(R.id.fourFramesSelectLayout);
        fiveFrameSelect = (LinearLayout) findViewById(R.id.fiveFramesSelectLayout);
        sixFrameSelect = (LinearLayout) findViewById(R.id.sixFramesSelectLayout);
        popupsliderviewRounded = (PopUpSliderView) findViewById(R.id.popupsliderviewRounded);
        popupsliderviewGap = (PopUpSliderView) findViewById(R.id.popupsliderviewGap);
        // This must come before setListenersOnXMLViews and initializeFramesData. Both compare
        // collageType, and only "predefinedCollage" wires the picker recyclers.
        collageType = "predefinedCollage";
        setListenersOnXMLViews();

        // Both popup sliders start at position 0.
        popupsliderviewGap.setThumb(0);
        popupsliderviewRounded.setThumb(0);

        initializeFramesData();

        framesView = new FramesView(this);

        parseIntent();
        mAlbumType = getIntent().getIntExtra("extra_album_type", 0);
        mIsAvatarType = getIntent().getBooleanExtra("extra_is_avatar_crop", false);

        mSelectedImages = new ArrayList<>();
        mNewSelectedImages = new ArrayList<>();

        // Starts the permission chain. The album and the image loader start only once storage and
        // camera permissions are both granted.
        checkPermissionToStartAlbum();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every external image with NavigatorImage's projection, newest first by the
        // column that parseFolders reads as the image time.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, NavigatorImage.IMAGE_PROJECTION,
                null, null, NavigatorImage.IMAGE_PROJECTION[2] + " DESC");
    }

    @Override
    public void onFolderItemSelected(ImageFolder imageFolder) {
        updateContentView(imageFolder);
    }

    /**
     * Toggles an image and reports the result: 0 means nothing changed, 1 means selected and 2
     * means deselected. Deselecting removes every entry of mNewSelectedImages that equals the
     * image; the i-- keeps the next entry from being skipped after a removal. Whether a wrapped
     * copy equals the tapped image depends on Image.equals.
     */
    @Override
    public int onImageSelected(Image image, int position) {
        int selectionResult = 0;

        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
            for (int i = 0; i < mNewSelectedImages.size(); i++) {
                if (mNewSelectedImages.get(i).equals(image)) {
                    mNewSelectedImages.remove(i--);
                }
            }

            selectionResult = 2;

        } else {
            // When the cap is reached, 0 is returned without changing anything. A cap of 0 never
            // blocks.
            if (mSelectedImages.size() == mMaxSelectedNum && mMaxSelectedNum != 0) {
                return selectionResult;
            }
            if (mIsAvatarType) {
                startCrop(image.url);
                return selectionResult;
            }
            // Admits a new strip entry only while fewer than selectedFrameCount are held. For a
            // three-frame layout, sizes 0, 1 and 2 are admitted, and at 3 a toast is shown
            // instead.
            if (mNewSelectedImages.size() <= selectedFrameCount - 1) {
                mNewSelectedImages.add(new Image(image, position));
            } else {
                Toast.makeText(activity, "Can't more Image Selected", Toast.LENGTH_SHORT).show();
            }
            image.time = System.currentTimeMillis();
            mSelectedImages.add(image);
            selectionResult = 1;

        }
        // The grid marks are refreshed from mSelectedImages first, then the strip and counter from
        // mNewSelectedImages.
        mImageAdapter.updateSelectImages(mSelectedImages, position);
        SelctedImage();
        return selectionResult;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The cursor is parsed on a background task. The folder list reaches the popup through
        // deliverFolders.
        doParseData(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Forwards to the overload below, which continues the chain that checkPermissionToStartAlbum
     * began.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Code 2 answers the write request and code 1 the camera request. An app targeting below API
     * 23 that still lacks the permission finishes at once. A grant moves on to the camera check or
     * the album. Any denial finishes the activity, with a settings toast when the system will no
     * longer show a rationale. Other codes do nothing here.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, NavigatorImage.PERMISSION_WRITE_STARTREQUEST)) {
                    finish();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (!PermissionUtils.hasSelfPermissions(this, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST)) {
                        ActivityCompat.requestPermissions(this, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST, 1);
                    } else {
                        startAlbumOrCamera();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, NavigatorImage.PERMISSION_WRITE_STARTREQUEST)) {

                        Toast.makeText(this, R.string.camera_permission_setting_reject, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
                break;
            case 1:
                if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST)) {
                    finish();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    startAlbumOrCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, NavigatorImage.PERMISSION_CAMERA_STARTREQUEST)) {
                        Toast.makeText(this, R.string.camera_permission_setting_reject, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * Replaces the drawer's content with a new navigation fragment tagged "Navigation". commit
     * runs the transaction asynchronously.
     */
    public void replaceNavigationFragment() {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flContainerNavigationMenu, NavigationFragment.newInstance(), "Navigation")
                .commit();
    }

    /**
     * Hides the edit handles of the current sticker, if there is one. mCurrentView keeps pointing
     * at that sticker.
     */
    public void resetFocousofStiker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);

        }
    }

    /**
     * Shows a progress dialog, then captures on the main thread one second later, opens
     * AlbumActvity and dismisses the dialog. The one-element array lets the delayed Runnable store
     * the URI, because a captured local must be effectively final. Any Throwable from the capture
     * is printed, and the album still opens.
     */
    public void saveImage() {
        final Uri[] uri = {null};


        progressDialog = ProgressDialog.show(PhotoCollegeEditing.this, "Please Wait", "Image is saving");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    uri[0] = Uri.fromFile(captureImage());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Intent albumIntent = new Intent(activity, AlbumActvity.class);
                // The URI is passed to AlbumActvity as a string under the "URI" key.
                albumIntent.putExtra("URI", "" + uri[0]);
                activity.startActivity(albumIntent);
                progressDialog.dismiss();
            }
        }, 1000);


    }

    /**
     * Creates a new interstitial on every call and shows it as soon as it loads. Frequent callers
     * such as onClick each start a fresh load.
     */
    public void setAdMobInterstitial() {
        interstitial = new InterstitialAd(PhotoCollegeEditing.this);

        // set the ad unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interestial));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();

            }
        });
    }

    /**
     * Opens a full-screen emoji picker, dismissing any earlier one first. It shows four columns
     * and starts on group 1. Tapping an emoji resolves it to an asset URI, loads it with Glide
     * into a bitmap, adds it as a sticker and closes the dialog.
     */
    public void showStickerDialog(Context context) {

        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }
        stickerDialog = new Dialog(context);
        final Window dialogWindow = stickerDialog.getWindow();
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.dialog_sticker);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        stickerDialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerViewEmojie = (RecyclerView) dialogWindow.findViewById(R.id.recyclerViewEmojie);
        recyclerViewEmojie.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerViewEmojie.addItemDecoration(new DividerItemImagesDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        recyclerViewEmojie.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0);
        // The adapter is created over group 6, then updateData switches it to group 1 before the
        // dialog is shown.
        final EmojieAdapter adapter = new EmojieAdapter(activity, emojiGroup6);
        recyclerViewEmojie.setAdapter(adapter);
        adapter.setClickListener(new EmojieAdapter.EmojieItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list the adapter shows, so it must come from the group
                // named by selectedEmojiGroup. Tab clicks set both the group and the list.
                if (selectedEmojiGroup == 1) {
                    selectedEmojiUri = Uri.parse("file:///android_asset/" + emojiGroup1.get(position).emoji_path);
                } else if (selectedEmojiGroup == 2) {
                    selectedEmojiUri = Uri.parse("file:///android_asset/" + emojiGroup2.get(position).emoji_path);
                } else if (selectedEmojiGroup == 3) {
                    selectedEmojiUri = Uri.parse("file:///android_asset/" + emojiGroup3.get(position).emoji_path);
                } else if (selectedEmojiGroup == 4) {
                    selectedEmojiUri = Uri.parse("file:///android_asset/" + emojiGroup4.get(position).emoji_path);
                } else if (selectedEmojiGroup == 5) {
                    selectedEmojiUri = Uri.parse("file:///android_asset/" + emojiGroup5.get(position).emoji_path);
                }
                Glide.with(getApplicationContext()).load(selectedEmojiUri).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        initBitmapofStiker(bitmap);
                        stickerDialog.dismiss();
                    }
                });
            }
        });
        // The dialog's back arrow only dismisses the dialog and adds no sticker.
        ImageView imgBack = (ImageView) dialogWindow.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerDialog.dismiss();
            }
        });
        RelativeLayout rlEmoji1 = (RelativeLayout) dialogWindow.findViewById(R.id.rlEmoji1);
        RelativeLayout rlEmoji2 = (RelativeLayout) dialogWindow.findViewById(R.id.rlEmoji2);
        RelativeLayout rlEmoji3 = (RelativeLayout) dialogWindow.findViewById(R.id.rlEmoji3);
        RelativeLayout rlEmoji4 = (RelativeLayout) dialogWindow.findViewById(R.id.rlEmoji4);
        RelativeLayout rlEmoji5 = (RelativeLayout) dialogWindow.findViewById(R.id.rlEmoji5);
        // The dialog opens on group 1, with both the adapter's list and selectedEmojiGroup set to
        // it, so item positions match the group they are read from.
        adapter.updateData(emojiGroup1);
        selectedEmojiGroup = 1;
        // Each tab sets selectedEmojiGroup and swaps the adapter's list together, so later taps
        // index the group that is on screen.
        rlEmoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.updateData(emojiGroup1);
                selectedEmojiGroup = 1;
            }
        });
        rlEmoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmojiGroup = 2;
                adapter.updateData(emojiGroup2);
            }
        });
        rlEmoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmojiGroup = 3;
                adapter.updateData(emojiGroup3);
            }
        });
        rlEmoji4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmojiGroup = 4;
                adapter.updateData(emojiGroup4);
            }
        });
        rlEmoji5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmojiGroup = 5;
                adapter.updateData(emojiGroup5);
            }
        });

        stickerDialog.show();
    }

}
