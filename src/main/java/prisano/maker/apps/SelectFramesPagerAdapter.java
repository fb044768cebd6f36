/*
 * Supplies ViewPager pages that each show one PagerImageView, one page per entry of resIds, with
 * each page a tenth of the pager's width. In collage mode a page shows the resIds image and a
 * click reports the page position. Otherwise a page shows the thumbnail when a thumbnail array was
 * given, and a click reports the full resIds value for that page. The click listener is read only
 * when a page is created, so pages built before setOnPagerItemClickListener have no click
 * handling.
 */
package prisano.maker.apps;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

public class SelectFramesPagerAdapter extends PagerAdapter {

	Context context;
	private int[] resIds;
	private int[] thumbnailsResId;
	private OnPagerItemClick listener;
	private boolean isCollageFrames = false;

	public SelectFramesPagerAdapter(Context context, Vector<View> list, int[] resIds,int[] thumbnailsIds,boolean isCollageFrames) {
		this.resIds = resIds;
		this.context = context;
		this.thumbnailsResId = thumbnailsIds;
		this.isCollageFrames = isCollageFrames;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// The count follows resIds alone, so a thumbnailsIds array, when given, must have at least
		// as many entries as resIds.
		return resIds.length;
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 0.1 of the pager's width, so about ten pages sit side by side.
		return 0.1f;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		PagerImageView imageView;
		if(isCollageFrames) {

			imageView = new PagerImageView(container.getContext());
			// The bitmap is sized from the container's current width and height.
			imageView.setBitmap(resIds[position],container.getWidth(),container.getHeight());
			((ViewPager) container).addView(imageView);

			if (listener != null) {
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onItemClick(position);

					}
				});
			}
		}
		else{
			imageView = new PagerImageView(container.getContext());
			if(thumbnailsResId != null){
				imageView.setBitmap(thumbnailsResId[position],container.getWidth(),container.getHeight());
			}
			else {
				imageView.setBitmap(resIds[position], container.getWidth(), container.getHeight());
			}
			((ViewPager) container).addView(imageView);
			if (listener != null) {
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onItemClick(resIds[position]);

					}
				});
			}
		}
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);

	}

	public void setOnPagerItemClickListener(OnPagerItemClick listener) {

		this.listener = listener;
	}

}
