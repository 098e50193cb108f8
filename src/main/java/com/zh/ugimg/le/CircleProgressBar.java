/*
 * Draws a square circular progress indicator: first a full circle in the normal colour, then an
 * arc of progress degrees in the progress colour starting at the top, then centred text. The XML
 * attributes set the initial look. update changes the progress and text and asks for a redraw, and
 * onDraw reads only these fields.
 */
package com.zh.ugimg.le;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown of the waiting screen (tmcountview): a ring (or disc) in normal_color, the
 * part done in progress_color, swept clockwise from the top by progress degrees (0..360), and the
 * text (the seconds left) in the centre.
 */
public class CircleProgressBar extends View {

    /**
     * progress_style value that draws a ring; any other value fills a disc and draws the progress
     * as a pie slice.
     */
    private static final int STROKE = 0;

    /**
     * Sweep in degrees. update keeps it within 0..360, so 90 draws a quarter, but the value read
     * from the attribute is used as given.
     */
    private int progress;
    private String text;
    private float textSize;
    private int textColor;
    private float strokeWidth;
    private int normalColor;
    private int progressColor;
    private int style;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        textSize = a.getDimension(R.styleable.CircleProgressBar_text_size, 40 * density);
        textColor = a.getColor(R.styleable.CircleProgressBar_text_color, Color.BLACK);
        text = a.getString(R.styleable.CircleProgressBar_text);
        strokeWidth = a.getDimension(R.styleable.CircleProgressBar_stroke_width, 10 * density);
        normalColor = a.getColor(R.styleable.CircleProgressBar_normal_color, Color.LTGRAY);
        progressColor = a.getColor(R.styleable.CircleProgressBar_progress_color, Color.BLUE);
        progress = a.getInt(R.styleable.CircleProgressBar_progress, 0);
        style = a.getInt(R.styleable.CircleProgressBar_progress_style, STROKE);
        a.recycle();
        // An absent text attribute reads as null. It becomes an empty string so onDraw has a
        // string to draw until update sets one.
        if (text == null) text = "";
    }

    /** progress in degrees (clamped to 0..360), text shown in the centre */
    public void update(int progress, String text) {
        // For example, 400 becomes 360 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(360, progress));
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        // The circle fits the smaller side from the top-left corner and is inset by half the
        // stroke so the stroke stays inside: a 200x150 view with a 10 px stroke gives the oval (5,
        // 5, 145, 145).
        oval.set(half, half, size - half, size - half);
        boolean ring = style == STROKE;
        paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(normalColor);
        canvas.drawOval(oval, paint);
        paint.setColor(progressColor);
        // Starts at -90 degrees (the top) and sweeps clockwise. useCenter is set only for the
        // filled style, which gives a pie slice instead of an open arc.
        canvas.drawArc(oval, -90, progress, !ring, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down by half the glyph height and centres the text vertically.
        float baseline = size / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, size / 2, baseline, paint);
    }
}
