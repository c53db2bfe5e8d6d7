/*
 * Tracks how far a Compose LazyGridState has scrolled, in pixels. Each layout records the row of
 * every visible item and the tallest item seen per row. The offset is the first visible item's
 * scroll offset plus the heights of all rows above its row. updateScrollOffset recomputes only
 * when the first-index, first-offset, visible-count triple from readScrollValue changes; otherwise
 * it returns the cached value. attachRegistry restores both maps from a SaveableStateRegistry and
 * registers providers that write them back, and itemRows' monitor guards both maps throughout.
 */
package app.scroll2;

import app.core.StyleContext;
import app.log.AppLog;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import android.util.SparseIntArray;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import static app.scroll2.GridItemHeights.heightOf;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyGridScrollWatcher extends BaseComposeScrollWatcher {
    private static final AppLog log3 = new AppLog("LazyVerticalGridScrollWatcher");

    /**
     * Maps item index to the grid row it was laid out in, filled as items become visible; rows of
     * items never shown are absent and read as 0.
     */
    private final SparseIntArray itemRows;

    /**
     * Maps row number to the largest item height recorded for it; every access in this class locks
     * itemRows, not this map.
     */
    private final SparseIntArray rowSizes;

    /**
     * First visible index, its scroll offset and the visible item count at the last recomputation;
     * the initial (-1, -1, -1) cannot match a real layout, so the first update always computes.
     */
    private Triple<Integer, Integer, Integer> lastLayoutState;

    /**
     * Result of computeScrollOffset, returned unchanged while the layout triple stays the same.
     */
    private int scrollOffset;
    private int headOffset;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public LazyGridScrollWatcher(
            NodeStateProvider nodeStateProvider,
            StyleContext debouncer,
            Function0<Unit> onCanceled,
            CoroutineScope coroutineScope
    ) {
        super(nodeStateProvider, debouncer, onCanceled, coroutineScope);
        this.itemRows = new SparseIntArray();
        this.rowSizes = new SparseIntArray();
        this.lastLayoutState = new Triple(-1, -1, -1);
        // Runs after the maps and lastLayoutState are set, so anything monitoring triggers finds
        // them initialized.
        this.startMonitoring();
    }

    // Fills in the default callback and coroutine scope for the arguments flagged in mask.
    public LazyGridScrollWatcher(BaseComposeScrollWatcher.NodeStateProvider nodeStateProvider, StyleContext debouncer, Function0 onCanceled, CoroutineScope coroutineScope, int mask, DefaultConstructorMarker marker) {
        this(nodeStateProvider, debouncer, (mask & 4) != 0 ? GridEmptyCallback.INSTANCE : onCanceled,
                (mask & 8) != 0 ? CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()) : coroutineScope);
    }

    // The form callers use: watches on the main thread.
    public LazyGridScrollWatcher(BaseComposeScrollWatcher.NodeStateProvider nodeStateProvider, StyleContext debouncer, Function0<Unit> onCanceled) {
        // Mask 8 replaces only the null scope, so the callback given here is kept.
        this(nodeStateProvider, debouncer, onCanceled, null, 8, null);
    }

    public final SparseIntArray getItemRows() {
        return this.itemRows;
    }

    public final SparseIntArray getRowSizes() {
        return this.rowSizes;
    }

    // Records each visible item's row and the tallest item per row, then sums the rows above the first visible item.
    private final int computeScrollOffset(LazyGridState value) {
        synchronized (this.itemRows) {
            Iterator iterator = value.getLayoutInfo().getVisibleItemsInfo().iterator();

            while(iterator.hasNext()) {
                LazyGridItemInfo info = (LazyGridItemInfo)iterator.next();
                int index = info.getIndex();
                int row = info.getRow();
                // An item reporting row -1 is left out of itemRows, so its index keeps any row
                // recorded earlier or reads as 0.
                if (row != -1) {
                    this.itemRows.put(index, row);
                }

                int heightPx = heightOf(info);
                // A missing row reads as 0, so the first height seen for a row is always stored
                // and later items can only raise it.
                int currentMax = this.rowSizes.get(row);
                if (heightPx > currentMax) {
                    this.rowSizes.put(row, heightPx);
                }
            }

            int firstIndex = value.getFirstVisibleItemIndex();
            // An index never recorded falls back to row 0, which leaves the loop below empty and
            // the result just the in-item offset.
            int rowStart = this.itemRows.get(firstIndex);
            int total = value.getFirstVisibleItemScrollOffset();

            int it;
            // Example: row heights {0: 100, 1: 120} with the first visible item in row 2 scrolled
            // 30 px gives 30 + 100 + 120 = 250; rows never seen add 0.
            for(it = 0; it < rowStart; ++it) {
                total += this.rowSizes.get(it);
            }

            return total;
        }
    }

    @Override
    public int getHeadOffset() {
        return this.headOffset;
    }

    @Override
    public int updateScrollOffset() {
        int it;
        LazyGridState grid;

        ScrollableState scrollableState = this.getScrollState();
        // Any other scroll state leaves the cached offset as it is, which starts at 0.
        if (scrollableState instanceof LazyGridState) {
            it = 1;
        } else {
            it = 0;
        }

        grid = it != 0 ? (LazyGridState)scrollableState : null;
        if (grid != null) {
            Triple<Integer, Integer, Integer> layoutState = this.readScrollValue((ScrollableState)grid);
            // Only a changed triple triggers the walk over visible items; a null triple counts as
            // no change.
            if (layoutState != null && !Intrinsics.areEqual(layoutState, this.lastLayoutState)) {
                this.scrollOffset = this.computeScrollOffset(grid);
                this.lastLayoutState = layoutState;
            }
        }

        return this.scrollOffset;
    }

    @Override
    public Triple<Integer, Integer, Integer> readScrollValue(ScrollableState scrollState) {
        boolean isGrid;
        Triple<Integer, Integer, Integer> triple = null;
        if (scrollState instanceof LazyGridState) {
            isGrid = true;
        } else {
            isGrid = false;
        }

        Object lazygrid = isGrid ? scrollState : null;

        // A state that is not a LazyGridState yields null.
        if(lazygrid != null){
            triple = new Triple<>(
                    ((LazyGridState)lazygrid).getFirstVisibleItemIndex(),
                    ((LazyGridState)lazygrid).getFirstVisibleItemScrollOffset(),
                    ((LazyGridState)lazygrid).getLayoutInfo().getVisibleItemsInfo().size());
        }

        return triple;
    }

    @Override
    public void attachRegistry(SaveableStateRegistry stateRegistry) {
        try {
            // Consumimos itemRows
            Object rows = stateRegistry.consumeRestored("LazyVerticalGridScrollWatcher");
            // Null when nothing was saved, or any value that is not an ArrayList, skips this
            // restore and leaves the map as it is.
            Iterable validRows = rows instanceof ArrayList ? (ArrayList)rows : null;
            if (validRows != null) {
                Throwable rowsError = null;
                try {
                    synchronized (this.itemRows) {
                        // Resetting the triple forces the next updateScrollOffset to recompute
                        // with the restored rows.
                        this.lastLayoutState = new Triple(-1, -1, -1);
                        this.itemRows.clear();
                        int index = 0;

                        // List position becomes the item index, so a saved [0, 0, 1, 1] puts items
                        // 0 and 1 in row 0 and items 2 and 3 in row 1.
                        for(Iterator it = validRows.iterator(); it.hasNext(); ++index) {
                            Object element = it.next();
                            // Stops the counter from wrapping negative on a list longer than
                            // Integer.MAX_VALUE.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            // A non-numeric element throws here; the error is logged, and the
                            // entries put before it stay in the map.
                            int rowNumber = ((Number)element).intValue();
                            this.itemRows.put(index, rowNumber);
                        }
                    }
                } catch (Throwable e) {
                    rowsError = e;
                }
                if (rowsError != null) {
                    LazyGridScrollWatcher.log3.errorWithThrowable(rowsError, "consumeRestored");
                }
            }

            // Consumimos rowSizes
            Object sizes = stateRegistry.consumeRestored("LazyVerticalGridScrollWatcher");
            Iterable validSizes = sizes instanceof ArrayList ? (ArrayList)sizes : null;
            if (validSizes != null) {
                Throwable sizesError = null;
                try {
                    synchronized (this.itemRows) {
                        this.rowSizes.clear();
                        int i = 0;

                        for(Iterator it = validSizes.iterator(); it.hasNext(); ++i) {
                            Object element = it.next();
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            int sizeNumber = ((Number)element).intValue();
                            this.rowSizes.put(i, sizeNumber);
                        }
                    }
                } catch (Throwable e) {
                    sizesError = e;
                }
                if (sizesError != null) {
                    LazyGridScrollWatcher.log3.errorWithThrowable(sizesError, "consumeRestored");
                }
            }

            // Called by the registry when it saves; turns itemRows into a list indexed from 0.
            final class SavedRowsProvider extends Lambda<Object> implements Function0<Object> {
                public SavedRowsProvider() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    ArrayList rowsResult = null;
                    Throwable error = null;
                    try {
                        ArrayList savedRows;
                        synchronized (LazyGridScrollWatcher.this.getItemRows()) {
                            int count = LazyGridScrollWatcher.this.getItemRows().size();
                            // SparseIntArray keeps keys in ascending order, so keyAt(count - 1) is
                            // the highest item index; an empty map gives -1 and an empty list.
                            int last = count > 0 ? LazyGridScrollWatcher.this.getItemRows().keyAt(count - 1) : -1;
                            ArrayList it = new ArrayList(last + 1);

                            for (int i = 0; i <= last; ++i) {
                                // Gaps read as 0, so {0: 0, 3: 1} saves as [0, 0, 0, 1] and
                                // restores items 1 and 2 as row 0.
                                it.add(LazyGridScrollWatcher.this.getItemRows().get(i));
                            }
                            savedRows = (ArrayList)it;
                        }

                        rowsResult = savedRows;
                    } catch (Throwable e) {
                        error = e;
                    }
                    // On failure the provider returns null, which the restore step skips because
                    // it is not an ArrayList.
                    if (error != null) {
                        LazyGridScrollWatcher.getLog().errorWithThrowable(error, "registerProvider");
                    }

                    return rowsResult;
                }
            }

            // Registered before the sizes provider, matching the order the two consumeRestored
            // calls above read the key.
            stateRegistry.registerProvider("LazyVerticalGridScrollWatcher", new SavedRowsProvider());
            final class SavedRowSizesProvider extends Lambda<Object> implements Function0<Object> {
                public SavedRowSizesProvider() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    ArrayList result = null;
                    Throwable error = null;
                    try {
                        ArrayList savedSizes;
                        synchronized (LazyGridScrollWatcher.this.getItemRows()) {
                            int count = LazyGridScrollWatcher.this.getRowSizes().size();
                            // Same layout as the saved rows: one entry per row number from 0 to
                            // the highest recorded row.
                            int last = count > 0 ? LazyGridScrollWatcher.this.getRowSizes().keyAt(count - 1) : -1;
                            ArrayList it = new ArrayList(last + 1);

                            for (int i = 0; i <= last; ++i) {
                                it.add(LazyGridScrollWatcher.this.getRowSizes().get(i));
                            }
                            savedSizes = (ArrayList)it;
                        }

                        result = savedSizes;
                    } catch (Throwable e) {
                        error = e;
                    }
                    if (error != null) {
                        LazyGridScrollWatcher.getLog().errorWithThrowable(error, "registerProvider");
                    }

                    return result;
                }
            }

            stateRegistry.registerProvider("LazyVerticalGridScrollWatcher", new SavedRowSizesProvider());
        } catch (Exception e) {
            // Failures while consuming or registering are logged and not rethrown.
            LazyGridScrollWatcher.log3.errorWithThrowable(e, "handleSavedState");
        }

    }

    /**
     * Logger reached by the provider classes through this accessor.
     */
    public static final AppLog getLog() {
        return log3;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
