package telemetry.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The forced-report block launched on the telemetry scope (it runs without suspending). */
class FlushCoroutine(private val core: TelemetryCore, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        core.flush()
        return Unit
    }
}
