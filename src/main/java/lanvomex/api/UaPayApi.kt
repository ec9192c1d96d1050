/*
 * Declares the UaPay calls: opening a session, paying a purchase, and confirming, cancelling or
 * checking a payment. Every path lacks a leading slash, so it resolves beneath the base URL's own
 * path.
 */
package lanvomex.api

import retrofit2.http.Body
import retrofit2.http.POST

import pl.velvolin.features.lanvomex.data.uapay.UaPayEmptyResponse
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentRequest
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentStatusResponse
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayRequest
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResponse
import pl.velvolin.features.lanvomex.data.uapay.session.Session
import pl.velvolin.features.lanvomex.data.uapay.session.SessionCreateResponse

interface UaPayApi {

  @POST("api/sessions/create")
  fun createSession(@Body session: Session): SessionCreateResponse

  /**
   * Confirm, cancel and status all take the same PaymentRequest body type, so one request object
   * can drive any of them.
   */
  @POST("api/payments/confirm")
  fun confirmPayment(@Body params: PaymentRequest): UaPayEmptyResponse

  @POST("api/payments/cancel")
  fun cancelPayment(@Body params: PaymentRequest): UaPayEmptyResponse

  @POST("api/payments/show/")
  fun getPaymentStatus(@Body params: PaymentRequest): PaymentStatusResponse

  @POST("api/olxdelivery/purchases/pay")
  fun payPurchase(@Body pay: PayRequest): PayResponse
}
