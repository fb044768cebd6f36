/*
 * Feeds a ViewPager with one zoomable image page per path string. instantiateItem inflates
 * item_pager, sets the TouchImageView's image from the path parsed as a URI, adds the page to the
 * pager and returns the page view itself. isViewFromObject relies on that by comparing the view to
 * the object, and destroyItem removes that same view.
 */
package prisano.maker.apps.Adpter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import prisano.maker.apps.CommonDataUtils.TouchImageView;
import prisano.maker.apps.R;

import java.util.ArrayList;

public class PagerDataAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<String> imagePaths;

    public  PagerDataAdapter(Context con,ArrayList<String> paths) {
        context = con;
        this.imagePaths = paths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires item_pager's root to be a LinearLayout; any other root type throws
        // ClassCastException here and in isViewFromObject.
        container.removeView( (LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again for every page and stored in the field.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_pager, container, false);

        final TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.imgDisplayTouch);

        imageView.setImageURI(Uri.parse(imagePaths.get(position)));
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }
}
