/*
 * Paints a MaskingVisualizerModel's rectangles as filled grey boxes. The constructor stores the
 * view into model.view, and each draw walks model.rects in list order.
 */
package com.solraren.android.internal.features.sessionreplay.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import masking.MaskingVisualizerModel;

public final class MaskingVisualizerView extends View {
    public final MaskingVisualizerModel model;
    public final Paint maskPaint = new Paint();

    public MaskingVisualizerView(Context context, MaskingVisualizerModel maskingVisualizerModel) {
        super(context);
        this.model = maskingVisualizerModel;
        // 0x808080 carries a zero alpha byte, so setAlpha(240) must come after setColor for the
        // grey to show nearly opaque.
        this.maskPaint.setColor(0x808080);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setAlpha(240);
        this.model.view = this;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // model.rects must be an ArrayList of Rect, or this cast throws.
        Iterator<Rect> iterator = ((ArrayList<Rect>) this.model.rects).iterator();

        while(iterator.hasNext()) {
            Rect rect = iterator.next();
            canvas.drawRect(rect, this.maskPaint);
        }

    }
}
