/*
 * Wraps the typography groups that are read from the JSON key functional.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

class TypographyFunctionalAccessors(
    @field:SerializedName("functional") val functional: TypographyAccessors
)
