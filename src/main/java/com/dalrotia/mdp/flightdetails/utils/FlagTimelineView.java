/*
 * Draws a vertical flight timeline on a canvas. The constructor sets up the paints once,
 * setFlagByAirlineCode and setLineAndCircleColor change the state and request a redraw, and onDraw
 * lays everything out from the current size and padding. The circles, the line and the badge fill
 * all share the line paint, so one colour covers all three.
 */
package com.dalrotia.mdp.flightdetails.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import app.text.StringUtilsKt;

/**
 * The timeline beside a flight segment: a circle at the departure (top) and one at the arrival
 * (bottom), a line between them and, half way, the operating carrier's flag: the drawable
 * "airline_<code>" when the app has one, else the code in a filled badge.
 */
public final class FlagTimelineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty means no flag: the line then runs unbroken and nothing is drawn in the middle.
     */
    private String airlineCode = "";
    private Drawable flag;

    public FlagTimelineView(Context context) {
        this(context, null);
    }

    public FlagTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density: a 2 dp stroke and 9 dp bold white text centred on x.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * density);
        textPaint.setFakeBoldText(true);
    }

    public final void setFlagByAirlineCode(String code) {
        airlineCode = code;
        // The resource name is lower-cased in Locale.ROOT, so code AB looks up airline_ab in any
        // device language. An empty code clears the drawable.
        flag = code.isEmpty() ? null : StringUtilsKt.loadDrawableByName("airline_" + code.toLowerCase(Locale.ROOT), getContext());
        invalidate();
    }

    public final void setLineAndCircleColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float radius = 4 * density;
        // The circles are inset by their radius plus the stroke width so they are not clipped. At
        // density 2 and height 200 with no padding this gives radius 8, stroke 4, top 12, bottom
        // 188 and middle 100.
        float top = getPaddingTop() + radius + linePaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - radius - linePaint.getStrokeWidth();
        float middle = (top + bottom) / 2f;
        // The flag never exceeds half the view width. A 40-pixel-wide view gives cx 20, so
        // flagRadius is 20 rather than 24, and the gap in the example above runs from 80 to 120.
        float flagRadius = Math.min(cx, 12 * density);
        float gapTop = airlineCode.isEmpty() ? middle : middle - flagRadius;
        float gapBottom = airlineCode.isEmpty() ? middle : middle + flagRadius;

        // Reset on every draw because the badge branch below leaves the paint in FILL.
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, top, radius, linePaint);
        canvas.drawCircle(cx, bottom, radius, linePaint);
        // Skipped when the view is too short for the line to reach the gap; without this check the
        // segments would be drawn backwards.
        if (gapTop > top + radius) {
            canvas.drawLine(cx, top + radius, cx, gapTop, linePaint);
            canvas.drawLine(cx, gapBottom, cx, bottom - radius, linePaint);
        }
        if (flag != null) {
            flag.setBounds((int) (cx - flagRadius), (int) (middle - flagRadius), (int) (cx + flagRadius), (int) (middle + flagRadius));
            flag.draw(canvas);
        } else if (!airlineCode.isEmpty()) {
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, middle, flagRadius, linePaint);
            // ascent is negative, so subtracting half of ascent plus descent centres the text
            // vertically on middle.
            canvas.drawText(airlineCode, cx, middle - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
