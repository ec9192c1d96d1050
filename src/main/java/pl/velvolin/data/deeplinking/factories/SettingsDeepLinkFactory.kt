/*
 * Maps three keys to navigation. index:index and myaccount:settings return actions that start the
 * my-account and settings screens, while rules:index returns a text payload holding the link's
 * url. The two action factories ignore the link entirely, and the rules factory depends only on
 * the url.
 */
package pl.velvolin.data.deeplinking.factories

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import deeplink.action.DeepLinkTextPayload

internal class SettingsDeepLinkFactory : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "index:index" to IndexFactory,
        "myaccount:settings" to SettingsFactory,
        "rules:index" to RulesFactory
    )

    private object IndexFactory : DeepLinkFactory {
        // The index:index key leads to the my-account screen; the url and link data are not read.
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkAction = DeepLinkAction { activity ->
            activity.startActivity(IntentFactory.createMyAccountIntent(activity))
        }
    }

    private object SettingsFactory : DeepLinkFactory {
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkAction = DeepLinkAction { activity ->
            activity.startActivity(IntentFactory.createSettingsIntent(activity))
        }
    }

    /**
     * Unlike the other two factories, this one builds no intent and never reads the link data. It
     * wraps the url string unchanged, without parsing it.
     */
    private object RulesFactory : DeepLinkFactory {
        /**
         * Returns the raw url as a text payload, which opens it; without a url there is no action.
         */
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkTextPayload? = url?.let(::DeepLinkTextPayload)
    }
}
