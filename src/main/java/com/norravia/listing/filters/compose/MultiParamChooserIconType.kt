package com.norravia.listing.filters.compose

import androidx.compose.runtime.Composable

/**
 * What MultiParamChooserScreen draws before each value (written from its callers): nothing, or the
 * colour's swatch (ParamIconLambda) for the colour filters.
 */
enum class MultiParamChooserIconType(val icon: (@Composable (String?) -> Unit)?) {
    None(null),
    Color({ value -> value?.let { ParamIconLambda.render(it) } }),
}
