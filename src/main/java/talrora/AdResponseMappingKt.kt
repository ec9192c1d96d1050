/*
 * Maps AdResponse to AdModel, passing data, error message and converted metadata through.
 */
package talrora

import listing.mapping.toAdListMetadataModel
import offers.AdResponse
import pl.velvolin.data.net.responses.openapi.AdModel

fun AdResponse.toAdModel(): AdModel = AdModel(
    this.data,
    this.error?.message,
    this.metadata?.toAdListMetadataModel(),
)
