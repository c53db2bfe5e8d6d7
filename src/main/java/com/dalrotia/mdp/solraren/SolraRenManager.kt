package com.dalrotia.mdp.solraren

import android.widget.EditText
import logging.Logger2
import mirazo.ScreenViewQueue
import screenview.ScreenView
import java.lang.ref.WeakReference

/**
 * The app's session-analytics wrapper: it keeps the screen being viewed (with the labels added to
 * it) and the input fields whose text is tracked or masked.
 */
object SolraRenManager {
    @JvmField val instance = this
    @JvmField val companion = this
    @JvmField val Companion = this

    @JvmStatic var currentScreen: SolraRenScreen? = null
        private set
    @JvmStatic val labels = mutableListOf<SolraRenScreen>()
    private val trackedInputs = mutableListOf<WeakReference<EditText>>()
    private val maskedInputs = mutableListOf<WeakReference<EditText>>()

    /** A new screen view: the screen becomes the current one and its labels start empty. */
    @JvmStatic fun trackScreen(screen: SolraRenScreen) {
        currentScreen = screen
        labels.clear()
        Logger2.info("Screen view: $screen")
        // The replay SDK records it (dropped there without consent).
        ScreenViewQueue.trackScreenView(ScreenView(screen.name, System.currentTimeMillis()))
    }

    /** Labels the current screen view with a sub-screen. */
    @JvmStatic fun addLabel(screen: SolraRenScreen) {
        labels.add(screen)
    }

    @JvmStatic fun trackInput(editText: EditText) {
        trackedInputs.add(WeakReference(editText))
    }

    @JvmStatic fun maskInput(editText: EditText) {
        maskedInputs.add(WeakReference(editText))
    }

    @JvmStatic fun isMasked(editText: EditText) = maskedInputs.any { it.get() === editText }
}
