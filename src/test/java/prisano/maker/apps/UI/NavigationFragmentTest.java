/*
 * Adds NavigationFragment to a plain FragmentActivity and checks its list of other apps against
 * the data file it reads. It expects three entries, with the second titled by its package name,
 * and checks that a tap on that entry starts a view intent for the store page with that package.
 */
package prisano.maker.apps.UI;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prisano.maker.apps.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @Test
    public void listsTheAppsOfTheDataFileAndATapAsksForTheStorePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NavigationFragment.newInstance()).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewMoreApps);
        // Zero specs mean UNSPECIFIED, then a fixed 480x800 layout, so the RecyclerView creates
        // child views that can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getAdapter().getItemCount());
        // Child 1 is the second entry because the list was laid out from its top without
        // scrolling.
        assertEquals("com.example.moreapps.two", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.moreapps.two", intent.getDataString());
    }
}
