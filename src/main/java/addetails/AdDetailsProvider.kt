package addetails

import android.net.Uri
import deeplink.action.DeepLinkAction
import pl.velvolin.activities.deeplinking.DeepLinkParser

/**
 * Reads from an ad link what the ad page is opened with (AdFactories' "ad:index"): the reason the
 * ad was recommended (the link's "reason" parameter; the code names no key, this one is chosen)
 * and the link's campaign parameters ([DeepLinkParser.getQueryParams]), none when it has none.
 */
internal class AdDetailsProvider(private val parser: DeepLinkParser) {
    fun parse(url: String): DeepLinkAction.Params {
        val uri = Uri.parse(url)
        return DeepLinkAction.Params(
            uri.getQueryParameter("reason"),
            parser.getQueryParams(uri).takeIf { it.isNotEmpty() },
        )
    }
}
