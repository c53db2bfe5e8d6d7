// Stand-in for the ReKotlin store library (org.rekotlin), which no registry serves: Store.
package org.rekotlin;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the state; dispatch runs the reducer on the action and the current state and hands the
 * result to every subscription. A store made without a state dispatches Init once to build one.
 */
public class Store<S> {
    /** The action a store dispatches to itself when it starts without a state. */
    public static final class Init implements Action {
    }

    private final Function2<? super Action, ? super S, ? extends S> reducer;
    private final List<Object[]> subscriptions = new ArrayList<>();
    private S state;

    public Store(Function2<? super Action, ? super S, ? extends S> reducer, S state) {
        this.reducer = reducer;
        this.state = state;
        if (state == null) {
            dispatch(new Init());
        }
    }

    public S getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Action action) {
        S old = state;
        S next = reducer.invoke(action, old);
        state = next;
        for (Object[] entry : new ArrayList<>(subscriptions)) {
            ((Subscription<S>) entry[1]).newValues(old, next);
        }
    }

    public <T> void subscribe(StoreSubscriber<T> subscriber, Function1<? super Subscription<S>, ? extends Subscription<T>> transform) {
        unsubscribe(subscriber);
        Subscription<S> original = new Subscription<>();
        transform.invoke(original).observe((o, n) -> {
            subscriber.newState(n);
            return null;
        });
        subscriptions.add(new Object[]{subscriber, original});
        if (state != null) {
            original.newValues(null, state);
        }
    }

    public void unsubscribe(StoreSubscriber<?> subscriber) {
        subscriptions.removeIf(entry -> entry[0] == subscriber);
    }
}
