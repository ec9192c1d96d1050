/*
 * Holds the five notification background colours that Gson reads from a JSON theme, with each
 * field bound to its snake_case key through SerializedName. The shared colour accessor interface
 * then exposes all five as one list.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import com.google.gson.annotations.SerializedName

data class NotificationsColors(

    @field:SerializedName("nui_color_background_brand_notification_dot")
    val backgroundBrandNotificationDot: Color,

    @field:SerializedName("nui_color_background_brand_notification_warning")
    val backgroundBrandNotificationWarning: Color,

    @field:SerializedName("nui_color_background_brand_notification_error")
    val backgroundBrandNotificationError: Color,

    @field:SerializedName("nui_color_background_brand_notification_success")
    val backgroundBrandNotificationSuccess: Color,

    @field:SerializedName("nui_color_background_brand_notification_neutral")
    val backgroundBrandNotificationNeutral: Color

) : ColorsAccessorsSuperAccessor {
    /**
     * Returns a new list in the fixed order dot, warning, error, success, neutral, so each
     * colour's index stays the same across calls.
     */
    override fun getAll(): List<Color> {
        return listOf(
            backgroundBrandNotificationDot,
            backgroundBrandNotificationWarning,
            backgroundBrandNotificationError,
            backgroundBrandNotificationSuccess,
            backgroundBrandNotificationNeutral
        )
    }
}
