/*
 * updateStatus fetches rejection reasons for a user type and a status, sending both as lowercased
 * enum names, so a constant named SELLER would be sent as seller. It is a suspend function and
 * lets exceptions reach the caller. rejectTransaction posts the reason and captures any failure in
 * a Result<Unit>.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.transaction.reject.RejectRequest
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import lanvomex.api.LanvoMexApi

class RejectTransactionUseCase(private val service: LanvoMexApi) {

  suspend fun updateStatus(userType: UserType, statusDetails: StatusDetails) =
    service.getRejectionReasons(
      userType.name.lowercase(),
      statusDetails.name.lowercase()
    )

  fun rejectTransaction(
    adId: String,
    transactionId: String,
    userType: UserType,
    reason: String
  ): Result<Unit> {
    // Here userType is sent, as the subject, as the unchanged enum name, not lowercased as in
    // updateStatus.
    val data = RejectRequest(
      reason = reason,
      subject = userType.name
    )

    return runCatching { service.rejectTransaction(adId, transactionId, data) }
  }
}
