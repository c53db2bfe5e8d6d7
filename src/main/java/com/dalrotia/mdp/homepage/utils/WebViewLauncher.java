package com.dalrotia.mdp.homepage.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.calendar.FeatureType;
import app.events4.NavigationData;
import app.webview3.WebViewData;

import java.lang.ref.WeakReference;

import kotlin.TuplesKt;

import app.eventbus.EventBus;

/**
 * Utility for launching WebView screens
 * Handles navigation to WebView with proper bundle data
 */
public final class WebViewLauncher {

    /**
     * Launch WebView with the given data
     * @param activity Context for launching WebView (must be an AppCompatActivity)
     * @param webViewData Data for WebView
     */
    public static void launchWebView(Context activity, WebViewData webViewData) {
        // If either argument is null, nothing is posted.
        if (webViewData == null || activity == null) return;
        // The source is always the search feature code, and the header is always hidden.
        Bundle extra = BundleKt.bundleOf(
                TuplesKt.to("WV_TITLE", webViewData.getTitle()),
                TuplesKt.to("WV_REQ_URL", webViewData.getUrl()),
                TuplesKt.to("WV_TYPE", webViewData.getType()),
                TuplesKt.to("WV_SOURCE", FeatureType.SEARCH.getCode()),
                TuplesKt.to("WV_REQ_PARAMS", webViewData.getParams()),
                TuplesKt.to("WV_HIDE_HEADER", Boolean.TRUE)
        );

        // The cast throws ClassCastException for a non-AppCompatActivity context. The event holds
        // the activity only weakly.
        EventBus.getInstance().dispatch(new NavigationData("SEARCH_PAGE", "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) activity), extra));
    }
}
