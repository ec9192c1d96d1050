package com.norravia.common.models.wallet

/**
 * The user's wallet summary as the app shows it (mapped from the wallet summary response):
 * every section carries an amount and its currency code.
 */
object UserWallet {

    data class Data(
        val isPostPaidUser: Boolean,
        val total: Total?,
        val wallet: Wallet?,
        val bonus: Bonus?,
        val refund: Refund?,
    ) {
        data class Total(val amount: Double, val currency: String?)

        data class Wallet(val amount: Double, val currency: String?, val details: List<Detail>?)

        data class Bonus(val amount: Double, val currency: String?, val details: List<Detail>?)

        data class Refund(val amount: Double, val currency: String?, val details: List<Detail>?)

        /** One entry of a section: its kind, currency, amount and expiry date (as sent). */
        data class Detail(val kind: String?, val currency: String?, val amount: Double, val expiration: String?)
    }
}
