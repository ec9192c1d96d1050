/*
 * Lets kotlinx.serialization decode LocationSuggestions directly from the wire shape of
 * LocationSuggestionResponse, running the result through LocationSuggestionMapper.
 */
package com.norravia.common.location.responses

import com.norravia.common.location.LocationSuggestions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocationSuggestionsSerializer : KSerializer<LocationSuggestions> {

    /**
     * Reuses the response descriptor, so formats read the input as a LocationSuggestionResponse
     * structure.
     */
    override val descriptor: SerialDescriptor = LocationSuggestionResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): LocationSuggestions {
        val suggestions =
            LocationSuggestions(LocationSuggestionMapper.mapResponse(LocationSuggestionResponse.serializer().deserialize(decoder)))
        return suggestions
    }

    override fun serialize(encoder: Encoder, value: LocationSuggestions) {
    }
}
