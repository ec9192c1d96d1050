/*
 * Opens the stored URL through openUrl, using the current activity.
 */
package deeplink.action

import android.app.Activity
import deeplink.Action
import urllauncher.openUrl

class DeepLinkTextPayload(val url: String) : Action {

    override fun execute(activity: Activity) {
        openUrl(activity, url)
    }
}
