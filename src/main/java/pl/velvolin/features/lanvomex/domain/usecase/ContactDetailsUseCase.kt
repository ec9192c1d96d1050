/*
 * Wraps two LanvoMexApi calls for the contact-details step: one posts a transaction for an ad and
 * one loads a buyer as a UserModel. Each call returns its error inside a Result instead of
 * throwing.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.Recipient
import pl.velvolin.features.lanvomex.data.api.transaction.TransactionPost
import pl.velvolin.features.lanvomex.data.api.user.toUserModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import lanvomex.api.LanvoMexApi

class ContactDetailsUseCase(private val service: LanvoMexApi) {

  suspend fun createTransaction(
      adId: String,
      shippingData: Recipient,
      selectedQuantity: Int?,
  ): Result<Transaction> = runCatching {
    // The shipping data and the optional quantity go into one request body, and a null quantity is
    // passed through unchanged.
    val body = TransactionPost(shippingData, selectedQuantity)
    return@runCatching service.createTransaction(adId, body).transactionData
  }

  fun getUserDetails(
      userId: String,
  ): Result<UserModel> = runCatching {
    return@runCatching service.loadBuyer(userId, true).toUserModel()
  }
}
