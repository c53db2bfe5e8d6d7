/*
 * Collects touch events into the shared events buffer and throttles batches that arrive
 * mid-gesture. onTouch turns each MotionEvent into events through the touch processor. A
 * mid-gesture batch is parked in pendingEvents and the throttle operator is asked to run this
 * tracker later; run then moves whatever is pending into the manager. Bridge registration starts
 * at construction and follows activity pause and resume. release undoes both the lifecycle and the
 * bridge registration.
 */
package app.events;

import app.core.TimeSource;

import app.throttle.ThrottleOperator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import app.autostart.SessionReplayBridge;

import events.Event;
import app.processing.TouchProcessor;
import app.providers.EventProvider;
import app.touch.TouchListener;

import kotlin.jvm.internal.Intrinsics;

public final class TouchAndLifecycleTracker implements TouchListener, Runnable, EventProvider, Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final TimeSource systemInstantiable;
    public final ThrottleOperator throttleOperator;
    public final TouchProcessor touchProcessor;
    public final EventsProvidersManager eventsProvidersManager;
    public final SessionReplayBridge sessionReplayBridgeInterface;
    /**
     * Holds only the newest unflushed batch. A later onTouch replaces it before run, so between
     * two flushes only the last batch reaches the manager.
     */
    public ArrayList pendingEvents;

    public TouchAndLifecycleTracker(Application application, TimeSource systemInstantiable, ThrottleOperator throttleOperator, TouchProcessor touchProcessor, EventsProvidersManager eventsProvidersManager, SessionReplayBridge sessionReplayBridgeInterface) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(systemInstantiable, "systemInstantiable");
        Intrinsics.checkNotNullParameter(throttleOperator, "throttleOperator");
        Intrinsics.checkNotNullParameter(touchProcessor, "touchProcessor");
        Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");
        Intrinsics.checkNotNullParameter(sessionReplayBridgeInterface, "sessionReplayBridgeInterface");
        this.application = application;
        this.systemInstantiable = systemInstantiable;
        this.throttleOperator = throttleOperator;
        this.touchProcessor = touchProcessor;
        this.eventsProvidersManager = eventsProvidersManager;
        this.sessionReplayBridgeInterface = sessionReplayBridgeInterface;
        // Registering in the constructor means callbacks begin as soon as the tracker is built;
        // release is what stops them.
        application.registerActivityLifecycleCallbacks(this);
        sessionReplayBridgeInterface.register(this);
    }

    @Override
    public final synchronized void onTouch(MotionEvent motionEvent, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // One timestamp from the injected time source is used for the whole MotionEvent.
        long timestamp = this.systemInstantiable.getCurrentMs();
        ArrayList events = this.touchProcessor.process(motionEvent, timestamp);
        // Up and cancel end the gesture, so their events are recorded at once instead of throttled
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            // run flushes any parked batch first, so earlier move events land before the up or
            // cancel events. For example, with a move batch still waiting, an up adds the move
            // events and then the up events.
            this.run();
            Iterator it = events.iterator();
            while (it.hasNext()) {
                this.eventsProvidersManager.addEvent((Event) it.next());
            }
        } else {
            this.pendingEvents = events;
            // onTouch and run are both synchronized on the tracker, so a flush cannot interleave
            // with replacing the batch.
            this.throttleOperator.schedule(this);
        }
    }

    @Override
    public final synchronized void run() {
        Iterator it;
        ArrayList pending = this.pendingEvents;
        // Clearing the field before adding means a second run, from the throttle or from an up
        // event, adds nothing.
        this.pendingEvents = null;
        if (pending != null && (it = pending.iterator()) != null) {
            while (it.hasNext()) {
                this.eventsProvidersManager.addEvent((Event) it.next());
            }
        }
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void release() {
        this.application.unregisterActivityLifecycleCallbacks(this);
        this.sessionReplayBridgeInterface.unregister(this);
    }

    /**
     * The lifecycle callbacks other than pause and resume only check their arguments and otherwise
     * do nothing.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Pause drops the bridge registration and resume restores it, so after the first pause the
        // tracker is registered only while an activity is resumed.
        this.sessionReplayBridgeInterface.unregister(this);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.sessionReplayBridgeInterface.register(this);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
