package pl.velvolin.data.deeplinking

import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.common.deeplink.model.DeepLinkingDataResponse
import com.norravia.common.deeplink.response.DeepLinkingResponse
import com.norravia.common.util.BugTracker
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkRegistry
import deeplink3.toDeepLinkingData
import json.JsonCodec

/**
 * Turns a resolved link into what the deep-link screen does: the factory registered for the
 * link's target (pl/velvolin/data/deeplinking/factories) makes the action from the link's data.
 * A link the service could not resolve opens as a web page; a target no factory knows, or a
 * factory that fails, opens the home screen.
 */
class RedirectionMapper(
    private val registries: Set<DeepLinkRegistry>,
    private val bugTracker: BugTracker,
) {

    suspend fun map(url: String, data: DeepLinkingResponse?): DeepLinkAction {
        if (data == null) {
            return DeepLinkAction { activity ->
                activity.startActivity(IntentFactory.createWebViewIntent(activity, url, null, true))
            }
        }
        val factory = registries.firstNotNullOfOrNull { it.handlers[data.target] }
        val action = runCatching { factory?.create(url, deepLinkingData(data)) }
            .onFailure { bugTracker.report(it) }
            .getOrNull()
        return action ?: DeepLinkAction { activity ->
            activity.startActivity(IntentFactory.createHomeIntent(activity))
        }
    }

    /** The link's data; an empty or absent payload gives data with every field empty. */
    private fun deepLinkingData(data: DeepLinkingResponse): DeepLinkingData {
        val extra = data.extra?.takeIf { it.isNotBlank() && it.trimStart().startsWith("{") } ?: "{}"
        return JsonCodec.json.decodeFromString(DeepLinkingDataResponse.serializer(), extra).toDeepLinkingData()
    }
}
