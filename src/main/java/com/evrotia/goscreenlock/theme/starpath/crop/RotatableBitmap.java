/*
 * Pairs a Bitmap with a rotation in degrees and works out the size and transform needed to draw it
 * rotated. The display width and height swap the bitmap's sides when the rotation is an odd
 * multiple of 90. getRotateMatrix uses them to re-centre the rotated image inside that display
 * box.
 */
package com.evrotia.goscreenlock.theme.starpath.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class RotatableBitmap
{

    public RotatableBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public RotatableBitmap(Bitmap bitmap, int rotation)
    {
        this.bitmap = bitmap;
        // Only this constructor reduces the rotation modulo 360; setRotation stores its value
        // unchanged.
        this.rotation = rotation % 360;
    }

    public final void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

    public final int getRotation()
    {
        return rotation;
    }

    public final Bitmap getBitmap()
    {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public final Matrix getRotateMatrix()
    {
        Matrix matrix = new Matrix();
        // With zero rotation the identity matrix is returned.
        if(rotation != 0)
        {
            // Moves the bitmap centre to the origin, rotates about it, then moves it to the centre
            // of the display box; e.g. a 100x50 bitmap at 90 degrees ends centred at (25, 50).
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    private boolean isRotatedSideways()
    {
        // True for 90 and 270 (also -90); integer division makes 45 count as not sideways.
        return (rotation / 90) % 2 != 0;
    }

    public final int getDisplayHeight()
    {
        if(isRotatedSideways())
            return bitmap.getWidth();
        else
            return bitmap.getHeight();
    }

    public final int getDisplayWidth()
    {
        if(isRotatedSideways())
            return bitmap.getHeight();
        else
            return bitmap.getWidth();
    }

    private Bitmap bitmap;
    private int rotation;
}
