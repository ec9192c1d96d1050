/*
 * Reads the three confirmation-screen background colours, success, warning and error, from their
 * JSON keys and returns them through the shared getAll list.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import com.google.gson.annotations.SerializedName

data class ConfirmationColors(
    @field:SerializedName("nui_color_background_brand_confirmationScreen_success")
        val backgroundBrandConfirmationscreenSuccess: Color,
    @field:SerializedName("nui_color_background_brand_confirmationScreen_warning")
        val backgroundBrandConfirmationscreenWarning: Color,
    @field:SerializedName("nui_color_background_brand_confirmationScreen_error")
        val backgroundBrandConfirmationscreenError: Color
) : ColorsAccessorsSuperAccessor {

    /**
     * Order is success, warning, error, and a fresh list is made on each call.
     */
    override fun getAll(): List<Color> = listOf(
            backgroundBrandConfirmationscreenSuccess,
            backgroundBrandConfirmationscreenWarning,
            backgroundBrandConfirmationscreenError
        )
}
