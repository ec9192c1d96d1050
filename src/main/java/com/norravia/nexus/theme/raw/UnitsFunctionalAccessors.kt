/*
 * Wraps a UnitsAccessors value that Gson reads from the "functional" JSON key.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.annotations.SerializedName

class UnitsFunctionalAccessors(
    @SerializedName("functional")
    val functional: UnitsAccessors
)
