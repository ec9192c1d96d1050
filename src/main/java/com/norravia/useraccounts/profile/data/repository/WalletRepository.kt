package com.norravia.useraccounts.profile.data.repository

import java.util.Locale
import pl.velvolin.settings.wallet.WalletPointsUseCase
import user.profile.UserWalletModel

/** The account menu's wallet line: the wallet balance and the bonus credits, as amount and currency. */
class WalletRepository(private val walletPointsUseCase: WalletPointsUseCase) {

    suspend fun getWallet(): UserWalletModel {
        val data = walletPointsUseCase.fetchUserWallet().getOrThrow()
        return UserWalletModel(
            walletBalance = data.wallet?.let { format(it.amount, it.currency) },
            creditsBonus = data.bonus?.let { format(it.amount, it.currency) },
        )
    }

    /** Shown when the wallet can't be read: no balance and no bonus. */
    fun getDefaultWallet(): UserWalletModel = UserWalletModel(walletBalance = null, creditsBonus = null)

    private fun format(amount: Double, currency: String?) =
        listOfNotNull(String.format(Locale.getDefault(), "%.2f", amount), currency).joinToString(" ")
}
