package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color

import json.JsonName

/**
 * JSON keys come from the JsonName annotations, not the property names, so the key strings must
 * match the theme file exactly.
 */
data class MiscColors(
    @JsonName("nui_color_background_brand_disabled") val backgroundBrandDisabled: Color,
    @JsonName("nui_color_background_brand_error") val backgroundBrandError: Color,
    @JsonName("nui_color_background_brand_highlight_secondary") val backgroundBrandHighlightSecondary: Color,
    @JsonName("nui_color_background_brand_tool_tip") val backgroundBrandToolTip: Color,
    @JsonName("nui_color_background_brand_discount") val backgroundBrandDiscount: Color,
    @JsonName("nui_color_background_brand_inverse") val backgroundBrandInverse: Color,
    @JsonName("nui_color_global_transparent") val globalTransparent: Color,
): ColorsAccessorsSuperAccessor {
    /**
     * Keep this list in step with the constructor properties; a new list is built on each read.
     */
    override val all: List<Color> get() = listOf(
        backgroundBrandDisabled,
        backgroundBrandError,
        backgroundBrandHighlightSecondary,
        backgroundBrandToolTip,
        backgroundBrandDiscount,
        backgroundBrandInverse,
        globalTransparent,
    )
}
