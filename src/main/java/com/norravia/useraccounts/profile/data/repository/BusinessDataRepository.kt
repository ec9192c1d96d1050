/*
 * Keeps one market's trader record in memory and converts it to and from the profile's business
 * models. getBusinessData fills the cache on first use or on refresh. submitBusinessData merges
 * the changed fields into the cached or freshly fetched record, sends the whole record to
 * updateTrader and caches the reply. fetchTrader turns a 404 or an empty body into UserNotDeclared
 * and other failures into General.
 */
package com.norravia.useraccounts.profile.data.repository

import com.norravia.useraccounts.data.LegalType
import com.norravia.useraccounts.data.TaxIdVerificationStatus
import com.norravia.useraccounts.data.TraderAddress
import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.data.TraderInfoRequest
import com.norravia.useraccounts.data.TradingType
import com.norravia.useraccounts.data.VatStatus
import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import com.norravia.useraccounts.profile.data.model.BusinessLegalType
import com.norravia.useraccounts.profile.data.model.BusinessVatStatus
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.data.model.SubmitBusinessDataModel
import com.norravia.useraccounts.profile.data.repository.exception.BusinessDataExceptions
import java.net.HttpURLConnection
import retrofit2.HttpException
import useraccounts.trader.TraderApi

/** The signed-in user's business data as the trader service holds it. */
interface BusinessDataRepository {
    /**
     * The business data, from memory unless [refresh] asks the service again; null for a private
     * seller. Throws [BusinessDataExceptions.UserNotDeclared] when nothing was declared yet.
     */
    suspend fun getBusinessData(refresh: Boolean = false): BusinessDataModel?

    /** Throws [BusinessDataExceptions.General] with the service's message when it refuses. */
    suspend fun submitBusinessData(data: SubmitBusinessDataModel)
}

/** [BusinessDataRepository] over the trader API of [market]. */
class BusinessDataRepositoryImpl(
    private val traderApi: TraderApi,
    private val market: String,
) : BusinessDataRepository {

    @Volatile
    private var trader: TraderInfo? = null

    override suspend fun getBusinessData(refresh: Boolean): BusinessDataModel? {
        // With refresh false a cached record is reused; otherwise, or when none is cached, the
        // record is fetched and stored. A failed fetch throws and leaves the cache as it was.
        val info = trader.takeIf { !refresh } ?: fetchTrader().also { trader = it }
        // A record that is PRIVATE or has no tradingType gives null rather than an exception.
        return info.takeIf { it.tradingType == TradingType.BUSINESS }?.toModel()
    }

    override suspend fun submitBusinessData(data: SubmitBusinessDataModel) {
        // A record fetched here is not stored; only the update's reply is.
        val current = trader ?: fetchTrader()
        // Fields the change leaves null keep their current values, and legal type, VAT number and
        // VAT status are always copied unchanged.
        val request = TraderInfoRequest(
            tradingType = current.tradingType,
            legalType = current.legalType,
            tradeCompanyName = data.name ?: current.tradeCompanyName,
            vatNumber = current.vatNumber,
            vatStatus = current.vatStatus,
            phone = data.phone ?: current.phone,
            email = data.email ?: current.email,
            address = data.address?.let {
                // line1 and line2 are joined with one space and empty parts are skipped, so "Main
                // St" and "" give "Main St". An empty house number is sent as null, and district
                // and subregion go as null.
                TraderAddress(
                    street = listOf(it.line1, it.line2).filter(String::isNotEmpty).joinToString(" "),
                    houseNumber = it.houseNumber.ifEmpty { null },
                    postalCode = it.postcode,
                    city = it.city,
                    region = it.region,
                )
            } ?: current.address,
        )
        // The cache changes only when the update succeeds; an HTTP error keeps the previous
        // record.
        trader = try {
            traderApi.updateTrader(market, request)
        } catch (e: HttpException) {
            throw BusinessDataExceptions.General(e.message())
        }
    }

    private suspend fun fetchTrader(): TraderInfo {
        val response = traderApi.getTrader(market)
        // A 404 means there is no trader record. It is checked before isSuccessful because it
        // would otherwise count as a general failure.
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) throw BusinessDataExceptions.UserNotDeclared
        if (!response.isSuccessful) throw BusinessDataExceptions.General(response.message())
        // A success with no body is treated like a missing declaration.
        return response.body() ?: throw BusinessDataExceptions.UserNotDeclared
    }

    /**
     * registrationCountry is the repository's market, not a field of the record.
     */
    private fun TraderInfo.toModel() = BusinessDataModel(
        name = tradeCompanyName.orEmpty(),
        taxId = vatNumber,
        legalType = when (legalType) {
            LegalType.COMPANY -> BusinessLegalType.COMPANY
            LegalType.ENTREPRENEUR -> BusinessLegalType.ENTREPRENEUR
            null -> null
        },
        registrationCountry = market,
        isBusinessAccount = tradingType == TradingType.BUSINESS,
        verificationStatus = when (taxIdVerificationStatus) {
            TaxIdVerificationStatus.VERIFIED -> BusinessVerificationStatus.VERIFIED
            TaxIdVerificationStatus.INVALID -> BusinessVerificationStatus.INVALID
            // PENDING maps to UNVERIFIED; no other BusinessVerificationStatus values come from
            // this mapping.
            TaxIdVerificationStatus.PENDING -> BusinessVerificationStatus.UNVERIFIED
            null -> null
        },
        address = address?.let {
            // The street goes whole to line1, so a join made on submit is not split back, and
            // line2 stays empty.
            BusinessDataModel.Address(
                line1 = it.street.orEmpty(),
                houseNumber = it.houseNumber.orEmpty(),
                postcode = it.postalCode.orEmpty(),
                city = it.city.orEmpty(),
                region = it.region.orEmpty(),
            )
        },
        specifics = BusinessDataModel.UASpecifics(
            vatStatus = when (vatStatus) {
                // The VAT data goes into UASpecifics for every market, and vatNumber also serves
                // as taxId.
                VatStatus.PAYER -> BusinessVatStatus.PAYER
                VatStatus.NON_PAYER -> BusinessVatStatus.NON_PAYER
                null -> null
            },
            vatNumber = vatNumber,
        ),
        phone = phone.orEmpty(),
        email = email.orEmpty(),
    )
}
