package app.posting

import androidx.compose.runtime.Composable
import app.calendar.VisibilityCalendarSwitchParams

/**
 * The services part's booking views on the posting form (written from its implementation,
 * ServicesPostingBookingHelperImpl): the specializations picker and the booking calendar switch.
 */
interface BookingHelper {
    @Composable
    fun GetSpecializationsBookingView(
        specializations: Map<String, SpecializationPosting>,
        onSpecializationClicked: (String) -> Unit,
    )

    @Composable
    fun GetPostingBookingView(
        adId: String,
        categoryId: String?,
        onCalendarSwitchClicked: (String) -> Unit,
        onVisibilityChange: (VisibilityCalendarSwitchParams) -> Unit,
    )
}
