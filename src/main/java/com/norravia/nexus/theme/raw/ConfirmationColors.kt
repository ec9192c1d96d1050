package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import json.JsonKey

/**
 * Key strings keep the camel case "confirmationScreen" even though the property names flatten it.
 */
data class ConfirmationColors(
    @field:JsonKey("nui_color_background_brand_confirmationScreen_success")
        val backgroundBrandConfirmationscreenSuccess: Color,
    @field:JsonKey("nui_color_background_brand_confirmationScreen_warning")
        val backgroundBrandConfirmationscreenWarning: Color,
    @field:JsonKey("nui_color_background_brand_confirmationScreen_error")
        val backgroundBrandConfirmationscreenError: Color
) : ColorsAccessorsSuperAccessor {

    /**
     * Rebuilt on each read, listing success, warning, error in declaration order; a new colour
     * property must be added here to appear.
     */
    override val all: List<Color>
        get() = listOf(
            backgroundBrandConfirmationscreenSuccess,
            backgroundBrandConfirmationscreenWarning,
            backgroundBrandConfirmationscreenError
        )
}
