/*
 * Declares Retrofit endpoints for packet variants, zones, pricing, transactions, payments,
 * invoices, wallet, top-up accounts, offers and paid products. Every method is suspend, so
 * Retrofit returns the decoded body or throws on a non-2xx status. The two PUT methods return
 * Response instead, so for them the caller must check the status. Paths are relative and resolve
 * against the base URL of whichever Retrofit instance creates this interface.
 */
package app.monetization.api

import com.norravia.common.network.EmptyResponse
import com.syletia.olx.monetization.data.entity.PaidCategoriesResponse
import com.syletia.olx.monetization.data.entity.PhoneNumber
import com.syletia.olx.monetization.data.entity.PhoneNumberResponse
import com.syletia.olx.monetization.data.entity.PostpaidLimits
import com.syletia.olx.monetization.data.entity.PricingListResponse
import com.syletia.olx.monetization.data.entity.TransactionRequest
import com.syletia.olx.monetization.data.entity.TransactionResponse
import com.syletia.olx.monetization.data.entity.UserWalletResponse
import com.syletia.olx.monetization.data.model.Packets
import com.syletia.olx.monetization.domain.model.ActivateStatus
import com.syletia.olx.monetization.domain.model.CSATvasEligible
import com.syletia.olx.monetization.domain.model.ExperimentsResponse
import com.syletia.olx.monetization.domain.model.Invoices
import com.syletia.olx.monetization.domain.model.LastInactiveProduct
import com.syletia.olx.monetization.domain.model.PaidProducts
import com.syletia.olx.monetization.domain.model.Products
import com.syletia.olx.monetization.domain.model.TopUpAccountList
import com.syletia.olx.monetization.domain.model.TransactionStatus
import com.syletia.olx.monetization.domain.model.UserPayments
import com.syletia.olx.monetization.domain.model.Variants
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.domain.model.Zones
import com.syletia.olx.monetization.invoice.model.InvoicingCountries
import com.syletia.olx.monetization.invoice.ro.model.Invoice

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MonetizationApi {

    /**
     * A null adId or zoneId is dropped from the query string. takeRate is always sent and defaults
     * to false. The version header is omitted when header is null.
     */
    @GET("nnlpacket/variants/")
    suspend fun getVariants(
        @Query("packet_id") packetId: String,
        @Query("ad_id") adId: Int?,
        @Query("zone_id") zoneId: String?,
        @Query("take_rate") takeRate: Boolean = false,
        @Header("X-API-Products-Version")
        header: String? = null
    ): Variants

    @POST("transaction/")
    suspend fun createTransaction(@Body transactionRequest: TransactionRequest): TransactionResponse

    /**
     * transactionId is URL-encoded into the path segment, so "abc 1" becomes "abc%201".
     */
    @GET("transaction/{transaction_id}/user-status/")
    suspend fun getTransactionStatus(@Path("transaction_id") transactionId: String): TransactionStatus

    @GET("nnlpacket/zones/")
    suspend fun getZones(
        @Query("packet_id") packetId: String,
        @Query("ad_id") adId: Int?
    ): Zones

    /**
     * Paging works by offset: offset 20 with limit 10 asks for items 21 to 30.
     */
    @GET("users/me/payments")
    suspend fun getUserPayments(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UserPayments

    /**
     * Uses a page number, unlike getUserPayments, which takes offset and limit.
     */
    @GET("invoicing/invoiceslist")
    suspend fun getInvoices(
        @Query("user") userId: String,
        @Query("page") page: Int
    ): Invoices

    @GET("invoicing/countries/")
    suspend fun getInvoicingCountries(): InvoicingCountries

    /**
     * With no return type the response body is discarded, but a non-2xx status still throws.
     */
    @POST("providers/qiwionline/phonenumber/")
    suspend fun postPhoneNumber(@Body phoneNumber: PhoneNumber)

    @GET("users/me/postpaid/limits/")
    suspend fun getPostpaidLimits(): PostpaidLimits?

    @GET("users/me/wallet/summary/")
    suspend fun getUserWalletSummary(): UserWalletResponse

    @GET("topupaccount-list/")
    suspend fun getTopUpAccounts(): TopUpAccountList

    /**
     * adId is required here, while a null packetId is left out of the query.
     */
    @GET("vas-list/")
    suspend fun getVases(
        @Query("ad_id") adId: Int,
        @Query("packet_id") packetId: String?
    ): Vases

    /**
     * A list query repeats its key for each element, so ["a","b"] gives
     * product_types[]=a&product_types[]=b. An empty list, or a null featureTypes, adds nothing.
     */
    @GET("products/")
    suspend fun getProducts(
        @Query("product_types[]") productTypes: List<String>,
        @Query("feature_types[]") featureTypes: List<String>? = null,
        @Query("ad_id") adId: Int? = null
    ): Products

    /**
     * POST with no body: the ad id travels only in the path.
     */
    @POST("users/me/offers/{ad_id}/activate/")
    suspend fun activateOffer(@Path("ad_id") adId: Int): ActivateStatus

    /**
     * Returns the same status type as activateOffer, so callers can treat both outcomes the same
     * way.
     */
    @POST("users/me/offers/{ad_id}/extend/")
    suspend fun extendOffer(@Path("ad_id") adId: Int): ActivateStatus

    @GET("providers/qiwionline/phonenumber/")
    suspend fun getPhoneNumber(): PhoneNumberResponse

    /**
     * The static header pins version v2 on every pricing call, whereas getVariants sends the
     * header only when a value is given. zoneId is non-null here but optional in getVariants.
     */
    @GET("pricing/")
    @Headers("X-API-Products-Version: v2")
    suspend fun getPricing(
        @Query("product_ids[]") productIds: List<String>,
        @Query("ad_id") adId: Int?,
        @Query("zone_id") zoneId: String,
        @Query("invoicing_b2c") invoicing: Boolean,
        @Query("take_rate") takeRate: Boolean,
    ): PricingListResponse

    @GET("paid-categories/")
    suspend fun getPaidCategories(): PaidCategoriesResponse

    @GET("paid-categories/{category_id}/")
    suspend fun getPackets(@Path("category_id") categoryId: Int): Packets

    @GET("nnlpacket/experiments/")
    suspend fun getExperiments(
        @Query("packet_id") packetId: String,
        @Query("experiment_type") experimentType: String,
        @Query("ad_id") adId: Int?,
    ): ExperimentsResponse

    @GET("surveyfeed/csat-vas-eligible")
    suspend fun getCsatVasEligible(): CSATvasEligible?

    @GET("users/me/paid-products")
    suspend fun getPaidProducts(
        @Query("types[]") types: List<String>
    ): PaidProducts

    /**
     * The query string is part of the path literal, so every call sends metadata-version=v2.
     */
    @GET("users/me/ro/invoice-data/?metadata-version=v2")
    suspend fun getInvoiceDataV2(): Invoice

    /**
     * Because the method returns Response, error statuses come back instead of being thrown, and
     * the caller must check isSuccessful.
     */
    @PUT("users/me/ro/invoice-data/")
    suspend fun updateInvoiceData(@Body invoice: Invoice): Response<EmptyResponse?>

    /**
     * Same path shape as the ro endpoints, but it uses a different Invoice model. That model is
     * named in full to avoid clashing with the imported Invoice.
     */
    @GET("users/me/pl/invoice-data/")
    suspend fun getPlInvoiceData(): com.syletia.olx.monetization.invoice.pl.model.Invoice

    @PUT("users/me/pl/invoice-data/")
    suspend fun updatePlInvoiceData(@Body invoice: com.syletia.olx.monetization.invoice.pl.model.Invoice): Response<EmptyResponse?>

    @GET("users/me/paid-products/last-inactive-ads-package")
    suspend fun getLastInactiveProduct(): LastInactiveProduct
}
