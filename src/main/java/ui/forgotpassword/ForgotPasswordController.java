package ui.forgotpassword;

import org.rekotlin.StoreSubscriber;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.events4.EmptyStateIdle;
import app.events4.FooterViewData;
import app.events4.VisibilityEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.state.ProgressState;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controller class that acts as a mediator between the forgot password view and the app state.
 * This controller should get instantiated inside a view
 * and invokes the registered callbacks when the forgot password state changes.
 *
 * Ex:
 * Initialise
 *  forgotPasswordController = new ForgotPasswordController(fragment, context)
 *
 *  Subscribe this controller to the state stream.
 *  forgotPasswordController.subscribe()
 *
 *  Post a start/retry event when the stream is connected with the controller.
 *  forgotPasswordController.postStartEvent()
 *  forgotPasswordController.postRetryEvent()
 *
 *  Un subscribe the controller from the stream.
 *  forgotPasswordController.unsubscribe()
 */
public final class ForgotPasswordController implements StoreSubscriber<ProgressState> {

    /**
     * Weak references keep the controller from holding the fragment and context alive after the
     * view is gone.
     */
    private WeakReference<Fragment> fragmentRef;

    private WeakReference<Context> contextRef;

    private Function0<Unit> onValidCallback;

    private Function0<Unit> onInvalidCallback;

    private Function0<Unit> onCompleteCallback;

    private Function1<? super String, Unit> onErrorCallback;

    public ForgotPasswordController(Fragment forgotPasswordFragment, Context context) {
        Intrinsics.checkNotNullParameter(forgotPasswordFragment, "forgotPasswordFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        this.fragmentRef = new WeakReference<Fragment>(forgotPasswordFragment);
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Has an effect only once subscribe has connected this controller to the state stream.
     */
    public final void postStartEvent() {
        EventBus.getDefault().dispatch(new EmptyStateIdle());
    }

    public final void postRetryEvent() {
        EventBus.getDefault().dispatch(new FooterViewData());
    }

    /**
     * The flag travels inside the VisibilityEvent.
     */
    public final void postRememberMeEvent(boolean enableRememberMe) {
        EventBus.getDefault().dispatch(new VisibilityEvent(enableRememberMe));
    }

    /**
     * Receives each progress state that differs from the previous one. A null state is ignored,
     * and callbacks that are not set are skipped. Exactly one of the valid or invalid callbacks
     * runs. The complete callback runs afterwards, in addition, when the state is complete.
     */
    @Override
    public void newState(ProgressState progressState) {
        if (progressState != null) {
            if (progressState.isValid()) {
                if (onValidCallback != null) onValidCallback.invoke();
            } else if (!progressState.isValid()) {
                if (onInvalidCallback != null) onInvalidCallback.invoke();
            }
            if (progressState.isComplete()) {
                if (onCompleteCallback != null) onCompleteCallback.invoke();
            }
        }
    }

    /**
     * StateStreamMapper reduces each app event to its progress state and drops repeats, so newState is
     * not called twice in a row with equal states.
     */
    public final void subscribe() {
        EventBus.getDefault().subscribe(this, StateStreamMapper.instance);
    }

    /**
     * Call when the view goes away so the bus stops delivering states to this controller.
     */
    public final void unsubscribe() {
        EventBus.getDefault().unsubscribe(this);
    }

    public final void setOnInvalidCallback(Function0<Unit> onInvalidCallback) {
        this.onInvalidCallback = onInvalidCallback;
    }

    public final void setOnCompleteCallback(Function0<Unit> onCompleteCallback) {
        this.onCompleteCallback = onCompleteCallback;
    }

    public final void setOnErrorCallback(Function1<? super String, Unit> onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    public final void setOnValidCallback(Function0<Unit> onValidCallback) {
        this.onValidCallback = onValidCallback;
    }
}
