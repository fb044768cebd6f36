/*
 * Starts TextActivity from a bare intent under Robolectric with native graphics and drives its
 * text dialog and style panels. The tests check that saving returns a PNG path with RESULT_OK,
 * that font and colour taps change how the TextView draws, and that a texture fill survives a
 * later shadow colour. They also cover empty input, the normal-after-bold case and back returning
 * no data. setUp builds a fresh activity for each test. Most tests begin with enterText on the
 * dialog the screen opened, then read the outcome from textView directly or by drawing it into a
 * bitmap.
 */
package prisano.maker.apps.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.time.Duration;

import prisano.maker.apps.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text screen as PhotoCollegeEditing's text tool starts it: a plain intent, for a result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    private TextActivity activity;
    private TextView textView;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        // setup() drives the activity to resumed, so its views and any dialog it shows on start
        // exist before each test.
        activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        textView = (TextView) activity.findViewById(R.id.textView);
    }

    /** Types text into the dialog the screen opened and presses OK. */
    private void enterText(String text) {
        // The cast assumes the most recently shown dialog is the support AlertDialog the screen
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is found by searching the dialog's view tree rather than by id.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the OK handler runs only once the looper is idled.
        idle();
    }

    /**
     * Depth-first search that returns the first match in child order, the view itself included, or
     * null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a panel with its tool button and taps the item at the position in its list. */
    private void tap(int buttonId, int listId, int position) {
        activity.findViewById(buttonId).performClick();
        // Idling after opening the panel lets the RecyclerView lay out its items; without it
        // findViewHolderForAdapterPosition can return null.
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void savedTextComesBackAsPngInTextPath() throws Exception {
        enterText("Hello");
        assertEquals("Hello", textView.getText().toString());

        // No idle follows the click: the result code and finishing are checked straight after it.
        activity.findViewById(R.id.imgSave).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap png = BitmapFactory.decodeStream(
                new FileInputStream(shadow.getResultIntent().getStringExtra("text_path")));
        assertNotNull(png);
        // The PNG's width equals that of textviewLayout, the view the saved image is compared
        // against.
        assertEquals(activity.findViewById(R.id.textviewLayout).getWidth(), png.getWidth());
    }

    @Test
    public void fontTapChangesTypeface() {
        enterText("Hello");
        Typeface before = textView.getTypeface();
        tap(R.id.llFont, R.id.recyclerViewFont, 1);
        // assertNotSame compares identity, so any new Typeface object passes even if it looks
        // alike.
        assertNotSame(before, textView.getTypeface());
    }

    @Test
    public void colourTapPaintsTextInThatColour() {
        enterText("HHHH");
        tap(R.id.btn_textColor, R.id.recyclerViewColorGallery, 0);

        // The expected colour comes from the colorArray entry at the tapped position 0, so the
        // test follows any change to the palette.
        int chosen = Color.parseColor(activity.getResources().getStringArray(R.array.colorArray)[0]);
        Bitmap drawn = drawn();
        boolean chosenSeen = false;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int pixel = drawn.getPixel(x, y);
                // A pure black pixel anywhere fails the test, so the text must no longer draw in
                // black.
                assertFalse(pixel == Color.BLACK);
                chosenSeen |= pixel == chosen;
            }
        }
        assertTrue(chosenSeen);
    }

    @Test
    public void aShadowColourKeepsTheTextureFill() throws Exception {
        enterText("HHHH");
        activity.findViewById(R.id.llTextColor).performClick();
        // The textures are listed, and Glide decodes the chosen one, on other threads.
        RecyclerView textures = (RecyclerView) activity.findViewById(R.id.recyclerViewTexturnPattern);
        // Polls at most 150 times at 20 ms, about three seconds; sleeping lets the background
        // threads progress and idling delivers what they post.
        for (int i = 0; i < 150 && textures.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        textures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A shader on the text paint is taken as the sign that the texture fill was applied.
        for (int i = 0; i < 150 && textView.getPaint().getShader() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        tap(R.id.llShadowColor, R.id.recyclerViewShadowcolorGallery, 1);

        // List position 0 is matched with the first name under the textures assets, and its
        // top-left pixel is the colour searched for.
        int texture = BitmapFactory.decodeStream(activity.getAssets().open("textures/" + activity.getAssets().list("textures")[0])).getPixel(0, 0);
        Bitmap drawn = drawn();
        boolean textureSeen = false;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                // Finding the texture's pixel after the shadow tap shows the shadow colour did not
                // replace the shader fill.
                textureSeen |= drawn.getPixel(x, y) == texture;
            }
        }
        assertTrue(textureSeen);
    }

    private Bitmap drawn() {
        // The bitmap has the text view's current size, and draw renders the view with its present
        // paint and layout.
        Bitmap drawn = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void emptyEntries() {
        enterText("Hello");

        // An empty text from request 555 keeps the previous text.
        activity.onActivityResult(555, Activity.RESULT_OK, new Intent().putExtra("edttext_path", ""));
        assertEquals("Hello", textView.getText().toString());

        // The dialog's OK takes an empty entry as it is and clears the text.
        activity.findViewById(R.id.llAddText).performClick();
        enterText("");
        assertEquals("", textView.getText().toString());
    }

    @Test
    public void normalAfterBoldIsNotBold() {
        activity.findViewById(R.id.tvBold).performClick();
        activity.findViewById(R.id.tvNormal).performClick();
        // Tapping normal after bold must drop the bold style, not keep it.
        assertFalse(textView.getTypeface().isBold());
    }

    @Test
    public void backReturnsNothing() {
        enterText("Hello");
        activity.onBackPressed();

        // RESULT_CANCELED with a null intent is also what an activity reports when setResult is
        // never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
