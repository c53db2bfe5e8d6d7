/*
 * Turns store updates into up to four optional callbacks. subscribe registers with the EventBus
 * store through StateFlowMapper, which selects each AppEvent's loading state and drops consecutive
 * equal values, so newState runs only when that ConsentState changes. Each non-null state picks
 * the confirmed or rejected callback by its loading flag, then may fire the message and completed
 * callbacks. Callbacks left unset are skipped, and unsubscribe stops further delivery.
 */
package app.passwordconfirm;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.state.ConsentState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmObserver implements StoreSubscriber<ConsentState> {
    private final WeakReference<Context> contextRef;
    private final WeakReference<Fragment> fragmentRef;

    private kotlin.jvm.functions.Function0<Unit> onCompleted;
    private kotlin.jvm.functions.Function0<Unit> onConfirmed;
    private Function1<? super String, Unit> onMessage;
    private kotlin.jvm.functions.Function0<Unit> onRejected;

    public PasswordConfirmObserver(Fragment confirmPasswordFragment, Context context) {
        Intrinsics.checkNotNullParameter(confirmPasswordFragment, "confirmPasswordFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        this.fragmentRef = new WeakReference<>(confirmPasswordFragment);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void newState(ConsentState response) {
        // A null state runs no callbacks at all. For example, a state that is loading, has text
        // "x" and is dismissed fires onConfirmed, then onMessage("x"), then onCompleted.
        if (response != null) {
            // Exactly one of confirmed or rejected fires for each non-null state. Message fires
            // after it with the state's text when there is one, and completed when the state is
            // dismissed.
            if (response.isLoading()) {
                kotlin.jvm.functions.Function0<Unit> callback = this.onConfirmed;
                if (callback != null) {
                    callback.invoke();
                }
            } else if (!response.isLoading()) {
                kotlin.jvm.functions.Function0<Unit> callback2 = this.onRejected;
                if (callback2 != null) {
                    callback2.invoke();
                }
            }
            Function1<? super String, Unit> messageCallback = this.onMessage;
            // getText is checked before the call, so a state without text skips onMessage even
            // when it is set.
            if (response.getText() != null && messageCallback != null) {
                messageCallback.invoke(response.getText());
            }
            if (response.isDismissed()) {
                kotlin.jvm.functions.Function0<Unit> callback3 = this.onCompleted;
                if (callback3 != null) {
                    callback3.invoke();
                }
            }
        }
    }

    /**
     * StateFlowMapper limits delivery to changes in the selected state, so an update whose
     * ConsentState equals the previous one fires nothing.
     */
    public final void subscribe() {
        EventBus.getInstance().subscribe(this, StateFlowMapper.instance);
    }

    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }

    /**
     * Any setter accepts null to disable its callback; newState reads the fields on each call, so
     * callbacks can be swapped while subscribed.
     */
    public final void setOnRejected(kotlin.jvm.functions.Function0<Unit> callback) {
        this.onRejected = callback;
    }

    public final void setOnMessage(Function1<? super String, Unit> callback) {
        this.onMessage = callback;
    }

    public final void setOnConfirmed(kotlin.jvm.functions.Function0<Unit> callback) {
        this.onConfirmed = callback;
    }

    public final void setOnCompleted(kotlin.jvm.functions.Function0<Unit> callback) {
        this.onCompleted = callback;
    }
}
