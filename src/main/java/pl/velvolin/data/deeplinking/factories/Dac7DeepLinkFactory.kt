/*
 * Maps two dac7 keys to actions that each start one screen. The form key opens
 * Dac7OpenFormActivity with the link's urlData and the flag true; the profile key opens the user
 * profile intent, also with true. Neither factory reads the url argument.
 */
package pl.velvolin.data.deeplinking.factories

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry

internal class Dac7DeepLinkFactory : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "dac7:form" to Dac7FormFactory,
        "dac7:profile" to Dac7ProfileFactory
    )

    private object Dac7FormFactory : DeepLinkFactory {
        // urlData is taken from the captured link data when the action runs and is passed on
        // without a null check.
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction =
            DeepLinkAction { context ->
                context.startActivity(
                    Dac7OpenFormActivity.createIntent(
                        context,
                        deepLinkingData.urlData,
                        true
                    )
                )
            }
    }

    private object Dac7ProfileFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction =
            DeepLinkAction { context ->
                context.startActivity(IntentFactory.createUserProfileIntent(context, true))
            }
    }
}
