/*
 * Registers Firebase Remote Config defaults and applies the fetched values at startup. Each entry
 * in remoteDefaults pairs a key with a default value and an apply callback. The callback reads the
 * value for that key and pushes it into performance monitoring, the request time limiter, the
 * endpoint whitelist or the user config store. attachApplication waits for the experiment helper
 * to be ready or to time out. It then creates and initialises a RemoteConfigManager with these
 * defaults, but only when the experiment check passes. Endpoint lists travel as strings joined
 * with semicolons and are split back into lists when applied.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norravia.common.util.BugTracker
import network.endpoints.EndpointWhitelist
import endpoints.UserConfigStore
import core.util.ExperimentHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.google.firebase.perf.performance
import pl.velvolin.abtests.laquesis.LaquesisHelper
import com.google.firebase.Firebase
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.RemoteConfigManager.ConfigDefault
import throttling.RequestTimeLimiter

class FirebaseRemoteConfigInitializer(
    private val bugTrackerInterface: BugTracker,
    private val experimentHelper: ExperimentHelper,
    private val laquesisHelper: LaquesisHelper,
    private val publicEndpointsConfigStore: EndpointWhitelist,
    private val userConfigStore: UserConfigStore,
    private val isDebugBuild: Boolean,
    private val isTestBuild: Boolean
) : Initializer {

    companion object

    /**
     * The map is built when the object is constructed, so the whitelist's default endpoint lists
     * are read once, at that moment.
     */
    private val remoteDefaults: Map<String, ConfigDefault> = mapOf(
        "perf_disable" to ConfigDefault(false) { key, remoteConfig ->
            applyPerfDisable(key, remoteConfig)
        },
        "ad_views_and_limited_phones_request_min_time_diff" to ConfigDefault(1000L) { key, remoteConfig ->
            logMinTimeDiff(key, remoteConfig)
        },
        getPublicPair(
            key = "public_get_endpoints",
            value = publicEndpointsConfigStore.getDefaultSessionEndpoints()
        ) { list -> storePublicGetEndpoints(list) },
        getPublicPair(
            key = "hybrid_get_endpoints",
            value = publicEndpointsConfigStore.getDefaultUserEndpoints()
        ) { list -> storeHybridGetEndpoints(list) },
        getPublicPair(
            key = "public_post_endpoints",
            value = publicEndpointsConfigStore.getDefaultAdReportEndpoints()
        ) { list -> storePublicPostEndpoints(list) },
        "anonymous_user_enabled" to ConfigDefault(true) { key, remoteConfig ->
            storeAnonymousUserEnabled(key, remoteConfig)
        }
    )

    override fun attachApplication(application: Application) {
        MainScope().launch {
            // This suspends until the helper is ready or times out, and only then does the
            // experiment check below run.
            laquesisHelper.waitUntilReadyOrTimeout()
            if (experimentHelper.isEnabled("EUANDR-15")) {
                RemoteConfigManager(
                    bugTrackerInterface,
                    remoteDefaults,
                    isDebugBuild
                ).initialize()
            }
        }
    }

    private fun getPublicPair(
        key: String,
        value: List<String>,
        onAction: (List<String>) -> Unit
    ): Pair<String, ConfigDefault> {
        // The default value is the list joined with ";". For example, ["a", "b"] becomes "a;b".
        return key to ConfigDefault(
            value.joinToString(";")
        ) { endpointKey, remoteConfig ->
            applyStringList(onAction, endpointKey, remoteConfig)
        }
    }

    private fun applyStringList(
        onApply: (List<String>) -> Unit,
        key: String,
        remoteConfig: FirebaseRemoteConfig
    ) {
        val value = remoteConfig.getString(key)
        // This split reverses the join in getPublicPair. An empty string gives a one-element list,
        // because "".split(";") returns [""].
        onApply(value.split(";"))
    }

    private fun applyPerfDisable(key: String, remoteConfig: FirebaseRemoteConfig) {
        // Performance collection is always off in test builds. In other builds, a remote value of
        // true for this key switches collection off.
        Firebase.performance.isPerformanceCollectionEnabled =
            !isTestBuild && !remoteConfig.getBoolean(key)
    }

    private fun logMinTimeDiff(key: String, remoteConfig: FirebaseRemoteConfig) {
        // Passes the remote long value for this key to the limiter. The default declared for it in
        // remoteDefaults is 1000.
        RequestTimeLimiter.setMinTimeDiff(
            remoteConfig.getLong(key)
        )
    }

    private fun storePublicGetEndpoints(list: List<String>) {
        publicEndpointsConfigStore.setSessionEndpoints(list)
    }

    private fun storeHybridGetEndpoints(list: List<String>) {
        publicEndpointsConfigStore.setUserEndpoints(list)
    }

    private fun storePublicPostEndpoints(list: List<String>) {
        publicEndpointsConfigStore.setAdReportEndpoints(list)
    }

    private fun storeAnonymousUserEnabled(key: String, remoteConfig: FirebaseRemoteConfig) {
        userConfigStore.setAnonymousUserEnabled(
            remoteConfig.getBoolean(key)
        )
    }
}
