package pl.velvolin.features.lanvomex.ui.transaction.details

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import extensions.onCreateViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.DialogLanvomexSellerChangeCardBinding
import pl.velvolin.features.lanvomex.domain.model.CardModel
import kotlin.LazyThreadSafetyMode

class ChangeSellerCardDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily on the main thread only, so no locking is needed; it throws if the fragment was
     * built without newInstance or the card is missing.
     */
    private val card by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<CardModel>(ARGUMENT_CARD))
    }

    var listener: Listener? = null

    private var resultReported = false

    /**
     * Confirming reports the card id and then dismisses; the dismissal that follows does not
     * report onCancel.
     */
    private fun confirmCard() {
        resultReported = true
        listener?.onConfirm(card.id)
        dismiss()
    }

    /**
     * The listener hears onCancel here once; onDismiss does not repeat it.
     */
    private fun cancelCardConfirmation() {
        resultReported = true
        listener?.onCancel()
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that implements Listener replaces any listener assigned earlier;
        // otherwise the existing one is kept.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = onCreateViewDataBinding(DialogLanvomexSellerChangeCardBinding::inflate) {
            card = this@ChangeSellerCardDialog.card
            onCancelClick = {
                cancelCardConfirmation()
            }

            onConfirmClick = {
                confirmCard()
            }
        }
        return BottomSheetDialog(requireContext()).apply {
            setContentView(view)
        }
    }

    // A dismissal with no result reported yet is reported to the listener as a cancellation.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultReported) {
            listener?.onCancel()
        }
    }

    interface Listener {

        fun onConfirm(cardId: String)

        fun onCancel()
    }

    companion object {

        private const val ARGUMENT_CARD = "ChangeSellerCard.card"

        /**
         * Use this factory so the card survives fragment recreation through the arguments bundle.
         */
        fun newInstance(card: CardModel): ChangeSellerCardDialog {
            return ChangeSellerCardDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_CARD, card)
                }
            }
        }
    }
}
