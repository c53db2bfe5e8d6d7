package com.dalrotia.mdesmdp.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.calendar.FeatureType
import app.eventbus.EventBus
import app.events4.NavigationData
import strings.RemoteConfig
import java.lang.ref.WeakReference

/**
 * Actions the navigation starts outside the fragment router: the app's store page (rating, upgrade)
 * and the web sign-in and profile pages of the OAuth profile types (profileType OAUTH_WEB, 1ALOY).
 */
object ActionHelper {

    private fun openStore(context: Context, appUri: String, webUri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUri + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun openPlayStore(context: Context) =
        openStore(context, "market://details?id=", "https://play.google.com/store/apps/details?id=")

    @JvmStatic
    fun openHuaweiStore(context: Context) =
        openStore(context, "appmarket://details?id=", "https://appgallery.huawei.com/app/")

    private fun openWebPage(activity: AppCompatActivity, title: String, url: String, type: String, source: String, extras: Bundle?) {
        val bundle = bundleOf("WV_TITLE" to title, "WV_REQ_URL" to url, "WV_TYPE" to type, "WV_SOURCE" to type,
            "WV_REQ_METHOD" to "GET", "WV_SHOW_BACK" to true)
        extras?.let { bundle.putAll(it) }
        EventBus.getInstance().dispatch(NavigationData(source, "WEB_VIEW", WeakReference(activity), bundle))
    }

    /** The web sign-in page; its page hands the token back through the bridge (loadAccessToken). */
    fun openLogin(activity: AppCompatActivity, title: String, source: String) =
        openWebPage(activity, title, RemoteConfig.getString("oauthLoginUrl"), FeatureType.SSO_LOGIN.code, source, null)

    /** The signed-in member's profile: the web profile page for the OAuth types, else the native screen. */
    fun openProfile(activity: AppCompatActivity, title: String, navigationHandler: NavigationHandler?, source: String, bundle: Bundle?) {
        when (RemoteConfig.getValue("profileType")) {
            "OAUTH_WEB", "1ALOY" ->
                openWebPage(activity, title, RemoteConfig.getString("profilePageUrl"), FeatureType.VIEW_PROFILE.code, source, bundle)
            else -> (navigationHandler ?: NavigationHandler(activity))
                .navigate(source, "VIEW_PROFILE", hashMapOf("ADD_TO_BACKSTACK" to true), bundle)
        }
    }
}

/** A VIEWPROFILE custom button: the profile, opened as ActionHelper.openProfile does. */
fun openProfilePage(activity: AppCompatActivity, title: String, source: String) =
    ActionHelper.openProfile(activity, title, null, source, null)
