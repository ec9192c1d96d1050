package com.norravia.common.location

import com.norravia.common.location.responses.LocationSuggestionsSerializer
import kotlinx.serialization.Serializable

/** The suggestions that the location search answers with, in its order; decoded by LocationSuggestionsSerializer. */
@Serializable(with = LocationSuggestionsSerializer::class)
class LocationSuggestions(suggestions: List<LocationSuggestion>) : List<LocationSuggestion> by suggestions
