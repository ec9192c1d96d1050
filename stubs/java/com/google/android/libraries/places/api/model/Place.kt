/* Stand-in for the Places SDK's place model (see api/Places.kt). */
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

abstract class Place {
    abstract val addressComponents: AddressComponents?
    abstract val latLng: com.google.android.gms.maps.model.LatLng?

    enum class Field { ADDRESS, ADDRESS_COMPONENTS, ID, LAT_LNG, NAME }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val types: List<String>)

class AutocompletePrediction(val placeId: String, private val primary: String, private val secondary: String) {
    /**
     * The style is ignored here, while the Places SDK applies it to the text matching the query.
     */
    fun getPrimaryText(style: CharacterStyle?) = SpannableString(primary)

    fun getSecondaryText(style: CharacterStyle?) = SpannableString(secondary)
}
