// Stand-in for the ReKotlin store library (org.rekotlin), which no registry serves: Subscription.
package org.rekotlin;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** One stage of a subscriber's pipeline: it gets (old, new) values and hands them on to the next stage. */
public class Subscription<T> {
    private Function2<T, T, ?> observer;

    void newValues(T oldValue, T newValue) {
        if (observer != null) {
            observer.invoke(oldValue, newValue);
        }
    }

    void observe(Function2<T, T, ?> next) {
        observer = next;
    }

    /** Maps each value through selector. */
    public <U> Subscription<U> select(Function1<? super T, ? extends U> selector) {
        Subscription<U> next = new Subscription<>();
        observe((o, n) -> {
            next.newValues(o == null ? null : selector.invoke(o), selector.invoke(n));
            return null;
        });
        return next;
    }

    /** Passes a value on only when there is no previous one or isRepeat says it differs from it. */
    public Subscription<T> skipRepeats(Function2<? super T, ? super T, Boolean> isRepeat) {
        Subscription<T> next = new Subscription<>();
        observe((o, n) -> {
            if (o == null || !isRepeat.invoke(o, n)) {
                next.newValues(o, n);
            }
            return null;
        });
        return next;
    }

    /** skipRepeats by equals. */
    public Subscription<T> skipRepeats() {
        return skipRepeats(Objects::equals);
    }
}
