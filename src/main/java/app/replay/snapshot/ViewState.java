/*
 * Pooled tree nodes for a view snapshot, filled through plain setters. Nodes are taken with
 * Companion.obtain or POOL.obtain, linked by adding to the live list from getChildren, and given
 * back as a whole tree with POOL.recycle, which clears every field through reset. partitionViews
 * walks a finished tree and splits it by the masked flag. POOL is one static instance shared by
 * every caller, and its two methods are synchronized. A recycled node can be handed out again by
 * the next obtain, so no reference to it or its subtree should be used afterwards.
 */
package app.replay.snapshot;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;

import kotlin.Pair;

/**
 * One node of a replay snapshot tree: geometry, text/input fields, mask flag and source, visibility
 * and the captured bitmap of a view. Nodes come from POOL (obtain) and go back to it (recycle).
 */
public final class ViewState {
    /**
     * One static pool for the whole process; obtain and recycle lock on it, so nodes may be taken
     * and returned from different threads.
     */
    public static final Pool POOL = new Pool();
    public static final Companion Companion = new Companion();

    /**
     * Final and never replaced, only cleared; getChildren returns this same list, so callers add
     * children by mutating it directly.
     */
    private final ArrayList<ViewState> children = new ArrayList<>();
    private long id;
    /**
     * alpha and visible (below) start at non-zero defaults, 1.0f and true, so reset must restore
     * those values rather than zero them; any new field with a non-zero default needs the same
     * treatment there.
     */
    private float x, y, width, height, left, top, sourceLeft, sourceTop, alpha = 1.0f;
    private int depthIndex, childIndex;
    private String className, resourceName, inputText, inputHint, maskSource, bitmapHash;
    private CharSequence text;
    /**
     * Boxed so that null can mean "not set", distinct from 0.
     */
    private Integer inputType, maskingOverride, backgroundColor;
    /**
     * masked has three states: null, true and false. partitionInto treats null and false alike,
     * sending both to the unmasked list.
     */
    private Boolean masked, lightweight;
    private boolean image, hidden, ignored, occluded, visible = true;
    private SnapshotSource snapshotSource;
    private Bitmap bitmap;
    private byte[] bitmapData;

    public static final class Companion {
        public ViewState obtain() {
            return POOL.obtain();
        }
    }

    /** Keeps released nodes for reuse; a recycled node goes back with its whole subtree, cleared. */
    public static final class Pool {
        private final ArrayDeque<ViewState> free = new ArrayDeque<>();

        /**
         * poll takes from the head, where push adds, so the most recently recycled node is reused
         * first; an empty deque yields null and a new node is built.
         */
        public synchronized ViewState obtain() {
            ViewState state = free.poll();
            return state != null ? state : new ViewState();
        }

        /**
         * Recursion takes the same monitor again, which Java allows; stack depth grows with tree
         * depth. Children are released before reset because reset clears the children list and
         * would lose them. For a root with three leaf children, four nodes are pushed, the root
         * last, so the next obtain returns the root.
         */
        public synchronized void recycle(ViewState state) {
            for (ViewState child : state.children) {
                recycle(child);
            }
            state.reset();
            // At most 500 free nodes are kept; any node beyond that is simply not stored and is
            // left to the garbage collector.
            if (free.size() < 500) {
                free.push(state);
            }
        }
    }

    /**
     * Every field, including ones added later, must be reset here, or a reused node carries values
     * from its previous use.
     */
    private void reset() {
        children.clear();
        id = 0;
        x = y = width = height = left = top = sourceLeft = sourceTop = 0f;
        alpha = 1.0f;
        depthIndex = childIndex = 0;
        className = resourceName = inputText = inputHint = maskSource = bitmapHash = null;
        text = null;
        inputType = maskingOverride = backgroundColor = null;
        masked = lightweight = null;
        image = hidden = ignored = occluded = false;
        visible = true;
        snapshotSource = null;
        bitmap = null;
        bitmapData = null;
    }

    /**
     * Splits the tree into views that are masked and the rest, each list topmost first (later
     * children before earlier ones, children before their parent), so masked views take their
     * pixels out of a shared capture before the others, and a view before what lies under it.
     */
    public Pair<LinkedList<ViewState>, LinkedList<ViewState>> partitionViews() {
        LinkedList<ViewState> masked = new LinkedList<>();
        LinkedList<ViewState> rest = new LinkedList<>();
        partitionInto(this, masked, rest);
        return new Pair<>(masked, rest);
    }

    /**
     * Worked order: root R with children A then B, where B has child C. B is visited first, adding
     * C and then B, then A, and finally R, giving C, B, A, R before the split by flag.
     */
    private static void partitionInto(ViewState node, LinkedList<ViewState> masked, LinkedList<ViewState> rest) {
        // Iterating backwards makes later children come first, and the node itself is added only
        // after all of its descendants.
        for (int i = node.children.size() - 1; i >= 0; i--) {
            partitionInto(node.children.get(i), masked, rest);
        }
        (Boolean.TRUE.equals(node.masked) ? masked : rest).add(node);
    }

    public List<ViewState> getChildren() { return children; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getLeft() { return left; }
    public void setLeft(float left) { this.left = left; }
    public float getTop() { return top; }
    public void setTop(float top) { this.top = top; }
    public float getSourceLeft() { return sourceLeft; }
    public void setSourceLeft(float sourceLeft) { this.sourceLeft = sourceLeft; }
    public float getSourceTop() { return sourceTop; }
    public void setSourceTop(float sourceTop) { this.sourceTop = sourceTop; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public int getDepthIndex() { return depthIndex; }
    public void setDepthIndex(int depthIndex) { this.depthIndex = depthIndex; }
    public int getChildIndex() { return childIndex; }
    public void setChildIndex(int childIndex) { this.childIndex = childIndex; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getResourceName() { return resourceName; }
    public void setResourceName(String resourceName) { this.resourceName = resourceName; }
    public CharSequence getText() { return text; }
    public void setText(CharSequence text) { this.text = text; }
    public String getInputText() { return inputText; }
    public void setInputText(String inputText) { this.inputText = inputText; }
    public String getInputHint() { return inputHint; }
    public void setInputHint(String inputHint) { this.inputHint = inputHint; }
    public Integer getInputType() { return inputType; }
    public void setInputType(Integer inputType) { this.inputType = inputType; }
    public boolean isImage() { return image; }
    public void setImage(boolean image) { this.image = image; }

    /** The mask flag: preset per instance/type before masking, then the masking decision. Null = undecided. */
    public Boolean isMasked() { return masked; }
    /**
     * isMasked, isSensitive and getSensitive all read this single field; there is no separate
     * sensitive flag.
     */
    public void maskValue(Boolean masked) { this.masked = masked; }
    /** Sensitive = masked: its capture draws through a masking canvas. */
    public Boolean isSensitive() { return masked; }
    public Boolean getSensitive() { return masked; }
    public String getMaskSource() { return maskSource; }
    public void setMaskSource(String maskSource) { this.maskSource = maskSource; }
    /** A per-view masking override (null = none); a set one selects the light downscale in ViewMaskingHelper. */
    public Integer getMaskingOverride() { return maskingOverride; }
    public void setMaskingOverride(Integer maskingOverride) { this.maskingOverride = maskingOverride; }

    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isIgnored() { return ignored; }
    public void setIgnored(boolean ignored) { this.ignored = ignored; }
    public boolean isOccluded() { return occluded; }
    public void setOccluded(boolean occluded) { this.occluded = occluded; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Boolean isLightweight() { return lightweight; }
    public void setLightweight(Boolean lightweight) { this.lightweight = lightweight; }

    public SnapshotSource getSnapshotSource() { return snapshotSource; }
    /**
     * Writes the snapshotSource field read by getSnapshotSource.
     */
    public void setBitmapSource(SnapshotSource snapshotSource) { this.snapshotSource = snapshotSource; }
    public Integer getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(Integer color) { this.backgroundColor = color; }
    /**
     * Same field as setBackgroundColor; both setters overwrite the same value.
     */
    public void setColor(Integer color) { this.backgroundColor = color; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public byte[] getBitmapData() { return bitmapData; }
    public void setBitmapData(byte[] bitmapData) { this.bitmapData = bitmapData; }
    public String getBitmapHash() { return bitmapHash; }
    public void setBitmapHash(String bitmapHash) { this.bitmapHash = bitmapHash; }

    @Override
    public String toString() {
        // Prints only id, class, geometry and mask flag; text and input fields are left out.
        return "ViewState(id=" + id + ", className=" + className + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", masked=" + masked + ")";
    }
}
