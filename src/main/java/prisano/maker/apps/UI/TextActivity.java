/*
 * Lets the user enter a line of text and style it, then saves the styled text as a PNG and returns
 * the file's path to the caller. Styling covers font, style, a solid or two-colour fill, a texture
 * fill, size, opacity and shadow. onCreate wires the toolbar, option buttons, four horizontal
 * pickers and four seek bars, then opens the text-entry dialog straight away. Each option button
 * goes through onClick, which fades out the other panels with hideAllViews and fades in its own
 * with showView. Colour, shadow and size values live in shared fields that the listeners read and
 * rewrite, and both gradient and texture fills are installed as the shader of the TextView's
 * paint, so whichever is applied last replaces the other.
 */
package prisano.maker.apps.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import prisano.maker.apps.Adpter.BackgroundPatternsAdapter;
import prisano.maker.apps.Adpter.ColorsAdapter;
import prisano.maker.apps.Adpter.FontsAdpater;
import prisano.maker.apps.Adpter.ShadowAdapter;
import prisano.maker.apps.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The font last picked in the font picker, loaded from assets by the name stored at the tapped
     * position of fontNames.
     */
    private Typeface typeface;
    private Activity activity;

    /**
     * Colour strings passed to Color.parseColor; onCreate seeds them from colorNames entries 11
     * and 12, and a colour tap overwrites one of them.
     */
    private String primaryColor;
    private String secondaryColor;
    /**
     * Seeded from colorNames entry 20 in onCreate before any seek bar listener is attached,
     * because the shadow cases of seekBarChangeListener parse it on every change.
     */
    private String shadowColor;

    /**
     * Option panels; at most one is left showing, since opening one fades out every other visible
     * panel.
     */
    LinearLayout addTextLayout;
    LinearLayout fontLayout;
    LinearLayout colorMultiLayout;
    LinearLayout textStyleLayout;
    LinearLayout normalBoldLayout;
    LinearLayout textColorLayout;

    /**
     * Buttons that open the panels. The llShadowColor button opens textStyleLayout, and the
     * llTextColor button opens textColorLayout and triggers the texture listing.
     */
    LinearLayout fontButton;
    LinearLayout textColorButton;
    LinearLayout shadowColorButton;
    LinearLayout textColorOption;
    LinearLayout textBoldNormalLayout;

    TextView normalStyleView;
    TextView boldStyleView;
    TextView italicStyleView;
    TextView boldItalicStyleView;

    ImageView singleColorButton;
    ImageView multiColorButton;

    TextView textView;

    SeekBar textSizeSeekBar;
    SeekBar opacitySeekBar;
    SeekBar shadowOffsetSeekBar;
    SeekBar shadowRadiusSeekBar;

    CheckBox colorCheckBox;

    private ImageView imgSave;
    /**
     * Container around textView; it is the view rendered into the saved PNG, so everything drawn
     * inside it ends up in the file.
     */
    FrameLayout textViewLayout;
    private AlertDialog materialDialog;
    private RecyclerView recyclerViewFont;


    /**
     * Asset paths from R.array.FontFamily; the font adapter and Typeface.createFromAsset index the
     * same list, so picker positions map straight to font files.
     */
    ArrayList<String> fontNames=new ArrayList<>();
    /**
     * Colour strings from R.array.colorArray, shared by the text-colour and shadow-colour pickers,
     * so the same position gives the same colour in both.
     */
    ArrayList<String> colorNames=new ArrayList<>();

    /**
     * Used as sp by TextView.setTextSize and as a pixel y-range by applyGradient; the seek bar
     * overwrites it with its raw progress.
     */
    private int textSize=30;

    /**
     * Chooses which of the two colour fields a tap in the colour picker overwrites.
     */
    private boolean isPrimaryColorSelected=true;
    /**
     * When true, applyGradient gets primaryColor for both ends, which gives a uniform fill.
     */
    private boolean isSingleColorMode=true;

    private RecyclerView recyclerViewColorGallery;
    private RecyclerView recyclerViewShadowcolorGallery;

    private RecyclerView recyclerViewTexturnPattern;

    /**
     * Asset paths of the form "textures/<name>", filled on a background thread by
     * showTextureEffects and shown by the texture picker.
     */
    private ArrayList<String> texture_res=new ArrayList<>();

    /**
     * Makes the texture asset listing run only on the first opening of the texture panel.
     */
    private boolean texture_loaded = false;







    /**
     * Wraps the activity in the Holo light dialog theme from API 11 on, or a plain light no-title
     * theme on older versions; openEditTextDialog builds its dialog in this context.
     */
    public static ContextThemeWrapper GetDialogContext(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        } else {
            return new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
        }
    }

    /**
     * Dismisses the stored dialog if it is showing, cancels it and drops the reference; a null
     * reference is skipped and any exception is only printed.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }

    }


    /**
     * A click listener with an empty body, attached to colorCheckBox in onCreate.
     */
    View.OnClickListener emptyClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    /**
     * Shared by the seek bar cases and the shadow colour picker, so each setShadowLayer call
     * re-applies radius, offset and colour together.
     */
    private int shadowOffset=0;
    private int shadowRadius=0;
    /**
     * One listener serves all four seek bars and chooses its action by the id of the bar that
     * moved.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener=new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()){
                case R.id.seekBarTextSize:
                    textSize=progress;
                    textView.setTextSize(textSize);
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Maps progress to an alpha fraction: progress 45 gives 0.45, and full
                        // opacity comes only at progress 100.
                        float alpha=(float) progress/100f;
                        textView.setAlpha(alpha);
                    }catch (Exception e){
                        System.out.println(""+e.toString());
                    }

                    break;
                case R.id.shadwoXYSeekBar:
                    // Integer division gives steps of 5, centred on zero: progress 0 gives -10, 52
                    // gives 0, 100 gives 10. dx and dy take the same value, so the shadow moves
                    // along the diagonal.
                    shadowOffset= (progress/5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Progress 37 gives a radius of 7; any progress below 5 gives radius 0, which
                    // removes the shadow layer.
                    shadowRadius=progress/5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsticker);

        // A transparent window background and a match-parent window size make the activity cover
        // the screen, with only its own views drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Kept for the adapters, the asset loads and the dialog context, which need an Activity
        // rather than the anonymous inner classes' own this.
        activity=this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the default title so only the custom txtTitle text shows in the toolbar.
        setTitle("");
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("ADD TEXT");
        imgSave=(ImageView)toolbar.findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgSave.setOnClickListener(this);


        // apply back button image
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textViewLayout=(FrameLayout)findViewById(R.id.textviewLayout);


        textView=(TextView)findViewById(R.id.textView);
        // Tapping the text closes any open panel and reopens the entry dialog filled with the
        // current text.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideAllViews(null);
                    ShowEdirtextDialog();
                }catch (Exception e){
                    System.out.println(""+e.toString());
                }

            }
        });
        addTextLayout=(LinearLayout)findViewById(R.id.llAddText);
        fontButton=(LinearLayout)findViewById(R.id.llFont);
        textColorButton=(LinearLayout)findViewById(R.id.btn_textColor);
        shadowColorButton=(LinearLayout)findViewById(R.id.llShadowColor);
        textColorOption=(LinearLayout)findViewById(R.id.llTextColor);


        fontLayout=(LinearLayout)findViewById(R.id.llFontLayout);
        colorMultiLayout=(LinearLayout)findViewById(R.id.llColorMultiLayout);
        textStyleLayout=(LinearLayout)findViewById(R.id.textStyleLayout);
        normalBoldLayout=(LinearLayout)findViewById(R.id.llNormalBoldLayout);
        textColorLayout=(LinearLayout)findViewById(R.id.llTextColorLayout);
        textBoldNormalLayout=(LinearLayout)findViewById(R.id.llTextBoldNormal);

        singleColorButton=(ImageView)findViewById(R.id.btn_singleColor);
        multiColorButton=(ImageView)findViewById(R.id.btn_multiColor);



        addTextLayout.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        shadowColorButton.setOnClickListener(this);
        textColorOption.setOnClickListener(this);
        textBoldNormalLayout.setOnClickListener(this);

        singleColorButton.setOnClickListener(this);
        multiColorButton.setOnClickListener(this);

        // get Font names
        fontNames.clear();
        // The list is cleared first so a re-created activity does not append the array a second
        // time.
        Collections.addAll(fontNames, getResources().getStringArray(R.array.FontFamily));

        //get Color  names
        colorNames.clear();
        Collections.addAll(colorNames, getResources().getStringArray(R.array.colorArray));


        recyclerViewFont=(RecyclerView) findViewById(R.id.recyclerViewFont);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(TextActivity.this);
        fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFont.setLayoutManager(fontLayoutManager);
        recyclerViewFont.setItemAnimator(new DefaultItemAnimator());

        final FontsAdpater fontsAdapter =new FontsAdpater(activity,fontNames);
        recyclerViewFont.setAdapter(fontsAdapter);

        fontsAdapter.setClickListener(new FontsAdpater.FontItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new Typeface is created from the asset on every tap, which drops any style
                // applied earlier through the style buttons.
                typeface=Typeface.createFromAsset(activity.getAssets(),fontNames.get(position));
                textView.setTypeface(typeface);
            }
        });

        // color gallery adapter
        recyclerViewColorGallery=(RecyclerView) findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(TextActivity.this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewColorGallery.setLayoutManager(colorLayoutManager);
        recyclerViewColorGallery.setItemAnimator(new DefaultItemAnimator());

        final ColorsAdapter colorsAdapter=new ColorsAdapter(activity,colorNames);
        recyclerViewColorGallery.setAdapter(colorsAdapter);

        colorsAdapter.setClickListener(new ColorsAdapter.ColorsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped colour replaces one end of the gradient, and the whole fill is then
                // re-applied from both stored colours.
                if(isPrimaryColorSelected){
                    primaryColor=colorNames.get(position);
                }else {
                    secondaryColor=colorNames.get(position);
                }

                if(isSingleColorMode){
                    // The gradient shader replaces any texture shader set earlier on the same
                    // paint.
                    applyGradient(primaryColor,primaryColor);
                }else {
                    applyGradient(primaryColor,secondaryColor);
                }

            }
        });

        // Defaults are set before any picker tap can run; the colour array must hold at least 21
        // entries, or these lookups and the one for shadowColor throw.
        primaryColor=colorNames.get(11);
        secondaryColor=colorNames.get(12);

        // shadow color  adapter
        recyclerViewShadowcolorGallery=(RecyclerView) findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager shadowColorLayoutManager = new LinearLayoutManager(TextActivity.this);
        shadowColorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShadowcolorGallery.setLayoutManager(shadowColorLayoutManager);
        recyclerViewShadowcolorGallery.setItemAnimator(new DefaultItemAnimator());

        final ShadowAdapter shadowAdapter=new ShadowAdapter(activity,colorNames);
        recyclerViewShadowcolorGallery.setAdapter(shadowAdapter);

        shadowAdapter.setClickListener(new ShadowAdapter.ShadowItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    // Stores the tapped shadow colour and re-applies the shadow with the current
                    // radius and offset; the text colour is reset to primaryColor in the same
                    // step, and any failure is printed.
                    shadowColor=colorNames.get(position);

                    //shadow dx,dy,r_val;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));

                    textView.setTextColor(Color.parseColor(primaryColor));

                    textView.invalidate();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        shadowColor=colorNames.get(20);


        // The texture picker gets only a layout manager here; its adapter is set once
        // showTextureEffects has listed the assets.
        recyclerViewTexturnPattern=(RecyclerView) findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(TextActivity.this);
        textureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTexturnPattern.setLayoutManager(textureLayoutManager);
        recyclerViewTexturnPattern.setItemAnimator(new DefaultItemAnimator());


        textSizeSeekBar= (SeekBar) findViewById(R.id.seekBarTextSize);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        opacitySeekBar=(SeekBar)findViewById(R.id.textOpacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarChangeListener);


        shadowOffsetSeekBar=(SeekBar)findViewById(R.id.shadwoXYSeekBar);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        shadowRadiusSeekBar=(SeekBar)findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        colorCheckBox= (CheckBox) findViewById(R.id.colorCheckBox);

        colorCheckBox.setOnClickListener(emptyClickListener);

        // The dialog opens during onCreate, so the user is asked for text as soon as the screen
        // appears; the style views below are still bound in this same call, before any input can
        // reach them.
        ShowEdirtextDialog();


        normalStyleView=(TextView)findViewById(R.id.tvNormal);
        normalStyleView.setOnClickListener(this);

        boldStyleView=(TextView)findViewById(R.id.tvBold);
        boldStyleView.setOnClickListener(this);
        italicStyleView=(TextView)findViewById(R.id.tvItalic);
        italicStyleView.setOnClickListener(this);
        boldItalicStyleView=(TextView)findViewById(R.id.tvBItalic);
        boldItalicStyleView.setOnClickListener(this);

    }


    /**
     * Set in onClick for the save button immediately before saveTextBitmap writes to it.
     */
    File  outputFile;

    /**
     * Renders textViewLayout through its drawing cache and writes the bitmap as PNG, a lossless
     * format, so the quality value of 100 has no effect. On IOException the error is printed and
     * the path is still returned.
     */
    private String saveTextBitmap() {

        textViewLayout.setDrawingCacheEnabled(true);
        // Lays the container out at its measured size from the origin, so the cached bitmap covers
        // exactly that size.
        textViewLayout.layout(0, 0, textViewLayout.getMeasuredWidth(), textViewLayout.getMeasuredHeight());
        Bitmap bitmap = textViewLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {

            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    out);
        } catch (IOException e) {
            System.out.println(""+e.toString());
        }

        System.out.println("Kimtext_path:"+outputFile.getAbsolutePath());



        return outputFile.getAbsolutePath();
    }


    /**
     * Binds texture_res to the texture picker; a tap loads the chosen asset through Glide as a
     * bitmap, and the callback hands it to updateTextureBitmap.
     */
    private void setBackgroundPatternAdapter(){
        final BackgroundPatternsAdapter adapter=new BackgroundPatternsAdapter(activity,texture_res);
        recyclerViewTexturnPattern.setAdapter(adapter);


        adapter.setClickListener(new BackgroundPatternsAdapter.BackgroundPatternsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Uri uri = Uri.parse("file:///android_asset/" + texture_res.get(position));
                Glide.with(getApplicationContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
                        updateTextureBitmap(image);
                    }
                });

            }
        });



    }


    /**
     * Lists the assets/textures folder on a background thread, then builds the picker adapter in
     * onPostExecute on the main thread, so the adapter only ever sees a finished list. If listing
     * fails, the error is printed and the adapter is built over whatever the list holds.
     */
    private void showTextureEffects() {
        new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Void doInBackground(Void... arg0) {
                try {
                    String[] fileList = getAssets().list("textures");
                    // Clearing before adding keeps entries from being duplicated if the listing
                    // ever runs again.
                    texture_res.clear();
                    for(String fileName : fileList) {
                        texture_res.add("textures/"+fileName);
                    }
                } catch(Exception ioe) {
                    System.out.println(""+ioe.toString());
                }
                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                setBackgroundPatternAdapter();
            }

        }.execute();
    }

    /**
     * Fills the text with the bitmap tiled in both directions, replacing any gradient shader; a
     * null bitmap leaves the current fill unchanged.
     */
    private void updateTextureBitmap(Bitmap bitmap) {


        if(bitmap!=null){

            try {
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(shader);
                textView.invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    /**
     * Closes every panel and then opens the entry dialog filled with the current text; it is used
     * at start-up, on tapping the text and from the add-text button.
     */
    public void ShowEdirtextDialog(){


        hideAllViews(null);
        openEditTextDialog(textView.getText().toString());
    }

    /**
     * With null, fades out every visible panel; with a panel, fades out every visible panel except
     * that one. Panels that are already hidden are skipped, so they are not animated again.
     */
    public void hideAllViews(View v){

        if(v!=null){

            if(v!=colorMultiLayout && colorMultiLayout.getVisibility()==View.VISIBLE){
                hideView(colorMultiLayout);
            }

            if(v!=fontLayout && fontLayout.getVisibility()==View.VISIBLE){
                hideView(fontLayout);
            }

            if(v!=textStyleLayout && textStyleLayout.getVisibility()==View.VISIBLE){
                hideView(textStyleLayout);
            }

            if(v!=normalBoldLayout && normalBoldLayout.getVisibility()==View.VISIBLE){
                hideView(normalBoldLayout);
            }

            if(v!=textColorLayout && textColorLayout.getVisibility()==View.VISIBLE){
                hideView(textColorLayout);
            }
        }else {

            if(colorMultiLayout.getVisibility()==View.VISIBLE){
                hideView(colorMultiLayout);
            }

            if(fontLayout.getVisibility()==View.VISIBLE){
                hideView(fontLayout);
            }

            if(textStyleLayout.getVisibility()==View.VISIBLE){
                hideView(textStyleLayout);
            }

            if(normalBoldLayout.getVisibility()==View.VISIBLE){
                hideView(normalBoldLayout);
            }

            if(textColorLayout.getVisibility()==View.VISIBLE){
                hideView(textColorLayout);
            }


        }

    }



    /**
     * From API 16 on, fades the view to alpha 0 over 100 ms and sets it GONE when the fade ends;
     * on older versions it becomes GONE at once.
     */
    public void hideView(final View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.animate()
                    .alpha(0.0f)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical gradient from y = textSize to y = 2 × textSize pixels, with CLAMP keeping
     * the end colours beyond that band. For example, at textSize 30 the text is solid primary
     * above y = 30, blends down to y = 60, and is solid secondary below that. A colour string that
     * cannot be parsed is caught and its stack trace printed.
     */
    public void applyGradient(String primaryColor,String secondaryColor){

        try {
            Shader textShader=new LinearGradient(0, textSize * 1, 0, textSize * 2,
                    new int[]{Color.parseColor(primaryColor),Color.parseColor(secondaryColor)},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(textShader);
            textView.getPaint().setStrokeWidth(5.0f);
            textView.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Text is replaced only for request code 555 with RESULT_OK and a non-null, non-empty
        // "edttext_path" extra; any other result leaves the text as it is.
        if(requestCode==555&& resultCode== Activity.RESULT_OK){

            if(data!=null){
                if(data.getExtras()!=null){
                    if(data.getExtras().containsKey("edttext_path")) {

                        String text = data.getStringExtra("edttext_path");
                        if (text != null) {
                            if (text.length() != 0) {
                                try {
                                    textView.setText(text);
                                }catch (Exception e){
                                    System.out.println(""+e.toString());
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {

        // The result must be set before super.onBackPressed, which finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){


            case R.id.llAddText:
                ShowEdirtextDialog();

                break;

            case R.id.llFont:
                hideAllViews(fontLayout);
                showView(fontLayout);
                break;
            case R.id.btn_textColor:
                hideAllViews(colorMultiLayout);
                showView(colorMultiLayout);
                break;

            case R.id.llShadowColor:
                hideAllViews(textStyleLayout);
                showView(textStyleLayout);
                break;
            case R.id.llTextColor:
                try {
                    // The flag is set right after the background listing starts, so a second tap
                    // before it finishes does not start another one.
                    if (!texture_loaded){
                        showTextureEffects();
                        texture_loaded = true;
                    }
                }catch (Exception e){
                    System.out.println(""+e.toString());
                }

                hideAllViews(textColorLayout);
                showView(textColorLayout);
                break;
            case R.id.llTextBoldNormal:
                hideAllViews(normalBoldLayout);
                showView(normalBoldLayout);
                break;

            case R.id.tvNormal:
                // Typeface.create derives the normal-style variant of the current family.
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                textView.invalidate();
                break;

            case R.id.tvBold:
                // Setting a style on the current typeface makes TextView derive that style, and it
                // simulates bold or italic with fake bold or skew when the font has no such
                // variant.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.invalidate();
                break;

            case R.id.tvItalic:
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                textView.invalidate();
                break;

            case R.id.tvBItalic:
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                textView.invalidate();
                break;

            case R.id.imgSave:
                // The file name is fixed, so every save overwrites the same Text_1.png in internal
                // storage. outputFile must be set before saveTextBitmap, which writes to it.
                outputFile = new File(getFilesDir(), "Text" + "_" + 1 + ".png");

                // The caller reads the saved file's absolute path from the "text_path" extra.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("text_path",saveTextBitmap());
                setResult(RESULT_OK,returnIntent);
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * From API 16 on, animates alpha to 1 over 100 ms and sets VISIBLE when the animation ends; on
     * older versions the view becomes visible at once.
     */
    public void showView(final View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.animate()
                    .alpha(1.0f)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
        }
        else
        {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a themed dialog holding a single-line EditText filled with the given text. OK copies
     * the entered text into textView, and Cancel only dismisses. The dialog is kept in
     * materialDialog, and any exception while building it is printed.
     */
    public void openEditTextDialog(String editTextData){
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext(activity));
            builder.setTitle(R.string.enter_text);
            builder.setCancelable(true);
            final EditText editText = new EditText(activity);
            editText.setHint(R.string.enter_your_text);
            editText.setText(""+editTextData);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

            builder.setView(editText);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    try{
                        if(dialog!=null){
                            dialog.dismiss();
                        }

                        // Takes the entered text as it is, even when empty, and any exception is
                        // printed.
                        textView.setText(""+editText.getText().toString());


                    }catch (Exception e){
                        System.out.println(""+e.toString());
                    }



                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if(dialog!=null){
                        try{
                            dialog.dismiss();

                        }catch (Exception e){
                            System.out.println(""+e.toString());
                        }
                    }

                }
            });
            materialDialog = builder.create();
            materialDialog.show();
            // Button colours are set after show because AlertDialog.getButton returns null until
            // the dialog has been created.
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));

        }
        catch(Exception ex)
        {
            System.out.println(""+ex.toString());
        }


    }


}
