/*
 * Adapts Firebase's ConfigUpdateListener to a plain callback. Each realtime update is passed
 * unchanged to updateCallback, and each listener error is sent to the BugTracker rather than
 * rethrown.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.norravia.common.util.BugTracker

class RemoteConfigUpdateListener(
  private val bugTracker: BugTracker,
  private val updateCallback: (ConfigUpdate) -> Unit
) : ConfigUpdateListener {
  override fun onUpdate(configUpdate: ConfigUpdate) {
    updateCallback.invoke(configUpdate)
  }

  override fun onError(error: FirebaseRemoteConfigException) {
    bugTracker.logError(error)
  }
}
