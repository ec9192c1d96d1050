/*
 * Models a user wallet response for kotlinx.serialization: a Data payload with a post-paid flag, a
 * total, and wallet, bonus and refund balances, the last three carrying Detail entries. Every
 * property defaults to null, so absent JSON fields decode as null instead of failing.
 */
package pl.velvolin.data.net.responses

import kotlinx.serialization.Serializable

@Serializable
class UserWalletResponse(
  val data: Data? = null
) {
  @Serializable
  class Data(
    val isPostPaidUser: Boolean? = null,
    val total: Total? = null,
    val wallet: Wallet? = null,
    val bonus: Bonus? = null,
    val refund: Refund? = null
  ) {
    @Serializable
    class Total(
      val value: Double? = null,
      val unit: String? = null
    )

    @Serializable
    class Wallet(
      val value: Double? = null,
      val unit: String? = null,
      val details: List<Detail>? = null
    )

    @Serializable
    class Bonus(
      val value: Double? = null,
      var unit: String? = null,
      val details: List<Detail>? = null
    )

    @Serializable
    class Refund(
      val value: Double? = null,
      val unit: String? = null,
      val details: List<Detail>? = null
    )

    /**
     * One balance entry, whose expiration is kept as raw text, not parsed into a date type.
     */
    @Serializable
    class Detail(
      val kind: String? = null,
      val unit: String? = null,
      val value: Double? = null,
      val expiration: String? = null
    )
  }
}
