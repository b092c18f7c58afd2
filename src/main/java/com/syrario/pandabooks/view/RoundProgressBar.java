/*
 * Setters store a value and call invalidate, and onDraw reads those shared fields on the next
 * frame to stroke a full ring, then a coloured arc over it, then the centre text. setProgress
 * clamps against the max held at that moment, so setMax must come before setProgress: with the
 * default max of 100, setProgress(150) followed by setMax(200) leaves 100 stored.
 */
package com.syrario.pandabooks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress/max, with the percentage and an optional text
 * in its centre.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100, progress;
    /**
     * Colours are ARGB ints; the 0xFF top byte makes the ring and progress colours fully opaque.
     */
    private int textColor = Color.DKGRAY, ringColor = 0xFFE5E5E5, progressColor = 0xFF0097FE;
    /**
     * Held in sp and only turned into pixels in onDraw, so a later font-scale change is picked up
     * on the next draw.
     */
    private float textSize = 26;
    private boolean showCentText = true;
    private String centstring = "";

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowCentText(boolean showCentText) {
        this.showCentText = showCentText;
        invalidate();
    }

    /**
     * Text shown after the percentage.
     */
    public void setcentstring(String centstring) {
        this.centstring = centstring;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps into 0..max: with max 100, 130 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 8 dp in pixels, e.g. 16 px at density 2.
        float ring = getResources().getDisplayMetrics().density * 8;
        // The whole stroke width is taken off, and the stroke is centred on the circle, so half a
        // stroke is left as margin; a 200 x 300 px view with a 16 px stroke gets radius 84.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ring;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(progressColor);
        // Angle -90 starts at twelve o'clock and a positive sweep runs clockwise; 25 of 100 sweeps
        // 90 degrees, and max 0 draws nothing instead of dividing by zero.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
        if (showCentText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // Integer division truncates: 2 of 3 shows "66%".
            String text = (max > 0 ? progress * 100 / max : 0) + "%" + centstring;
            // ascent is negative, so shifting the baseline by half of descent + ascent puts the
            // text's middle on cy.
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
