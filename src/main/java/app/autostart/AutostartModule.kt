package app.autostart

import android.app.Application
import app.component.AppComponent
import app.compose.reflect.ComposeViewGroupFilter
import app.screenrecord.RecordingState
import autostart.AutoStart
import config.Configuration
import filter.ViewGroupFilter
import kotlinx.coroutines.flow.MutableStateFlow

/** What the started SDK shares with client mode: the recording's state and the SDK's configuration. */
class AutostartModule(val config: Configuration) {
    val recordingState = MutableStateFlow<RecordingState>(RecordingState.Idle.INSTANCE)

    companion object {
        @Volatile
        private var instance: AutostartModule? = null

        /** The plug-in that reads Compose hosts (their layout nodes) in the SDK's view tree. */
        @JvmField
        val viewGroupFilter: Lazy<ViewGroupFilter> = lazy { ComposeViewGroupFilter() }

        /** The process's module, over the started SDK's configuration (or the stored one before it started). */
        @JvmStatic
        fun getInstance(application: Application): AutostartModule = instance ?: synchronized(this) {
            instance ?: AutostartModule(
                AutoStart.getInstance()?.configuration ?: Configuration(AppComponent.getInstance(application).preferencesStore)
            ).also { instance = it }
        }
    }
}
