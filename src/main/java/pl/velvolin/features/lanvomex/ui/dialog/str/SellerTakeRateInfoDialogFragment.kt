/*
 * Hosts the take-rate info screen as a Compose view inside a dialog fragment, and closes the
 * dialog from both of the screen's callbacks.
 */
package pl.velvolin.features.lanvomex.ui.dialog.str

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.norravia.common.extensions.openUrl
import com.norravia.design.core.compose.withOlxTheme

class SellerTakeRateInfoDialogFragment : SellerTakeRateInfoDialogFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                SellerTakeRateInfoScreen(
                    onDoneClick = ::dismiss,
                    onOpenHelpCenterClick = {
                        context?.openUrl(it)
                        dismiss()
                    }
                )
            }
        }
    }
}
