/*
 * Hosts the buyer checkout's first step as a Compose screen backed by an activity-scoped view
 * model, which loads the user when the fragment is first created. When the account verification
 * screen reports success, the user is loaded again with the form resubmitted.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.norravia.design.core.compose.withOlxTheme
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose.BuyerCheckoutFirstStepView

class PurchaseDetailsFragment : PurchaseDetailsFragmentBase() {
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * state.
     */
    private val viewModel: PurchaseDetailsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment skips the load, because the activity-scoped view model has kept its
        // data.
        if (savedInstanceState == null)
            viewModel.loadUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            withOlxTheme {
                BuyerCheckoutFirstStepView(viewModel = viewModel)
            }

            // Refresh the purchase details once the account verification screen reports success
            parentFragmentManager.setFragmentResultListener(
                "request_account_verified",
                viewLifecycleOwner
            ) { _, result ->
                result
                    .takeIf { it.getBoolean("result_account_verified") }
                    ?.run {
                        // A missing flag reads as false, so only an explicit success triggers this
                        // reload.
                        viewModel.loadUser(reSubmitForm = true)
                    }
            }
        }

    companion object {
        fun newInstance() = PurchaseDetailsFragment()
    }
}
