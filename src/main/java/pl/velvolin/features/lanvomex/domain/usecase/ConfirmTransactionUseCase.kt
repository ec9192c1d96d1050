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
    // A null userCardId is sent as is. Only first name, last name and patronymic of the sender go
    // into the request.
    service.confirmTransaction(
      adId = adId,
      transactionId = transactionId,
      params = ConfirmRequest(
        cardId = userCardId,
        sender = sender.toConfirmSender()
      )
    )
  }

  /**
   * The sender is the seller, so the seller's profile and payout cards are loaded. Failures of both
   * loadSeller and toUserModel are captured in the Result.
   */
  open fun getUserDetails(userId: String) = runCatching {
    service.loadSeller(userId).toUserModel()
  }

  private fun UserModel.toConfirmSender() = ConfirmRequest.Sender(
    firstName = firstName,
    lastName = lastName,
    patronymic = patronymic
  )
}
