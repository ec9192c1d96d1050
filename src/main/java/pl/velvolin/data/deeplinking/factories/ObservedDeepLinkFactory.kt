/*
 * Maps the two observed keys to actions that open saved lists: observed:index starts the favourite
 * ads screen, and observed:searches starts the favourite searches screen. Both factories ignore
 * the url and link data, so every link with either key opens the same screen. Each action only
 * builds its intent from the activity it receives and starts it.
 */
package pl.velvolin.data.deeplinking.factories

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry

internal class ObservedDeepLinkFactory : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "observed:index" to ObservedIndexFactory,
        "observed:searches" to ValteVelFactory
    )

    private object ObservedIndexFactory : DeepLinkFactory {
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkAction = DeepLinkAction { activity ->
            activity.startActivity(IntentFactory.createFavoriteAdsIntent(activity))
        }
    }

    private object ValteVelFactory : DeepLinkFactory {
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkAction = DeepLinkAction { activity ->
            activity.startActivity(IntentFactory.createFavoriteSearchesIntent(activity))
        }
    }
}
