/*
 * Polls the delivery API for the transaction until its shipment has a cheque number, and exposes
 * progress through a nullable UiState flow. Loading starts the first time transactionFlow is read.
 * Each attempt waits two seconds and then fetches on the IO dispatcher. A result with a cheque
 * number updates the transaction flow and chequeNumber and sets Success. A result without one
 * starts another attempt until the retry budget runs out. A failed or null fetch sets Failed at
 * once.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import lanvomex.api.LanvoMexApi

class TransactionCompletedViewModel(savedStateHandle: SavedStateHandle,
                                    private val deliveryService: LanvoMexApi,
                                    private val dispatchers: AppCoroutineDispatchers)
    : ViewModel() {

    /**
     * Each loadTransaction call lowers this by one, so one run makes at most 10 fetches with at
     * least 20 seconds of delay.
     */
    private var retriesLeft = 10
    /**
     * Throws IllegalArgumentException if the transaction extra is missing.
     */
    private val transaction : Transaction = requireNotNull(savedStateHandle["TransactionCompletedActivity.transaction"])
    val model : CardModel? = savedStateHandle["TransactionCompletedActivity.cardModel"]

    /**
     * Stays null until the first load starts.
     */
    private val mutableState : MutableStateFlow<UiState?> = MutableStateFlow(null)
    val state : StateFlow<UiState?> = mutableState.asStateFlow()


    private val transactionState : MutableStateFlow<Transaction?> = MutableStateFlow(transaction)

    /**
     * lazy makes only the first read start loading, and later reads return the same flow.
     */
    val transactionFlow : StateFlow<Transaction?> by lazy {
        createTransactionFlow()
    }

    var chequeNumber: String? = null

    private fun createTransactionFlow(): StateFlow<Transaction?> {
        loadTransaction()
        return transactionState.asStateFlow()
    }

    fun loadTransaction(){
        viewModelScope.launch {
            mutableState.value = UiState.Loading

            delay(2000L)

            retriesLeft -= 1
            // The local val is not in scope in its own initializer, so the transaction inside this
            // block is still the property from the intent.
            val transaction = withContext(dispatchers.io) {
                runCatching {
                    deliveryService.getTransaction(transaction.ad.id, transaction.id)
                }.getOrNull()
            }
            // Retries until the cheque number is available or the attempts run out
            if (transaction != null) {
                if(!transaction.shipment?.cheque?.number.isNullOrEmpty()){
                    chequeNumber = transaction.shipment?.cheque?.number
                    transactionState.value = transaction
                    mutableState.value = UiState.Success
                } else {
                    if (retriesLeft <= 0) {
                        mutableState.value = UiState.Failed
                    } else {
                        // Launches a new coroutine, and this one then ends, so the retries do not
                        // nest.
                        loadTransaction()
                    }
                }
            } else {
                // A thrown exception becomes null through runCatching, so errors fail without a
                // retry.
                mutableState.value = UiState.Failed
            }
        }
    }

    sealed class UiState {
        object Success : UiState()
        object Failed : UiState()
        object Loading : UiState()

        /**
         * Flags for the binding layout, since the state is a sealed type.
         */
        val isSuccess: Boolean
            get() = this is Success
        val isFailed: Boolean
            get() = this is Failed
        val isLoading: Boolean
            get() = this is Loading
    }

    companion object
}
