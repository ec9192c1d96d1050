/*
 * Bundles the three map-pin tracking callbacks as no-argument functions for the UI.
 */
package com.norravia.services.posting.impl.propertylocation.tracking

data class LocationMapTrackingEvents (
    val savePinPositionButton: () -> Unit,
    val savePinPositionAndEditAddressButton: () -> Unit,
    val dragEndCenterMapPin: () -> Unit
)
