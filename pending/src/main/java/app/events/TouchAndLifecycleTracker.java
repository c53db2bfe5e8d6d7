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

import app.model.Event;
import app.processing.TouchProcessor;
import app.providers.EventProvider;
import app.touch.TouchListener;

import yg.t_2;

/**
 * Collects touch events and follows activity pauses and resumes to control when it listens for
 * touches.
 */
public final class TouchAndLifecycleTracker implements TouchListener, Runnable, EventProvider, Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final TimeSource systemInstantiable;
    public final ThrottleOperator throttleOperator;
    public final TouchProcessor touchProcessor;
    public final EventsProvidersManager eventsProvidersManager;
    public final SessionReplayBridge sessionReplayBridgeInterface;
    public ArrayList pendingEvents;

    public TouchAndLifecycleTracker(Application application, TimeSource systemInstantiable, ThrottleOperator throttleOperator, TouchProcessor touchProcessor, EventsProvidersManager eventsProvidersManager, SessionReplayBridge sessionReplayBridgeInterface) {
        t_2.f(application, "application");
        t_2.f(systemInstantiable, "systemInstantiable");
        t_2.f(throttleOperator, "throttleOperator");
        t_2.f(touchProcessor, "touchProcessor");
        t_2.f(eventsProvidersManager, "eventsProvidersManager");
        t_2.f(sessionReplayBridgeInterface, "sessionReplayBridgeInterface");
        this.application = application;
        this.systemInstantiable = systemInstantiable;
        this.throttleOperator = throttleOperator;
        this.touchProcessor = touchProcessor;
        this.eventsProvidersManager = eventsProvidersManager;
        this.sessionReplayBridgeInterface = sessionReplayBridgeInterface;
        // Registration comes after every field is assigned, so callbacks that arrive at once never
        // see unset fields.
        application.registerActivityLifecycleCallbacks(this);
        sessionReplayBridgeInterface.register(this);
    }

    @Override
    public final synchronized void onTouch(MotionEvent motionEvent, ViewGroup viewGroup) {
        t_2.f(motionEvent, "event");
        long timestamp = this.systemInstantiable.currentTimeMillis();
        ArrayList events = this.touchProcessor.process(motionEvent, timestamp);
        // Up and cancel end the gesture, so their events are recorded at once instead of throttled
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            Iterator it = events.iterator();
            while (it.hasNext()) {
                this.eventsProvidersManager.addEvent((Event) it.next());
            }
        } else {
            // Each non-final touch replaces the previous batch. If several arrive before the
            // throttle fires, only the latest batch is recorded.
            this.pendingEvents = events;
            this.throttleOperator.schedule(this);
        }
    }

    @Override
    public final synchronized void run() {
        Iterator it;
        ArrayList pending = this.pendingEvents;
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
        // Undoes both registrations made in the constructor.
        this.application.unregisterActivityLifecycleCallbacks(this);
        this.sessionReplayBridgeInterface.unregister(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        t_2.f(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        t_2.f(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        t_2.f(activity, "activity");
        // Stops receiving touches while the activity is paused. onActivityResumed registers again,
        // so the pair stays balanced.
        this.sessionReplayBridgeInterface.unregister(this);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        t_2.f(activity, "activity");
        this.sessionReplayBridgeInterface.register(this);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        t_2.f(activity, "activity");
        t_2.f(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        t_2.f(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        t_2.f(activity, "activity");
    }
}
