/*
 * Shows the sub-zones of the zone held by SubZonesViewModel and turns a tapped sub-zone into
 * navigation. Taps go from the adapter to viewModel.onZoneSelected and come back as GoToVariants
 * events on the view model's event flow, which onEvent handles. When nested, and an offerings or
 * variants screen already sits in the grandparent's fragment manager, that screen is told the new
 * zone; otherwise a new one replaces a content container. The experiment flag picks offerings or
 * variants, and the injected tracking parameters are filled before each tracking call.
 */
package com.syletia.olx.monetization.presentation.zones

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.databinding.ZonesFragmentBinding
import com.syletia.olx.monetization.domain.model.Zone
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.offerings.OfferingsFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import zone.ui.ZoneAdapter as ZonesAdapter
import javax.inject.Inject
import monetization.Ids
import monetization.Layouts
import app.drawable.StringResources

class SubZonesFragment : SubZonesFragmentBase(Layouts.zones_fragment) {

    val viewModel: SubZonesViewModel by viewModels()

    val binding by viewBinding(ZonesFragmentBinding::bind)

    private var title by ActivityTitleProperty()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    /**
     * Uses a hard cast, so it throws if the adapter is unset or of another type; it relies on the
     * adapter assigned in onViewCreated.
     */
    private fun RecyclerView.setItems(zones: List<Zone>) = (adapter as ZonesAdapter).setZones(zones)

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the event name is restored when this screen returns from the
        // back stack.
        trackingHelperParameters.setEvent("location_area_choice")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(StringResources.search_location)
        binding.mainList.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = ZonesAdapter(viewModel::onZoneSelected)
        }
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.getEventFlow(), ::onEvent)
        val zone = viewModel.getSelectedZone()
        // A zone without sub-zones shows an empty list.
        binding.mainList.setItems(zone.zones.orEmpty())
        // The get-started event is only sent when this fragment is not nested in another fragment.
        if (parentFragment == null) {
            trackingHelperParameters.setZoneLabel(zone.label)
            trackingHelper.trackGetStarted(trackingHelperParameters)
        }
    }

    fun onEvent(event: SubZonesViewModel.ViewEvent) {
        when (event) {
            is SubZonesViewModel.ViewEvent.GoToVariants -> {
                trackingHelperParameters.setZoneId(event.zoneId)
                trackingHelperParameters.setZoneLabel(event.zoneLabel)
                // Container and tag are chosen by the same flag, and the tag is used both to look
                // up an existing screen and to tag a new one, so the two must stay paired.
                val container = if (viewModel.isExperimentEnabled()) Ids.composableContent else Ids.content
                val fragmentTag = if (viewModel.isExperimentEnabled()) "offerings_fragment" else "variants_fragment"

                // Searches the manager that holds the parent fragment, not this fragment's own
                // manager.
                val fragment = parentFragment?.parentFragmentManager?.findFragmentByTag(fragmentTag)
                if (parentFragment != null && fragment != null) {
                    trackingHelper.trackMove(trackingHelperParameters)
                    if (viewModel.isExperimentEnabled()) {
                        (fragment as? OfferingsFragment)?.onZoneSelected(event.zoneId)
                    } else {
                        (fragment as? VariantsFragment)?.onZoneChanged(event.zoneId)
                    }
                } else {
                    parentFragmentManager
                        .beginTransaction()
                        .also {
                            // Only the offerings path removes this fragment in the same
                            // transaction; the variants path leaves it beneath the new back-stack
                            // entry.
                            if (viewModel.isExperimentEnabled()) it.remove(this)
                        }
                        .replace(
                            container,
                            if (viewModel.isExperimentEnabled()) {
                                OfferingsFragment.newInstance(
                                    event.packetId,
                                    event.megaPacketId,
                                    event.adId,
                                    event.zoneId
                                )
                            } else {
                                VariantsFragment.create(
                                    event.packetId,
                                    event.adId,
                                    event.zoneId,
                                    event.megaPacketId
                                )
                            },
                            fragmentTag
                        )
                        .addToBackStack(null)
                        .commit()
                    trackingHelper.trackInit(trackingHelperParameters)
                }
                // Runs after either branch whenever this fragment is nested, dropping the top
                // entry of the grandparent manager's back stack; when standalone the null-checked
                // calls make it a no-op.
                parentFragment?.parentFragmentManager?.popBackStack()
            }
        }
    }

    companion object {
        fun newInstance(
            selectedZone: Zone,
            packetId: String,
            adId: Int? = null,
            megaPacketId: String? = null
        ): SubZonesFragment = SubZonesFragment().apply {
            // bundleOf throws IllegalArgumentException for unsupported value types, so Zone must
            // be a type a Bundle can hold; null ids are stored as null entries.
            arguments = bundleOf(
                "selected_zone" to selectedZone,
                "packet_id" to packetId,
                "mega_packet_id" to megaPacketId,
                "ad_id" to adId
            )
        }
    }
}
