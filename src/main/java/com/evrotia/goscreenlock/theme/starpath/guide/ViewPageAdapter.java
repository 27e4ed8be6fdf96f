/*
 * PagerAdapter over a fixed list of views, where each page object is the view itself.
 * instantiateItem adds the view at the given position to the ViewPager and returns it, destroyItem
 * removes it again, and isViewFromObject relies on that identity. The state-saving and update
 * callbacks do nothing.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPageAdapter extends PagerAdapter
{

    public ViewPageAdapter(List pages)
    {
        this.pages = pages;
    }

    public final int getCount()
    {
        // A null list is treated as zero pages.
        return pages != null ? pages.size() : 0;
    }

    public final Object instantiateItem(View view, int position)
    {
        ViewPager pager = (ViewPager)view;
        // Each list element must be a View, or the cast fails.
        pager.addView((View)pages.get(position), 0);
        return pages.get(position);
    }

    public final void destroyItem(View view, int position, Object object)
    {
        ViewPager pager = (ViewPager)view;
        pager.removeView((View)pages.get(position));
    }

    public final void finishUpdate(View view)
    {
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    public final Parcelable saveState()
    {
        // Returning null means no pager state is saved.
        return null;
    }

    public final void startUpdate(View view)
    {
    }

    List pages;
}
