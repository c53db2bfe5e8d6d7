/*
 * Tracks the pixel scroll distance of a Compose LazyListState by caching each item's size by index
 * as it becomes visible. The offset is the first visible item's scroll offset plus the cached
 * sizes of every item before it. It is recomputed only when the first-index, first-offset,
 * visible-count triple from readScrollValue changes. attachRegistry restores the size cache from a
 * SaveableStateRegistry and registers a provider that saves it back as a list, and itemSizes' own
 * monitor guards each access.
 */
package app.scroll2;

import app.core.StyleContext;
import app.log.AppLog;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import android.util.SparseIntArray;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyListScrollWatcher extends BaseComposeScrollWatcher {
    public static final Companion Companion = new Companion(null);

    private static final AppLog log2 = new AppLog("LazyColumnScrollWatcher");

    /**
     * Maps item index to its size in pixels from the last layout that showed it; indices never
     * shown are absent and count as 0.
     */
    private final SparseIntArray itemSizes;

    /**
     * Triple captured at the last recomputation; starting at (-1, -1, -1) means the first real
     * layout always differs and is computed.
     */
    private Triple<Integer, Integer, Integer> lastLayoutState;
    /**
     * Offset returned as is while the triple is unchanged.
     */
    private int scrollOffset;
    private int headOffset;

    public LazyListScrollWatcher(
            BaseComposeScrollWatcher.NodeStateProvider node,
            StyleContext debouncer,
            Function0<Unit> onCanceled,
            CoroutineScope coroutineScope
            ) {
        super(node, debouncer, onCanceled, coroutineScope);
        this.itemSizes = new SparseIntArray();
        this.lastLayoutState = new Triple(-1, -1, -1);
        // Called after the cache and triple exist, so monitoring finds them initialized.
        startMonitoring();
    }

    // Fills in the default callback and coroutine scope for the arguments flagged in mask.
    public LazyListScrollWatcher(BaseComposeScrollWatcher.NodeStateProvider node, StyleContext debouncer, Function0 onCanceled, CoroutineScope coroutineScope, int mask, DefaultConstructorMarker marker) {
        this(node, debouncer, (mask & 4) != 0 ? ListEmptyCallback.INSTANCE : onCanceled,
                (mask & 8) != 0 ? CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()) : coroutineScope);
    }

    // The form callers use: watches on the main thread.
    public LazyListScrollWatcher(BaseComposeScrollWatcher.NodeStateProvider node, StyleContext debouncer, Function0<Unit> onCanceled) {
        // With mask 8 only the null scope is replaced by a main-dispatcher scope; the given
        // callback is kept.
        this(node, debouncer, onCanceled, null, 8, null);
    }

    public final SparseIntArray getItemSizes() {
        return this.itemSizes;
    }

    // Caches the sizes of visible items and sums those above the first visible item.
    private final int computeScrollOffset(LazyListState value) {
        synchronized (this.itemSizes) {
            Iterator iterator = value.getLayoutInfo().getVisibleItemsInfo().iterator();

            while(iterator.hasNext()) {
                LazyListItemInfo it = (LazyListItemInfo)iterator.next();
                // A later layout overwrites an item's size, so the cache follows items that change
                // size.
                this.itemSizes.put(it.getIndex(), it.getSize());
            }

            int lastIndex = value.getFirstVisibleItemIndex();
            int total = value.getFirstVisibleItemScrollOffset();

            int it;
            // Example: cached sizes {0: 50, 1: 60, 2: 40} with item 3 first visible and scrolled
            // 10 px gives 10 + 50 + 60 + 40 = 160; an uncached item adds 0.
            for(it = 0; it < lastIndex; ++it) {
                total += this.itemSizes.get(it);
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
        LazyListState lazyList;

        ScrollableState scrollableState = this.getScrollState();
        // A scroll state of another type keeps the cached value, which is 0 until something is
        // computed.
        if (scrollableState instanceof LazyListState) {
            it = 1;
        } else {
            it = 0;
        }

        lazyList = it != 0 ? (LazyListState)scrollableState : null;
        if (lazyList != null) {
            Triple<Integer, Integer, Integer> layoutState = this.readScrollValue((ScrollableState)lazyList);
            // A null or unchanged triple skips the walk over visible items.
            if (layoutState != null && !Intrinsics.areEqual(layoutState, this.lastLayoutState)) {
                this.scrollOffset = this.computeScrollOffset(lazyList);
                this.lastLayoutState = layoutState;
            }
        }

        return this.scrollOffset;
    }

    @Override
    public Triple<Integer, Integer, Integer> readScrollValue(ScrollableState scrollState) {
        boolean state;
        LazyListState lazylist;

        if (scrollState instanceof LazyListState) {
            state = true;
        } else {
            state = false;
        }

        Object candidate;
        if (state) {
            candidate = scrollState;
        } else {
            candidate = null;
        }

        lazylist = (LazyListState) candidate;
        Triple<Integer, Integer, Integer> lst;
        // Only a LazyListState yields a triple; anything else gives null.
        if(lazylist != null){
            lst = new Triple<>(
                    lazylist.getFirstVisibleItemIndex(),
                    lazylist.getFirstVisibleItemScrollOffset(),
                    lazylist.getLayoutInfo().getVisibleItemsInfo().size());
        }else{lst = null;}

        return lst;
    }

    @Override
    public void attachRegistry(SaveableStateRegistry registry) {
        try {
            // Restore itemSizes
            Object saved = registry.consumeRestored("LazyColumnScrollWatcher");
            // Null when nothing was saved, or a value that is not an ArrayList, skips the restore.
            Iterable valid = saved instanceof ArrayList ? (ArrayList)saved : null;
            if (valid != null) {
                Throwable error = null;
                try {
                    synchronized (this.itemSizes) {
                        // Reset so the next update recomputes with the restored sizes.
                        this.lastLayoutState = new Triple(-1, -1, -1);
                        this.itemSizes.clear();
                        int index = 0;

                        // List position is the item index: a saved [50, 0, 40] restores items 0, 1
                        // and 2, with item 1 as 0.
                        for(Iterator iterator = valid.iterator(); iterator.hasNext(); ++index) {
                            Object it = iterator.next();
                            // Stops the counter from wrapping negative on a list longer than
                            // Integer.MAX_VALUE.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            // A non-numeric element throws and is logged, leaving only the entries
                            // put before it.
                            int size = ((Number)it).intValue();
                            this.itemSizes.put(index, size);
                        }
                    }
                } catch (Throwable e) {
                    error = e;
                }
                if (error != null) {
                    log2.errorWithThrowable(error, "consumeRestored");
                }
            }

            // Run by the registry at save time; builds the list while holding the itemSizes lock.
            final class SavedListItemsProvider extends Lambda<Object> implements Function0<Object> {
                public SavedListItemsProvider() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    ArrayList result = null;
                    Throwable error = null;
                    try {
                        ArrayList sizes;
                        synchronized (LazyListScrollWatcher.this.getItemSizes()) {
                            ArrayList it = new ArrayList(LazyListScrollWatcher.this.getItemSizes().size());
                            // One entry per index up to the highest key, with 0 for gaps, so the
                            // list position on restore is the item index.
                            int keys = LazyListScrollWatcher.this.getItemSizes().size();
                            // Keys are kept in ascending order, so keyAt(keys - 1) is the highest
                            // index; {0: 50, 2: 40} gives count 3 and the list [50, 0, 40].
                            int count = keys == 0 ? 0 : LazyListScrollWatcher.this.getItemSizes().keyAt(keys - 1) + 1;

                            for (int i = 0; i < count; ++i) {
                                it.add(LazyListScrollWatcher.this.getItemSizes().get(i));
                            }
                            sizes = (ArrayList)it;
                        }

                        result = sizes;
                    } catch (Throwable e) {
                        error = e;
                    }
                    if (error != null) {
                        // On failure null is returned, which the restore step skips.
                        LazyListScrollWatcher.getLog().errorWithThrowable(error, "registerProvider");
                    }

                    return result;
                }
            }

            registry.registerProvider("LazyColumnScrollWatcher", new SavedListItemsProvider());
        } catch (Exception e) {
            // Errors from consuming or registering are logged and not rethrown.
            log2.errorWithThrowable(e, "handleSavedState");
        }

    }

    public static final AppLog getLog() {
        return log2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
