package deeplink2

import com.norravia.common.deeplink.model.DeepLinkingData

/** Makes the action of one deep-link target (e.g. "index:index") from the link and its data. */
interface DeepLinkFactory {
    suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction?
}
