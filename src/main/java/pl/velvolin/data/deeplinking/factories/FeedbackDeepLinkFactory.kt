/*
 * Turns a feedback:index link into an id payload read from the url's id query parameter, rather
 * than into an action that starts a screen.
 */
package pl.velvolin.data.deeplinking.factories

import android.net.Uri
import com.norravia.common.deeplink.model.DeepLinkingData
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import deeplink.action.DeepLinkIdPayload

class FeedbackDeepLinkFactory : DeepLinkRegistry {
    override val handlers: HashMap<String, DeepLinkFactory> =
        hashMapOf("feedback:index" to FeedbackIndexFactory)

    private object FeedbackIndexFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkIdPayload =
            DeepLinkIdPayload(requireNotNull(readQueryParameter(url, "id")))
    }

    companion object {
        private fun readQueryParameter(url: String?, name: String): String? =
            Uri.parse(url).getQueryParameter(name)
    }
}
