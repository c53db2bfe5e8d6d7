package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the app asks for: notifications (API 33+, asked on the first-run
 * country/language screen), the calendar (trips added from the web view, the settings toggle) and
 * storage for the image cache.
 */
object PermissionHelper {
    const val NOTIFICATION_REQUEST_CODE = 2

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The notification permission; below API 33 notifications need none. */
    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 33 || granted(context, Manifest.permission.POST_NOTIFICATIONS)

    fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_REQUEST_CODE)
    }

    /** Reading and writing calendar events both need to be granted. */
    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        granted(context, Manifest.permission.READ_CALENDAR) && granted(context, Manifest.permission.WRITE_CALENDAR)

    @JvmStatic
    fun hasCalendarAccess(context: Context): Boolean = hasCalendarPermission(context)

    /** The downloaded images stay cached only while the app may still read its storage. */
    @JvmStatic
    fun shouldKeepImageCache(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 29 || granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
}
