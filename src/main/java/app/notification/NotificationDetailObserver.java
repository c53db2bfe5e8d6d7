/*
 * Reacts to SearchState2 updates for a notification detail screen by running callbacks that the
 * screen installs through the setters. newState acts only while the activity and fragment are
 * still reachable and the fragment is added: a successful state runs the success callback, and any
 * other state runs the failure callback and then passes the state's message to the result
 * callback. requestDetail only dispatches an event to the shared EventBus and reads nothing back.
 */
package app.notification;

import org.rekotlin.StoreSubscriber;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.events4.ProgressViewData;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import app.eventbus.EventBus;
import app.states.SearchState2;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationDetailObserver implements StoreSubscriber<SearchState2> {
    /**
     * Held weakly so this observer does not keep the fragment or activity alive; a cleared
     * reference makes newState do nothing.
     */
    @NotNull
    private final WeakReference<Fragment> fragmentRef;

    @NotNull
    private final WeakReference<AppCompatActivity> activityRef;

    /**
     * Each callback starts null and can be replaced or cleared at any time through its setter; a
     * null callback is skipped.
     */
    @Nullable
    private Function0<Unit> failureCallback;
    @Nullable
    private Function0<Unit> successCallback;
    @Nullable
    private Function1<? super InboxMessage, Unit> resultCallback;

    public NotificationDetailObserver(@NotNull WeakReference<Fragment> notificationDetailFragmentRef, @NotNull WeakReference<AppCompatActivity> safeActivity) {
        Intrinsics.checkNotNullParameter(notificationDetailFragmentRef, "notificationDetailFragmentRef");
        Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");
        this.fragmentRef = notificationDetailFragmentRef;
        this.activityRef = safeActivity;
    }

    @Override
    public void newState(SearchState2 searchState) {
        // Nothing is invoked when either reference has been cleared, when the fragment is not added, or when
        // the state is null.
        AppCompatActivity activity = this.activityRef.get();
        Fragment fragment = this.fragmentRef.get();
        if (activity == null) {
            return;
        }
        if (fragment == null || !fragment.isAdded() || searchState == null) {
            return;
        }
        // Only two outcomes: a successful state runs the success callback alone, so the message is
        // passed on only for a state that is not successful.
        if (searchState.isSuccess()) {
            Function0<Unit> callback = this.successCallback;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            Function0<Unit> callback = this.failureCallback;
            if (callback != null) {
                callback.invoke();
            }
            // Runs after the failure callback and receives the message carried by the same state.
            Function1<? super InboxMessage, Unit> function1 = this.resultCallback;
            if (function1 != null) {
                function1.invoke(searchState.getMessage());
            }
        }
    }

    public final void setFailureCallback(@Nullable Function0<Unit> failureCallback) {
        this.failureCallback = failureCallback;
    }

    public final void setSuccessCallback(@Nullable Function0<Unit> successCallback) {
        this.successCallback = successCallback;
    }

    public final void setResultCallback(@Nullable Function1<? super InboxMessage, Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Hands a new ProgressViewData instance to the bus through dispatch() on every call.
     */
    public final void requestDetail() {
        EventBus.getInstance().dispatch(new ProgressViewData());
    }
}
