package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import json.JsonKey

/**
 * Maps the three brand field background states from their JSON keys.
 */
data class FieldsColors(
    @field:JsonKey("nui_color_background_brand_fields_active")
        val backgroundBrandFieldsActive: Color,
    @field:JsonKey("nui_color_background_brand_fields_disabled")
        val backgroundBrandFieldsDisabled: Color,
    @field:JsonKey("nui_color_background_brand_fields_inverse")
        val backgroundBrandFieldsInverse: Color
) : ColorsAccessorsSuperAccessor {

    /**
     * New list each read, in order active, disabled, inverse; any added field colour must be
     * listed here as well.
     */
    override val all: List<Color>
        get() = listOf(
            backgroundBrandFieldsActive,
            backgroundBrandFieldsDisabled,
            backgroundBrandFieldsInverse
        )
}
