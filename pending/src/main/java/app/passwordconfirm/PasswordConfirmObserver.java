package app.passwordconfirm;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;

import android.content.Context;

import androidx.fragment.app.n_2;

import java.lang.ref.WeakReference;

import jg.J_2;

import app.state.ConsentState;

import xg.l_2;

import yg.t_2;

/**
 * Relays each consent state to whichever callbacks are set. Any callback may be unset, and unset
 * ones are skipped.
 */
public final class PasswordConfirmObserver implements StoreSubscriber<ConsentState> {
    private final WeakReference<Context> contextRef;
    private final WeakReference<n_2> fragmentRef;

    private xg.a_2<J_2> onCompleted;
    private xg.a_2<J_2> onConfirmed;
    private l_2<? super String, J_2> onMessage;
    private xg.a_2<J_2> onRejected;

    public PasswordConfirmObserver(n_2 confirmPasswordFragment, Context context) {
        t_2.f(confirmPasswordFragment, "confirmPasswordFragment");
        t_2.f(context, "context");
        // Both are held weakly so this observer does not keep the fragment or context alive.
        this.fragmentRef = new WeakReference<>(confirmPasswordFragment);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void newState(ConsentState response) {
        // A null state triggers no callback at all.
        if (response != null) {
            // Exactly one of confirmed or rejected fires for each non-null state. Completed fires
            // in addition, after it, when the state is dismissed.
            if (response.isLoading()) {
                xg.a_2<J_2> callback = this.onConfirmed;
                if (callback != null) {
                    callback.d();
                }
            } else if (!response.isLoading()) {
                xg.a_2<J_2> callback2 = this.onRejected;
                if (callback2 != null) {
                    callback2.d();
                }
            }
            if (response.isDismissed()) {
                xg.a_2<J_2> callback3 = this.onCompleted;
                if (callback3 != null) {
                    callback3.d();
                }
            }
        }
    }

    public final void subscribe() {
        // StateFlowMapper narrows incoming events to their consent states and compares those
        // states with StateEquality.
        EventBus.getInstance().subscribe(this, StateFlowMapper.instance);
    }

    public final void unsubscribe() {
        // Pair this with subscribe, or deliveries keep reaching this observer.
        EventBus.getInstance().unsubscribe(this);
    }

    public final void setOnRejected(xg.a_2<J_2> callback) {
        this.onRejected = callback;
    }

    public final void setOnMessage(l_2<? super String, J_2> callback) {
        this.onMessage = callback;
    }

    public final void setOnConfirmed(xg.a_2<J_2> callback) {
        this.onConfirmed = callback;
    }

    public final void setOnCompleted(xg.a_2<J_2> callback) {
        this.onCompleted = callback;
    }
}
