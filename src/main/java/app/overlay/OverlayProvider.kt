/*
 * Acts as a factory function that builds a new OverlayViewModel on each invocation. It takes
 * recording state and config from the autostart module, uses the given context and window manager,
 * and draws its remaining services from two application-level components.
 */
package app.overlay

import android.app.Application
import android.content.Context
import android.view.WindowManager
import app.autostart.AutostartModule
import app.component.AppComponent
import com.solraren.android.internal.features.initialize.SolrarenModule

class OverlayProvider(
    private val moduleHolder: AutostartModule,
    private val context: Context,
    private val windowManager: WindowManager
) : () -> OverlayViewModel {

    override fun invoke(): OverlayViewModel {

        // Throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application

        val module = SolrarenModule.getInstance(application)
        val appComponent = AppComponent.getInstance(application)

        return OverlayViewModel(
            recordingState = moduleHolder.recordingState,
            context = context,
            windowManager = windowManager,
            liveActivityProvider = module.liveActivityProvider,
            preferences = appComponent.preferencesStore,
            config = moduleHolder.config
        )
    }
}
