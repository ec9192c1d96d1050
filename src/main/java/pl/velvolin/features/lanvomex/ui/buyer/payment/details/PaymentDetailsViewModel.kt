/*
 * Holds the state of a payment details screen: the current transaction, a summary built from it, a
 * promo banner and the progress of payment updates. Call init first. It stores the transaction,
 * which makes details emit, then loads the banner on the io dispatcher. Each update method sends
 * the transaction to a use case on the io dispatcher. On success it replaces the stored
 * transaction, so details is rebuilt from the new value. init and both updates write the shared
 * paymentStateFlow, so the state seen comes from whichever step ran last.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import errormapping.ErrorMapper
import core.util.ExperimentHelper
import app.lanvomex.state.FetchState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pl.velvolin.features.lanvomex.domain.model.PromoBanner
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.usecase.ShowPromoBannerUseCase
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField
import lanvomex.purchase.InputFieldModel
import galvevel.SummaryModel

class PaymentDetailsViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val updateTransactionPaymentMethodUseCase: UpdateTransactionPaymentMethodUseCase,
    private val updateTransactionDonationUseCase: UpdateTransactionDonationUseCase,
    private val showPromoBannerUseCase: ShowPromoBannerUseCase,
    stateHandle: SavedStateHandle,
    experimentHelper: ExperimentHelper
) : ViewModel() {

    /**
     * Read once at construction from the saved state under a fixed key. It is null when the key is
     * absent, and then every summary has no shipping method.
     */
    private val shippingMethods: ShippingMethods? =
        stateHandle["PaymentDetailsActivity.shipping_methods"]

    /**
     * Null until init runs. While an update runs it is FetchIdleState, after success
     * FetchEmptyState, and on failure FetchErrorState with the mapped error.
     */
    private val paymentStateFlow = MutableStateFlow<FetchState?>(null)
    val paymentState: StateFlow<FetchState?> = paymentStateFlow.asStateFlow()

    private val bannerMutable = MutableStateFlow<PromoBanner?>(null)
    private val banner = bannerMutable.asStateFlow()

    // Content of the banner, or null when no banner with content is set
    val bannerState: StateFlow<PromoBanner.Content?> =
        bannerMutable.map { value -> (value as? PromoBanner.Visible)?.content }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    private val transactionMutable = MutableStateFlow<Transaction?>(null)
    val transaction: StateFlow<Transaction?> = transactionMutable.asStateFlow()
    /**
     * Stays null until init stores a transaction, because null values are filtered out. After
     * that, each new transaction is turned into a summary by createDetails. With an eager start
     * the mapping runs even when nothing collects.
     */
    val details: StateFlow<SummaryModel?> =
        transactionMutable.filterNotNull().map { createDetails(it) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Evaluated once, on first read, and then cached for the life of the view model.
     */
    val isExperimentEnabled by lazy { experimentHelper.isEnabled("DELUAREB-3016") }

    private fun createDetails(transaction: Transaction): SummaryModel {
        // The first method whose id equals the buyer's shippingMethodId. It is null when there are
        // no shipping methods or none matches.
        val shippingMethod = shippingMethods?.methods?.find { shippingMethod ->
            shippingMethod.id == transaction.buyerDetails.shippingMethodId
        }
        val buyerDetails = transaction.buyerDetails
        val shippingData = buyerDetails.shippingData

        // Missing buyer fields become empty strings, so all five fields are always present, in
        // this fixed order.
        val inputFields = listOf(
            InputFieldModel(InputField.FIRSTNAME, buyerDetails.firstName.orEmpty()),
            InputFieldModel(InputField.LASTNAME, buyerDetails.lastName.orEmpty()),
            InputFieldModel(InputField.PATRONYMIC, buyerDetails.patronymic.orEmpty()),
            InputFieldModel(InputField.PHONE_NUMBER, buyerDetails.phoneNumber.orEmpty()),
            InputFieldModel(InputField.EMAIL, buyerDetails.email.orEmpty())
        )

        return SummaryModel(shippingMethod, shippingData, inputFields)
    }

    fun init(transaction: Transaction, categoryId: String?): Job {
        return viewModelScope.launch {
            // Set before the banner request, so the summary can show while the banner is still
            // loading.
            transactionMutable.value = transaction
            paymentStateFlow.value = FetchState.FetchEmptyState
            // Asks for banners for only the transaction's one shipping method, in the payment
            // block; categoryId may be null.
            val params = ShowPromoBannerUseCase.Params(
                listOf(transaction.buyerDetails.shippingMethodId),
                categoryId,
                ShowPromoBannerUseCase.Params.Block.PAYMENT
            )
            val banner = withContext(dispatchers.io) {
                showPromoBannerUseCase(params)
            }
            // Any result replaces the previous banner, even one that is not visible; bannerState
            // exposes content only for a visible banner.
            bannerMutable.value = banner
        }
    }

    fun updateTransactionDonation(transactionData: Transaction?, donation: Int): Job {
        return viewModelScope.launch {
            // Marks the request as running. Earlier jobs are not cancelled, so the last call to
            // finish sets the final state.
            paymentStateFlow.value = FetchState.FetchIdleState
            val result = withContext(dispatchers.io) {
                updateTransactionDonationUseCase(transactionData, donation)
            }
            // On success the returned transaction replaces the stored one, which rebuilds details.
            // On failure the stored transaction is kept.
            result.fold(
                onSuccess = { updatedTransaction ->
                    transactionMutable.value = updatedTransaction
                    paymentStateFlow.value = FetchState.FetchEmptyState
                },
                onFailure = {
                    paymentStateFlow.value = FetchState.FetchErrorState(ErrorMapper.map(it))
                }
            )
        }
    }

    fun updateTransactionPaymentMethod(
        transactionData: Transaction?,
        paymentMethod: Transaction.PaymentMethod
    ): Job = viewModelScope.launch {
        // Same flow as the donation update: running state, the use case on io, then either the new
        // transaction or a mapped error.
        paymentStateFlow.value = FetchState.FetchIdleState
        val result = withContext(dispatchers.io) {
            updateTransactionPaymentMethodUseCase(transactionData, paymentMethod)
        }
        result.fold(
            onSuccess = {
                transactionMutable.value = it
                paymentStateFlow.value = FetchState.FetchEmptyState
            },
            onFailure = { throwable ->
                paymentStateFlow.value = FetchState.FetchErrorState(ErrorMapper.map(throwable))
            }
        )
    }
}
