/*
 * Holds the optional wallet balance and bonus credits, both as text.
 */
package user.profile

data class UserWalletModel(
    val walletBalance: String?,
    val creditsBonus: String?
)
