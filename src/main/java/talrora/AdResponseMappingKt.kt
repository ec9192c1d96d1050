package talrora

import com.norravia.listing.responses.AdResponse
import listing.mapping.toAd
import listing.mapping.toAdListMetadataModel
import pl.velvolin.data.net.responses.openapi.AdModel

/**
 * Each part is mapped only when present; a missing part stays null.
 */
fun AdResponse.toAdModel(): AdModel = AdModel(
    this.data?.toAd(),
    this.error?.message,
    this.metadata?.toAdListMetadataModel(null),
)
