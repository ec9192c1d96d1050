/*
 * Declares the Retrofit contract for the delivery-payment backend. It covers buyer and seller
 * profiles, cards and shipping methods, city and office lookups, ad data, and the transaction
 * lifecycle from creation through payment-method and donation updates to confirm or reject. Every
 * path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * segment of the base URL. Most calls are suspend functions. The exceptions are getBuyerInfo,
 * loadSeller, loadBuyer, updateAd, rejectTransaction, confirmTransaction and changeSellerCard,
 * which are declared without suspend.
 */
package lanvomex.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.ResponseBody

import pl.velvolin.features.lanvomex.data.api.AdRequest
import pl.velvolin.features.lanvomex.data.api.ChangeCardRequest
import pl.velvolin.features.lanvomex.data.api.UpdateShippingMethodRequest
import pl.velvolin.features.lanvomex.data.api.ad.AdDeliveryInfoResponse
import pl.velvolin.features.lanvomex.data.api.ad.AdPostingInfoResponse
import pl.velvolin.features.lanvomex.data.api.ad.AdWeightPrediction
import pl.velvolin.features.lanvomex.data.api.ad.AdWeightPredictionRequest
import pl.velvolin.features.lanvomex.data.api.transaction.TransactionPost
import pl.velvolin.features.lanvomex.data.api.transaction.TransactionResponse
import pl.velvolin.features.lanvomex.data.api.transaction.UpdateDonationRequest
import pl.velvolin.features.lanvomex.data.api.transaction.UpdatePaymentMethodRequest
import pl.velvolin.features.lanvomex.data.api.transaction.confirm.ConfirmRequest
import pl.velvolin.features.lanvomex.data.api.transaction.reject.RejectRequest
import pl.velvolin.features.lanvomex.data.api.user.UserInfoResponse
import pl.velvolin.features.lanvomex.data.api.user.UserResultResponse
import pl.velvolin.features.lanvomex.domain.model.City
import pl.velvolin.features.lanvomex.domain.model.DeliveryTransactionsResponse
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import pl.velvolin.features.lanvomex.domain.model.SellerConfig
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.data.api.banner.Banner
import pl.velvolin.features.lanvomex.domain.model.UpdateTransactionCostResponse
import pl.velvolin.features.lanvomex.domain.model.UpdateTransactionDonationCostResponse

interface LanvoMexApi {

  // region User
  @GET("/payment/user/{userId}/buyer-info")
  fun getBuyerInfo(@Path("userId") userId: String): UserInfoResponse

  /**
   * When transactionId is left null, Retrofit leaves the query parameter out entirely rather than
   * sending an empty value.
   */
  @GET("/payment/user/{userId}/seller")
  fun loadSeller(
    @Path("userId") userId: String,
    @Query("transactionId") transactionId: String? = null,
  ): UserResultResponse

  /**
   * Returns Unit, so success is only the absence of an exception; the card is addressed by both
   * its owner's userId and its cardId.
   */
  @DELETE("/payment/user/{userId}/seller/card/{cardId}")
  suspend fun deleteSellerCard(@Path("userId") userId: String, @Path("cardId") cardId: String)

  @GET("/payment/user/{userId}/seller/shipping-methods")
  suspend fun getSellerShippingMethods(@Path("userId") userId: String): List<ShippingMethodConfig>

  /**
   * Sends the body with PUT to the same path that getSellerShippingMethods reads and returns
   * nothing, so the updated list is only available through another read.
   */
  @PUT("/payment/user/{userId}/seller/shipping-methods")
  suspend fun updateShippingMethods(
    @Path("userId") userId: String,
    @Body params: UpdateShippingMethodRequest,
  )

  /**
   * Both config lookups are keyed by the shipping-method id sent as shipping_method;
   * getBuyerOffices narrows further by city_id, so offices depend on method and city together.
   */
  @GET("/payment/config/buyer/cities")
  suspend fun getBuyerCities(
    @Query("shipping_method") shippingMethod: String,
  ): List<City>

  @GET("/payment/config/buyer/offices")
  suspend fun getBuyerOffices(
    @Query("shipping_method") shippingMethodId: String,
    @Query("city_id") cityId: String,
  ): List<PostOffice>

  /**
   * A null ignorePhoneVerification is omitted from the query; true or false is sent as its text
   * form.
   */
  @GET("/payment/user/{userId}/buyer")
  fun loadBuyer(
    @Path("userId") userId: String,
    @Query("ignorePhoneVerification") ignorePhoneVerification: Boolean? = null,
  ): UserResultResponse

  /**
   * Like the seller variant, it returns Unit and signals failure only by throwing.
   */
  @DELETE("/payment/user/{userId}/buyer/card/{cardId}")
  suspend fun deleteBuyerCard(@Path("userId") userId: String, @Path("cardId") cardId: String)
  // endregion

  @PUT("/payment/ad/{adId}/transaction/{transactionId}/payment-methods")
  suspend fun updatePaymentMethods(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
    @Body updatePaymentMethodRequest: UpdatePaymentMethodRequest,
  ): UpdateTransactionCostResponse

  /**
   * Addresses the transaction through its ad, as updatePaymentMethods does, but answers with a
   * donation-specific cost response type.
   */
  @PUT("/payment/ad/{adId}/transaction/{transactionId}/donation")
  suspend fun updateDonation(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
    @Body donationRequest: UpdateDonationRequest,
  ): UpdateTransactionDonationCostResponse

  /**
   * Returns the raw ResponseBody, so no converter parses the reply; the caller reads and closes
   * it.
   */
  @PUT("/payment/ad/{adId}")
  fun updateAd(@Path("adId") adId: String, @Body params: AdRequest): ResponseBody

  @GET("/payment/config/transaction/rejection-reason/{userType}")
  suspend fun getRejectionReasons(
    @Path("userType") userType: String,
    @Query("status") status: String,
  ): List<String>

  /**
   * The Kotlin parameter uuid is sent as the userId query parameter, and passing null drops it.
   */
  @GET("/payment/config/ad/seller")
  suspend fun getSellerConfig(@Query("userId") uuid: String? = null): SellerConfig

  /**
   * Paged listing: page and pageSize go to the query unchanged, and the userType argument travels
   * under the name context.
   */
  @GET("/payment/user/{userId}/transaction")
  suspend fun getUserTransactions(
    @Path("userId") userId: String,
    @Query("statusShort") statusShort: Transaction.StatusShort,
    @Query("context") userType: String,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int,
  ): DeliveryTransactionsResponse

  /**
   * Reject and confirm share the ad/transaction path shape and differ only in the last segment and
   * body type; both hand back raw bodies.
   */
  @POST("/payment/ad/{adId}/transaction/{transactionId}/reject")
  fun rejectTransaction(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
    @Body params: RejectRequest,
  ): ResponseBody

  @POST("/payment/ad/{adId}/transaction/{transactionId}/confirm")
  fun confirmTransaction(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
    @Body params: ConfirmRequest,
  ): ResponseBody

  @PUT("/payment/ad/{adId}/transaction/{transactionId}/seller/card")
  fun changeSellerCard(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
    @Body card: ChangeCardRequest,
  ): ResponseBody

  @POST("/payment/ad/weight-prediction")
  suspend fun predictAdWeight(@Body request: AdWeightPredictionRequest): AdWeightPrediction

  @GET("/payment/ad/{adId}/seller")
  suspend fun getAdSellerInfo(@Path("adId") adId: String): AdPostingInfoResponse

  /**
   * userUUID is nullable with no default, so every caller must pass it explicitly; a null is left
   * out of the query.
   */
  @GET("/payment/ad/{adId}/buyer")
  suspend fun getAdBuyerInfo(
    @Path("adId") adId: String,
    @Query("userId") userUUID: String?,
  ): AdDeliveryInfoResponse

  /**
   * The adId placeholder is filled from the parameter named uuid.
   */
  @POST("/payment/ad/{adId}/transaction")
  suspend fun createTransaction(
    @Path("adId") uuid: String,
    @Body body: TransactionPost,
  ): TransactionResponse

  @GET("/payment/ad/{adId}/transaction/{transactionId}")
  suspend fun getTransaction(
    @Path("adId") adId: String,
    @Path("transactionId") transactionId: String,
  ): Transaction

  /** Delivery promotions with the conditions under which each is shown. */
  @GET("/payment/promos")
  suspend fun getPromoBanners(): Banner
}
