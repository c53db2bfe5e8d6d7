/*
 * Most functions here forward their arguments unchanged to the Java facades, and the snackbar
 * helpers build on the Material Snackbar. The file name annotation makes Java see all of them as
 * static methods of TextExtensions. Where an extension and a top-level function would compile to
 * the same JVM signature, the top-level one gets its own JVM name, and Kotlin callers keep the
 * shared name.
 */
@file:JvmName("TextExtensions")

package app.text

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The helpers of the Java facades (StringUtilsKt, ContextUtilsKt ...) in the call forms the Kotlin
// callers use: extension calls and top-level calls.

fun String.isAffirmative() = StringUtilsKt.isAffirmative(this)
/**
 * An extension's receiver compiles to its first parameter, so String.isAffirmative() and this
 * function would both become isAffirmative(String). The JVM name keeps them apart, and the same
 * holds for the other renamed pairs below.
 */
@JvmName("isAffirmativeValue") fun isAffirmative(value: String) = StringUtilsKt.isAffirmative(value)
fun String.toBooleanOrDefault(defaultValue: Boolean) = StringUtilsKt.toBooleanOrDefault(this, defaultValue)
fun String.fillPlaceholders(values: List<String>): String = StringUtilsKt.fillPlaceholders(this, values)
@JvmName("fillPlaceholdersOf") fun fillPlaceholders(text: String, values: List<String>): String = StringUtilsKt.fillPlaceholders(text, values)
fun String.parseIntOrZero() = StringUtilsKt.parseIntOrZero(this)
fun String.normalizeCountryCode(): String? = StringUtilsKt.normalizeCountryCode(this)
/**
 * Java callers see no Kotlin default arguments, so Java must pass all four values, while Kotlin
 * callers can leave out the pattern, locale and GMT flag.
 */
fun String.parseDate(sdfPattern: String = "yyyyMMdd", locale: Locale = Locale.getDefault(), useGmt: Boolean = false): Date? =
    StringUtilsKt.parseDate(this, sdfPattern, locale, useGmt)
fun loadDrawableByName(name: String, context: Context): Drawable? = StringUtilsKt.loadDrawableByName(name, context)
/** A raw config value as a flag: empty gives the default, else TRUE, Y or YES. */
fun parseFlag(value: String, defaultValue: Boolean) = StringUtilsKt.toBooleanOrDefault(value, defaultValue)

fun Int.dpToPx() = ResourceUtilsKt.dpToPx(this)
@JvmName("dpToPxOf") fun dpToPx(value: Int) = ResourceUtilsKt.dpToPx(value)
fun getDrawable(context: Context, id: Int): Drawable? = ContextUtilsKt.getDrawable(context, id)
fun getStartOfDay(timeMillis: Long) = CalendarUtilsKt.getStartOfDay(timeMillis)
fun todayStart(): Calendar = CalendarUtilsKt.getStartOfDay(System.currentTimeMillis())
fun dateOf(timeMillis: Long): Date = CalendarUtilsKt.toDate(timeMillis)
fun Date.formatDate(sdfPattern: String = "yyyyMMdd", locale: Locale = Locale.getDefault()): String = DateUtilsKt.formatDate(this, sdfPattern, locale)

fun Context.openUrl(url: String, toolbarColor: Int) = ContextUtilsKt.openUrl(this, url, toolbarColor)
@JvmName("openUrlIn") fun openUrl(context: Context, url: String, toolbarColor: Int) = ContextUtilsKt.openUrl(context, url, toolbarColor)
fun Context.isNetworkConnected() = ContextUtilsKt.isNetworkConnected(this)
@JvmName("isNetworkConnectedIn") fun isNetworkConnected(context: Context) = ContextUtilsKt.isNetworkConnected(context)
/**
 * It takes a Fragment rather than a Context, so its JVM signature already differs from the Context
 * version and it needs no separate name.
 */
fun Fragment.isNetworkConnected() = FragmentUtilsKt.isNetworkConnected(this)
fun Fragment.openNotificationSettings() { FragmentUtilsKt.openNotificationSettings(this) }
fun setStatusBarColor2(context: Context, windowOwner: Any, colorResId: Int) = ContextUtilsKt.setStatusBarColor2(context, windowOwner, colorResId)

/** A snackbar whose action button runs the action. */
fun View.showActionSnackbar(context: Context, message: String, actionText: String, action: () -> Unit) {
    // The view only locates where the snackbar appears; the message stays for the long duration,
    // and a tap on the action runs the given lambda.
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).setAction(actionText) { action() }.show()
}

/** A snackbar whose action opens the app's system settings, where a denied permission is granted. */
fun View.showSnackbar(context: Context, message: String, actionText: String) = showActionSnackbar(context, message, actionText) {
    // The package URI names this app, so the settings screen opens on its page, and the new-task
    // flag lets the start work when the context is not an Activity.
    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Another name for showSnackbar, so its action also opens the app's settings page rather than one
 * the caller chooses.
 */
fun View.showMessageWithAction(context: Context, message: String, actionText: String) = showSnackbar(context, message, actionText)
