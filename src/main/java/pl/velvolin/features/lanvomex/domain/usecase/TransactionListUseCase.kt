/*
 * Loads one page of transactions, filtered by short status and role, for the user identified by
 * the session phone value. The role is sent as its lowercased enum name. Any exception from the
 * suspend call, including cancellation, is caught and returned inside the Result instead of being
 * thrown.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.domain.model.DeliveryTransactionsResponse
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import lanvomex.api.LanvoMexApi
import app.session.UserNameProvider

class TransactionListUseCase(
  private val deliveryService: LanvoMexApi,
  private val userNameProvider: UserNameProvider
) {

  suspend fun getTransactions(
    state: Transaction.StatusShort,
    role: UserType,
    page: Int,
    rows: Int
  ): Result<DeliveryTransactionsResponse> = runCatching {
    deliveryService.getUserTransactions(
      userNameProvider.phone,
      state,
      role.name.lowercase(),
      page,
      rows
    )
  }
}
