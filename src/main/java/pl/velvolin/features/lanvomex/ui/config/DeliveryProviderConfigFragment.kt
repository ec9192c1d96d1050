/*
 * Shows the shipping methods as a list of toggleable rows and renders what
 * DeliveryProviderConfigViewModel publishes. Each switch flip from ShippingMethodAdapter goes to
 * the view model first and is then tracked as an enable or disable click. The state flow drives
 * the loading indicator, the adapter's data and an error dialog. The events flow shows either a
 * tooltip anchored on one row's switch or a snackbar. Event collection runs in the view
 * lifecycle's scope, so it is cancelled when the view is destroyed.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.Tracker2
import com.norravia.ui.widget.createTooltipWindow
import deliveryresources.IdRes
import deliveryresources.LayoutIds
import deliveryresources.LogoDrawable
import javax.inject.Inject
import kotlinx.coroutines.launch
import pl.norravia.cee.databinding.FragmentDeliveryProviderConfigBinding
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigViewModel.UiEvent
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigViewModel.UiState
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import lanvomex.putSelectedProvider
import app.ui.CustomSnackbar
import app.drawable.StringResources

class DeliveryProviderConfigFragment :
    DeliveryProviderConfigFragmentBase(LayoutIds.fragment_delivery_provider_config) {
    private val viewModel by viewModels<DeliveryProviderConfigViewModel>()

    private val binding by viewBinding { FragmentDeliveryProviderConfigBinding.bind(it) }

    /**
     * Built with the fragment rather than the view, so the same adapter instance is reattached
     * whenever the view is recreated.
     */
    private val providerConfigAdapter =
        ShippingMethodAdapter { config, position -> onProviderToggled(config, position) }

    @Inject
    lateinit var tracker: Tracker2

    private fun hideLoadIndicator() {
        binding.loadingIndicator.loadIndicator.visibility = View.GONE
    }

    private fun showLoadIndicator() {
        binding.loadingIndicator.loadIndicator.visibility = View.VISIBLE
    }

    /**
     * The event name follows config.enabled as the adapter passed it: enabled true gives the
     * enable click, false gives the disable click.
     */
    private fun onProviderToggled(config: ShippingMethodConfig, position: Int) {
        viewModel.updateShippingMethodConfig(config, position)
        tracker.trackEvent(
            if (config.enabled) {
                "delivery_shipment_provider_enable_click"
            } else {
                "delivery_shipment_provider_disable_click"
            }
        ) {
            putSelectedProvider(config.shippingMethod)
        }
    }

    /**
     * If the row at effect.position is not laid out or has no shippingSwitch view, the lookup
     * yields null and the method returns without showing anything.
     */
    private fun showShippingTooltip(effect: UiEvent.UiEventPosition) {
        val recyclerLayoutManager = binding.recyclerView.layoutManager
        val target = recyclerLayoutManager
            ?.findViewByPosition(effect.position)
            ?.findViewById<View>(IdRes.shippingSwitch) ?: return
        val tooltipText =
            getString(StringResources.delivery_ua_delivery_methods_screen_logist_is_active_tooltip)
        createTooltipWindow(target, tooltipText, outsideTouchable = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // savedInstanceState is null only on a fresh creation, so the screen view is not tracked
        // again after a recreation that restores saved state.
        val isFirstSession = savedInstanceState == null
        if (isFirstSession) {
            tracker.trackScreen("delivery_shipment_management")
        }

        // Setup View
        binding.recyclerView.run {
            adapter = providerConfigAdapter

            val myDividerItemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            AppCompatResources.getDrawable(context, LogoDrawable.divider)?.let {
                myDividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(myDividerItemDecoration)
        }


        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.state) {
            when (it) {
                // A null state leaves the current UI unchanged.
                null -> Unit
                is UiState.UiStateLoading -> {
                    showLoadIndicator()
                }

                is UiState.UiStateSuccess -> {
                    hideLoadIndicator()
                    providerConfigAdapter.setData(it.data)
                }

                is UiState.UiStateError -> {
                    hideLoadIndicator()
                    // When the fragment has no activity, no error dialog is shown.
                    activity?.let { activity -> DeliveryErrorDialog.createFromError(activity, it.error) }
                }
            }
        }


        // Collect events
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are handled one by one in arrival order, unlike the state collection above.
            viewModel.events.collect {
                when (it) {
                    is UiEvent.UiEventPosition -> showShippingTooltip(it)

                    is UiEvent.UiEventError -> {
                        // Uses the error's title when present, otherwise a generic error string.
                        CustomSnackbar.make(
                            viewForFindingParent = binding.root,
                            description = it.error.title ?: getString(StringResources.error_title_dead_end)
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the instance carries no initial arguments.
         */
        fun newInstance(): DeliveryProviderConfigFragment {
            return DeliveryProviderConfigFragment()
        }
    }
}
