/*
 * Hands a list of ToxicView pages to a ViewPager, adding a page to the container when its position
 * is requested and removing it when the pager drops it. Each page view is returned as its own key,
 * so isViewFromObject is a plain identity check.
 */
package com.renvotia.toxic.adapter.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renvotia.toxic.view.ToxicView;

import java.util.List;

public class ToxicPagerAdapter extends PagerAdapter {

    public List<ToxicView> viewLists;

    /**
     * Leaves viewLists null, so it must be assigned before the pager calls getCount.
     */
    public ToxicPagerAdapter() {
    }

    public ToxicPagerAdapter(List<ToxicView> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
