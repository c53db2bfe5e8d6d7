package telemetry.performance

import kotlinx.coroutines.flow.Flow

/** A sampled metric (CPU, RAM ...) as a flow of readings. */
internal interface MetricCollector<T> {
    val name: String
    val dataFlow: Flow<T>
}
