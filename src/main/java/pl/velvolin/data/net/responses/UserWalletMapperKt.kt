/*
 * Converts network wallet response objects into UserWallet models; mapData maps the top level and
 * hands each optional section to its own map extension.
 */
package pl.velvolin.data.net.responses

import com.norravia.common.models.wallet.UserWallet

/**
 * A missing value becomes 0.0 in each section, and a null details list stays null instead of
 * becoming empty.
 */
fun UserWalletResponse.Data.Bonus.map(): UserWallet.Data.Bonus = UserWallet.Data.Bonus(
    value ?: 0.0,
    unit,
    details?.map { it.map() }
)

fun UserWalletResponse.Data.Detail.map(): UserWallet.Data.Detail = UserWallet.Data.Detail(
    kind,
    unit,
    value ?: 0.0,
    expiration
)

fun UserWalletResponse.Data.Refund.map(): UserWallet.Data.Refund = UserWallet.Data.Refund(
    value ?: 0.0,
    unit,
    details?.map { it.map() }
)

fun UserWalletResponse.Data.Total.map(): UserWallet.Data.Total = UserWallet.Data.Total(
    value ?: 0.0,
    unit
)

fun UserWalletResponse.Data.Wallet.map(): UserWallet.Data.Wallet = UserWallet.Data.Wallet(
    value ?: 0.0,
    unit,
    details?.map { it.map() }
)

/**
 * A missing postpaid flag becomes false, while absent sections stay null.
 */
fun UserWalletResponse.Data.mapData(): UserWallet.Data = UserWallet.Data(
    isPostPaidUser ?: false,
    total?.map(),
    wallet?.map(),
    bonus?.map(),
    refund?.map()
)
