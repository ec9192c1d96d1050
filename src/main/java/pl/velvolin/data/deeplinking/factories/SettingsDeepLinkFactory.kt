package pl.velvolin.data.deeplinking.factories

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import payload.DeepLinkTextPayload

/**
 * Maps the home, settings and rules deep links.
 */
internal class SettingsDeepLinkFactory : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "index:index" to IndexFactory,
        "myaccount:settings" to SettingsFactory,
        "rules:index" to RulesFactory
    )

    private object IndexFactory : DeepLinkFactory {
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

    private object RulesFactory : DeepLinkFactory {
        /**
         * Returns the raw url, possibly null, as a text payload. The consumer decides how to show
         * it.
         */
        override suspend fun create(
            url: String?,
            deepLinkingData: DeepLinkingData
        ): DeepLinkTextPayload = DeepLinkTextPayload(url)
    }
}
