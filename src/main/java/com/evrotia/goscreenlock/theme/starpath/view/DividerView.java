/*
 * Draws a one-pixel white line along the bottom edge of this LinearLayout, borrowing the Paint
 * held by its StarPathView and setting that Paint's color and stroke width before each draw.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;

final class DividerView extends LinearLayout {

	final StarPathView panel;

	DividerView(StarPathView panel, Context context) {
		super(context);
		this.panel = panel;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		panel.paint.setColor(Color.WHITE);
		panel.paint.setStrokeWidth(1.0F);
		canvas.drawLine(0.0F, getHeight() - 1, getWidth(), getHeight() - 1,
				panel.paint);
	}
}
