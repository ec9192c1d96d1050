/*
 * Lets the user reject a transaction in a bottom sheet, while RejectTransactionViewModel holds the
 * reason fields and does the submitting. newInstance puts the transaction and user type into the
 * arguments. onCreate passes them to the view model and starts collecting its state, and
 * onCreateDialog then inflates the binding into a BottomSheetDialog. A combined flow of the view
 * model's fields becomes the binding's UI state. An error state shows an error dialog and a done
 * state refreshes the listener, and both lead to dismissal.
 */
package pl.velvolin.features.lanvomex.ui.dialog.transaction

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import extensions.onCreateViewDataBinding
import listener.RefreshListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.binding.RejectTransactionBinding
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import app.lanvomex.state.RejectTransactionState
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog

/**
 * Bottom-sheet dialog for rejecting a lanvomex transaction. Build it with newInstance() so the
 * transaction and user type are in its arguments.
 */
class RejectTransactionDialog : RejectTransactionDialogBase() {

    /**
     * Must be assigned before the user confirms or dismisses, because both paths read it and an
     * unset lateinit throws.
     */
    lateinit var tracker: Tracker2
    private var listener: RefreshListener? = null
    private val viewModel: RejectTransactionViewModel by viewModels()

    /**
     * This runs from onCreateDialog, which comes after onCreate has given the arguments to the
     * view model, and it is the first read of the lazy buildCanSubmit.
     */
    private fun buildCustomView(): View = onCreateViewDataBinding({ inflater -> RejectTransactionBinding.inflate(inflater, null, false) }) {
        setViewModel(this@RejectTransactionDialog.viewModel)
        setOnDismiss(::dismiss)
        setOnConfirm(::submitOrShowCustomField)
        setUiState(buildCanSubmit)
    }

    // Submitting needs a non-blank custom reason while that field is shown.
    private val buildCanSubmit: StateFlow<Boolean> by lazy {
        // The reasons and selected index are ignored in the lambda, but changing either still
        // makes the value be recomputed; an idle state always gives false.
        combine(
            viewModel.selectedReasonIndex,
            viewModel.reasons,
            viewModel.customReason,
            viewModel.isCustomReasonVisible,
            viewModel.state
        ) { _, _, customReason, isCustomReasonVisible, state ->
            (!isCustomReasonVisible || !customReason.isNullOrBlank()) && state != RejectTransactionState.ActionIdleState
        }
            .stateIn(
                scope = lifecycleScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )
    }

    fun setListener(listener: RefreshListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: if the user type is absent, the cast of null to UserType
        // throws.
        viewModel.setTransaction(arguments?.getParcelable<Transaction>(ARG_TRANSACTION))
        viewModel.setUserType(arguments?.getSerializable(ARG_USER) as UserType)
        collectLatestLifecycleFlow(viewModel.state, ::handleState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        buildCustomView().run {
            BottomSheetDialog(requireContext()).apply {
                setContentView(this@run)
            }
        }

    private fun handleState(state: RejectTransactionState?) {
        when (state) {
            is RejectTransactionState.ActionErrorState -> activity?.let {
                // Nothing is shown while the fragment has no activity; otherwise the sheet is
                // dismissed from the error dialog's callback.
                DeliveryErrorDialog.createFromError(it, state.error) {
                    dismiss()
                }
            }
            is RejectTransactionState.ActionDoneState -> {
                // With no listener set, the refresh is skipped and the sheet is still dismissed.
                listener?.refresh()
                dismiss()
            }
            else -> Unit
        }
    }

    private fun submitOrShowCustomField() {
        // The event is tracked only when the view model reports true.
        if (viewModel.submitOrShowCustomField()) {
            tracker.trackEvent("sd_seller_delete_yes_click")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal, including those started by handleState.
        tracker.trackEvent("sd_seller_delete_no_click")
    }

    companion object {
        private const val ARG_TRANSACTION = "RejectTransactionDialog.transaction"
        private const val ARG_USER = "RejectTransactionDialog.userType"

        fun newInstance(transaction: Transaction, type: UserType): RejectTransactionDialog =
            RejectTransactionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TRANSACTION, transaction)
                    putSerializable(ARG_USER, type)
                }
            }
    }
}
