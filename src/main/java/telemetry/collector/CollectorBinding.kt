/*
 * Links a float collector to its storage: start launches one coroutine recording each reading,
 * stop cancels it; after stop, start may launch again.
 */
package telemetry.collector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import telemetry.performance.MetricCollector
import telemetry.storage.TelemetryStatisticsStorage

/** Feeds one collector's readings into its statistics storage while started. */
internal class CollectorBinding(private val collector: MetricCollector<Float>, val storage: TelemetryStatisticsStorage) {
    private var job: Job? = null

    fun start(scope: CoroutineScope) {
        // Repeated starts launch nothing more.
        if (job == null) {
            job = scope.launch { collector.dataFlow.collect { storage.record(it) } }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
