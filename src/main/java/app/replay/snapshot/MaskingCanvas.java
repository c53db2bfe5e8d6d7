/*
 * Wraps another Canvas and passes drawing, clipping, transform and query calls on to it, except
 * that text arriving as a String, CharSequence, char array or MeasuredText is first run through
 * MaskingType.mask. Because mask returns one character per input character, the index, start, end
 * and count arguments of the text calls still point at the right positions in the masked text. The
 * Canvas this class extends never draws anything; it serves only as a second save stack that save,
 * restore and restoreToCount move alongside the wrapped canvas, while the layer saves touch only
 * the wrapped canvas. A MeasuredText run is redrawn as plain text whose letter spacing is
 * stretched to the original run's width.
 */
package app.replay.snapshot;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Mesh;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;

/**
 * Canvas wrapper that forwards every call to the wrapped canvas and masks all drawn text.
 */
public final class MaskingCanvas extends Canvas {

    /**
     * Chooses the mask character and whether whitespace is masked; the text overloads below route
     * their text through it.
     */
    private final MaskingType maskingType;

    /**
     * Receives all real drawing and answers all queries such as getWidth and getClipBounds; the
     * inherited Canvas state only tracks save depth.
     */
    private final Canvas canvas;

    /**
     * The inherited Canvas is built with no bitmap, so its matrix and clip are unrelated to the
     * wrapped canvas and are never consulted for drawing.
     */
    public MaskingCanvas(Canvas canvas, MaskingType maskingType) {
        this.canvas = canvas;
        this.maskingType = maskingType;
    }

    @Override
    public boolean clipOutPath(Path path) {
        return this.canvas.clipOutPath(path);
    }

    @Override
    public boolean clipOutRect(RectF rect) {
        return this.canvas.clipOutRect(rect);
    }

    @Override
    public boolean clipPath(Path path, Region.Op op) {
        return this.canvas.clipPath(path, op);
    }

    @Override
    public boolean clipRect(RectF rect, Region.Op op) {
        return this.canvas.clipRect(rect, op);
    }

    @Override
    public void concat(Matrix matrix) {
        this.canvas.concat(matrix);
    }

    @Override
    public void disableZ() {
        this.canvas.disableZ();
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        this.canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawArc(RectF oval, float f, float f2, boolean z, Paint paint) {
        this.canvas.drawArc(oval, f, f2, z, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float f, float f2, Paint paint) {
        this.canvas.drawBitmap(bitmap, f, f2, paint);
    }

    @Override
    public void drawBitmapMesh(Bitmap bitmap, int i, int i2, float[] verts, int i3, int[] iArr, int i4, Paint paint) {
        this.canvas.drawBitmapMesh(bitmap, i, i2, verts, i3, iArr, i4, paint);
    }

    @Override
    public void drawCircle(float f, float f2, float f3, Paint paint) {
        this.canvas.drawCircle(f, f2, f3, paint);
    }

    @Override
    public void drawColor(int i) {
        this.canvas.drawColor(i);
    }

    @Override
    public void drawDoubleRoundRect(RectF outer, float f, float f2, RectF inner, float f3, float f4, Paint paint) {
        this.canvas.drawDoubleRoundRect(outer, f, f2, inner, f3, f4, paint);
    }

    /**
     * Glyph ids are forwarded unchanged; only char-based and String-based text goes through mask.
     */
    @Override
    public void drawGlyphs(int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int glyphCount, Font font, Paint paint) {
        this.canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
    }

    @Override
    public void drawLine(float f, float f2, float f3, float f4, Paint paint) {
        this.canvas.drawLine(f, f2, f3, f4, paint);
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
        this.canvas.drawLines(pts, offset, count, paint);
    }

    @Override
    public void drawMesh(Mesh mesh, BlendMode blendMode, Paint paint) {
        this.canvas.drawMesh(mesh, blendMode, paint);
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
        this.canvas.drawOval(oval, paint);
    }

    @Override
    public void drawPaint(Paint paint) {
        this.canvas.drawPaint(paint);
    }

    @Override
    public void drawPatch(NinePatch patch, Rect dst, Paint paint) {
        this.canvas.drawPatch(patch, dst, paint);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        this.canvas.drawPath(path, paint);
    }

    @Override
    public void drawPicture(Picture picture) {
        this.canvas.drawPicture(picture);
    }

    @Override
    public void drawPoint(float f, float f2, Paint paint) {
        this.canvas.drawPoint(f, f2, paint);
    }

    @Override
    public void drawPoints(float[] pts, int offset, int count, Paint paint) {
        this.canvas.drawPoints(pts, offset, count, paint);
    }

    @Override
    public void drawPosText(char[] charArray, int index, int count, float[] pos, Paint paint) {
        // The whole array is masked, not just the index..index+count slice. The offsets stay valid because
        // mask returns exactly one char per input char. For example, ['a','b','c'] with index=1, count=2
        // becomes ['*','*','*'], still drawing two chars from index 1.
        this.canvas.drawPosText(this.maskingType.mask(new String(charArray)).toCharArray(), index, count, pos, paint);
    }

    @Override
    public void drawRGB(int r, int g, int b) {
        this.canvas.drawRGB(r, g, b);
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        this.canvas.drawRect(rect, paint);
    }

    @Override
    public void drawRenderNode(RenderNode renderNode) {
        this.canvas.drawRenderNode(renderNode);
    }

    @Override
    public void drawRoundRect(RectF rect, float f, float f2, Paint paint) {
        this.canvas.drawRoundRect(rect, f, f2, paint);
    }

    @Override
    public void drawText(char[] charArray, int index, int count, float x, float y, Paint paint) {
        // Masking keeps the array length, so index and count select the same positions in the
        // masked array.
        this.canvas.drawText(this.maskingType.mask(new String(charArray)).toCharArray(), index, count, x, y, paint);
    }

    @Override
    public void drawTextOnPath(char[] charArray, int index, int count, Path path, float hOffset, float vOffset, Paint paint) {
        // The same length rule applies here: index and count still address the masked array.
        this.canvas.drawTextOnPath(this.maskingType.mask(new String(charArray)).toCharArray(), index, count, path, hOffset, vOffset, paint);
    }

    /**
     * Both the drawn range and the shaping context range index into the masked array, which keeps
     * the original length, so contextIndex and contextCount need no adjustment.
     */
    @Override
    public void drawTextRun(char[] charArray, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
        this.canvas.drawTextRun(this.maskingType.mask(new String(charArray)).toCharArray(), index, count, contextIndex, contextCount, x, y, isRtl, paint);
    }

    @Override
    public void drawVertices(VertexMode vertexMode, int vertexCount, float[] verts, int vertOffset, float[] texs, int texOffset, int[] colors, int colorOffset, short[] indices, int indexOffset, int indexCount, Paint paint) {
        this.canvas.drawVertices(vertexMode, vertexCount, verts, vertOffset, texs, texOffset, colors, colorOffset, indices, indexOffset, indexCount, paint);
    }

    @Override
    public void enableZ() {
        this.canvas.enableZ();
    }

    @Override
    public boolean getClipBounds(Rect bounds) {
        return this.canvas.getClipBounds(bounds);
    }

    @Override
    public int getDensity() {
        return this.canvas.getDensity();
    }

    @Override
    public DrawFilter getDrawFilter() {
        return this.canvas.getDrawFilter();
    }

    @Override
    public int getHeight() {
        return this.canvas.getHeight();
    }

    @Override
    public void getMatrix(Matrix ctm) {
        this.canvas.getMatrix(ctm);
    }

    @Override
    public int getMaximumBitmapHeight() {
        return this.canvas.getMaximumBitmapHeight();
    }

    @Override
    public int getMaximumBitmapWidth() {
        return this.canvas.getMaximumBitmapWidth();
    }

    @Override
    public int getSaveCount() {
        return this.canvas.getSaveCount();
    }

    @Override
    public int getWidth() {
        return this.canvas.getWidth();
    }

    /**
     * If the wrapped canvas throws while answering, false is returned instead of passing the
     * exception to the caller; the local starts as false so the catch branch has that value.
     */
    @Override
    public boolean isHardwareAccelerated() {
        boolean isHardwareAccelerated = false;
        try {
            isHardwareAccelerated = this.canvas.isHardwareAccelerated();
            return isHardwareAccelerated;
        } catch (Exception e) {
            return isHardwareAccelerated;
        }
    }

    @Override
    public boolean isOpaque() {
        return this.canvas.isOpaque();
    }

    @Override
    public boolean quickReject(RectF rect, EdgeType type) {
        return this.canvas.quickReject(rect, type);
    }

    @Override
    public void restore() {
        // Restoring the inherited state as well keeps its save depth moving with the wrapped
        // canvas. saveLayer and saveLayerAlpha only touch the wrapped canvas, so the inherited
        // state is restored only while it holds a save of its own.
        if (super.getSaveCount() > 1) {
            super.restore();
        }
        // The wrapped canvas is restored in every case, so its own rules decide what an unmatched
        // restore does.
        this.canvas.restore();
    }

    @Override
    public void restoreToCount(int count) {
        // The requested count is clamped to between 1 and the inherited state's current depth
        // before it is applied there, while the wrapped canvas receives the count as given. For
        // example, with an inherited depth of 2 and a count of 5 the inherited state gets 2 and
        // stays as it is; with a count of 0 it gets 1 and drops all its saves.
        super.restoreToCount(Math.max(1, Math.min(count, super.getSaveCount())));
        this.canvas.restoreToCount(count);
    }

    @Override
    public void rotate(float degrees) {
        this.canvas.rotate(degrees);
    }

    @Override
    public int save() {
        // The inherited state is saved first so that a later restore finds a level to pop; the
        // caller gets the wrapped canvas's count, which is the value restoreToCount later
        // receives.
        super.save();
        return this.canvas.save();
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
        // Only the wrapped canvas gets the layer, so from here the inherited and wrapped depths
        // can differ; restore checks the inherited depth before popping it for this reason.
        return this.canvas.saveLayer(bounds, paint, saveFlags);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        return this.canvas.saveLayerAlpha(bounds, alpha, saveFlags);
    }

    @Override
    public void scale(float sx, float sy) {
        this.canvas.scale(sx, sy);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.canvas.setBitmap(bitmap);
    }

    @Override
    public void setDensity(int density) {
        this.canvas.setDensity(density);
    }

    @Override
    public void setDrawFilter(DrawFilter filter) {
        this.canvas.setDrawFilter(filter);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        this.canvas.setMatrix(matrix);
    }

    @Override
    public void skew(float sx, float sy) {
        this.canvas.skew(sx, sy);
    }

    @Override
    public void translate(float dx, float dy) {
        this.canvas.translate(dx, dy);
    }

    @Override
    public boolean clipOutRect(Rect rect) {
        return this.canvas.clipOutRect(rect);
    }

    @Override
    public boolean clipPath(Path path) {
        return this.canvas.clipPath(path);
    }

    @Override
    public boolean clipRect(Rect rect, Region.Op op) {
        return this.canvas.clipRect(rect, op);
    }

    @Override
    public void drawArc(float f, float f2, float f3, float f4, float f5, float f6, boolean z, Paint paint) {
        this.canvas.drawArc(f, f2, f3, f4, f5, f6, z, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        this.canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawColor(long color) {
        this.canvas.drawColor(color);
    }

    @Override
    public void drawDoubleRoundRect(RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
        this.canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
    }

    @Override
    public void drawLines(float[] pts, Paint paint) {
        this.canvas.drawLines(pts, paint);
    }

    @Override
    public void drawOval(float f, float f2, float f3, float f4, Paint paint) {
        this.canvas.drawOval(f, f2, f3, f4, paint);
    }

    @Override
    public void drawPatch(NinePatch patch, RectF dst, Paint paint) {
        this.canvas.drawPatch(patch, dst, paint);
    }

    @Override
    public void drawPicture(Picture picture, RectF dst) {
        this.canvas.drawPicture(picture, dst);
    }

    @Override
    public void drawPoints(float[] pts, Paint paint) {
        this.canvas.drawPoints(pts, paint);
    }

    @Override
    public void drawPosText(String str, float[] fArr, Paint paint) {
        // Masking keeps the length, so the position array still holds one x,y pair for each masked
        // char.
        this.canvas.drawPosText(this.maskingType.mask(str), fArr, paint);
    }

    @Override
    public void drawRect(Rect r, Paint paint) {
        this.canvas.drawRect(r, paint);
    }

    @Override
    public void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, Paint paint) {
        this.canvas.drawRoundRect(f, f2, f3, f4, f5, f6, paint);
    }

    @Override
    public void drawText(String str, float f, float f2, Paint paint) {
        this.canvas.drawText(this.maskingType.mask(str), f, f2, paint);
    }

    @Override
    public boolean quickReject(RectF rect) {
        return this.canvas.quickReject(rect);
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint) {
        return this.canvas.saveLayer(bounds, paint);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha) {
        return this.canvas.saveLayerAlpha(bounds, alpha);
    }

    @Override
    public boolean clipOutRect(float left, float top, float right, float bottom) {
        return this.canvas.clipOutRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(RectF rect) {
        return this.canvas.clipRect(rect);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        this.canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawColor(int i, PorterDuff.Mode mode) {
        this.canvas.drawColor(i, mode);
    }

    @Override
    public void drawPicture(Picture picture, Rect dst) {
        this.canvas.drawPicture(picture, dst);
    }

    @Override
    public void drawRect(float f, float f2, float f3, float f4, Paint paint) {
        this.canvas.drawRect(f, f2, f3, f4, paint);
    }

    @Override
    public void drawText(String str, int start, int end, float f, float f2, Paint paint) {
        // start and end are offsets into str and stay valid after masking because the masked
        // string has the same length.
        this.canvas.drawText(this.maskingType.mask(str), start, end, f, f2, paint);
    }

    @Override
    public boolean quickReject(Path path, EdgeType type) {
        return this.canvas.quickReject(path, type);
    }

    @Override
    public int saveLayer(float left, float top, float right, float bottom, Paint paint, int saveFlags) {
        return this.canvas.saveLayer(left, top, right, bottom, paint, saveFlags);
    }

    @Override
    public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags) {
        return this.canvas.saveLayerAlpha(left, top, right, bottom, alpha, saveFlags);
    }

    @Override
    public boolean clipOutRect(int left, int top, int right, int bottom) {
        return this.canvas.clipOutRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(Rect rect) {
        return this.canvas.clipRect(rect);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, Paint paint) {
        this.canvas.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawColor(int i, BlendMode blendMode) {
        this.canvas.drawColor(i, blendMode);
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        // The masked text is passed on as a plain String, so spans carried by the CharSequence are
        // not forwarded; start and end still line up because the length is kept.
        this.canvas.drawText(this.maskingType.mask(text.toString()), start, end, x, y, paint);
    }

    @Override
    public void drawTextOnPath(String str, Path path, float hOffset, float vOffset, Paint paint) {
        this.canvas.drawTextOnPath(this.maskingType.mask(str), path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        // As with drawText, the start, end and context offsets keep their meaning because the
        // masked String has the original length.
        this.canvas.drawTextRun(this.maskingType.mask(text.toString()), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public boolean quickReject(Path path) {
        return this.canvas.quickReject(path);
    }

    @Override
    public int saveLayer(float left, float top, float right, float bottom, Paint paint) {
        return this.canvas.saveLayer(left, top, right, bottom, paint);
    }

    @Override
    public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha) {
        return this.canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
        return this.canvas.clipRect(left, top, right, bottom, op);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha, Paint paint) {
        this.canvas.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawColor(long color, BlendMode mode) {
        this.canvas.drawColor(color, mode);
    }

    @Override
    public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
        return this.canvas.quickReject(left, top, right, bottom, type);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return this.canvas.clipRect(left, top, right, bottom);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        this.canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean quickReject(float left, float top, float right, float bottom) {
        return this.canvas.quickReject(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return this.canvas.clipRect(left, top, right, bottom);
    }

    @Override
    public void drawTextRun(
        MeasuredText text,
        int startIndex,
        int endIndex,
        int contextStart,
        int contextEnd,
        float x,
        float y,
        boolean isRtl,
        Paint paint
    ) {
        // An empty run draws nothing, so the paint is never touched for it.
        if ((endIndex - startIndex) != 0) {
            // The original run's width comes from the measured text so that the masked string can
            // fill the same horizontal space.
            float width = text.getWidth(startIndex, endIndex);
            // The run's chars are copied out and cut to startIndex..endIndex; the context range
            // and isRtl are not used, because the masked text is drawn with drawText at x, y.
            String substring = new String(text.getChars()).substring(startIndex, endIndex);
            String mask = maskingType.mask(substring);
            // The caller's letter spacing is kept here because the shared paint is changed below
            // and has to be given back as it was.
            float letterSpacing = paint.getLetterSpacing();
            float measureText = paint.measureText(mask);
            // Stretch the masked text to the width of the original run, then restore the paint.
            if (mask.length() > 1 && width > 0.0f) {
                // Letter spacing is measured in ems, so the spare width is split across the
                // mask.length() - 1 gaps and divided by the text size. For example, an original
                // width of 100, a masked width of 60, five chars and text size 20 give (100 - 60)
                // / 4 / 20 = 0.5; a one-char mask or a zero width leaves the spacing as it is.
                paint.setLetterSpacing((width - measureText) / (mask.length() - 1) / paint.getTextSize());
            }
            // This draws on the wrapped canvas directly, so mask is not applied a second time.
            canvas.drawText(mask, x, y, paint);
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
