/*
 * Overlay view that draws recent durations recorded for ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS in the
 * shared ProfilerRegistry as a bar chart. Each onDraw posts another invalidate 100 ms later, so
 * each draw schedules the next. It then copies the bucket's samples under the registry's monitor,
 * keeps the last 25, and draws one bar per sample over a translucent black fill. maxValue and
 * frameCounter persist between draws to give a vertical scale that rises at once and decays
 * slowly. Text labels show the scale and the latest value.
 */
package com.solraren.android.internal.features.sessionreplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import profiling.ProfilerBucket;
import profiling.ProfilerStore;

public final class SessionReplayProfilerView extends View {
    public final Paint backgroundPaint;
    public final Paint barPaint;
    public final Paint textPaint;
    public final Paint.FontMetrics fontMetrics;
    /**
     * Current top of the vertical scale in milliseconds; it starts at 0 and is changed only by the
     * scaling step in onDraw.
     */
    public float maxValue;
    /**
     * Counts consecutive draws whose latest duration stayed below maxValue; it is reset to 0
     * whenever the scale is raised or re-clamped.
     */
    public int frameCounter;

    public SessionReplayProfilerView(Context context, AttributeSet attributeSet) {
        // Mask 4 clears only the style attribute, so this resolves to (context, attributeSet, 0).
        this(context, attributeSet, 0, 4, null);
    }

    public SessionReplayProfilerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint background = new Paint();
        background.setColor(Color.parseColor("#000000"));
        // Alpha is set after setColor, which would otherwise leave the parsed colour opaque; 100
        // of 255 keeps the fill translucent.
        background.setAlpha(100);
        Paint.Style style = Paint.Style.FILL;
        background.setStyle(style);
        this.backgroundPaint = background;
        Paint bar = new Paint();
        bar.setColor(Color.parseColor("#4ECDC4"));
        bar.setStyle(style);
        this.barPaint = bar;
        Paint text = new Paint();
        text.setColor(Color.parseColor("#6BFFB5"));
        text.setTextSize(40.0F);
        this.textPaint = text;
        // Allocated once and refilled by getFontMetrics on each draw, so onDraw creates no new
        // FontMetrics.
        this.fontMetrics = new Paint.FontMetrics();
    }

    public static final void invalidateView(SessionReplayProfilerView view) {
        view.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Scheduled before any early return, so redraws continue even while there are no samples,
        // and the chart appears once data arrives.
        this.postDelayed((Runnable)(new Runnable() {
            public final void run() {
                invalidateView(SessionReplayProfilerView.this);
            }
        }), 100L);
        super.onDraw(canvas);
        ProfilerRegistry registry = (ProfilerRegistry) ProfilerRegistry.instance.getValue();
        ProfilerRegistry.ProcessType processType = ProfilerRegistry.ProcessType.ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS;
        ArrayList<ProfilerStore.Sample> samples;
        // Copy the samples while holding the registry lock
        synchronized (registry) {
            ProfilerBucket bucket = (ProfilerBucket) registry.buckets.get(processType);
            Iterable bucketSamples;
            if (bucket != null) {
                bucketSamples = bucket.getSamples();
            } else {
                bucketSamples = null;
            }
            // A missing bucket is replaced by an empty list rather than iterated
            // as null.
            Iterable entries = bucketSamples == null ? CollectionsKt.emptyList() : bucketSamples;
            ArrayList<Object> collected = new ArrayList<>();
            for (Object entry : entries) {
                Long durationMs = ((ProfilerStore.Sample) entry).durationMs;
                collected.add(entry);
            }
            // Builds new Sample objects from the collected entries, so the drawing below works on
            // copies made while the lock was held.
            samples = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collected, 10));
            for (Object entry : collected) {
                ProfilerStore.Sample sample = (ProfilerStore.Sample) entry;
                samples.add(new ProfilerStore.Sample(sample.timestamp, sample.durationMs));
            }
        }
        // Only the 25 newest samples are charted; fewer samples give fewer, wider bars.
        Iterable recent = CollectionsKt.takeLast(samples, 25);
        ArrayList<Long> durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recent, 10));
        for (Object entry : recent) {
            // Unboxes each duration, so a sample with a null durationMs among the last 25 throws
            // here.
            durations.add(Long.valueOf(((ProfilerStore.Sample) entry).durationMs.longValue()));
        }

        if (durations.isEmpty()) {
            // With no samples nothing is drawn, not even the background, and the scale state is
            // left unchanged.
            return;
        } else {
            float width = (float)this.getWidth();
            float height = (float)this.getHeight();
            // Example: a 200 px wide view with 25 samples gives 8 px bars; with 4 samples it gives
            // 50 px bars.
            float barWidth = width / (float)durations.size();
            Long last = (Long)CollectionsKt.lastOrNull(durations);
            // The latest duration drives the scale, and a null result counts as 1.
            float currentMax = last != null ? (float) last.longValue() : 1.0F;
            if (currentMax >= this.maxValue) {
                this.maxValue = currentMax;
                this.frameCounter = 0;
            } else {
                ++this.frameCounter;
                // Decay worked through with maxValue 100 and a latest value of 40. After 50 draws
                // below the peak, each further draw multiplies the scale by 0.8, giving 80, 64,
                // 51.2 and 40.96. The next step would give 32.77, which is below 40, so the scale
                // snaps to 40 and the counter resets.
                if (this.frameCounter >= 50) {
                    // Shrink the scale step by step once the peak is no longer reached
                    this.maxValue *= 0.8F;
                    if (this.maxValue < currentMax) {
                        this.maxValue = currentMax;
                        this.frameCounter = 0;
                    }
                }
            }

            canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.backgroundPaint);
            int i = 0;

            for(int count = durations.size(); i < count; ++i) {
                long value = ((Number)durations.get(i)).longValue();
                // Bars scale against maxValue: with height 200 and maxValue 80, a 40 ms sample
                // gives a 100 px bar rising from the bottom edge.
                float barHeight = (float)value / this.maxValue * height;
                float left = (float)i * barWidth;
                float top = height - barHeight;
                float right = (float)(i + 1) * barWidth;
                canvas.drawRect(left, top, right, height, this.barPaint);
            }

            String maxText = "Max: " + (int)this.maxValue + "ms";
            this.textPaint.getFontMetrics(this.fontMetrics);
            // Using bottom minus top as the baseline keeps the whole label, ascent included,
            // inside the top edge.
            float textHeight = this.fontMetrics.bottom - this.fontMetrics.top;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            // The cast truncates maxValue to an int, so a scale of 40.96 shows as "Max: 40ms".
            canvas.drawText(maxText, 10.0F, textHeight, this.textPaint);
            long lastValue = ((Number)durations.get(durations.size() - 1)).longValue();
            float lastBarHeight = (float)lastValue / this.maxValue * height;
            String lastText = String.valueOf((int)lastValue);
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned at the view's right edge, the latest value sits just above the last
            // bar; subtracting the descent keeps descenders clear of the bar top.
            canvas.drawText(lastText, width, height - lastBarHeight - this.fontMetrics.descent, this.textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int desiredSize = 200;
        // 1073741824 is MeasureSpec.EXACTLY and takes the given width. -2147483648 is AT_MOST and
        // takes the smaller of 200 and the width. UNSPECIFIED keeps 200.
        switch(mode) {
            case 1073741824:
                desiredSize = width;
                break;
            case -2147483648:
                desiredSize = RangesKt.coerceAtMost(200, width);
        }

        // Only the width spec is read and both dimensions use the result, so the view is square.
        // AT_MOST 150 gives 150x150, and AT_MOST 500 gives 200x200.
        this.setMeasuredDimension(desiredSize, desiredSize);
    }

    // Default-arguments constructor: bit 2 drops the attribute set, bit 4 the style attribute
    public SessionReplayProfilerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
