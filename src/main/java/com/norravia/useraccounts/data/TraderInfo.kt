package com.norravia.useraccounts.data

import kotlinx.serialization.Serializable
import useraccounts.trader.AddressVerificationStatusSerializer
import useraccounts.trader.LegalTypeSerializer
import useraccounts.trader.TaxIdVerificationStatusSerializer
import useraccounts.trader.TradingTypeSerializer
import useraccounts.trader.VatStatusSerializer

/**
 * What the trader API knows of a seller: private or business, and for a business its company,
 * tax and contact data and how far their checks have come. Unknown enum values decode as null.
 */
@Serializable
data class TraderInfo(
    @Serializable(with = TradingTypeSerializer::class) val tradingType: TradingType? = null,
    @Serializable(with = LegalTypeSerializer::class) val legalType: LegalType? = null,
    val tradeCompanyName: String? = null,
    val vatNumber: String? = null,
    @Serializable(with = VatStatusSerializer::class) val vatStatus: VatStatus? = null,
    @Serializable(with = TaxIdVerificationStatusSerializer::class) val taxIdVerificationStatus: TaxIdVerificationStatus? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: TraderAddress? = null,
    @Serializable(with = AddressVerificationStatusSerializer::class) val addressVerificationStatus: AddressVerificationStatus? = null,
)
