package telemetry.core

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.collector.CollectorConfig
import app.device.DeviceInfo
import app.lifecycle.EventStore
import app.log.AppLog
import app.telemetry2.ReportPolicy
import app.telemetry2.ReportPolicyProvider
import com.solraren.android.internal.core.telemetry.event.ApiUsageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import preferences.FeatureFlags
import preferences.PreferencesStore
import remoteconfig.ConfigProvider
import reports.TelemetryReport
import telemetry.collector.CollectorBinding
import telemetry2.TelemetryJob
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's self-telemetry: samples CPU/RAM while started, counts API uses, and at session start
 * sends a report when the report policy says so (install, update, fortnightly); a forced report
 * goes out on the first process stop. After a report the policy's state is stored.
 */
class TelemetryCore(
    val application: Application,
    val preferencesStore: PreferencesStore,
    val lifecycle: LifecycleOwner?,
    val reportPolicyProvider: ReportPolicyProvider,
    val eventStore: EventStore,
    @JvmField val collectorConfig: CollectorConfig,
    val deviceInfo: DeviceInfo,
    val configProvider: ConfigProvider,
) {
    /** 0 idle, 1 a policy report was sent, 2 the forced report is under way or sent. */
    @JvmField var reportState = 0
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val apiUsageTracker = ApiUsageTracker()
    @JvmField val excludedKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    @JvmField var jobs: List<TelemetryJob> = emptyList()
    @JvmField internal var samplers: List<CollectorBinding> = emptyList()
    private val logger = AppLog("TelemetryCore")

    /** Starts the samplers. */
    fun start() {
        samplers.forEach { it.start(scope) }
    }

    /** A new session: one report when the policy's triggers hold. */
    fun startSession() {
        val policy = reportPolicyProvider.policy.value as ReportPolicy
        if (reportState == 0 && policy.shouldReport()) {
            reportState = 1
            val code = policy.code
            scope.launch { send(code) }
        }
    }

    /** The forced report, while telemetry is on and the user is not opted out. */
    fun flush() {
        if ((reportPolicyProvider.fallbackPolicy.value as ReportPolicy).shouldReport()) {
            send(FORCED)
        }
    }

    /** Builds the report and hands it to every job; then stores that a report was sent. */
    fun send(code: Int): TelemetryReport {
        val content = JSONObject()
        val custom = JSONObject()
        synchronized(eventStore.events) { eventStore.events.values.forEach { custom.put(it.name, it.value) } }
        content.put("customEvents", custom)
        content.put("apiUsage", JSONObject(apiUsageTracker.counts as Map<*, *>))
        val attributes = JSONObject()
        collectorConfig.attributes.filterKeys { it !in excludedKeys }.forEach { (k, v) -> attributes.put(k, v) }
        content.put("attributes", attributes)
        val statistics = JSONObject()
        samplers.forEach { binding -> binding.storage.statistics()?.let { statistics.put(binding.storage.tag, it) } }
        content.put("statistics", statistics)
        content.put("dependencies", JSONObject(collectorConfig.dependencyScanner.scan() as Map<*, *>))
        val report = TelemetryReport(code, System.currentTimeMillis(), content)
        jobs.forEach { it.onReport(report) }
        preferencesStore.putBoolean(FeatureFlags.TELEMETRY_IS_REPORT_SENT, true)
        preferencesStore.putLong(FeatureFlags.TELEMETRY_LAST_REPORT_SENT_TIME_STAMP, report.timestamp)
        preferencesStore.putLong(FeatureFlags.TELEMETRY_CUSTOMER_APP_CODE_VERSION, deviceInfo.appInfo.versionCode)
        logger.debug("Telemetry report $code sent to ${jobs.size} jobs")
        return report
    }

    /** Uses per public API since the process started. */
    class ApiUsageTracker {
        val counts = ConcurrentHashMap<String, Long>()

        fun track(event: ApiUsageEvent) {
            counts.merge(event.name, event.count) { a, b -> a + b }
        }
    }

    companion object {
        const val FORCED = 4
    }
}
