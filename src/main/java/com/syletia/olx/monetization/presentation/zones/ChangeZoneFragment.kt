/*
 * Builds a zone-change screen from a bundle of packet, mega packet, ad and zone arguments. It
 * embeds a ZonesFragment for the same packet and ad, with its title turned off. Callers fill the
 * screen's label for the stored zone id through setCallback. A swipe event is reported each time
 * the view is created.
 */
package com.syletia.olx.monetization.presentation.zones

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.databinding.ChangeZoneFragmentBinding
import javax.inject.Inject
import monetization.Ids
import monetization.Layouts

class ChangeZoneFragment : ChangeZoneFragmentBase(Layouts.change_zone_fragment), ZoneCallbackSetter {

    val binding by viewBinding(ChangeZoneFragmentBinding::bind)

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    /**
     * Falls back to an empty string when arguments are missing or zone_id is not a String, so the
     * label provider always receives a non-null id.
     */
    private val zoneId: String
        get() {
            return arguments?.get("zone_id") as? String ?: ""
        }

    override fun setCallback(labelProvider: (String) -> CharSequence?) {
        binding.label.text = labelProvider(zoneId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packetId = arguments?.getString("packet_id") ?: ""
        val megaPacketId = arguments?.getString("mega_packet_id") ?: ""
        // Bundle.getInt returns 0 when the key is absent or mapped to null, so adId is null only
        // when there are no arguments at all.
        val adId = arguments?.getInt("ad_id")
        val zoneLabel = arguments?.getString("zone_label")
        childFragmentManager.beginTransaction()
            .replace(Ids.container, ZonesFragment.newInstance(packetId, adId, megaPacketId, showTitle = false))
            .commit()
        trackingHelper.trackSwipe(trackingHelperParameters)

    }

    companion object {
        fun newInstance(
            packetId: String,
            adId: Int?,
            megaPacketId: String?,
            zoneId: String,
            zoneLabel: String
        ): ChangeZoneFragment = ChangeZoneFragment().apply {
            arguments = bundleOf(
                "packet_id" to packetId,
                "mega_packet_id" to megaPacketId,
                "ad_id" to adId,
                "zone_id" to zoneId,
                "zone_label" to zoneLabel
            )
        }
    }
}
