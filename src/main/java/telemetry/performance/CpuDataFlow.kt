/*
 * Samples CPU usage every 300 ms from the stat line at owner.statPath and emits it as a percentage
 * into the given flow collector. CPU seconds and uptime come from clock-tick fields. Each sample
 * is compared with the previous one stored on the owner, giving a rate averaged over all
 * processors. A value of -1 is emitted when the file can't be read or has too few fields.
 */
package telemetry.performance

import android.os.SystemClock
import app.util2.logError
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal class CpuDataFlow(private val owner: CpuCollector) {

    suspend fun collectCpu(collector: FlowCollector<Float>) {
        if (!currentCoroutineContext().isActive)
            return
        delay(300)
        while (true) {
            // Reset on each pass so that a failed or empty read yields -1 rather than reusing the
            // previous sample's fields.
            var stats = emptyArray<String>()
            try {
                BufferedReader(FileReader(owner.statPath)).use { reader ->
                    reader.readLine()?.takeIf { it.isNotEmpty() }?.let { stats = it.split(" ").toTypedArray() }
                }
            } catch (e: IOException) {
                logError(owner.logger, "Failed to read stat file", e)
            }
            val cpuUsage =
                if (stats.size > 21) {
                    // Fields 13-16 hold the CPU times and field 21 the start time, all in clock ticks
                    val cpuTime =
                        stats[13].toFloat() +
                            stats[14].toFloat() +
                            stats[15].toFloat() +
                            stats[16].toFloat()
                    val cpuSeconds = cpuTime / owner.clockTicks
                    // Uptime is the current elapsed realtime minus the start time, both converted
                    // to seconds.
                    val upSeconds =
                        SystemClock.elapsedRealtime().toFloat() / 1000 -
                            stats[21].toFloat() / owner.clockTicks
                    // The change in CPU seconds over the change in uptime, scaled to percent per
                    // core. For example, 0.6 s of CPU over 0.3 s on 4 cores gives 0.6 / 0.3 * 100
                    // / 4 = 50.
                    val result = (cpuSeconds - owner.lastCpuUsage) / (upSeconds - owner.lastElapsed) * 100 / Runtime.getRuntime().availableProcessors()
                    // Storing both values on the owner makes the next pass measure only the
                    // interval since this sample.
                    owner.lastCpuUsage = cpuSeconds
                    owner.lastElapsed = upSeconds
                    result
                } else {
                    -1f
                }
            collector.emit(cpuUsage)
            // Checked after emitting so that a cancelled coroutine stops before sleeping again.
            if (!currentCoroutineContext().isActive)
                return
            delay(300)
        }
    }
}
