package mappers

import offers.AdResponse
import pl.velvolin.data.net.responses.openapi.AdModel

/** Maps the single-ad response to the app's ad model. */
object AdResponseMapper {
    fun toAd(response: AdResponse): AdModel = AdModel(response.data, null, null)
}
