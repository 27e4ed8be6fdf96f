package com.evrotia.goscreenlock.theme.starpath.guide;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager adapter over a fixed list of prebuilt views; a null list counts as zero pages.
 */
public final class ViewPageAdapter extends PagerAdapter
{

    public ViewPageAdapter(List list)
    {
        list1 = list;
    }

    public final int getCount()
    {
        int i;
        if(list1 != null)
            i = list1.size();
        else
            i = 0;
        return i;
    }

    public final Object instantiateItem(View view, int i)
    {
        ViewPager viewpager = (ViewPager)view;
        // Inserted at index 0; the pager tracks pages by object, not by child order.
        viewpager.addView((View)list1.get(i), 0);
        // The page view itself serves as the key object, which isViewFromObject compares by
        // identity.
        return list1.get(i);
    }

    public final void destroyItem(View view, int i, Object obj)
    {
        ViewPager viewpager = (ViewPager)view;
        // Removes the same view instance that instantiateItem added for this position.
        viewpager.removeView((View)list1.get(i));
    }

    public final void finishUpdate(View view)
    {
    }

    public final boolean isViewFromObject(View view, Object obj)
    {
        boolean flag;
        if(view == obj)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public final void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    public final Parcelable saveState()
    {
        // No state is saved, so pages are rebuilt from the list after restoration.
        return null;
    }

    public final void startUpdate(View view)
    {
    }

    List list1;
}
