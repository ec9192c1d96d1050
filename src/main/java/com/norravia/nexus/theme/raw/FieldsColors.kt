/*
 * Reads the three field background colours, active, disabled and inverse, from their JSON keys and
 * offers them through the shared getAll list.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import com.google.gson.annotations.SerializedName

data class FieldsColors(
    @field:SerializedName("nui_color_background_brand_fields_active")
        val backgroundBrandFieldsActive: Color,
    @field:SerializedName("nui_color_background_brand_fields_disabled")
        val backgroundBrandFieldsDisabled: Color,
    @field:SerializedName("nui_color_background_brand_fields_inverse")
        val backgroundBrandFieldsInverse: Color
) : ColorsAccessorsSuperAccessor {

    /**
     * Returns them in the order active, disabled, inverse, as a new list on each call.
     */
    override fun getAll(): List<Color> = listOf(
            backgroundBrandFieldsActive,
            backgroundBrandFieldsDisabled,
            backgroundBrandFieldsInverse
        )
}
