/*
 * Shows the photos passed in through the launching intent in a three-column grid, where a tap
 * deletes a photo and a drag reorders it. onCreate reads the Image list, copies each url into the
 * static mSelectedImages list as a Uri, and binds the grid to an adapter with an ItemTouchHelper
 * built for that same adapter. OriginalClick and SquareClick each build a new adapter over the
 * same images list and swap in a helper made for it, and onStartDrag sends drags to whichever
 * helper was made last. Those two methods, and the toolbar count icon or layout that opens
 * PhotoCollegeEditing, also load an interstitial ad that shows itself as soon as it has loaded.
 */
package prisano.maker.apps.SelectImage.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import prisano.maker.apps.R;
import prisano.maker.apps.SelectImage.adapter.SelcterAlbumsAdapter;
import prisano.maker.apps.SelectImage.adapter.SelcterOriginalAdapter;
import prisano.maker.apps.SelectImage.helper.OnStartDragListener;
import prisano.maker.apps.SelectImage.helper.SimpleItemTouchHelperCallback;
import prisano.maker.apps.SelectImage.model.Image;
import prisano.maker.apps.SelectImage.view.DividerItemImagesDecoration;
import prisano.maker.apps.UI.PhotoCollegeEditing;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class SelectImage extends AppCompatActivity implements View.OnClickListener,OnStartDragListener {
    private static String TAG = "SelectImage";
    ImageView imageCountView;
    private TextView txtTitle;
    private Typeface typeface;
    private LinearLayout llImagelayout;
    private Activity activity;
    private RecyclerView recyclerview_selected_photos;
    /**
     * Public and static, so the list outlives this instance and other classes can reach it without
     * holding this activity; onCreate replaces it with a fresh list on each creation.
     */
    public static ArrayList<Uri> mSelectedImages;
    SelcterAlbumsAdapter albumsAdapter;
    List<Image> images;
    private TextView tvOriginal, tvSquare;
    private ItemTouchHelper mItemTouchHelper;

    private com.google.android.gms.ads.InterstitialAd interstitial;

    private InterstitialAd FBinterstitialAd;
    private String strFbInterstitial;

    /**
     * Builds a new interstitial from the id read in onCreate and keeps it in the field, so
     * onDestroy can release the one made by the latest tap.
     */
    private void FBinterstitialAdLoad() {
        // Create the interstitial unit with a placement ID
        FBinterstitialAd = new InterstitialAd(this, strFbInterstitial);
        // Set a listener to get notified on changes or when the user interact with the ad
        FBinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures show the library's error message to the user as a long toast.
                Toast.makeText(activity, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                FBinterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        FBinterstitialAd.loadAd();
    }

    /**
     * Switches the grid to a SelcterOriginalAdapter over the same images reference, where a tap
     * deletes the item at that position, then requests a Google interstitial.
     */
    public void OriginalClick(View view) {
        final SelcterOriginalAdapter original = new SelcterOriginalAdapter(SelectImage.this, images, SelectImage.this);
        original.SetOnItemClickListener(new SelcterOriginalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                original.delete(i);
            }
        });
        // The helper attached earlier is taken off, so drags and swipes reach this adapter alone.
        mItemTouchHelper.attachToRecyclerView(null);
        // The field must be updated, not just the attached helper, because onStartDrag reads this
        // field to start drags.
        mItemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(original));
        mItemTouchHelper.attachToRecyclerView(recyclerview_selected_photos);
        recyclerview_selected_photos.setAdapter(original);

        setAdMobInterstitial();

    }

    /**
     * Builds a new SelcterAlbumsAdapter, the same type onCreate uses, but a separate instance from
     * albumsAdapter, so taps act on squareAdapter alone; it then requests the other network's
     * interstitial through fbfull.
     */
    public void SquareClick(View view) {
        final SelcterAlbumsAdapter squareAdapter = new SelcterAlbumsAdapter(SelectImage.this, images, SelectImage.this);
        squareAdapter.SetOnItemClickListener(new SelcterAlbumsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                squareAdapter.delete(i);
            }
        });

        // Replaces the helper on the list, so drags and swipes reach this adapter alone.
        mItemTouchHelper.attachToRecyclerView(null);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(squareAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerview_selected_photos);

        recyclerview_selected_photos.setAdapter(squareAdapter);

        fbfull();

    }

    /**
     * The ad lives only in a local variable, so onDestroy never destroys it, and every call starts
     * a separate load.
     */
    public void fbfull() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                if (interstitialAd != null && interstitialAd.isAdLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the closing slide runs in the reverse direction of the
        // right_in/left_out slide used when opening the editor.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to one branch, so tapping either the count icon or the layout
            // around it opens the editor.
            case R.id.imgImageCount:
            case R.id.llImagelayout:

                // The ad load is only started here; its show happens later in onAdLoaded, after
                // the editor activity has already been launched.
                FBinterstitialAdLoad();
                Intent intent = new Intent(SelectImage.this, PhotoCollegeEditing.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        activity = SelectImage.this;

        // Read once here so FBinterstitialAdLoad can reuse it on each tap.
        strFbInterstitial = activity.getResources().getString(R.string.fb_interstitial);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("Selcted Photo");
        txtTitle.setTypeface(typeface);


        imageCountView = (ImageView) toolbar.findViewById(R.id.imgImageCount);
        imageCountView.setVisibility(View.VISIBLE);

        llImagelayout = (LinearLayout) toolbar.findViewById(R.id.llImagelayout);
        llImagelayout.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the back button event
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });

        TextView tvImajSwipe= (TextView) findViewById(R.id.tvImagSwipeForReorder);
        tvImajSwipe.setText(Html.fromHtml("<font color=#FF5722>I</font>mage swipe for reorder..."));
        // The intent must carry this extra as a List of Image; without it images is null and the
        // size call two lines below throws.
        images = (List<Image>) getIntent().getSerializableExtra("extra_photos_url");

        System.out.println("SelectImage ............." + images.size());

        imageCountView.setOnClickListener(this);

        mSelectedImages = new ArrayList<Uri>();
        for (int i = 0; i < images.size(); i++) {
            System.out.println("SelectImageName............" + images.get(i).url);
            // mSelectedImages keeps the same order as images; a url that is not a valid URI string
            // is still wrapped by Uri.parse rather than rejected.
            mSelectedImages.add(Uri.parse(images.get(i).url));
        }


        recyclerview_selected_photos = (RecyclerView) findViewById(R.id.recyclerview_selected_photos);

        // Three columns, so for example seven photos fill two full rows and one photo on a third.
        recyclerview_selected_photos.setLayoutManager(new GridLayoutManager(SelectImage.this, 3));
        recyclerview_selected_photos.addItemDecoration(new DividerItemImagesDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        // Side padding is a fifth of inline_padding: an inline_padding of 10 px gives 2 px on the
        // left and right, with no top or bottom padding.
        recyclerview_selected_photos.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding) / 5, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding) / 5, 0);

        albumsAdapter = new SelcterAlbumsAdapter(SelectImage.this, images, SelectImage.this);
        albumsAdapter.SetOnItemClickListener(new SelcterAlbumsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                albumsAdapter.delete(i);
            }
        });
        // This adapter and the callback below must wrap the same instance, or drags would move
        // items in an adapter the grid is not showing.
        recyclerview_selected_photos.setAdapter(albumsAdapter);

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(albumsAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // The first helper attached; OriginalClick and SquareClick detach it and attach their own
        // in its place.
        mItemTouchHelper.attachToRecyclerView(recyclerview_selected_photos);


        tvOriginal = (TextView) findViewById(R.id.tvOriginal);
        tvOriginal.setTypeface(typeface);
        tvSquare = (TextView) findViewById(R.id.tvSquare);
        tvSquare.setTypeface(typeface);

    }

    @Override
    protected void onDestroy() {
        // The field stays null until the count icon or layout has been tapped, so the check avoids
        // a NullPointerException when leaving before any tap.
        if (FBinterstitialAd != null) {
            FBinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Always holds the helper created last, whether from onCreate or a button, so a drag
        // goes to the adapter that helper was built for.
        mItemTouchHelper.startDrag(viewHolder);
    }


    //////////////////////////////////Admob Intersititial//////////////////////////


    public void setAdMobInterstitial() {
        // Each call makes a new ad and replaces the field, so only the latest request can call
        // show.
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id comes from the admob_interestial string resource.
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interestial));
        final AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown as soon as it loads, with no check on whether the user is still on this
                // screen.
                interstitial.show();
            }
        });
    }
}
