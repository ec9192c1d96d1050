/*
 * Deletes a saved card for the session user through the seller or the buyer endpoint, as isSeller
 * selects, and returns any failure as a Result.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import app.session.UserNameProvider
import lanvomex.api.LanvoMexApi

class DeleteUserCardUseCase(
    private val service: LanvoMexApi,
    private val userNameProvider: UserNameProvider,
) {

  suspend operator fun invoke(
      cardId: String,
      isSeller: Boolean,
  ): Result<Unit> = runCatching {
    val userId = userNameProvider.getPhone()
    if (isSeller) {
      service.deleteSellerCard(userId, cardId)
    } else {
      service.deleteBuyerCard(userId, cardId)
    }
  }
}
