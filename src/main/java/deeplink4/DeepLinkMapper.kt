package deeplink4

import com.norravia.common.deeplink.response.DeepLinkResponse
import com.norravia.common.deeplink.response.DeepLinkingResponse
import kotlinx.serialization.json.JsonPrimitive

/** Turns the deep-link service's answer into the app's resolved link. */
object DeepLinkMapper {

    /** A response without a target is not a link the app can open and fails. */
    fun toDeepLinkingResponse(response: DeepLinkResponse): DeepLinkingResponse {
        val target = requireNotNull(response.target) { "Deep link response without target" }
        // A string payload is already the JSON the screens read; anything else is written out.
        val extra = when (val data = response.data) {
            null -> null
            is JsonPrimitive -> if (data.isString) data.content else data.toString()
            else -> data.toString()
        }
        return DeepLinkingResponse(target = target, extra = extra, requiresLogin = response.requiresLogin)
    }
}
