/*
 * Drives a payment API through one UaPayApi taken from the injected map, covering session
 * creation, card payment, status lookup, confirmation and cancellation. Each public method wraps
 * both the call and the mapping of its response in runCatching. Any exception, including those
 * from the private helpers, therefore becomes a ResultUaPay with null data and a new UaPayError
 * instead of propagating. Only payWithCard builds its request locally: it combines the
 * transaction, the optional card and device details read from the Android context and system.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.core.content.getSystemService
import java.net.Inet4Address
import java.net.NetworkInterface
import java.time.Instant
import java.time.Period
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.lanvomex.mapping.PaymentStatusMapper
import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.UaPayError
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentRequest
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayParams
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayRequest
import pl.velvolin.features.lanvomex.data.uapay.purchase.PurchaseData
import pl.velvolin.features.lanvomex.data.uapay.session.Session
import pl.velvolin.features.lanvomex.data.uapay.session.SessionParams
import pl.velvolin.features.lanvomex.data.uapay.session.SessionCreated
import pl.velvolin.features.lanvomex.data.uapay.UaPayEmpty
import pl.velvolin.features.lanvomex.data.uapay.payment.status.StatusResponse
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResult
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import purchase.PaymentTransactionMapper
import lanvomex.api.UaPayApi
import app.lanvomex.uapay.toResult
import uapaysession.SessionMapper

class UaPayPaymentService(
  private val payServiceMap: Map<Int, UaPayApi>,
  private val locale: Locale,
  private val context: Context,
  private val publicKey: String,
) : UaPayUseCase {

  companion object {}

  override fun createSession(
    transactionId: String,
  ): ResultUaPay<SessionCreated?> = runCatching {
    // The session expiry is sent as epoch seconds one day after now, so a call at epoch second
    // 1,000,000 sends 1,086,400.
    getPayService().createSession(
      Session(
        Instant.now().plus(Period.ofDays(1)).epochSecond,
        SessionParams(publicKey)
      )
    ).let(SessionMapper::fromResponse)
  }.getOrElse { ResultUaPay(data = null, error = UaPayError()) }

  override fun getPaymentStatus(
    transactionId: String,
    paymentParams: PaymentRequest.Params
  ): ResultUaPay<StatusResponse?> {
    return runCatching {
      getPayService().getPaymentStatus(
        PaymentRequest(paymentParams)
      ).let(PaymentStatusMapper::fromPaymentStatus)
    }.getOrDefault(ResultUaPay(data = null, error = UaPayError()))
  }

  override fun confirmPayment(
    transactionId: String,
    paymentParams: PaymentRequest.Params
  ): ResultUaPay<UaPayEmpty?> {
    return runCatching {
      getPayService().confirmPayment(
        PaymentRequest(paymentParams)
      ).toResult()
    }.getOrDefault(ResultUaPay(data = null, error = UaPayError()))
  }

  override fun cancelPayment(
    transactionId: String,
    paymentParams: PaymentRequest.Params
  ): ResultUaPay<UaPayEmpty?> {
    return runCatching {
      getPayService().cancelPayment(
        PaymentRequest(paymentParams)
      ).toResult()
    }.getOrDefault(ResultUaPay(data = null, error = UaPayError()))
  }

  override fun payWithCard(
    transactionId: String,
    sessionId: String,
    transaction: Transaction,
    userCard: CardModel?
  ): ResultUaPay<PayResult?> {
    // The return inside the inline runCatching lambda exits payWithCard directly with the mapped
    // purchase result. Exceptions thrown while building the request or calling payPurchase still
    // fall through to the default error result.
    return runCatching {
      val payRequest = buildPayRequest(transaction, sessionId, userCard)
      return getPayService().payPurchase(payRequest).let(PaymentTransactionMapper::fromPurchase)
    }.getOrDefault(ResultUaPay(data = null, error = UaPayError()))
  }

  private fun buildPayRequest(
    transaction: Transaction,
    sessionId: String,
    userCard: CardModel?
  ): PayRequest {
    // A null purchaseId throws here, and payWithCard turns that exception into an error result.
    if (transaction.purchaseId == null) {
      throw IllegalArgumentException("In order to be paid, a transaction must have a purchaseId")
    }

    val screenSize = getScreenSize()
    val localIp = getLocalIp()

    // One IP lookup feeds both the device and remoteIP, so both are null together. The
    // height/width pair is passed twice in the same order. The time-zone value is the raw offset
    // in minutes, negated, and ignores daylight saving: UTC+2 is 7,200,000 ms, which is 120
    // minutes and is sent as -120.
    return PayRequest(
      PayParams(
        id = transaction.purchaseId.toInt(),
        externalId = transaction.externalId.orEmpty(),
        sessionId = sessionId,
        clientId = transaction.buyer.id,
        paymentType = toPaymentMethodCode(transaction.buyer.paymentMethod),
        // Device and browser details of this client
        device = PayParams.Device(
          locale.toLanguageTag(),
          localIp,
          screenSize.first,
          screenSize.second,
          screenSize.first,
          screenSize.second,
          WebSettings.getDefaultUserAgent(context),
          Instant.now(),
          -TimeUnit.MILLISECONDS.toMinutes(
            TimeZone.getDefault().rawOffset.toLong()
          ),
          "*/*",
          32,
          false,
          true
        )
      ),
      PurchaseData(
        remoteIP = localIp,
        card = userCard?.toUserCard()
      )
    )
  }

  /**
   * Uses the first value of the map regardless of its Int key, so the result depends on the map's
   * iteration order. An empty map throws, and the callers' runCatching turns that into an error
   * result.
   */
  private fun getPayService(): UaPayApi =
    payServiceMap.values.firstOrNull() ?: throw IllegalStateException("Unsupported scheme version!")

  /**
   * The when is exhaustive over the enum, and UNKNOWN maps to a null payment type.
   */
  private fun toPaymentMethodCode(method: Transaction.PaymentMethod): String? =
    when (method) {
      Transaction.PaymentMethod.UNKNOWN -> null
      Transaction.PaymentMethod.CREDIT_CARD -> "UAPAY"
      Transaction.PaymentMethod.CASH_ON_DELIVERY -> "COD"
    }

  /**
   * Scans every interface for the first IPv4 address that is not loopback. Any failure, including
   * finding no match, which makes first throw, gives null.
   */
  private fun getLocalIp(): String? {
    return runCatching {
      NetworkInterface.getNetworkInterfaces()
        .asSequence()
        .flatMap { it.inetAddresses.asSequence() }
        .filterIsInstance<Inet4Address>()
        .first { !it.isLoopbackAddress }
        .hostAddress
    }.getOrNull()
  }

  /**
   * Returns height first and width second. For example, a portrait screen of 1080 by 2340 gives
   * Pair(2340, 1080). It returns (0, 0) when no WindowManager is available.
   */
  private fun getScreenSize(): Pair<Int, Int> {
    return context.getSystemService<WindowManager>()?.let { windowManager ->
      val displayMetrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      val height = displayMetrics.heightPixels
      val width = displayMetrics.widthPixels
      Pair(height, width)
    } ?: Pair(0, 0)
  }

}
