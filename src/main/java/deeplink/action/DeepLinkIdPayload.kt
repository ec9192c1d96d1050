/*
 * Opens the feedback screen by sending a view intent for a URI built from a fixed template.
 */
package deeplink.action

import android.app.Activity
import android.content.Intent
import android.net.Uri
import deeplink.Action

class DeepLinkIdPayload(val feedbackId: String) : Action {

    override fun execute(activity: Activity) {
        Intent(Intent.ACTION_VIEW, buildUri(feedbackId)).let {
            activity.startActivity(it)
        }
    }

    /**
     * The feedback id replaces the placeholder as given, without encoding; for example, id 42
     * gives a query of id=42.
     */
    fun buildUri(id: String): Uri = Uri.parse(
        Companion.URI_FEEDBACK_SCREEN.replace(Companion.PLACEHOLDER_FEEDBACK_ID, id)
    )

    companion object {
        private const val URI_FEEDBACK_SCREEN = "olxfeedback://feedback?id=:feedbackId"
        private const val PLACEHOLDER_FEEDBACK_ID = ":feedbackId"
    }
}
