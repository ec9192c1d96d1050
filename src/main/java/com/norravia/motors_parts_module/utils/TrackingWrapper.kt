package com.norravia.motors_parts_module.utils

/**
 * The tracking parameters the parts widgets send with their events (the ad page builds them from the
 * ad and its category path), and the donor-vehicle dropdowns' event hooks (OLXDonorVehicleCompose
 * passes one set a dropdown: editing begun, a valid value, and the same two when an ad is edited).
 */
data class TrackingWrapper(
    val trackingParams: Map<String, Any?> = emptyMap(),
    val onWidgetBeginEdit: () -> Unit = {},
    val onValidInput: () -> Unit = {},
    val onWidgetBeginEdit_Update: () -> Unit = {},
    val onValidInput_Update: () -> Unit = {},
) {
    /** A dropdown's field is tapped: its editing begins. */
    fun onFieldClick() = onWidgetBeginEdit()

    /** The dropdown's text is one of its values. */
    fun onValidValueEntered(value: String) = onValidInput()
}
