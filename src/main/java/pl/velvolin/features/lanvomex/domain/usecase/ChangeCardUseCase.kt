/*
 * Wraps two API calls in a Result each. changeCard sets a new card on a transaction of an ad.
 * getUserTransaction loads the seller of a transaction, passing the session provider's phone value
 * as userId, and then maps the response with toUserModel, so a failure in either step also ends up
 * in the Result.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.ChangeCardRequest
import pl.velvolin.features.lanvomex.data.api.user.toUserModel
import lanvomex.api.LanvoMexApi
import app.session.UserNameProvider

class ChangeCardUseCase(
  private val service: LanvoMexApi,
  private val userNameProvider: UserNameProvider
) {

  fun changeCard(adId: String, transactionId: String, cardId: String) = runCatching {
    service.changeSellerCard(
      adId = adId,
      transactionId = transactionId,
      card = ChangeCardRequest(cardId)
    )
  }

  fun getUserTransaction(transactionId: String) = runCatching {
    service.loadSeller(
      userId = userNameProvider.phone,
      transactionId = transactionId
    ).toUserModel()
  }
}
