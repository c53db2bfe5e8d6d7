package com.solraren.android.internal.features.initialize

import android.app.Application
import android.content.Context
import app.autostart.AutoStartCallbacks
import app.lifecycle2.CurrentActivityTracker
import t1.a_2

class CSQInitializer : a_2<Unit> {
    override fun b(context: Context) {
        // Guard keeps a single shared tracker if b() runs more than once.
        if (CurrentActivityTracker.instance == null) {
            // Requires the application context to be an Application instance, otherwise the cast
            // throws.
            val app = context.applicationContext as Application
            CurrentActivityTracker.instance = CurrentActivityTracker(app)
        }
        // Runs on every call, even when the tracker already exists.
        AutoStartCallbacks(context)
    }

    override fun a(): List<Class<out a_2<*>>> = emptyList()
}
