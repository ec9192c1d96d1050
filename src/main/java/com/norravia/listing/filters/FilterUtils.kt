/*
 * Defaults and helpers that gather parameters from all filter providers into one mutable map;
 * applyFilters just forwards to applyToParams.
 */
package com.norravia.listing.filters

import parameters.applyActions
import com.norravia.listing.ListItemType

private val DEFAULT_VIEW_TYPE = ListItemType.Grid

fun getDefaultViewType(): ListItemType {
    return DEFAULT_VIEW_TYPE
}

fun applyFilters(
    providers: ReadOnlyProviderMap,
    output: MutableMap<String, Any?>,
    isLocationChanged: Boolean
) {
    providers.applyToParams(output, isLocationChanged)
}

// Lets every provider write its parameters into the output map.
fun ReadOnlyProviderMap.applyToParams(
    output: MutableMap<String, Any?>,
    isLocationChanged: Boolean = false
) {
    // Providers run in the map's iteration order on the shared output, so each one receives the
    // map as earlier providers left it.
    values.forEach { provider ->
        provider.applyParameters(isLocationChanged, output) {
            output.applyActions(it)
        }
    }
}
