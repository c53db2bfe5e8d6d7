/*
 * Runs client mode's floating panel as an unbound service. onCreate builds the view model through
 * OverlayProvider, wires the panel's snapshot and close buttons, and adds the panel as its own
 * overlay window. It also starts two coroutines: one mirrors the recording state into the status
 * text, and the other stops the service once the model reports it closed. Each start re-binds a
 * stop observer to the current activity's lifecycle and shows the panel. onDestroy undoes the
 * window, the observer and the coroutines.
 */
package com.solraren.android.analytics.internal.features.clientmode.ui.overlay

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.autostart.AutostartModule
import app.lifecycle2.CurrentActivityTracker
import app.overlay.LifecycleStopObserver
import app.overlay.OverlayCloseAction
import app.overlay.OverlayLayoutListener
import app.overlay.OverlayPanel
import app.overlay.OverlayProvider
import app.overlay.OverlayShowAction
import app.overlay.OverlayViewModel
import app.screenrecord.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Client mode's overlay: a panel in its own window over the app, from which the live screen is
 * snapshotted; started, it shows the panel; closed from the panel, it stops.
 */
class OverlayService : Service() {
    /**
     * Set in onCreate. onStartCommand reads it with !!, which holds because Android runs onCreate
     * before any start.
     */
    @JvmField var viewModel: OverlayViewModel? = null
    lateinit var panel: OverlayPanel
    lateinit var callbacks: Callbacks
    private lateinit var windowManager: WindowManager
    private var scope: CoroutineScope? = null
    /**
     * Kept together with the lifecycle it was added to, so a later start or onDestroy can remove
     * it from that same lifecycle.
     */
    private var stopObserver: LifecycleStopObserver? = null
    private var observedLifecycle: Lifecycle? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val model = OverlayProvider(AutostartModule.getInstance(application), this, windowManager).invoke()
        viewModel = model
        panel = OverlayPanel(this)
        callbacks = Callbacks(this, panel)
        panel.snapshotButton.setOnClickListener { model.snapshot() }
        panel.closeButton.setOnClickListener { callbacks.close() }
        val view = panel.requireView()
        view.viewTreeObserver.addOnGlobalLayoutListener(OverlayLayoutListener(panel))
        // The window is sized to its content, drawn as an application overlay and not focusable,
        // so key input stays with the app beneath. It sits in the top-end corner.
        windowManager.addView(view, WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT).apply { gravity = Gravity.TOP or Gravity.END })
        scope = CoroutineScope(model.scope).apply {
            launch { model.recordingState.collect { panel.status.text = describe(it) } }
            launch {
                // first suspends until closed emits true, skipping false values, so the service
                // stops once and this coroutine then ends.
                model.closed.first { it }
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The live screen's stop resets the overlay (captures of a screen gone are dropped).
        stopObserver?.let { observedLifecycle?.removeObserver(it) }
        // With no current activity, or one that is not a LifecycleOwner, the lifecycle is null and
        // the new observer is made but attached to nothing.
        observedLifecycle = (CurrentActivityTracker.instance?.currentActivity?.get() as? LifecycleOwner)
            ?.lifecycle
        stopObserver = LifecycleStopObserver(viewModel!!).also { observedLifecycle?.addObserver(it) }
        callbacks.show()
        // The system does not recreate the service if it is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        windowManager.removeView(panel.requireView())
        stopObserver?.let { observedLifecycle?.removeObserver(it) }
        stopObserver = null
        observedLifecycle = null
        scope?.cancel()
        super.onDestroy()
    }

    /**
     * SnapshotProgress shows its percent, so 40 reads as Capturing 40%; any state not listed falls
     * back to toString.
     */
    private fun describe(state: RecordingState): String = when (state) {
        is RecordingState.Idle -> "Ready"
        is RecordingState.Cancelled -> "Capturing"
        is RecordingState.SnapshotProgress -> "Capturing ${state.percent}%"
        is RecordingState.Stopped -> "Paused"
        is RecordingState.Finished -> "Snapshot sent"
        is RecordingState.Failed -> "Failed on ${state.screenName}"
        else -> state.toString()
    }

    /** The panel's actions, bound to this service and its panel. */
    class Callbacks(@JvmField val service: OverlayService, @JvmField val panel: OverlayPanel) {
        fun show() {
            OverlayShowAction(this).invoke()
        }

        fun close() {
            OverlayCloseAction(this).invoke()
        }
    }
}
