/*
 * Fetches the session user's seller cards and buyer cards in parallel on the IO dispatcher and
 * combines them into one UserCards. The whole result fails if either request fails.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import app.session.UserNameProvider
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pl.velvolin.features.lanvomex.data.api.user.toUserModel
import pl.velvolin.features.lanvomex.domain.model.UserCards
import lanvomex.api.LanvoMexApi

class LoadUserCardsUseCase(
    private val service: LanvoMexApi,
    private val userNameProvider: UserNameProvider,
    private val dispatchers: AppCoroutineDispatchers,
) {

  suspend operator fun invoke(): Result<UserCards> {
    return coroutineScope {
      runCatching {
        val userId = userNameProvider.getPhone()
        // Each request catches its own error, so a failure does not cancel the other request or
        // the scope; getOrThrow rethrows the error later.
        val sellerCards = async(dispatchers.io) {
          runCatching {
            service.loadSeller(userId)
                .toUserModel()
                .cards
          }
        }
        val buyerCards = async(dispatchers.io) {
          runCatching {
            service.loadBuyer(userId)
                .toUserModel()
                .cards
          }
        }

        // Buyer cards are awaited first, so if both calls fail, the buyer error is the one
        // returned.
        return@runCatching UserCards(
            buyerCards = buyerCards.await().getOrThrow(),
            sellerCards = sellerCards.await().getOrThrow(),
        )
      }
    }
  }
}
