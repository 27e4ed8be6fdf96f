package com.evrotia.goscreenlock.theme.starpath.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

/**
 * An ImageView whose image can be zoomed about a point, at once or over time.
 */
public class ImageViewTouchBase extends ImageView {
	final Handler handler = new Handler();
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];

	public ImageViewTouchBase(Context context) {
		super(context);
		// The view applies the matrix that zoomTo sets only with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
	}

	public float getScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Scales the image about the point so that its scale becomes the given one.
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		// postScale multiplies, so the ratio is applied: at current 0.5, scale 2 multiplies by 4.
		float delta = scale / getScale();
		matrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(matrix);
	}

	/**
	 * Zooms over the 300 ms that ZoomAnimation runs for.
	 */
	public void zoomToAnimated(float scale, float centerX, float centerY) {
		float startScale = getScale();
		// Passes the change per millisecond, so going from 1 to 2 is 1/300 per ms.
		handler.post(new ZoomAnimation(this, System.currentTimeMillis(), startScale, (scale - startScale) / 300F,
				centerX, centerY));
	}
}
