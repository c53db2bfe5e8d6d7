/*
 * Reports the scroll position of a plain Compose ScrollState, whose value is already the offset in
 * pixels, so no per-item cache or layout comparison is needed. updateScrollOffset reads the value
 * through readScrollValue on every call. It falls back to 0 when the state is not a ScrollState.
 * Nothing is saved or restored.
 */
package app.scroll2;

import app.core.StyleContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import kotlin.Unit;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainScrollWatcher extends BaseComposeScrollWatcher {

    private int offset;

    public PlainScrollWatcher(
            NodeStateProvider nodeStateProvider,
            StyleContext debouncer,
            Function0<Unit> onCanceled,
            CoroutineScope coroutineScope
            ) {
        super(nodeStateProvider, debouncer, onCanceled, coroutineScope);
        // Runs once the base class holds its arguments.
        this.startMonitoring();
    }

    // Fills in the default callback and coroutine scope for the arguments flagged in mask.
    public PlainScrollWatcher(NodeStateProvider nodeStateProvider, StyleContext debouncer, Function0 onCanceled, CoroutineScope coroutineScope, int mask, DefaultConstructorMarker marker) {
        this(nodeStateProvider, debouncer, (mask & 4) != 0 ? PlainEmptyCallback.INSTANCE : onCanceled,
                (mask & 8) != 0 ? CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()) : coroutineScope);
    }

    // The form callers use: watches on the main thread.
    public PlainScrollWatcher(BaseComposeScrollWatcher.NodeStateProvider nodeStateProvider, StyleContext debouncer, Function0<Unit> onCanceled) {
        // Mask 8 replaces only the null scope; the given callback is kept.
        this(nodeStateProvider, debouncer, onCanceled, null, 8, null);
    }

    @Override
    public int getHeadOffset() {
        return this.offset;
    }

    @Override
    public int updateScrollOffset() {
        Integer value = this.readScrollValue( this.getScrollState());
        // Null from a state of another type becomes 0 rather than an earlier value.
        return value != null ? value : 0;
    }

    @Override
    public Integer readScrollValue(ScrollableState scrollState) {
        boolean isScrollState = scrollState instanceof ScrollState;
        ScrollState scroller = isScrollState ? (ScrollState)scrollState : null;

        // The value is boxed, so null can mark a state that is not a ScrollState.
        return scroller != null ? scroller.getValue() : null;
    }

    @Override
    public void attachRegistry(SaveableStateRegistry stateRegistry) {
        // A plain scroll state keeps no extra saved data.
    }
}
