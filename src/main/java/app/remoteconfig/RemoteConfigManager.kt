/*
 * Connects Firebase Remote Config to a map of keys, where each key holds a default value and a
 * callback that reads that key from the config. initialize() applies the fetch settings, registers
 * the defaults, fetches and activates remote values, and subscribes to realtime updates. Every
 * parameter's callback runs once the defaults are set and again after each successful fetch. A
 * realtime update reruns only the callbacks for keys it changed. The Firebase instance is resolved
 * lazily on first use.
 */
package app.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.norravia.common.util.BugTracker

class RemoteConfigManager(
  bugTrackerInterface: BugTracker,
  private val parameters: Map<String, ConfigDefault>,
  private val debugMode: Boolean,
) {
  class ConfigDefault(val default: Any, val update: (String, FirebaseRemoteConfig) -> Unit)

  private val remoteConfig: FirebaseRemoteConfig by lazy { defaultRemoteConfig() }

  private val updateListener = RemoteConfigUpdateListener(bugTrackerInterface) { onConfigUpdate(it) }

  fun initialize() {
    remoteConfig.setConfigSettingsAsync(remoteConfigSettings { applyFetchSettings(this) })

    remoteConfig
      .setDefaultsAsync(parameters.mapValues { (_, configDefault) -> configDefault.default })
      .addOnSuccessListener { applyValues(parameters) }

    // The defaults task and the fetch run without waiting on each other, so each callback can run
    // twice, in either order, and must tolerate repeated calls.
    remoteConfig.fetchAndActivate().addOnSuccessListener { applyValues(parameters) }

    remoteConfig.addOnConfigUpdateListener(updateListener)
  }

  private fun applyFetchSettings(settings: FirebaseRemoteConfigSettings.Builder) {
    if (debugMode) {
      // The 3600-second minimum fetch interval is set only in debug mode; otherwise the library's
      // own default interval applies.
      settings.minimumFetchIntervalInSeconds = 3600
    }
  }

  // Re-applies only the parameters whose keys were changed remotely.
  private fun onConfigUpdate(configUpdate: ConfigUpdate) {
    // If updatedKeys names no configured key, the filtered map is empty and no callback runs.
    applyValues(parameters.filterKeys { key -> key in configUpdate.updatedKeys })
  }

  private fun applyValues(values: Map<String, ConfigDefault>) {
    values.forEach { (key, configDefault) -> configDefault.update(key, remoteConfig) }
  }

  companion object {
    private fun defaultRemoteConfig(): FirebaseRemoteConfig {
      return Firebase.remoteConfig
    }
  }
}
