/*
 * Wraps the colour sections found under the JSON key functional.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

class ColorsFunctionalAccessors(
    @field:SerializedName("functional") val functional: ColorsAccessors
)
