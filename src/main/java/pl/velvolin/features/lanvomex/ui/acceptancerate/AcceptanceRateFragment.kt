/*
 * Shows the acceptance-rate data through a data-binding layout backed by AcceptanceRateViewModel,
 * and reports a view and a tap to Tracker. The block passed to onCreateViewDataBinding sets the
 * layout's variables. The binding's onRetryClick is wired to opening the info page from string
 * resources, not to the view model.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import extensions.onCreateViewDataBinding
import com.norravia.common.extensions.openUrl
import com.norravia.common.util.Tracker
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentAcceptanceRateBinding
import javax.inject.Inject
import resources.StringRes

@AndroidEntryPoint
class AcceptanceRateFragment : AcceptanceRateFragmentBase() {

    companion object {
        fun newInstance() = AcceptanceRateFragment()

        /**
         * Extension on the generated binding, so the inflate block can set the layout's variables
         * directly from the fragment.
         */
        private fun FragmentAcceptanceRateBinding.bindViewData(fragment: AcceptanceRateFragment) {
            viewModel = fragment.viewModel
            onRetryClick = { fragment.openAcceptanceRateInfoPage() }
        }
    }

    /**
     * Scoped to this fragment, so the loaded data and state survive configuration changes.
     */
    private val viewModel by viewModels<AcceptanceRateViewModel>()

    @Inject
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is counted only on first creation, not when the fragment is restored.
        if (savedInstanceState == null) {
            tracker.trackView("delivery_acceptance_rate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onCreateViewDataBinding(
        FragmentAcceptanceRateBinding::inflate,
        container
    ) {
        bindViewData(this@AcceptanceRateFragment)
    }

    /**
     * Records the tap event, then opens the URL from string resources through the context.
     */
    private fun openAcceptanceRateInfoPage() {
        tracker.trackEvent("delivery_acceptance_rate_more")

        requireContext().openUrl(
            getString(StringRes.delivery_acceptance_rate_info_url)
        )
    }
}
