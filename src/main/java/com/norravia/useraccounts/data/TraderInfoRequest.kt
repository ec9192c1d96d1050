package com.norravia.useraccounts.data

import kotlinx.serialization.Serializable
import useraccounts.trader.LegalTypeSerializer
import useraccounts.trader.TradingTypeSerializer
import useraccounts.trader.VatStatusSerializer

/** The trader data that the user declares or changes. */
@Serializable
data class TraderInfoRequest(
    @Serializable(with = TradingTypeSerializer::class) val tradingType: TradingType? = null,
    @Serializable(with = LegalTypeSerializer::class) val legalType: LegalType? = null,
    val tradeCompanyName: String? = null,
    val vatNumber: String? = null,
    @Serializable(with = VatStatusSerializer::class) val vatStatus: VatStatus? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: TraderAddress? = null,
)
