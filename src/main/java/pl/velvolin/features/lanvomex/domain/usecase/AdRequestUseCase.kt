/*
 * Sends an ad's weight, dimensions and photo links as one update request through the API, and
 * returns the outcome as a Result that holds any thrown exception.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.AdRequest
import lanvomex.api.LanvoMexApi

class AdRequestUseCase(private val service: LanvoMexApi) {

  fun getAdTransactions(
    adId: String,
    weight: Int?,
    photoLinks: List<String>?,
    dimensions: Int?
  ) = runCatching {
    service.updateAd(
      adId = adId,
      params = AdRequest(weight, dimensions, photoLinks)
    )
  }
}
