/*
 * Shows a list of zones and sends the user on to sub-zones or to an offerings or variants screen.
 * onViewCreated sets up the adapter, which passes each tap to viewModel.onZoneSelected. It then
 * collects viewModel.uiState into render and viewModel.navigationEvents into onEvent. The shared
 * trackingHelperParameters object gets its screen name, zone id and zone name set before each
 * tracking call. When the fragment sits inside a parent fragment, it skips the ad-view tracking
 * and may update an existing sibling fragment instead of adding a new one.
 */
package com.syletia.olx.monetization.presentation.zones

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.drawable.StringResources
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import monetization.Ids
import monetization.Layouts
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.databinding.ZonesFragmentBinding
import com.syletia.olx.monetization.domain.model.Zone
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.offerings.OfferingsFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import zone.ui.ZoneAdapter as ZonesAdapter
import javax.inject.Inject

class ZonesFragment : ZonesFragmentBase(Layouts.zones_fragment) {

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    private val binding: ZonesFragmentBinding by viewBinding(ZonesFragmentBinding::bind)
    private var title: String by ActivityTitleProperty()
    val viewModel: ZonesViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Set on every resume, so tracking calls made after returning to this screen carry this
        // screen name.
        trackingHelperParameters.setScreenName("location_choice")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = getString(StringResources.search_location)

        binding.mainList.run {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            // A tap does not navigate directly. The view model answers through navigationEvents,
            // which onEvent handles.
            adapter = ZonesAdapter(viewModel::onZoneSelected)
        }

        // Only an explicit true shows the description. Missing arguments or a missing key compare
        // as null, so it stays hidden. newInstance stores true by default.
        binding.desc.isVisible = arguments?.getBoolean(PARAM_SHOW_TITLE) == true

        // Both flows are bound to viewLifecycleOwner, so collection follows the view's lifecycle
        // rather than the fragment's.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.uiState, ::render)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.navigationEvents, ::onEvent)

        // A nested instance sends no ad-view event from here.
        if (parentFragment == null) {
            trackingHelper.trackAdView(trackingHelperParameters)
        }
    }

    fun render(uiState: ZonesViewModel.UiState) {
        when (uiState) {
            // Empty leaves the list and spinner as they were.
            ZonesViewModel.UiState.Empty -> Unit
            is ZonesViewModel.UiState.Loading -> {
                binding.mainList.isVisible = false
                binding.loading.isVisible = true
            }
            is ZonesViewModel.UiState.Success -> {
                binding.mainList.isVisible = true
                binding.loading.isVisible = false
                // After the list is filled, a parent that implements ZoneCallbackSetter gets a
                // label builder that calls the view model. Any other parent, or none, is skipped.
                binding.mainList.submitZones(uiState.items)
                (parentFragment as? ZoneCallbackSetter)?.setCallback { viewModel.buildZoneLabel(it) }
            }
            is ZonesViewModel.UiState.Error -> {
                binding.loading.isVisible = false
                // UnprocessableEntity brings up the app-update dialog, and every other error goes
                // to showError. The list stays hidden from the Loading state.
                if (uiState.error is NetworkException.UnprocessableEntity) {
                    showAppUpdateDialog()
                } else {
                    showError(uiState.error)
                }
            }
        }
    }

    /**
     * Requires the ZonesAdapter set in onViewCreated. The hard cast throws if the adapter is
     * missing or of another type.
     */
    private fun RecyclerView.submitZones(list: List<Zone>) =
        (adapter as ZonesAdapter).setZones(list)

    fun onEvent(event: ZonesViewModel.UiEvent) {
        when (event) {
            is ZonesViewModel.UiEvent.GoToSubzones -> openSubZones(event)
            is ZonesViewModel.UiEvent.GoToVariants -> openOfferingsOrVariants(event)
        }
    }

    fun openOfferingsOrVariants(uiEvent: ZonesViewModel.UiEvent.GoToVariants) {
        trackingHelperParameters.setZoneId(uiEvent.zoneId)
        trackingHelperParameters.setZoneName(uiEvent.zoneLabel)

        // The edu flag picks the target fragment, its tag and its container. Offerings go into
        // Ids.composableContent and variants into Ids.content.
        val fragmentName = if (viewModel.isEduEnabled) OFFERINGS_FRAGMENT else VARIANTS_FRAGMENT
        // Searches the manager that holds the parent fragment, not this fragment's own manager.
        val existingFragment = parentFragment?.parentFragmentManager?.findFragmentByTag(fragmentName)

        // When nested and the target already exists, it is told the new zone instead of being
        // recreated. The safe casts make a fragment of the wrong type a no-op.
        if (parentFragment != null && existingFragment != null) {
            trackingHelper.trackMove(trackingHelperParameters)
            if (viewModel.isEduEnabled) {
                (existingFragment as? OfferingsFragment)?.onZoneSelected(uiEvent.zoneId)
            } else {
                (existingFragment as? VariantsFragment)?.onZoneChanged(uiEvent.zoneId)
            }
        } else {
            // The two factories take their ids in different orders: newInstance takes megaPacketId
            // second, while create takes it last.
            val (containerViewId, newFragment, newTag) = if (viewModel.isEduEnabled) {
                Triple(
                    Ids.composableContent,
                    OfferingsFragment.newInstance(
                        uiEvent.packetId,
                        uiEvent.megaPacketId,
                        uiEvent.adId,
                        uiEvent.zoneId,
                    ),
                    OFFERINGS_FRAGMENT,
                )
            } else {
                Triple(
                    Ids.content,
                    VariantsFragment.create(
                        uiEvent.packetId,
                        uiEvent.adId,
                        uiEvent.zoneId,
                        uiEvent.megaPacketId,
                    ),
                    VARIANTS_FRAGMENT,
                )
            }

            // replace only clears fragments in containerViewId. In edu mode this fragment is
            // therefore also removed in the same transaction, and Back restores both together.
            parentFragmentManager.commit {
                if (viewModel.isEduEnabled) {
                    remove(this@ZonesFragment)
                }

                replace(containerViewId, newFragment, newTag)
                addToBackStack(null)
            }
            trackingHelperParameters.setZoneId(uiEvent.zoneId)
            trackingHelperParameters.setZoneName(uiEvent.zoneLabel)
            trackingHelper.trackHelpClick(trackingHelperParameters)
        }
        // Runs on both paths. When nested, it pops the top back-stack entry of the parent's
        // manager. When top-level, parentFragment is null and nothing happens.
        parentFragment?.parentFragmentManager?.popBackStack()
    }

    /**
     * Sub-zones always go into Ids.content, whatever the edu flag says.
     */
    fun openSubZones(uiEvent: ZonesViewModel.UiEvent.GoToSubzones) {
        parentFragmentManager.commit {
            replace(
                Ids.content,
                SubZonesFragment.newInstance(
                    uiEvent.selectedZone,
                    uiEvent.packetId,
                    megaPacketId = uiEvent.megaPacketId,
                )
            )
            addToBackStack(null)
        }
        if (parentFragment == null) {
            // Only a parent zone has been chosen, so the zone id is cleared and only the zone
            // label is tracked.
            trackingHelperParameters.setZoneId(null)
            trackingHelperParameters.setZoneName(uiEvent.selectedZone.label)
            trackingHelper.trackHelpClick(trackingHelperParameters)
        }
    }

    companion object {
        /**
         * newInstance writes all four argument keys, but this class reads only PARAM_SHOW_TITLE.
         */
        private const val PARAM_PACKET_ID = "packet_id"
        private const val PARAM_OMP_PACKET_ID = "mega_packet_id"
        private const val PARAM_AD_ID = "ad_id"
        private const val PARAM_SHOW_TITLE = "show_title"
        /**
         * These tags name new fragments, so a later call can find and reuse them through
         * findFragmentByTag.
         */
        private const val OFFERINGS_FRAGMENT = "offerings_fragment"
        private const val VARIANTS_FRAGMENT = "variants_fragment"

        fun newInstance(
            packetId: String,
            adId: Int? = null,
            megaPacketId: String? = null,
            showTitle: Boolean = true
        ): ZonesFragment = ZonesFragment().apply {
            // Null adId or megaPacketId values are still stored, as null entries under their keys.
            arguments = bundleOf(
                PARAM_PACKET_ID to packetId,
                PARAM_OMP_PACKET_ID to megaPacketId,
                PARAM_AD_ID to adId,
                PARAM_SHOW_TITLE to showTitle,
            )
        }
    }
}
