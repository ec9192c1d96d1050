/*
 * Handles rating deep links behind a flag. Both factories build their action first and then pass
 * it through gateAction, which returns it only when the injected TrackerSession reads true and
 * returns null otherwise. The flag is read on every create call, not when the registry is built.
 * The pending key chooses its target from the link's rating uuid, and the received key uses no
 * link data.
 */
package pl.velvolin.data.deeplinking.factories

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import tracking.TrackerSession

internal class RatingDeepLinkFactory(
    private val newRatingSystemEnabled: TrackerSession<Boolean>
) : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "pendingRatings" to object : DeepLinkFactory {
            override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction? {
                // The uuid is read once, outside the action. When the action runs, a null uuid
                // leads to the pending ratings list. Any other value, say "abc", opens the detail
                // screen for "abc" and passes the fixed string "notification".
                val ratingUUID = deepLinkingData.ratingUUID
                return gateAction(
                    DeepLinkAction { activity ->
                        when (ratingUUID) {
                            null -> activity.startActivity(IntentFactory.createPendingRatingsIntent(activity))
                            else -> activity.startActivity(
                                IntentFactory.createPendingRatingDetailIntent(
                                    activity,
                                    ratingUUID,
                                    "notification"
                                )
                            )
                        }
                    }
                )
            }
        },
        "receivedRatings" to object : DeepLinkFactory {
            override suspend fun create(
                url: String?,
                deepLinkingData: DeepLinkingData
            ): DeepLinkAction? = gateAction(
                DeepLinkAction { activity ->
                    activity.startActivity(IntentFactory.createReceivedRatingsIntent(activity))
                }
            )
        }
    )

    // Rating deep links are only handled while the new rating system is enabled.
    private fun gateAction(action: DeepLinkAction): DeepLinkAction? =
        if (newRatingSystemEnabled.get()) action else null

    private companion object
}
