package pl.velvolin.features.lanvomex.domain.usecase

import pl.velvolin.features.lanvomex.data.api.Recipient
import pl.velvolin.features.lanvomex.data.api.transaction.TransactionPost
import pl.velvolin.features.lanvomex.data.api.user.UserResultMapper
import lanvomex.api.LanvoMexApi

class ContactDetailsUseCase(private val service: LanvoMexApi) {

  /**
   * Any exception from createTransaction comes back as a failed Result instead of being thrown to
   * the caller.
   */
  suspend fun initTransaction(
      adId: String,
      recipient: Recipient,
      quantity: Int?,
  ): Result<String> = runCatching {
    val body = TransactionPost(recipient, quantity)
    return@runCatching service.createTransaction(adId, body).transactionData
  }

  fun getContactDetails(
      userId: String,
  ): Result<ContactDetails> = runCatching {
    // A mapping failure in UserResultMapper is also returned as a failed Result.
    return@runCatching service.loadBuyer(userId, true).let { UserResultMapper.map(it) }
  }
}
