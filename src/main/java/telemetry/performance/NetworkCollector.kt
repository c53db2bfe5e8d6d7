/*
 * Exposes a metric stream named network that turns each network snapshot from the given flow into
 * one NetworkSample. Collecting dataFlow collects the source with a mapping collector wrapped
 * around the downstream one, so no buffering or state sits between them.
 */
package telemetry.performance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.NetworkSnapshot
import telemetry.model.NetworkSample

internal class NetworkCollector(networkFlow: Flow<NetworkSnapshot>) : MetricCollector<NetworkSample> {
    override val name = "network"
    override val dataFlow: Flow<NetworkSample> = NetworkDataFlow(networkFlow)

    private class NetworkDataFlow(private val source: Flow<NetworkSnapshot>) : Flow<NetworkSample> {
        override suspend fun collect(collector: FlowCollector<NetworkSample>) {
            source.collect(
                NetworkMappingCollector(collector),
            )
        }

        private class NetworkMappingCollector(private val collector: FlowCollector<NetworkSample>) : FlowCollector<NetworkSnapshot> {
            override suspend fun emit(value: NetworkSnapshot) {
                // Online is the negation of isOffline(); the byte counts are passed in total,
                // received, sent order.
                collector.emit(
                    NetworkSample(
                        value.totalBytes(),
                        value.receivedBytes(),
                        value.sentBytes(),
                        !value.isOffline(),
                    ),
                )
            }
        }
    }
}
