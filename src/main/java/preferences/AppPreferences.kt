/*
 * Holds two SharedPreferences files that init opens. Every accessor returns the same appPrefs,
 * except dhpSharedPreferences. init must run before any other call, because reading a lateinit
 * property before it is set throws UninitializedPropertyAccessException.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences (the default file) and the dynamic home page's own file, opened
 * once by init at start and reached under every name the callers use.
 */
object AppPreferences {
    /**
     * These six fields all point to this object itself, so Java code reaching it under any of
     * these names gets the same singleton.
     */
    @JvmField val instance = this
    @JvmField val holder = this
    @JvmField val companion = this
    @JvmField val Companion = this
    @JvmField val prefsHolder = this
    @JvmField val PrefsHolder = this

    private lateinit var appPrefs: SharedPreferences
    private lateinit var dhpPrefs: SharedPreferences

    fun init(context: Context) {
        appPrefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        dhpPrefs = context.getSharedPreferences("dhp_preferences", Context.MODE_PRIVATE)
    }

    val prefs get() = appPrefs
    /**
     * The JvmName renames the property getter, which would otherwise clash with the
     * getPreferences() function below on the JVM; the same applies to sharedPreferences.
     */
    @get:JvmName("preferencesProperty") val preferences get() = appPrefs
    @get:JvmName("sharedPreferencesProperty") val sharedPreferences get() = appPrefs
    val appSharedPreferences get() = appPrefs

    fun getPreferences() = appPrefs
    fun getSharedPreferences() = appPrefs
    fun getSharedPrefs() = appPrefs
    fun preferences() = appPrefs
    fun sharedPreferences() = appPrefs
    fun prefs() = appPrefs
    fun get() = appPrefs
    fun instance() = appPrefs
    fun dhpSharedPreferences() = dhpPrefs

    fun edit(): SharedPreferences.Editor = appPrefs.edit()

    /**
     * commit writes synchronously and its result is ignored here. apply, the default, updates
     * memory at once and writes to disk in the background.
     */
    fun edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        val editor = appPrefs.edit()
        editor.action()
        if (commit) editor.commit() else editor.apply()
    }
}
