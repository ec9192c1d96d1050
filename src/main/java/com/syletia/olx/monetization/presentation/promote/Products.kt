package com.syletia.olx.monetization.presentation.promote

/**
 * The promotions that the promote flow can preselect (by name, `productPreselection`) and tracks by
 * name, each with its product id in the VAS offer (`vas-list/`; ids chosen). Written from its
 * callers (VasesViewModel, promote.VasSuggesterMapper).
 */
enum class Products(val id: String, private val trackingKey: String) {
    Mini("bundle_mini", "mini_bundle"),
    Midi("bundle_midi", "midi_bundle"),
    Maxi("bundle_maxi", "maxi_bundle"),
    TopAds7("topads", "topads_7"),
    TopAds30("topads_30", "topads_30"),
    HomePage("ad_homepage", "homepage"),
    PushUp("pushup", "pushup"),
    Highlight("highlight", "highlight");

    companion object {
        fun fromId(id: String): Products? = entries.firstOrNull { it.id == id }

        /** The name an info icon tap on the product is tracked by, or null for a product not tracked. */
        fun infoTrackingName(id: String): String? = fromId(id)?.let { it.trackingKey + "_info" }

        /** The name a selection change of the product is tracked by: selected or not, preselected or chosen. */
        fun trackingName(id: String, selected: Boolean, preselected: Boolean = false): String? =
            fromId(id)?.let { it.trackingKey + (if (preselected) "_default" else "") + (if (selected) "_selected" else "_unselected") }
    }
}
