/*
 * Loads the pricing for the saved product ids as soon as it is created and picks a payment
 * provider. It then turns the response, plus three choices (provider, promo points, disclaimer
 * tick), into the flows the pay screen observes. Each choice updates its field and calls render(),
 * which rebuilds every derived flow from the cached pricing. pay() posts the transaction with the
 * current choices, emits the outcome on transactionState and keeps its id for
 * onPaymentCompleted().
 */
package com.syletia.olx.monetization.presentation.pricings.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.monetization.api.MonetizationApi
import app.monetization.packet.TransactionResult
import com.syletia.olx.monetization.data.entity.PricingListResponse
import com.syletia.olx.monetization.domain.usecase.PostTransactionUseCase
import com.syletia.olx.monetization.invoice.ro.model.Invoice
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import state.State

/**
 * The pay screen's state (PayFragment), written from the fragment's reads: the pricing of the
 * products in the arguments (`pricing/`), the payment providers to choose from, the final price of
 * the chosen one, and the payment started with it (PostTransactionUseCase). The provider's own page
 * decides whether it is paid; this only starts the payment and passes its id on.
 */
class PayViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val api: MonetizationApi,
    private val postTransaction: PostTransactionUseCase,
) : ViewModel() {

    data class ProviderIcon(@DrawableRes val iconRes: Int)

    /**
     * One row of the provider list as render() builds it: balance is filled only for the wallet
     * provider, and hasExtraInfo whenever the provider has a subtitle.
     */
    data class Provider(
        val id: String,
        val name: String,
        val icon: ProviderIcon,
        val balance: String?,
        val isEnabled: Boolean,
        val isSelected: Boolean,
        val hasExtraInfo: Boolean,
    )

    data class FinalPrice(val text: String, val isEnabled: Boolean, val showWarning: Boolean)

    data class RestProviders(val providers: List<Provider>, val amount: String)

    /**
     * amount is the points that the selected provider's points price applies, and available is the
     * user's points balance; render() never sets warning.
     */
    data class PromoPoints(val isSelected: Boolean, val amount: String, val available: String, @StringRes val warning: Int?)

    data class QiwiWalletState(val isVisible: Boolean, val isPhoneConfirmed: Boolean, val phone: String?, val error: String?)

    data class InvoiceState(
        val openInvoiceForm: Boolean?,
        val isFormVisible: Boolean,
        val isContainerVisible: Boolean,
        val isPayEnabled: Boolean,
        val invoice: Invoice?,
    )

    data class PaymentDisclaimer(val text: CharSequence, val isChecked: Boolean, val isVisible: Boolean)

    sealed class ProductTitle {
        data class Text(val text: String) : ProductTitle()
        data class Resource(@StringRes val resId: Int) : ProductTitle()
    }

    /**
     * amount is the price actually charged (the discounted raw value if any, else the regular
     * one), and defaultAmount is the regular raw value: for 8 discounted from 10 they are 8 and
     * 10. count is set only for packets.
     */
    data class ProductInfo(
        val title: ProductTitle,
        val subtitle: String?,
        val price: String,
        val discountedPrice: String?,
        val count: Int?,
        val type: ProductInfoType,
        val amount: BigDecimal?,
        val defaultAmount: BigDecimal,
    ) {
        enum class ProductInfoType { PACKET, BUNDLE, VAS, TOP_UP }
    }

    /** message: the payment provider the payment went to (PayFragment tracks it as TrackingExt's providerId). */
    sealed class TransactionState {
        data class Redirect(val id: Int, val url: String, val message: String) : TransactionState()
        data class Completed(val id: Int, val message: String) : TransactionState()
        data class Failed(val code: Int) : TransactionState()
    }

    /**
     * Read once at construction; a missing key gives an empty list, which is still sent to both
     * the pricing call and the transaction call.
     */
    private val productIds: List<String> = savedStateHandle.get<List<String>>("product_ids").orEmpty()

    /**
     * Null until the first load succeeds; render() does nothing while it is null.
     */
    private var pricing: PricingListResponse? = null
    private var selectedProviderId: String? = null
    private var pointsSelected = false
    /**
     * Id of the last transaction that pay() got a result for, error results included;
     * onPaymentCompleted() needs it.
     */
    private var lastTransactionId: Int? = null

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutablePaymentProviders = MutableStateFlow<List<Provider>>(emptyList())
    val paymentProviders: StateFlow<List<Provider>> = mutablePaymentProviders.asStateFlow()

    private val mutableAdTitle = MutableStateFlow<String?>(null)
    val adTitle: StateFlow<String?> = mutableAdTitle.asStateFlow()

    private val mutablePromoPoints = MutableStateFlow<PromoPoints?>(null)
    val promoPoints: StateFlow<PromoPoints?> = mutablePromoPoints.asStateFlow()

    private val mutableProducts = MutableStateFlow<List<ProductInfo>?>(null)
    val products: StateFlow<List<ProductInfo>?> = mutableProducts.asStateFlow()

    val restProviders: StateFlow<RestProviders?> = MutableStateFlow<RestProviders?>(null).asStateFlow()

    private val mutableFinalPrice = MutableStateFlow<FinalPrice?>(null)
    val finalPrice: StateFlow<FinalPrice?> = mutableFinalPrice.asStateFlow()

    /**
     * Replays the latest transaction state to a collector that subscribes late, such as a view
     * recreated while a payment runs.
     */
    private val mutableTransactionState = MutableSharedFlow<State>(replay = 1)
    val transactionState = mutableTransactionState.asSharedFlow()

    private val mutableQiwiWallet = MutableStateFlow<QiwiWalletState?>(null)
    val qiwiWallet: StateFlow<QiwiWalletState?> = mutableQiwiWallet.asStateFlow()

    private val mutableInvoice = MutableStateFlow<InvoiceState?>(null)
    val invoice: StateFlow<InvoiceState?> = mutableInvoice.asStateFlow()

    /**
     * Starts hidden and unchecked, so until it is shown the final price's enabled flag depends on
     * the provider alone.
     */
    private val mutableDisclaimer = MutableStateFlow(PaymentDisclaimer("", isChecked = false, isVisible = false))
    val disclaimerState: StateFlow<PaymentDisclaimer> = mutableDisclaimer.asStateFlow()

    /** Whether a discounted product also shows its regular price, struck through. */
    val isRegularPriceVisible: Boolean get() = pricing?.pricingMetadata?.showDiscount == true

    init {
        load()
    }

    /**
     * Sets Loading, then fetches the pricing. A missing zone id is sent as an empty string, and
     * the take-rate flag is true whenever a seller take-rate product id is saved. Any exception
     * becomes State.Error and leaves the cached pricing unchanged.
     */
    private fun load() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            runCatching {
                api.getPricing(
                    productIds = productIds,
                    adId = adId(),
                    zoneId = savedStateHandle.get<String>("zone_id").orEmpty(),
                    invoicing = false,
                    takeRate = savedStateHandle.get<String>("seller_take_rate_product_id") != null,
                )
            }.onSuccess { response ->
                pricing = response
                val providers = response.pricingData.providers.regular
                // Prefers the first provider that is both default and enabled, else the first
                // enabled one, else none. For [A default but disabled, B enabled, C default and
                // enabled] it picks C.
                selectedProviderId = (providers.firstOrNull { it.isDefault && it.enabled } ?: providers.firstOrNull { it.enabled })?.id
                mutableAdTitle.value = response.pricingData.ad?.title ?: response.pricingMetadata.adTitle
                // render() runs before Success is set, so when the screen sees Success the derived
                // flows already hold this response's values.
                render()
                mutableState.value = State.Success(response)
            }.onFailure { mutableState.value = State.Error(it) }
        }
    }

    /**
     * Null when nothing is selected or when the selected id is not among the regular providers.
     */
    private fun selectedProvider() =
        pricing?.pricingData?.providers?.regular?.firstOrNull { it.id == selectedProviderId }

    private fun render() {
        val data = pricing?.pricingData ?: return
        val selected = selectedProvider()
        mutablePaymentProviders.value = data.providers.regular.map { provider ->
            Provider(
                id = provider.id,
                name = provider.title,
                icon = ProviderIcon(com.fixeads.olxportugal.R.drawable.ux1_placeholder),
                balance = if (provider.id == WALLET) data.user.walletCredits else null,
                isEnabled = provider.enabled,
                isSelected = provider.id == selectedProviderId,
                hasExtraInfo = provider.subtitle != null,
            )
        }
        // With no selected provider, the products, points and final price all become null.
        mutableProducts.value = selected?.let { productInfos(data, it.pricing) }
        val points = data.user.promoPoints
        val pointsPrice = selected?.totalPrice?.withPromoPoints
        mutablePromoPoints.value = if (points != null && pointsPrice != null) {
            PromoPoints(pointsSelected, pointsPrice.appliedPoints, points, null)
        } else {
            null
        }
        mutableFinalPrice.value = selected?.let { provider ->
            val total = provider.totalPrice
            val withPoints = total.withPromoPoints
            // Uses the points price only when points are ticked and the provider has one,
            // otherwise the discounted total if present, else the regular. With regular 10,
            // discounted 8 and points unticked, the text is 8's formatted value.
            val text = if (pointsSelected && withPoints != null) {
                withPoints.formatted
            } else {
                (total.discounted ?: total.regular).formatted
            }
            // Pay is enabled only for an enabled provider and, while the disclaimer is visible,
            // only once it is checked.
            FinalPrice(text, isEnabled = provider.enabled && disclaimerState.value.let { !it.isVisible || it.isChecked }, showWarning = false)
        }
        // Keeps a phone already entered and confirmed across provider changes; only visibility
        // follows the QIWI selection.
        mutableQiwiWallet.value = mutableQiwiWallet.value?.copy(isVisible = selectedProviderId == QIWI)
            ?: QiwiWalletState(isVisible = selectedProviderId == QIWI, isPhoneConfirmed = false, phone = null, error = null)
        // Rebuilt on every render: openInvoiceForm and isFormVisible set by onInvoiceClick() go
        // back to whether the selected provider requires invoice data, and invoice is reset to
        // null.
        val invoiceRequired = isInvoiceRequired()
        mutableInvoice.value = InvoiceState(
            openInvoiceForm = invoiceRequired,
            isFormVisible = invoiceRequired,
            isContainerVisible = false,
            isPayEnabled = true,
            invoice = null,
        )
    }

    /**
     * Builds rows in a fixed order (packet, bundle, VASes, top-up). A row appears only when both
     * the response's products and the selected provider's prices have that product.
     */
    private fun productInfos(
        data: PricingListResponse.PricingResponse,
        prices: PricingListResponse.PricingResponse.ProvidersResponse.ProviderResponse.ProviderPricingResponse,
    ): List<ProductInfo> {
        val products = data.products
        val infos = mutableListOf<ProductInfo>()
        products.packetVariant?.let { variant ->
            prices.packetVariant?.total?.let { total ->
                infos += ProductInfo(
                    ProductTitle.Text(variant.packet.label), variant.zone?.label, total.regular.formatted,
                    total.discounted?.formatted, variant.capacity, ProductInfo.ProductInfoType.PACKET,
                    BigDecimal(total.discounted?.raw ?: total.regular.raw), BigDecimal(total.regular.raw),
                )
            }
        }
        products.bundle?.let { bundle ->
            prices.bundle?.let { infos += bundleInfo(bundle.label, null, it, ProductInfo.ProductInfoType.BUNDLE) }
        }
        // VAS prices are matched to products by product id, and a VAS without a matching price is
        // skipped.
        products.vases?.forEach { vas ->
            prices.vases?.firstOrNull { it.productId == vas.productId }?.let {
                infos += bundleInfo(vas.label, vas.duration, it, ProductInfo.ProductInfoType.VAS)
            }
        }
        products.topUpAccount?.let { topUp ->
            prices.topUp?.let { infos += bundleInfo(topUp.label, null, it, ProductInfo.ProductInfoType.TOP_UP) }
        }
        return infos
    }

    private fun bundleInfo(
        label: String,
        subtitle: String?,
        price: PricingListResponse.PricingResponse.ProvidersResponse.ProviderResponse.ProviderPricingResponse.BundleResponse,
        type: ProductInfo.ProductInfoType,
    ) = ProductInfo(
        ProductTitle.Text(label), subtitle, price.regular.formatted, price.discounted?.formatted, null, type,
        BigDecimal(price.discounted?.raw ?: price.regular.raw), BigDecimal(price.regular.raw),
    )

    /**
     * Any id is accepted; an id not in the list leaves products, points and final price null on
     * this render.
     */
    fun selectProvider(id: String) {
        selectedProviderId = id
        render()
    }

    fun togglePoints() {
        pointsSelected = !pointsSelected
        render()
    }

    /**
     * Re-renders because the final price's enabled flag depends on the tick.
     */
    fun toggleDisclaimer() {
        mutableDisclaimer.value = mutableDisclaimer.value.let { it.copy(isChecked = !it.isChecked) }
        render()
    }

    /**
     * Does not call render(), and a later render keeps this phone and confirmation.
     */
    fun submitQiwiPhone(phone: String) {
        mutableQiwiWallet.value = QiwiWalletState(isVisible = true, isPhoneConfirmed = true, phone = phone, error = null)
    }

    fun onInvoiceClick() {
        mutableInvoice.value = mutableInvoice.value?.copy(openInvoiceForm = true, isFormVisible = true)
    }

    fun isInvoiceRequired(): Boolean = selectedProvider()?.invoiceDataRequired == true

    fun adId(): Int? = savedStateHandle.get<Int>("ad_id")

    fun zoneName(): String? = pricing?.pricingData?.products?.packetVariant?.zone?.label

    /** Back from the provider's page: the payment started here goes on to its status. */
    fun onPaymentCompleted() {
        // Returns silently until pay() has produced a transaction id, and while no provider is
        // selected; the provider reported is the one selected now.
        val id = lastTransactionId ?: return
        val provider = selectedProviderId ?: return
        mutableTransactionState.tryEmit(State.Success(TransactionState.Completed(id, provider)))
    }

    /**
     * Does nothing without a selected provider; otherwise it emits Loading before the call.
     */
    fun pay() {
        val provider = selectedProviderId ?: return
        mutableTransactionState.tryEmit(State.Loading)
        viewModelScope.launch {
            val zoneId = savedStateHandle.get<String>("zone_id")
            // When a zone id is saved, the product ids also go as zone codes and the zone id goes
            // as the session guid. Ticked points are sent as their amount parsed to a number, or
            // null if it does not parse.
            postTransaction(
                codes = productIds,
                zonesCodes = if (zoneId != null) productIds else emptyList(),
                billingProvider = provider,
                promoPoints = if (pointsSelected) mutablePromoPoints.value?.amount?.toDoubleOrNull() else null,
                adId = adId(),
                createdSessionGuid = zoneId,
                discountVisible = isRegularPriceVisible,
            ).onSuccess { result ->
                val state = when (result) {
                    is TransactionResult.Redirect -> TransactionState.Redirect(result.transactionId, result.url, provider)
                    is TransactionResult.Success -> TransactionState.Completed(result.transactionId, provider)
                    is TransactionResult.Error -> TransactionState.Failed(result.transactionId)
                }
                // Stored before the emit, so a collector reacting to a Redirect can rely on
                // onPaymentCompleted() finding the id.
                lastTransactionId = result.let {
                    when (it) {
                        is TransactionResult.Redirect -> it.transactionId
                        is TransactionResult.Success -> it.transactionId
                        is TransactionResult.Error -> it.transactionId
                    }
                }
                // An error result still arrives as State.Success wrapping Failed; only a failure
                // of the call itself becomes State.Error.
                mutableTransactionState.emit(State.Success(state))
            }.onFailure { mutableTransactionState.emit(State.Error(it)) }
        }
    }

    /**
     * Provider ids compared with the selection: the wallet row shows the user's wallet credits,
     * and the QIWI selection shows the phone state.
     */
    private companion object {
        const val WALLET = "wallet"
        const val QIWI = "qiwi"
    }
}
