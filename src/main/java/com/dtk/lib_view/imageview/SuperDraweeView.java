/*
 * Draws an image view whose corners are clipped to rounded shapes. setCornerRadii converts dp
 * radii to pixels and stores them, and onDraw then clips the canvas to a rounded rectangle of the
 * view's current size before the image draws. Until radii are set, the view draws as a plain image
 * view.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that can round its corners; {@link ImageLoadUtil} loads pictures into it.
 */
public class SuperDraweeView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Eight values, an x and y radius per corner, in the order Path.addRoundRect expects; null
     * means no rounding.
     */
    private float[] radii;

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radii in dp, clockwise from the top left. */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = getResources().getDisplayMetrics().density;
        // Both radii of a corner get the same value, so each corner is a circular arc. On a screen
        // with density 3, a 4dp radius becomes 12px.
        radii = new float[]{topLeft * density, topLeft * density, topRight * density, topRight * density,
                bottomRight * density, bottomRight * density, bottomLeft * density, bottomLeft * density};
        // The clip is applied only in onDraw, so a redraw is requested for the new radii to show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii == null) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The bounds come from the current size on each draw, so the clip follows any resize.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching anything drawn on the canvas after the
        // image.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
