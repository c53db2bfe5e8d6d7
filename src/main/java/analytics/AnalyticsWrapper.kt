/*
 * Fans analytics calls out to a list of trackers, acting itself both as a tracker and as a store
 * subscriber. Each public call goes through a private helper to the matching method on every
 * tracker in analyticsProviders. That list exists only after trackEventWithProperties builds it,
 * so that call must come before any other. On first use the object also subscribes to the event
 * bus and turns contacts state into user attributes.
 */
package analytics

import app.state.ContactsState
import app.eventbus.EventBus
import analytics2.FirebaseAnalyticsTracker
import app.appstate.AppEvent
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import app.analytics.AnalyticsTracker

import android.app.Activity
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsWrapper : AnalyticsTracker, StoreSubscriber<ContactsState> {


    /**
     * Unset until trackEventWithProperties runs; any other method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsProviders: ArrayList<AnalyticsTracker>

    private fun dispatchInit(providers: ArrayList<AnalyticsTracker>, context: Context, key: String,
                             value: HashMap<String, Any>) {
        providers.forEach {
            it.trackEventWithProperties(context, key, value)
        }
    }

    /**
     * Used by onActivityStarted; calls onActivityStarted on each tracker.
     */
    fun ArrayList<AnalyticsTracker>.dispatchActivityCreated(activity: Activity) {
        forEach {
            it.onActivityStarted(activity)
        }
    }

    /**
     * Used by onActivityStopped; calls onActivityStopped on each tracker.
     */
    private fun dispatchActivityStarted(providers: ArrayList<AnalyticsTracker>, activity: Activity) {
        providers.forEach {
            it.onActivityStopped(activity)
        }
    }

    /**
     * Used by onActivityResumed; calls onActivityResumed on each tracker.
     */
    private fun dispatchActivityStopped(providers: ArrayList<AnalyticsTracker>, activity: Activity) {
        providers.forEach {
            it.onActivityResumed(activity)
        }
    }

    private fun dispatchScreen(providers: ArrayList<AnalyticsTracker>, screenName: String) {
        providers.forEach {
            it.trackScreen(screenName)
        }
    }

    /**
     * Used by setUserAttribute; sets the attribute on each tracker.
     */
    private fun dispatchLogEvent(providers: ArrayList<AnalyticsTracker>, key: String, value: Any) {
        providers.forEach {
            it.setUserAttribute(key, value)
        }
    }

    /**
     * Used by trackEvent; passes the key and value to each tracker's trackEvent.
     */
    private fun dispatchUserProperty(providers: ArrayList<AnalyticsTracker>, key: String, value: String) {
        providers.forEach {
            it.trackEvent(key, value)
        }
    }


    override fun trackEvent(key: String, value: String) {
        dispatchUserProperty(analyticsProviders, key, value)
    }

    override fun setUserAttribute(key: String, data: Any) {
        // The dispatch is queued on the main thread, so this returns before any tracker receives
        // the attribute.
        CoroutineScope(Dispatchers.Main).launch {
            dispatchLogEvent(analyticsProviders, key, data)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        analyticsProviders.dispatchActivityCreated(activity)
    }

    override fun trackScreen(data: String) {
        dispatchScreen(analyticsProviders, data)
    }


    override fun onActivityStopped(activity: Activity) {
        dispatchActivityStarted(analyticsProviders, activity)
    }

    override fun trackEventWithProperties(context: Context, key: String, properties: HashMap<String, Any>) {
        // Replaces any earlier list, so each call resets the providers to just the Firebase
        // tracker.
        analyticsProviders = ArrayList()
        analyticsProviders.add(FirebaseAnalyticsTracker.INSTANCE)
        dispatchInit(analyticsProviders, context, key, properties)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchActivityStopped(analyticsProviders, activity)
    }

    override fun newState(event: ContactsState?) {
        // A null state or key is skipped, but a set key with a null value throws at the !!.
        if (event?.key != null) {
            setUserAttribute(event.key!!, event.value!!)
        }
    }

    // Receives the contacts state of each app event, skipping repeated values.
    init {
        EventBus.getDefault().subscribe(this, ProviderListMapper)
    }

    /**
     * Narrows app events to their contactsState via ProviderExtractor, and skipRepeats stops equal
     * consecutive states from reaching newState.
     */
    private object ProviderListMapper : (Subscription<AppEvent>) -> Subscription<ContactsState> {
        override fun invoke(providers: Subscription<AppEvent>): Subscription<ContactsState> {
            return providers.select(ProviderExtractor).skipRepeats()
        }
    }

    private object ProviderExtractor : (AppEvent) -> ContactsState {
        override fun invoke(event: AppEvent): ContactsState {
            return event.contactsState
        }
    }
}
