/*
 * Startup hook for androidx.startup: it creates the shared CurrentActivityTracker from the
 * Application once, then constructs AutoStartCallbacks with the given context.
 */
package com.solraren.android.internal.features.initialize

import android.app.Application
import android.content.Context
import app.autostart.AutoStartCallbacks
import app.lifecycle2.CurrentActivityTracker
import androidx.startup.Initializer

class CSQInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Guard keeps a single shared tracker if create() runs more than once.
        if (CurrentActivityTracker.instance == null) {
            val app = context.applicationContext as Application
            CurrentActivityTracker.instance = CurrentActivityTracker(app)
        }
        AutoStartCallbacks(context)
    }

    /**
     * Returning no dependencies means no other initializer must run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
