package pl.velvolin.features.lanvomex.ui.dialog.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanvomex.state.RejectTransactionState
import dispatchers.AppCoroutineDispatchers
import errormapping.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.domain.usecase.RejectTransactionUseCase

/**
 * Behind RejectTransactionDialog: the rejection reasons the server offers for the transaction's
 * status and the user's side, the one picked, and the reject request.
 *
 * [state] is null while the user chooses, [RejectTransactionState.ActionIdleState] while a request
 * runs (loading the reasons or rejecting), [RejectTransactionState.ActionDoneState] once the
 * transaction is rejected and [RejectTransactionState.ActionErrorState] when a request failed. The
 * last reason stands for "other": picking it asks for the user's own words, which are sent instead.
 */
class RejectTransactionViewModel(
    private val useCase: RejectTransactionUseCase,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /** The index of the picked reason in [reasons]. */
    val selectedReasonIndex = MutableStateFlow(0)

    /** The reasons to choose from; null until they are loaded. */
    val reasons = MutableStateFlow<List<String>?>(null)

    /** What the user typed in the custom reason field. */
    val customReason = MutableStateFlow<String?>(null)

    /** Whether the custom reason field is shown instead of the reason picker. */
    val isCustomReasonVisible = MutableStateFlow(false)

    private val mutableState = MutableStateFlow<RejectTransactionState?>(null)
    val state: StateFlow<RejectTransactionState?> = mutableState.asStateFlow()

    private var transaction: Transaction? = null

    var userType: UserType? = null
        private set

    fun setTransaction(transaction: Transaction?) {
        this.transaction = transaction
    }

    /** Sets the user's side and loads the reasons for it, once per view model. */
    fun setUserType(userType: UserType) {
        if (this.userType != null) return
        this.userType = userType
        val transaction = transaction ?: return
        viewModelScope.launch {
            mutableState.value = RejectTransactionState.ActionIdleState
            runCatching {
                withContext(dispatchers.io) { useCase.updateStatus(userType, transaction.statusDetails) }
            }.onSuccess {
                reasons.value = it
                mutableState.value = null
            }.onFailure {
                mutableState.value = RejectTransactionState.ActionErrorState(ErrorMapper.map(it))
            }
        }
    }

    /**
     * Rejects the transaction with the picked reason and returns true; when the picked reason is the
     * last ("other") one and its field isn't shown yet, shows the field instead and returns false.
     */
    fun submitOrShowCustomField(): Boolean {
        val reasons = reasons.value ?: return false
        val transaction = transaction ?: return false
        val userType = userType ?: return false
        val index = selectedReasonIndex.value
        if (index == reasons.lastIndex && !isCustomReasonVisible.value) {
            isCustomReasonVisible.value = true
            return false
        }
        val reason = if (isCustomReasonVisible.value) customReason.value.orEmpty().trim() else reasons[index]
        viewModelScope.launch {
            mutableState.value = RejectTransactionState.ActionIdleState
            withContext(dispatchers.io) {
                useCase.rejectTransaction(transaction.ad.id, transaction.id, userType, reason)
            }.onSuccess {
                mutableState.value = RejectTransactionState.ActionDoneState
            }.onFailure {
                mutableState.value = RejectTransactionState.ActionErrorState(ErrorMapper.map(it))
            }
        }
        return true
    }
}
