/*
 * Pages through image views the caller supplies, and each page is the view itself. instantiateItem
 * adds the view for a position to the pager and returns it as the page key. isViewFromObject
 * matches views by identity, and destroyItem removes the view again.
 */
package com.raldazo.yishibang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** The splash pages: one page per image view. */
public class SplashImageVPAdapter extends PagerAdapter {

    private List<ImageView> mList;

    public SplashImageVPAdapter(List<ImageView> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = mList.get(position);
        // Applied each time a page is created, so the image is cropped to fill the page.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A view can have only one parent, so destroyItem must remove it before the pager creates
        // the same position again.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
