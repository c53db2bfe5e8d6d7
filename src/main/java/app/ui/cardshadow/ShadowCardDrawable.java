/*
 * Paints a card-shaped drawable from color strings. The constructor parses the three color strings
 * into int arrays and the corner list into four per-corner radii. onBoundsChange rebuilds three
 * even-odd paths for the chosen corner style, and draw fills them in the order main, background,
 * shadow. Paths are built only in onBoundsChange, so sizes changed through the setters show up
 * only after the next bounds change. A single gradient-direction field is shared by all three
 * color arrays, and every gradient spans the whole bounds.
 */
package app.ui.cardshadow;

import app.style.StyleKit;
import app.text.ResourceUtilsKt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import strings.RemoteConfig;

/**
 * A Drawable that fills a card shape with a main color and can add a
 * background layer and a bottom shadow strip.
 *
 * Color strings are read with {@code StyleKit.Companion.parse()}:
 *   - more than two entries: gradient, the last entry is the direction (L_R, T_B, TL_BR, TR_BL)
 *   - otherwise the first entry is used as a solid color, black when there is none
 *
 * Supported cornerStyle codes:
 *   1 — rounded rect border, its inside filled by the background layer when visible
 *   2 — rounded rect
 *   3 — rounded rect border with an inner rounded rect inset further
 *   4 — pill border, its inside filled by the background layer when visible
 *   5 — pill
 * Rounded rects take cornerRadius on the corners listed in roundedCorners (e.g. "TL,TR").
 */
public final class ShadowCardDrawable extends android.graphics.drawable.Drawable {

    /**
     * Recreates the drawable from its constructor arguments.
     */
    public static final class CardConstantState extends android.graphics.drawable.Drawable.ConstantState {

        private final String mainColor;
        private final int cornerStyle;
        private final String bgColor;
        private final String shadowColor;
        private final String roundedCorners;

        public CardConstantState(String mainColor, int cornerStyle,
                                 String bgColor, String shadowColor, String roundedCorners) {
            this.mainColor = mainColor;
            this.cornerStyle = cornerStyle;
            this.bgColor = bgColor;
            this.shadowColor = shadowColor;
            this.roundedCorners = roundedCorners;
        }

        @Override
        public android.graphics.drawable.Drawable newDrawable() {
            // Uses the five-argument constructor, so the copy has scale 1 and the default stroke,
            // radius, inset and shadow sizes, whatever setters the source received.
            return new ShadowCardDrawable(mainColor, cornerStyle, bgColor, shadowColor, roundedCorners);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    private final String mainColor;
    private final int cornerStyle;
    private final String bgColor;
    private final String shadowBottomColor;
    private final String roundedCorners;
    /**
     * Multiplies the half-height radius of pill styles 4 and 5; for example, height 40 gives
     * radius 20 at scale 1 and radius 10 at scale 0.5.
     */
    private float scale;
    private int drawAlpha = 255;

    private Paint mainPaint;
    private Paint bgPaint;
    private Paint shadowPaint;

    private float strokeWidth;
    private float cornerRadius;
    /**
     * Defaults to strokeWidth plus 4 dp, computed once at construction, so a later setStrokeWidth
     * leaves it unchanged.
     */
    private float innerInset;
    /**
     * Stays zero unless a shadow color was given; it is cut from the bottom of every main and
     * background shape, which leaves a strip for the shadow.
     */
    private float shadowHeight;


    private Rect bounds;

    private Path mainPath;
    private Path bgPath;
    private Path shadowPath;

    private RectF rectF;

    private boolean hasBackgroundLayer;
    private boolean hasShadow;

    /**
     * Set by the last gradient string parsed; main, background and shadow are parsed in that
     * order, so a shadow gradient's direction also applies to a main gradient.
     */
    private String gradientDirection;
    private final int[] mainColors;
    private final int[] bgColors;
    private final int[] shadowColors;

    /**
     * All four radii start at 0, which gives square corners; parseRoundedCorners sets only the
     * corners it names.
     */
    private float radiusTopLeft;
    private float radiusTopRight;

    private float radiusBottomRight;
    private float radiusBottomLeft;

    public ShadowCardDrawable(String mainColor,
                              int cornerStyle,
                              String bgColor,
                              String shadowBottomColor,
                              String roundedCorners,
                              float scale) {
        this.mainColor = mainColor;
        this.cornerStyle = cornerStyle;
        this.bgColor = bgColor;
        this.shadowBottomColor = shadowBottomColor;
        this.roundedCorners = roundedCorners;
        this.scale = scale;

        this.mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeWidth = ResourceUtilsKt.dpToPx(1);
        this.cornerRadius = ResourceUtilsKt.dpToPx(10);
        this.innerInset = strokeWidth + ResourceUtilsKt.dpToPx(4);
        this.bounds = new Rect();
        // Must be set before parseColors runs, because parseColors may overwrite it with a
        // gradient's direction.
        this.gradientDirection = "L_R";

        mainPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStyle(Paint.Style.FILL);

        mainPath = new Path();
        mainPath.setFillType(Path.FillType.EVEN_ODD);

        bgPath = new Path();
        bgPath.setFillType(Path.FillType.EVEN_ODD);

        shadowPath = new Path();
        shadowPath.setFillType(Path.FillType.EVEN_ODD);

        rectF = new RectF();


        mainColors = parseColors(mainColor);
        bgColors = parseColors(bgColor);
        shadowColors = parseColors(shadowBottomColor);

        updateBgVisible();
        // A non-empty shadow string is enough to turn the strip on; its height is 2 dp unless
        // setShadowHeight changes it.
        if (shadowBottomColor.length() > 0) {
            hasShadow = true;
            shadowHeight = ResourceUtilsKt.dpToPx(2);
        }

        // cornerRadius is copied into the per-corner radii here, and again by setCornerRadius.
        parseRoundedCorners();
    }

    public ShadowCardDrawable(String mainColor,
                              int cornerStyle,
                              String bgColor, String shadowBottomColor, String roundedCorners) {
        this(mainColor, cornerStyle, bgColor, shadowBottomColor,
                roundedCorners,
                1f);
    }

    public ShadowCardDrawable(String mainColor, int cornerStyle, String bgColor, String shadowBottomColor) {
        this(mainColor, cornerStyle, bgColor, shadowBottomColor,
                RemoteConfig.Companion.getValue("cardCornerType"));
    }

    public ShadowCardDrawable(String mainColor, int cornerStyle, String bgColor) {
        this(mainColor, cornerStyle, bgColor, "");
    }

    /**
     * Constructor without background layer and without shadow.
     */
    /** The callers' default-arguments form: bit i of mask set means argument i takes its default. */
    public ShadowCardDrawable(String mainColor, int cornerStyle, String bgColor, String shadowBottomColor,
                              String roundedCorners, float scale, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8, 16 and 32 are read, for bgColor, shadowBottomColor, roundedCorners and
        // scale; for example, mask 40 replaces the shadow color with "" and the scale with 1 and
        // keeps the rest.
        this(mainColor, cornerStyle, (mask & 4) != 0 ? "" : bgColor, (mask & 8) != 0 ? "" : shadowBottomColor,
                (mask & 16) != 0 ? RemoteConfig.Companion.getValue("cardCornerType") : roundedCorners, (mask & 32) != 0 ? 1f : scale);
    }

    public ShadowCardDrawable(String mainColor, int cornerStyle) {
        this(mainColor, cornerStyle, "", "");
    }


    /**
     * Neither updates innerInset nor rebuilds paths; the new width appears after the next
     * onBoundsChange.
     */
    public void setStrokeWidth(float px) {
        strokeWidth = px;
    }

    /**
     * Re-applies the radius to the corners named in roundedCorners; the paths keep the old radius
     * until the next onBoundsChange.
     */
    public void setCornerRadius(float px) {
        cornerRadius = px;
        parseRoundedCorners();
    }

    /** In pixels: how far the inner shape sits inside the border. Takes effect on the next onBoundsChange. */
    public void setInset(float px) {
        innerInset = px;
    }

    /**
     * Does not turn the shadow on: without a shadow color the shapes still shrink by this height,
     * but no strip is drawn.
     */
    public void setShadowHeight(float px) {
        shadowHeight = px;
    }


    /**
     * Returns at least one color. A two-entry list yields only its first color, while three
     * entries yield two colors and set the direction from the last one; Color.parseColor throws
     * IllegalArgumentException on an entry it cannot read.
     */
    private int[] parseColors(String colorString) {
        List<Integer> parsedColors = new ArrayList<>();
        List<String> stringList = StyleKit.Companion.parse(colorString);
        int[] returnColors;

        if (stringList.isEmpty()) {
            returnColors = new int[]{Color.BLACK};
        } else if (stringList.size() <= 2) {
            returnColors = new int[]{Color.parseColor(stringList.get(0))};
        } else {
            gradientDirection = stringList.get(stringList.size() - 1);

            // Drops the direction entry from the list, so only color entries reach parseColor.
            stringList.remove(stringList.size() - 1);
            for(String color : stringList) parsedColors.add(Color.parseColor(color));

            returnColors = CollectionsKt.toIntArray(parsedColors);
        }

        return returnColors;
    }

    /**
     * Each direction picks its start and end points on the edges of the bounds; an unknown
     * direction falls back to left-to-right along the top edge, and CLAMP extends the end colors
     * beyond those points.
     */
    private LinearGradient createGradient(float left, float right, float top, float bottom, int[] colors) {
        switch (gradientDirection) {
            case "T_B":
                return new LinearGradient(left, top, left, bottom, colors, null, Shader.TileMode.CLAMP);
            case "TL_BR":
                return new LinearGradient(left, top, right, bottom, colors, null, Shader.TileMode.CLAMP);
            case "TR_BL":
                return new LinearGradient(right, top, left, bottom, colors, null, Shader.TileMode.CLAMP);
            case "L_R":
            default:
                return new LinearGradient(left, top, right, top, colors, null, Shader.TileMode.CLAMP);
        }
    }

    private LinearGradient createGradientForRect(int[] colors) {
        return createGradient(bounds.left, bounds.right, bounds.top, bounds.bottom, colors);
    }

    private void updateBgVisible() {
        // An empty bgColor keeps the layer off whatever parseColors returned for it; a color list
        // in which every alpha is 0 keeps it off too.
        hasBackgroundLayer = bgColor.length() > 0 && (bgColors.length != 0) && hasVisibleColor(bgColors);
    }

    private boolean hasVisibleColor(int[] colors) {
        for (int color : colors) if (Color.alpha(color) != 0) return true;
        return false;
    }

    // Fallback for an unknown corner token: rounds the top-right and bottom-left corners only.
    private void resetCorners() {
        // For example, with cornerRadius 30 this gives TL 0, TR 30, BR 0 and BL 30, overriding any
        // corner set by earlier tokens.
        radiusTopLeft = radiusBottomRight = 0;
        radiusTopRight = radiusBottomLeft = cornerRadius;
    }

    private void buildMainPath(Rect rect) {
        // Path.addRoundRect reads eight values, an x and a y radius for each corner clockwise from
        // top-left, so each radius appears twice.
        float[] copyRadius = new float[]{
                radiusTopLeft, radiusTopLeft,
                radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomLeft,
        };

        // The shadow strip is built on the full rect, then the main shape on the rect shortened by
        // shadowHeight, which sits above the strip.
        addShadowPathRadii(rect, copyRadius);
        addRoundedRectPathRadii(rect, copyRadius);
    }

    private void addRoundedRectPathRadii(Rect rect, float[] r) {
        mainPath.addRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom - shadowHeight), r, Path.Direction.CW);
    }

    private void addRoundedRectPath(Rect rect, float radius) {
        mainPath.addRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom - shadowHeight), radius, radius, Path.Direction.CW);
    }

    private void buildCirclePath(Rect rect) {
        // Half the full height, shadow strip included, times scale; for example, height 46 at
        // scale 1 gives 23.
        float maxRadius = ((rect.bottom - rect.top) / 2f) * scale;
        addShadowRoundRect(rect, maxRadius);
        addRoundedRectPath(rect, maxRadius);
    }


    @Override
    protected void onBoundsChange(Rect newBounds) {
        // All three paths are cleared first, because the build helpers only add shapes and would
        // otherwise stack them on top of those from the previous bounds.
        mainPath.reset();
        bgPath.reset();
        shadowPath.reset();
        bounds = newBounds;
        // Any code outside 1 to 5 leaves every path empty, so draw paints nothing.
        switch (cornerStyle) {
            case 1:
                buildBgPath(newBounds);
                break;
            case 2:
                buildMainPath(newBounds);
                break;
            case 3:
                buildShadowPath(newBounds);
                break;
            case 4:
                buildCircleShadowPath(newBounds);
                break;
            case 5:
                buildCirclePath(newBounds);
                break;
        }
    }

    private void buildBgPath(Rect rect) {
        buildMainPath(rect);

        // Inner rectangle, inset by strokeWidth on all sides and lifted off the shadow strip; for
        // example, bounds 0,0,100,50 with stroke 3 and shadow 6 give 3,3,97,41.
        rectF.set(
                rect.left + strokeWidth,
                rect.top + strokeWidth,
                rect.right - strokeWidth,
                rect.bottom - strokeWidth - shadowHeight
        );

        // Inner radii shrink by the stroke so the ring keeps an even width around each corner; for
        // example, radius 30 with stroke 3 gives 27.
        float m1 = radiusTopLeft - strokeWidth;
        float m2 = radiusTopRight - strokeWidth;
        float m3 = radiusBottomRight - strokeWidth;
        float m4 = radiusBottomLeft - strokeWidth;

        final float[] r = {m1, m1, m2, m2, m3, m3, m4, m4};

        // Under even-odd filling, this shape nested inside the outer one cuts the hole that leaves
        // only the border ring.
        mainPath.addRoundRect(rectF, r, Path.Direction.CW);

        // The same inner shape is painted after the main paint, so it fills the hole with the
        // background colors.
        if (hasBackgroundLayer) bgPath.addRoundRect(rectF, r, Path.Direction.CW);
    }

    private void buildShadowPath(Rect rect) {
        buildMainPath(rect);

        rectF.set(
                rect.left + strokeWidth,
                rect.top + strokeWidth,
                rect.right - strokeWidth,
                rect.bottom - strokeWidth - shadowHeight
        );

        float m1 = radiusTopLeft - strokeWidth;
        float m2 = radiusTopRight - strokeWidth;
        float m3 = radiusBottomRight - strokeWidth;
        float m4 = radiusBottomLeft - strokeWidth;

        final float[] r = {m1, m1, m2, m2, m3, m3, m4, m4};

        // Together with the outer shape this forms the border ring, as in buildBgPath; bgPath
        // stays empty for this style, so no background layer shows.
        mainPath.addRoundRect(rectF, r, Path.Direction.CW);

        // Radii shrink by innerInset; for example, radius 30 with inset 15 gives 15.
        float m5 = radiusTopLeft - innerInset;
        float m6 = radiusTopRight - innerInset;
        float m7 = radiusBottomRight - innerInset;
        float m8 = radiusBottomLeft - innerInset;
        final float[] shadowRadii = {m5, m5, m6, m6, m7, m7, m8, m8};

        // A third nested shape turns even-odd filling back to filled, which draws an inner card
        // separated from the ring by innerInset minus strokeWidth.
        mainPath.addRoundRect(
                new RectF(rect.left + innerInset, rect.top + innerInset,
                        rect.right - innerInset,
                        rect.bottom - innerInset - shadowHeight),
                shadowRadii,
                Path.Direction.CW
        );
    }

    private void buildCircleShadowPath(Rect rect) {
        float maxRadius = ((rect.bottom - rect.top) / 2f) * scale;
        addShadowRoundRect(rect, maxRadius);
        addRoundedRectPath(rect, maxRadius);

        rectF.set(
                rect.left + strokeWidth,
                rect.top + strokeWidth,
                rect.right - strokeWidth,
                rect.bottom - strokeWidth - shadowHeight
        );

        // The inner pill that forms the ring uses the outer radius minus the stroke; the
        // background path copies it only when that layer is visible.
        mainPath.addRoundRect(rectF, maxRadius - strokeWidth, maxRadius - strokeWidth, Path.Direction.CW);

        if (hasBackgroundLayer) bgPath.addRoundRect(rectF, maxRadius - strokeWidth, maxRadius - strokeWidth, Path.Direction.CW);
    }


    /**
     * Under even-odd filling, the two nested shapes leave only the area inside the full rect but
     * outside the one shortened by shadowHeight, a strip along the bottom edge.
     */
    private void addShadowRoundRect(Rect rect, float radius) {
        if (!hasShadow) return;

        shadowPath.addRoundRect(
                new RectF(rect.left, rect.top, rect.right, rect.bottom),
                radius, radius,
                Path.Direction.CW);
        shadowPath.addRoundRect(
                new RectF(rect.left, rect.top, rect.right, rect.bottom - shadowHeight),
                radius, radius,
                Path.Direction.CW);
    }

    private void addShadowPathRadii(Rect rect, float[] r) {
        if (!hasShadow) return;

        shadowPath.addRoundRect(
                new RectF(rect.left, rect.top, rect.right, rect.bottom),
                r,
                Path.Direction.CW);
        shadowPath.addRoundRect(
                new RectF(rect.left, rect.top, rect.right, rect.bottom - shadowHeight),
                r,
                Path.Direction.CW);
    }


    /**
     * Several colors become a gradient over the bounds at drawAlpha; a single color keeps its own
     * alpha scaled by drawAlpha, for example 128 * 128 / 255 = 64 in integer division.
     */
    private void applyColors(int[] colors, Paint paint) {
        if (colors.length > 1) {
            paint.setShader(createGradientForRect(colors));
            paint.setAlpha(drawAlpha);
        } else {
            paint.setColor(colors[0]);
            paint.setAlpha(Color.alpha(colors[0]) * drawAlpha / 255);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted in this order, so the background covers the hole in the main ring and the shadow
        // strip is drawn last.
        applyColors(mainColors, mainPaint);
        canvas.drawPath(mainPath, mainPaint);

        if (hasBackgroundLayer) {
            applyColors(bgColors, bgPaint);
            canvas.drawPath(bgPath, bgPaint);
        }

        if (hasShadow) {
            applyColors(shadowColors, shadowPaint);
            canvas.drawPath(shadowPath, shadowPaint);
        }

    }


    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
        // This direct alpha is replaced when applyColors runs at the next draw; the stored
        // drawAlpha is what reaches all three paints.
        mainPaint.setAlpha(alpha);
    }


    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the main paint takes the filter; the background and shadow paints are not filtered.
        mainPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return new CardConstantState(mainColor, cornerStyle, bgColor, shadowBottomColor, roundedCorners);
    }

    private void parseRoundedCorners() {
        // An empty string leaves the radii as they are. Tokens are split on commas and trimmed, so
        // "TL, TR" works; the first unknown token resets all four corners and ends parsing.
        if (roundedCorners.length() > 0) {
            for (String side : StringsKt.split(roundedCorners, new String[]{","}, false, 0)) {
                switch (StringsKt.trim(side).toString()) {
                    case "BR":
                        radiusBottomRight = cornerRadius;
                        break;
                    case "BL":
                        radiusBottomLeft = cornerRadius;
                        break;
                    case "TL":
                        radiusTopLeft = cornerRadius;
                        break;
                    case "TR":
                        radiusTopRight = cornerRadius;
                        break;
                    default:
                        resetCorners();
                        return;
                }
            }
        }
    }
}
