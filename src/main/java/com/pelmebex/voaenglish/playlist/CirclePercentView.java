/*
 * Custom View that draws a thin grey ring and an orange arc over it whose length is the
 * percentage. The arc starts at the top and runs clockwise. The setters clamp or apply their
 * values and call invalidate, so onDraw reruns with the new percentage, color or width. The ring
 * fits inside the padding, and onDraw recomputes its bounds on every draw.
 */
package com.pelmebex.voaenglish.playlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top by a percentage (0–100): progress, volume or a score. */
public class CirclePercentView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        // Translucent black, so the unfilled part of the ring shows as a faint track.
        trackPaint.setColor(0x22000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6A3D"));
        // 3dp turned into pixels; for example, density 2 gives a 6 px stroke for both paints.
        setStrokeWidth(Math.round(3 * getResources().getDisplayMetrics().density));
    }

    public float getPercentage() {
        return percentage;
    }

    /** Clamped to 0–100. */
    public void setPercentage(float percentage) {
        // For example, 150 is stored as 100 and −5 as 0.
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        trackPaint.setStrokeWidth(width);
        // Both paints always share one width, so the inset in onDraw fits the track as well as the
        // arc.
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the padding. A 6 px stroke gives an inset of 3.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The full 360° track is drawn first, so the arc is painted on top of it.
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // −90° is the top of the ring, and each percent is 3.6°. For example, 25% sweeps 90°
        // clockwise to the right-hand side.
        canvas.drawArc(oval, -90, percentage * 3.6f, false, progressPaint);
    }
}
