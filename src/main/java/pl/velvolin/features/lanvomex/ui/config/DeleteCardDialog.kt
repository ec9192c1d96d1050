/*
 * Bottom sheet that shows a card and reports the user's choice about deleting it to its parent
 * fragment. newInstance stores the card and seller flag in the arguments, and lazy properties read
 * them back. onAttach takes the parent fragment as listener only when it implements Listener.
 * onCreateDialog binds the card, the flag and two click handlers into the layout, and each handler
 * notifies the listener, if there is one, and then dismisses.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import extensions.onCreateViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.DeleteCardBinding
import pl.velvolin.features.lanvomex.domain.model.CardModel

internal class DeleteCardDialog : BottomSheetDialogFragment() {
    /**
     * Stays null when the parent fragment is not a Listener, and then clicks only dismiss the
     * sheet.
     */
    private var listener: Listener? = null

    /**
     * Unsynchronized lazy, read from lifecycle and click callbacks; requireNotNull throws if the
     * arguments lack the card, for example when the dialog was built without newInstance.
     */
    private val card by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<CardModel>(EXTRA_CARD))
    }

    /**
     * A missing flag reads as false.
     */
    private val isSeller by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(EXTRA_IS_SELLER)
    }

    private fun confirmCard() {
        listener?.onConfirm(card.id, isSeller)
        dismiss()
    }

    private fun cancelCardConfirmation() {
        listener?.onCancel(isSeller)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is Listener) {
            listener = parent
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = onCreateViewDataBinding({ DeleteCardBinding.bind(it, null, false) }) {
            setCard(this@DeleteCardDialog.card)
            setConfirmed(isSeller)

            setOnDeleteClick(this@DeleteCardDialog::cancelCardConfirmation)
            setOnCancelClick(this@DeleteCardDialog::confirmCard)
        }
        return BottomSheetDialog(requireContext()).apply { setContentView(view) }
    }

    interface Listener {
        fun onConfirm(cardId: String, isSeller: Boolean)
        fun onCancel(isSeller: Boolean)
    }

    companion object {
        /**
         * Keeping the card and flag in the arguments bundle lets them be restored when the
         * fragment is recreated, instead of being lost with plain fields.
         */
        fun newInstance(card: CardModel, isSeller: Boolean) = DeleteCardDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_CARD, card)
                putBoolean(EXTRA_IS_SELLER, isSeller)
            }
        }

        private const val EXTRA_CARD = "DeleteCardDialog.card"
        private const val EXTRA_IS_SELLER = "DeleteCardDialog.isSeller"
    }
}
