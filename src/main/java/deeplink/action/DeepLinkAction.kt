/*
 * Opens a single ad from a deep link. If the activity is the task root, it first starts the home
 * screen, so Back leads somewhere, and then starts the ad screen.
 */
package deeplink.action

import android.app.Activity
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink.Action
import app.navigation.IntentFactory

internal class DeepLinkAction(
    val data: DeepLinkingData,
    val params: Params
) : Action {

    data class Params(
        val adReason: String?,
        val deeplinkParams: Map<String, String>?
    )

    override fun execute(activity: Activity) {

        //Open at least the Home, in order to make the Back Button work as usual
        if (activity.isTaskRoot) {
            activity.startActivity(IntentFactory.createHomeIntent(activity))
        }

        /**
         * Started after the home intent so that it lands on top of it; the reason and the extra
         * params may be null and are passed on as they are.
         */
        activity.startActivity(
            IntentFactory.createSingleAdDeeplinkIntent(
                context = activity,
                adId = data.adId,
                false,
                relatedAdReason = params.adReason,
                deepLinkParams = params.deeplinkParams
            )
        )
    }

}
