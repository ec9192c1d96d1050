/*
 * Groups one no-argument callback per location-form action, holding them as values so the UI can
 * fire events without knowing the tracker; each lambda is supplied by whoever builds this object.
 */
package com.norravia.services.posting.impl.propertylocation.tracking

data class PropertyLocationTrackingEvents(
    val postingLocationClick: () -> Unit,
    val locationTyping: () -> Unit,
    val editTheAddressManuallyClick: () -> Unit,
    val postingLocationValid: () -> Unit,
    val streetAddressTyping: () -> Unit,
    val buildingNumberTyping: () -> Unit,
    val additionalAddressInfoTyping: () -> Unit,
    val zipCodeTyping: () -> Unit,
    val cityDistrictTyping: () -> Unit,
    val showGeneralAreaClickOnPosting: () -> Unit,
    val showAddressClickOnPosting: () -> Unit,
    val editPinPositionButton: () -> Unit,
    val placePinAfterErrorLocationClick: () -> Unit
)
