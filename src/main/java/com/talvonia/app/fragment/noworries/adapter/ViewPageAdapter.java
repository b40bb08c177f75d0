/*
 * Feeds a ViewPager from a fixed list of ImageViews and loops them endlessly when there are two or
 * more.
 */
package com.talvonia.app.fragment.noworries.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

	List<ImageView> ivList;

	public ViewPageAdapter(List<ImageView> ivList) {

		this.ivList = ivList;
	}

	@Override
	public int getCount() {
		// One image gives one page; otherwise it reports Integer.MAX_VALUE pages, so swiping never
		// reaches an end.
		return ivList.size() == 1 ? ivList.size() : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so the match is by identity.
		return view == object;
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(View container, int position) {
		ImageView view = null;
		try {
			// Positions map onto the list by remainder, e.g. with 3 images position 7 uses image
			// 1.
			int n = position % ivList.size();
			view = ivList.get(n);

			ViewParent vp = view.getParent();

			// A view can have only one parent, so an image still attached from an earlier position
			// is detached before it is added again.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}

			((ViewPager) container).addView(view, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view != null ? view : container;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}
}
