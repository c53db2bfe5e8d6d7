/*
 * Process-wide singleton that, while a context is attached, registers a foreground-activity
 * tracker on the Application and keeps an optional user id. detachContext unregisters that same
 * tracker, clears its activity and drops the user id, so attach and detach are meant to be paired.
 */
package com.solraren.android.survey

import android.app.Application
import android.content.Context
import app.component.AppComponent
import app.foreground.ForegroundActivityTracker
import app.log.AppLog
import preferences.PreferencesDataSource
import app.screen.ContextListener
import surveys.SurveyProvider
import surveys.SurveyRepository

public class SurveyModule internal constructor() : ContextListener {

    private val logger = AppLog("CSQSurveyModule")
    private val lifecycleCallbacks = ForegroundActivityTracker()

    /**
     * Built on first access; stays null when AppComponent has no instance or no preferences store,
     * and the lazy delegate then keeps that null.
     */
    private val surveyProvider by lazy {
        AppComponent.getInstance()?.preferencesStore?.let {
            SurveyProvider(surveyRepository = SurveyRepository(PreferencesDataSource(it)))
        }
    }

    private var userId: String? = null

    public fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun attachContext(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun detachContext(context: Context) {
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // cleanup
        lifecycleCallbacks.clearActivity()
        userId = null
    }

    public companion object {
        private var instance: SurveyModule? = null

        /**
         * Synchronized so concurrent first calls share one instance.
         */
        @Synchronized
        public fun getInstance(): SurveyModule {
            var module = instance
            if (module == null) {
                module = SurveyModule()
                instance = module
            }
            return module
        }
    }
}
