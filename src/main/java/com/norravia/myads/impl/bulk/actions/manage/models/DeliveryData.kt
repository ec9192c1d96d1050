package com.norravia.myads.impl.bulk.actions.manage.models

/**
 * An ad's delivery setting on the bulk delivery list (written from its callers: MyAdBulkUi,
 * BandStatus, AdBulkCard): the chosen door-to-door (dpd) and pick-up point (p2p) bands, or a
 * parcel weight.
 */
sealed interface DeliveryData {
    data class CombinedBands(val dpd: Band?, val p2p: Band?) : DeliveryData

    data class Weight(val weight: Int) : DeliveryData

    /** A delivery band: its title and the options chosen in it. */
    data class Band(val title: String, val options: List<Option>)

    data class Option(val label: String)
}

/** Door-to-door delivery is offered for the ad (it has a dpd band; a weight suits either method). */
fun DeliveryData.isDpdEnabled() = this !is DeliveryData.CombinedBands || dpd != null

/** Options are chosen in the ad's door-to-door band. */
fun DeliveryData.isDpdBandAvailable() = this !is DeliveryData.CombinedBands || !dpd?.options.isNullOrEmpty()

fun DeliveryData.isP2pEnabled() = this !is DeliveryData.CombinedBands || p2p != null

fun DeliveryData.isP2pBandAvailable() = this !is DeliveryData.CombinedBands || !p2p?.options.isNullOrEmpty()
