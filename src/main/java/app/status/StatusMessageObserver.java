/*
 * Listens for toggle state changes from the shared store and turns them into ready, finish and
 * message callbacks on a trip listener. Construction subscribes at once, and detach must be called
 * to stop the callbacks and drop the listener.
 */
package app.status;

import org.rekotlin.StoreSubscriber;

import kotlin.text.StringsKt;

import app.listener.TripListener;
import app.eventbus.EventBus;
import app.states.ToggleState;

public final class StatusMessageObserver implements StoreSubscriber<ToggleState> {
    /**
     * Set to null by detach; after that, newState ignores every update.
     */
    private TripListener listener;

    public StatusMessageObserver(TripListener tripListener) {
        this.listener = tripListener;
        // Subscribes to distinct changes of the toggle state in the store
        EventBus.getStore().subscribe(this, StatusFlowMapper.INSTANCE);
    }

    @Override
    public void newState(ToggleState toggleState) {
        TripListener tripListener;
        if (toggleState == null || (tripListener = this.listener) == null) {
            return;
        }
        // An active state triggers onReady, and any other state triggers onFinish.
        if (toggleState.isActive()) {
            tripListener.onReady();
        } else if (!toggleState.isActive()) {
            tripListener.onFinish();
        }
        String message = toggleState.getMessage();
        // A message is sent only for an inactive state with non-blank text, and always after
        // onFinish. For example, an inactive state whose message is only spaces produces onFinish
        // alone.
        if (message == null || StringsKt.isBlank(message) || toggleState.isActive()) {
            return;
        }
        tripListener.onMessage(String.valueOf(toggleState.getMessage()));
    }

    public final void detach() {
        // With the listener cleared, newState returns early even if another state still arrives.
        this.listener = null;
        EventBus.getStore().unsubscribe(this);
    }
}
