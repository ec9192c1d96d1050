/*
 * Holds the theme spacing scale that Gson reads from JSON, with one Unit for each key from
 * nui_theme_space_0 to nui_theme_space_48 in steps of two. The values are exposed through the
 * UnitsAccessorsSuperAccessor contract, so callers can walk them as a list without naming each
 * step.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Unit
import com.google.gson.annotations.SerializedName

data class ThemeSpacingsUnits(
    @field:SerializedName("nui_theme_space_0") val space0: Unit,
    @field:SerializedName("nui_theme_space_2") val space2: Unit,
    @field:SerializedName("nui_theme_space_4") val space4: Unit,
    @field:SerializedName("nui_theme_space_6") val space6: Unit,
    @field:SerializedName("nui_theme_space_8") val space8: Unit,
    @field:SerializedName("nui_theme_space_10") val space10: Unit,
    @field:SerializedName("nui_theme_space_12") val space12: Unit,
    @field:SerializedName("nui_theme_space_14") val space14: Unit,
    @field:SerializedName("nui_theme_space_16") val space16: Unit,
    @field:SerializedName("nui_theme_space_18") val space18: Unit,
    @field:SerializedName("nui_theme_space_20") val space20: Unit,
    @field:SerializedName("nui_theme_space_22") val space22: Unit,
    @field:SerializedName("nui_theme_space_24") val space24: Unit,
    @field:SerializedName("nui_theme_space_26") val space26: Unit,
    @field:SerializedName("nui_theme_space_28") val space28: Unit,
    @field:SerializedName("nui_theme_space_30") val space30: Unit,
    @field:SerializedName("nui_theme_space_32") val space32: Unit,
    @field:SerializedName("nui_theme_space_34") val space34: Unit,
    @field:SerializedName("nui_theme_space_36") val space36: Unit,
    @field:SerializedName("nui_theme_space_38") val space38: Unit,
    @field:SerializedName("nui_theme_space_40") val space40: Unit,
    @field:SerializedName("nui_theme_space_42") val space42: Unit,
    @field:SerializedName("nui_theme_space_44") val space44: Unit,
    @field:SerializedName("nui_theme_space_46") val space46: Unit,
    @field:SerializedName("nui_theme_space_48") val space48: Unit
): UnitsAccessorsSuperAccessor {
    // Builds a new list of the 25 values in ascending key order on each call, so index i holds
    // space(2i); for example, index 5 is space10 and the last index, 24, is space48.
    override fun getAll(): List<Unit> = listOf(
            space0,
            space2,
            space4,
            space6,
            space8,
            space10,
            space12,
            space14,
            space16,
            space18,
            space20,
            space22,
            space24,
            space26,
            space28,
            space30,
            space32,
            space34,
            space36,
            space38,
            space40,
            space42,
            space44,
            space46,
            space48
        )
}
