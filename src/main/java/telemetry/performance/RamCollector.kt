/*
 * Emits memory use in megabytes every 300 ms under the metric name total_memory, reading Android
 * debug memory info into one reused MemoryInfo object.
 */
package telemetry.performance

import android.os.Debug
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal class RamCollector : MetricCollector<Float> {

    override val name: String = TOTAL_MEMORY_MB
    private val memoryInfo = Debug.MemoryInfo()

    /**
     * Each collection runs its own loop, waits before its first read and stops once its coroutine
     * is cancelled.
     */
    override val dataFlow: Flow<Float> = flow {
        while (currentCoroutineContext().isActive) {
            delay(300)
            emit(readTotalMemoryMb())
        }
    }

    private fun readTotalMemoryMb(): Float {
        Debug.getMemoryInfo(memoryInfo)
        // totalPss is in kilobytes, and integer division truncates before the conversion, so 2599
        // KB reports 2.0.
        return (memoryInfo.totalPss / 1000).toFloat()
    }

    private companion object {
        const val TOTAL_MEMORY_MB = "total_memory"
    }
}
