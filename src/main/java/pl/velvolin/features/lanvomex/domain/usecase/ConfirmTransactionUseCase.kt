package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.transaction.confirm.ConfirmRequest
import pl.velvolin.features.lanvomex.data.api.user.toUserModel
import pl.velvolin.features.lanvomex.domain.model.UserModel
import lanvomex.api.LanvoMexApi

open class ConfirmTransactionUseCase(private val service: LanvoMexApi) {

  open fun confirmTransaction(
    adId: String,
    transactionId: String,
    userCardId: String?,
    sender: UserModel
  ) = runCatching {
    // A null userCardId is sent as is. Only first name, last name and phone of the sender go into
    // buyerInfo.
    service.confirmTransaction(
      externalId = adId,
      transactionId = transactionId,
      data = ConfirmRequest(
        userCardId = userCardId,
        buyerInfo = sender.toConfirmSender()
      )
    )
  }

  /**
   * Failures of both loadBuyer and toUserModel are captured in the Result.
   */
  open fun getUserDetails(userId: String) = runCatching {
    service.loadBuyer(userId).toUserModel()
  }

  private fun UserModel.toConfirmSender() = ConfirmRequest.Sender(
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phoneNumber
  )
}
