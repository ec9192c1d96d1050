package com.norravia.listing.filters

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.isEmptyFilter

/* Written from AdsFilteringViewModel's calls. */

/** Lets each provider change the fields it owns (through FilterUtils' applyToParams). */
@Suppress("UNCHECKED_CAST")
fun ReadOnlyProviderMap.applyProviders(
    fields: MutableMap<String, ImmutableParameterField>,
    isLocationChanged: Boolean = false,
) = applyToParams(fields as MutableMap<String, Any?>, isLocationChanged)

/** Whether the user chose something in the field. */
internal fun ImmutableParameterField.hasValue() = !isEmptyFilter()
