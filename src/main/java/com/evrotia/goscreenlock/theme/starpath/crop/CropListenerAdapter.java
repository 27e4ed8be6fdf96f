/*
 * Implements every CropListener callback as an empty method, so a subclass can override only the
 * notifications it needs.
 */
package com.evrotia.goscreenlock.theme.starpath.crop;

public class CropListenerAdapter
    implements CropListener
{

    public CropListenerAdapter()
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onEnd()
    {
    }

    @Override
    public void onMove()
    {
    }
}
