/*
 * Draws a filled yellow dot with radius 10 at each point passed to setPoints, on top of what the
 * view normally draws. The array is kept by reference and replaced whole on each call, and a null
 * array draws nothing.
 */
package com.syletia.laquesis_surveys_scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {

    public Paint paint;
    public PointF points[];

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (points != null) {
            for (PointF point : points) {
                canvas.drawCircle(point.x, point.y, 10, paint);
            }
        }
    }

    public void setPoints(final PointF[] points) {
        this.points = points;
        // invalidate schedules a redraw, so the new dots appear on the next frame without a layout
        // pass.
        invalidate();
    }
}
