/*
 * Starts SDK initialization once, when the first activity is created, unless manifest meta-data
 * turns auto start off. The constructor checks the manifest and, only if enabled, registers this
 * object with the application. The first onActivityCreated wins an atomic flag, starts the
 * initializer with the application context and unregisters itself, so later activities do nothing.
 */
package app.autostart

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.log.AppLog
import sdk.SdkInitializer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handler of [Application.ActivityLifecycleCallbacks] that is used to
 * automatically initialize the library as soon as possible
 */
internal class AutoStartCallbacks(
    context: Context,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Only one caller can switch this from false to true with compareAndSet, so the SDK starts at
     * most once even if callbacks overlap.
     */
    private val initialized = AtomicBoolean(false)

    init {
        if (MetaDataChecker.isAutoStartEnabled(context)) {
            // The cast assumes the application context is an Application; if not, a
            // ClassCastException leaves the constructor.
            val application = (context.applicationContext as Application)
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (initialized.compareAndSet(false, true)) {
            logger.value.info("First activity created, starting SDK initialization automatically.")
            SdkInitializer.start(activity.applicationContext)
            // After unregistering, later activity creations no longer reach this object; the flag
            // still covers a callback already running.
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    private companion object {
        val logger: Lazy<AppLog> = lazy { AppLog("AutoStart") }
    }

    /**
     * Checker of the meta-data value in the manifest
     */
    private object MetaDataChecker {

        private const val META_DATA_KEY = "com.solraren.android.autostart"

        /**
         * The result defaults to true when the key is absent, when metaData is null, or when
         * reading it throws, so only an explicit false disables auto start.
         */
        @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
        fun isAutoStartEnabled(context: Context): Boolean = try {
            val applicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and newer use the ApplicationInfoFlags overload; older versions take
                    // the int flag.
                    context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                } else {
                    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                }

            val hasMetaData: Boolean = applicationInfo.metaData?.containsKey(META_DATA_KEY) ?: false
            logger.value.info("Is Acme meta-data present in the manifest: $hasMetaData")

            if (hasMetaData) {
                // Bundle.getBoolean returns false for a key holding a non-boolean value, so such a
                // value also disables auto start.
                val value: Boolean = applicationInfo.metaData?.getBoolean(META_DATA_KEY) ?: true
                logger.value.info("Acme meta-data value in the manifest is: $value")
                value
            } else {
                true
            }
        } catch (it: Exception) {
            logger.value.info("Failed to get meta-data in the manifest: $it")
            true
        }
    }
}
