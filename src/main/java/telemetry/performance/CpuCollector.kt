package telemetry.performance

import app.log.AppLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The process's CPU use in percent of all cores, read from its /proc stat file. */
internal class CpuCollector(val statPath: String = "/proc/self/stat") : MetricCollector<Float> {
    override val name: String = "cpu_usage"
    val logger = AppLog("CpuCollector")
    /** Clock ticks per second of the kernel (USER_HZ). */
    val clockTicks: Float = 100f
    var lastCpuUsage: Float = 0f
    var lastElapsed: Float = 0f
    override val dataFlow: Flow<Float> = flow { CpuDataFlow(this@CpuCollector).collectCpu(this) }
}
