/*
 * Android Application subclass that runs start-up work for the process: it registers a
 * started-activity counter that drives appInForeground, dispatches an auth Store through EventBus,
 * sets fixed values on SessionInfo and RequestFacade, initializes AppBootstrap, and then opens the
 * notification database on an IO coroutine. The companion instance is assigned before the store,
 * config and bootstrap steps run. DatabaseHolder.notificationDatabase is assigned asynchronously,
 * so it may still be unset when onCreate returns.
 */
package com.dalrotia.mdesmdp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import base.BaseApplication
import app.bootstrap.AppBootstrap
import com.dalrotia.mdesmdp.utils.NavigationEventHandler
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase
import app.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network2.RequestFacade
import org.rekotlin.Store
import app.auth.mapper.AuthStateMapper
import app.session2.SessionInfo

class AppController : BaseApplication() {

    /**
     * Assigned in onCreate after AppBootstrap has initialized; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationHandler: NavigationEventHandler

    var isEnabled = true

    var appInForeground = false

    /**
     * appInForeground is written only here, when an activity starts or stops, and is false once
     * no activity remains started.
     */
    private fun registerLifecycleCallbacks(){
        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop. Going from A to B, B starts (count 2)
            // before A stops (count 1), so appInForeground stays true throughout.
            private var startedCount = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }
            override fun onActivityStarted(activity: Activity) {
                startedCount++
                appInForeground = true
            }
            override fun onActivityResumed(activity: Activity) {
            }
            override fun onActivityPaused(activity: Activity) {
            }
            override fun onActivityStopped(activity: Activity) {
                // The guard keeps the count from going below zero on an unmatched stop.
                if (startedCount > 0) startedCount--
                appInForeground = startedCount > 0
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    private fun initStore() {
        EventBus.dispatch(Store(AuthStateMapper::mapState, null))
    }

    // App version code and version name
    private fun initConfig() {
        SessionInfo.sessionToken = "62"
        RequestFacade.version = "10.11"
    }

    override fun onCreate() {
        super.onCreate()
        registerLifecycleCallbacks()
        instance = this

        initStore()
        initConfig()

        AppBootstrap.getInstance().initialize(this)
        navigationHandler = NavigationEventHandler()

        // GlobalScope ties this coroutine to the process rather than to any component.
        GlobalScope.launch(Dispatchers.IO) {
            DatabaseHolder.notificationDatabase =
                NotificationDatabase.getDatabase(applicationContext)
        }
    }

    companion object {
        /**
         * Assigned in onCreate. The getter is synchronized, and the setter is private, so only
         * this class can set the value.
         */
        lateinit var instance: AppController
            @Synchronized get
            private set
    }
}
