/*
 * Shows an error message as a full-height bottom sheet whose content is drawn by renderDialogView.
 * Callers go through show or createFromError, which resolve the title and description text and
 * pack the texts into the fragment arguments. The close callback is stored on the instance
 * instead. onCreateView reads the arguments back and wires the sheet's buttons to dismiss(). Every
 * dismissal then passes through onDismiss, which runs the stored close callback once.
 */
package pl.velvolin.features.lanvomex.ui.error

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.extensions.openInWebview
import com.norravia.common.network.ErrorModel
import resources.StringResources
import theme.ColorResources

class DeliveryErrorDialog : DeliveryErrorDialogBase() {

    /**
     * Held in memory only, not in the arguments bundle, so only the instance built by createDialog
     * carries the caller's callback; otherwise it stays the empty default.
     */
    private var closeAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default theme for the no-frame style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                renderDialogView(
                    message = requireNotNull(arguments?.getString(EXTRA_MESSAGE)),
                    description = arguments?.getString(EXTRA_DESCRIPTION),
                    learnMore = arguments?.getString(EXTRA_LEARN_MORE),
                    closeAction = ::onCloseAction,
                    learnMoreAction = ::onLearnMoreAction,
                )
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for the close button, the learn-more button (both call dismiss()) and any other
        // dismissal, so callers get exactly one notification however the sheet closes.
        closeAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.apply {
            // Only applied when the dialog is a BottomSheetDialog; for any other dialog type none
            // of this setup happens.
            window?.setBackgroundDrawableResource(ColorResources.transparent_25prc)
            // Behaviour changes are deferred until the sheet is shown.
            setOnShowListener {
                configureBottomSheet(this, it)
            }
        }
    }

    private fun onCloseAction() {
        dismiss()
    }

    private fun onLearnMoreAction(url: String) {
        // The URL comes from the learn-more argument, captured by the button in renderDialogView.
        requireContext().openInWebview(url)
        dismiss()
    }

    // Opens the sheet fully expanded, with a peek height of the whole screen
    private fun configureBottomSheet(bottomSheet: BottomSheetDialog, di: DialogInterface) {
        bottomSheet.run {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Resources.getSystem() reports the whole display's height, not the activity window's,
            // so a collapsed sheet still peeks at full height.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    companion object {
        private const val EXTRA_MESSAGE = "DeliveryErrorDialog.message"
        private const val EXTRA_DESCRIPTION = "DeliveryErrorDialog.description"
        private const val EXTRA_LEARN_MORE = "DeliveryErrorDialog.learnMore"

        /**
         * Fragment-manager tag under which each shown dialog is added.
         */
        private const val TAG = "DeliveryErrorDialog.tag"

        fun show(
            host: FragmentActivity,
            message: String? = null,
            description: String? = null,
            @StringRes messageRes: Int? = null,
            @StringRes descriptionRes: Int? = null,
            learnMore: String? = null,
            closeAction: () -> Unit = ::noOpCloseAction
        ): DeliveryErrorDialog {

            // An explicit string beats a resource id, which beats the default title. For example,
            // show(host, messageRes = R) displays host.getString(R), and show(host) displays the
            // dead-end title.
            val fullMessageValue = message ?: host.getString(messageRes ?: StringResources.error_title_dead_end)
            // With neither description nor descriptionRes, this stays null and the view omits the
            // description line.
            val fullDescriptionValue = description ?: descriptionRes?.let { host.getString(it) }
            val dialog = createDialog(
                message = fullMessageValue,
                description = fullDescriptionValue,
                learnMore = learnMore,
                closeAction = closeAction,
            )

            dialog.show(host.supportFragmentManager, TAG)
            return dialog
        }

        /**
         * Has no learn-more link. If error.title is null, show substitutes the default title.
         */
        fun createFromError(host: FragmentActivity, error: ErrorModel, closeAction: () -> Unit = ::noOpDismissAction) =
            show(
                host = host,
                message = error.title,
                description = error.detail,
                closeAction = closeAction
            )

        private fun createDialog(
            message: String,
            description: String?,
            learnMore: String?,
            closeAction: () -> Unit,
        ) = DeliveryErrorDialog().apply {
            this.arguments = Bundle().apply {
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_DESCRIPTION, description)
                putString(EXTRA_LEARN_MORE, learnMore)
            }
            // Set after construction because the lambda cannot go into the Bundle.
            this.closeAction = closeAction
        }

        private fun noOpCloseAction() = Unit

        private fun noOpDismissAction() = Unit

    }

}
