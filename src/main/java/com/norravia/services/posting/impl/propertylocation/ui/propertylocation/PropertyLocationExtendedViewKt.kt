/*
 * Renders the extended property-location form as a vertical column of four labeled text fields
 * (street address, building number, additional info, zip code) followed by a city/district
 * suggester. The composable holds no state of its own. Each field's edits go to the caller's
 * updatePropertyLocationData as a transform that copies PropertyLocationData with one property
 * replaced. Each field's focus changes go to a helper that fires a tracking event only when the
 * field gains focus. Error flags come from the data's hasXError methods. City and district text
 * changes and suggestion clicks go straight to the caller's callbacks.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import resources.StringResources
import app.location.selection.PropertyLocationData
import app.location.selection.CityDistrictAutocomplete
import com.norravia.design.components.OlxLabeledTextField as OlxLabeledTextFieldContent
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackingEvents

/** Label text with a trailing asterisk marking the field as required. */
@Composable
fun buildLocationFormLabel(@StringRes label: Int): String {
    // The resolved label has an asterisk appended, so a label resolving to "City" is shown as
    // "City*".
    return "${stringResource(label)}*"
}

/**
 * Wraps the design-system labeled field with a fixed 16dp bottom padding and the Next IME action,
 * which moves the keyboard to the following field. When showError is true the error text is the
 * generic required-field string. Otherwise takeIf yields null and no error text is passed.
 */
@Composable
fun BuildOlxLabeledTextField(
    @StringRes label: Int,
    text: String,
    showError: Boolean,
    @StringRes errorMessage: Int,
    onTextChange: (text: String) -> Unit,
    onFocusChanged: (isFocused: Boolean) -> Unit
) {
    OlxLabeledTextFieldContent(
        modifier = Modifier.padding(bottom = 16.dp),
        label = buildLocationFormLabel(label),
        errorText = stringResource(StringResources.validation_field_required).takeIf { showError },
        value = text,
        onValueChange = onTextChange,
        isError = showError,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        onFocusChanged = onFocusChanged
    )
}

/**
 * The caller owns PropertyLocationData and applies the transforms this view emits, so what appears
 * on screen changes only when the caller supplies new data.
 */
@Composable
fun PropertyLocationExtendedView(
    propertyLocationData: PropertyLocationData,
    cityDistrictAutocompleted: List<CityDistrictAutocomplete>,
    propertyLocationTrackingEvents: PropertyLocationTrackingEvents,
    updatePropertyLocationData:
    (transform: (PropertyLocationData) -> PropertyLocationData) -> Unit,
    onCityDistrictTextChange: (text: String) -> Unit,
    onCityDistrictClick: (CityDistrictAutocomplete) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda is remembered with the updater as its key, so the same instance is reused
        // across recompositions until the updater itself changes. The focus and other field
        // callbacks follow the same pattern, keyed on the updater or on the tracking events.
        val onStreetAddressChange = remember(updatePropertyLocationData) {
            { text: String -> updateStreetAddress(updatePropertyLocationData, text) }
        }
        val onStreetAddressFocusChanged = remember(propertyLocationTrackingEvents) {
            { isFocused: Boolean -> trackStreetAddressFocus(propertyLocationTrackingEvents, isFocused) }
        }
        BuildOlxLabeledTextField(
            label = StringResources.services_booking_street_address,
            text = propertyLocationData.streetAddress,
            showError = propertyLocationData.hasStreetAddressError(),
            errorMessage = StringResources.services_booking_street_address,
            onTextChange = onStreetAddressChange,
            onFocusChanged = onStreetAddressFocusChanged
        )

        val onBuildingNumberChange = remember(updatePropertyLocationData) {
            { text: String ->
                updateBuildingNumber(updatePropertyLocationData, text)
            }
        }
        val onBuildingNumberFocusChanged = remember(propertyLocationTrackingEvents) {
            { isFocused: Boolean -> trackBuildingNumberFocus(propertyLocationTrackingEvents, isFocused) }
        }
        BuildOlxLabeledTextField(
            label = StringResources.services_booking_building_number,
            text = propertyLocationData.buildingNumber,
            showError = propertyLocationData.hasBuildingNumberError(),
            errorMessage = StringResources.services_booking_building_number,
            onTextChange = onBuildingNumberChange,
            onFocusChanged = onBuildingNumberFocusChanged
        )

        val onAdditionalInfoChange = remember(updatePropertyLocationData) {
            { text: String ->
                updateAdditionalAddressInformation(updatePropertyLocationData, text)
            }
        }
        val onAdditionalInfoFocusChanged = remember(propertyLocationTrackingEvents) {
            { isFocused: Boolean ->
                trackAdditionalAddressFocus(
                    propertyLocationTrackingEvents,
                    isFocused
                )
            }
        }
        // The error flag is hard-coded to false, so this field never shows an error, unlike the
        // three fields around it.
        BuildOlxLabeledTextField(
            label = StringResources.services_booking_additional_address_information_extended,
            text = propertyLocationData.additionalInfo,
            showError = false,
            errorMessage = StringResources.services_booking_apartment_number_floor,
            onTextChange = onAdditionalInfoChange,
            onFocusChanged = onAdditionalInfoFocusChanged
        )

        val onZipCodeChange = remember(updatePropertyLocationData) {
            { text: String -> updateZipCode(updatePropertyLocationData, text) }
        }
        val onZipCodeFocusChanged = remember(propertyLocationTrackingEvents) {
            { isFocused: Boolean -> trackZipCodeFocus(propertyLocationTrackingEvents, isFocused) }
        }
        BuildOlxLabeledTextField(
            label = StringResources.services_booking_zip_code,
            text = propertyLocationData.zipCode,
            showError = propertyLocationData.hasZipCodeError(),
            errorMessage = StringResources.services_booking_zip_code,
            onTextChange = onZipCodeChange,
            onFocusChanged = onZipCodeFocusChanged
        )

        // The city and district values are passed by position, with cityDistrictError read
        // directly rather than through a has-error method. Text changes and suggestion clicks
        // bypass updatePropertyLocationData and go straight to the caller's callbacks.
        PropertyLocationCitySuggesterView(
            propertyLocationData.cityName,
            propertyLocationData.districtName,
            cityDistrictAutocompleted,
            propertyLocationData.cityDistrictError,
            onCityDistrictTextChange,
            onCityDistrictClick,
        )
    }
}

/**
 * Passes a transform rather than a finished object, so the owner applies the change to its current
 * state instead of to the snapshot this composable rendered.
 */
fun updateAdditionalAddressInformation(
    updatePropertyLocationData: (transform: (PropertyLocationData) -> PropertyLocationData) -> Unit,
    newText: String
) {
    updatePropertyLocationData { state ->
        state.withAdditionalAddressInformation(newText)
    }
}

/**
 * Returns a copy with only additionalInfo replaced, leaving every other property as it was.
 */
fun PropertyLocationData.withAdditionalAddressInformation(newText: String)
    : PropertyLocationData = copy(additionalInfo = newText)

/**
 * Only a focus gain is tracked. Losing focus sends nothing, and each new focus gain fires another
 * event.
 */
fun trackAdditionalAddressFocus(
    propertyLocationTrackingEvents: PropertyLocationTrackingEvents,
    isFocused: Boolean
) {
    if (isFocused) propertyLocationTrackingEvents.additionalAddressInfoTyping()
}

/**
 * Follows the same transform pattern as the additional-info updater, with withZipCode as the
 * transform.
 */
fun updateZipCode(
    updatePropertyLocationData: (transform: (PropertyLocationData) -> PropertyLocationData) -> Unit,
    newText: String
) {
    updatePropertyLocationData { state ->
        state.withZipCode(newText)
    }
}

/**
 * The new text is stored as typed, with no trimming or format check here. Zip-code validity is
 * judged only by hasZipCodeError at render time.
 */
fun PropertyLocationData.withZipCode(newText: String): PropertyLocationData = copy(zipCode = newText)

/**
 * Like the other focus trackers, this sends zipCodeTyping on focus gain and nothing on focus loss.
 */
fun trackZipCodeFocus(
    propertyLocationTrackingEvents: PropertyLocationTrackingEvents,
    isFocused: Boolean
) {
    if (isFocused) propertyLocationTrackingEvents.zipCodeTyping()
}

/**
 * Follows the same transform pattern, so the owner applies withStreetAddress to its current state.
 */
fun updateStreetAddress(
    updatePropertyLocationState: (transform: (PropertyLocationData) -> PropertyLocationData) -> Unit,
    newText: String
) {
    updatePropertyLocationState { state ->
        state.withStreetAddress(newText)
    }
}

/**
 * Follows the same transform pattern, so the owner applies withBuildingNumber to its current
 * state.
 */
fun updateBuildingNumber(
    updatePropertyLocationState: (transform: (PropertyLocationData) -> PropertyLocationData) -> Unit,
    newText: String
) {
    updatePropertyLocationState { state ->
        state.withBuildingNumber(newText)
    }
}

/**
 * Returns a copy with only streetAddress replaced.
 */
fun PropertyLocationData.withStreetAddress(newText: String): PropertyLocationData = copy(
    streetAddress = newText
)

/**
 * Returns a copy with only buildingNumber replaced.
 */
fun PropertyLocationData.withBuildingNumber(newText: String): PropertyLocationData = copy(
    buildingNumber = newText
)

/**
 * Sends streetAddressTyping only when the field gains focus.
 */
fun trackStreetAddressFocus(
    propertyLocationTrackingEvents: PropertyLocationTrackingEvents,
    isFocused: Boolean
) {
    if (isFocused) propertyLocationTrackingEvents.streetAddressTyping()
}

/**
 * Sends buildingNumberTyping only when the field gains focus.
 */
fun trackBuildingNumberFocus(
    propertyLocationTrackingEvents: PropertyLocationTrackingEvents,
    isFocused: Boolean
) {
    if (isFocused) propertyLocationTrackingEvents.buildingNumberTyping()
}
