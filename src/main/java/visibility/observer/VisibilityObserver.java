/*
 * Turns app visibility changes into two optional callbacks. register subscribes to the event bus
 * through VisibilityStateMapper. Each state that arrives then calls the visible or the hidden
 * callback, depending on its flag. unregister ends the subscription.
 */
package visibility.observer;

import org.rekotlin.StoreSubscriber;

import kotlin.Unit;

import app.states.VisibilityState;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

public final class VisibilityObserver implements StoreSubscriber<VisibilityState> {
    private Function0<Unit> visibleCallback;
    private Function0<Unit> hiddenCallback;

    @Override
    public void newState(VisibilityState homeState) {
        Boolean visible;

        // A null state or a null visibility flag is ignored, so neither callback runs.
        if (homeState == null || (visible = homeState.isVisible()) == null) {
            return;
        }
        // True runs the visible callback and false runs the hidden one. An unset callback is just
        // skipped.
        if (visible.booleanValue()) {
            Function0<Unit> onVisible = this.visibleCallback;
            if (onVisible != null) {
                onVisible.invoke();
                return;
            }
            return;
        }
        Function0<Unit> onHidden = this.hiddenCallback;
        if (onHidden != null) {
            onHidden.invoke();
        }
    }

    public final void register() {
        // Because of the mapper, newState gets only the visibility part of each event, and only
        // when it changed.
        EventBus.getInstance().subscribe(this, VisibilityStateMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final void setVisibleCallback(Function0<Unit> callback) {
        this.visibleCallback = callback;
    }

    public final void setHiddenCallback(Function0<Unit> callback) {
        this.hiddenCallback = callback;
    }
}
