package capture;

import androidx.recyclerview.widget.RecyclerView;

import nodes.ViewNode;

/** Pages through a vertical RecyclerView for a long snapshot, by its content offset and range. */
public final class RecyclerScrollCapture extends ScrollViewCapture {
    public RecyclerScrollCapture(ViewNode node) {
        super(node.view);
    }

    @Override
    protected int contentHeight() {
        return ((RecyclerView) view).computeVerticalScrollRange();
    }

    @Override
    protected int scrollOffset() {
        return ((RecyclerView) view).computeVerticalScrollOffset();
    }
}
