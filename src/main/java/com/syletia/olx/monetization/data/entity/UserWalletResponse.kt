/*
 * Describes a wallet payload decoded by kotlinx.serialization: a post-paid flag, a total, and
 * wallet, bonus and refund balances split into Detail entries.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.Serializable

@Serializable
class UserWalletResponse(
    val data: Data
) {
    @Serializable
    class Data(
        val isPostPaidUser: Boolean,
        val total: Total,
        val wallet: Wallet,
        val bonus: Bonus,
        val refund: Refund
    ) {
        /**
         * Both fields default to null, so a missing total still decodes, while the other balances
         * require every field.
         */
        @Serializable
        class Total(
            val value: Double? = null,
            val unit: String? = null
        )
        @Serializable
        class Wallet(
            val value: Double,
            val unit: String,
            val details: List<Detail>
        )
        /**
         * Expiration may be absent and stays as unparsed text.
         */
        @Serializable
        class Detail(
            val value: Double,
            val expiration: String? = null
        )
        @Serializable
        class Bonus(
            val value: Double,
            var unit: String,
            val details: List<Detail>
        )

        @Serializable
        class Refund(
            val value: Double,
            val unit: String,
            val details: List<Detail>
        )
    }
}
