/*
 * Callback contract for crop interaction with three notifications: start, move and end.
 */
package com.evrotia.goscreenlock.theme.starpath.crop;

public interface CropListener
{

    public abstract void onStart();

    public abstract void onMove();

    public abstract void onEnd();
}
