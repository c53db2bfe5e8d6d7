/*
 * Feeds notification list updates to a fragment through callbacks installed with the setters.
 * subscribe registers this object with the shared EventBus using ListSelector, so newState
 * receives only the FilterState part of the app state, and unsubscribe removes it.
 * requestNotifications dispatches an event to the bus and reads nothing back. For each state, an
 * error runs the error callback, and any other state runs the loaded callback and then hands the
 * message list to the list callback.
 */
package app.notification;

import org.rekotlin.StoreSubscriber;

import androidx.fragment.app.Fragment;

import app.events4.SpacerViewData;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import app.eventbus.EventBus;
import app.state.FilterState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationListObserver implements StoreSubscriber<FilterState> {
    /**
     * Weak so the observer does not keep the fragment alive; once it is cleared, newState ignores
     * every state.
     */
    @NotNull
    private final WeakReference<Fragment> fragmentRef;

    /**
     * All three start null and a null callback is skipped, so a state that arrives before its
     * setter runs is partly or wholly ignored.
     */
    @Nullable
    private Function0<Unit> errorCallback;
    @Nullable
    private Function0<Unit> loadedCallback;
    @Nullable
    private Function1<? super ArrayList<InboxMessage>, Unit> listCallback;

    public NotificationListObserver(@NotNull WeakReference<Fragment> notificationFragmentRef) {
        Intrinsics.checkNotNullParameter(notificationFragmentRef, "notificationFragmentRef");
        this.fragmentRef = notificationFragmentRef;
    }

    @Override
    public void newState(FilterState filterState) {
        Fragment fragment = this.fragmentRef.get();
        // Nothing is invoked when the fragment is gone, when the fragment is not added, or when the state is
        // null.
        if (fragment == null || !fragment.isAdded() || filterState == null) {
            return;
        }

        if (filterState.isError()) {
            Function0<Unit> callback = this.errorCallback;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            Function0<Unit> callback = this.loadedCallback;
            if (callback != null) {
                callback.invoke();
            }
            // Called after the loaded callback with the message list from the same state.
            Function1<? super ArrayList<InboxMessage>, Unit> function1 = this.listCallback;
            if (function1 != null) {
                function1.invoke(filterState.getMessages());
            }
        }
    }

    public final void setLoadedCallback(@Nullable Function0<Unit> loadedCallback) {
        this.loadedCallback = loadedCallback;
    }

    public final void setListCallback(@Nullable Function1<? super ArrayList<InboxMessage>, Unit> listCallback) {
        this.listCallback = listCallback;
    }

    public final void setErrorCallback(@Nullable Function0<Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public final void requestNotifications() {
        EventBus.getInstance().dispatch(new SpacerViewData());
    }

    public final void subscribe() {
        EventBus.getInstance().subscribe(this, ListSelector.instance);
    }

    /**
     * Passes this same instance to unsubscribe(). Pair it with the subscribe() call made on this object.
     */
    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }
}
