/*
 * Holds two composable lambdas as object properties so the same instances can be passed as slot
 * content. One draws the back chevron used inside the IconButton of MeldaVelCalendarStrView, and
 * the other renders that whole view with a config from CompatibilitySection.create().
 */
package meldavel.summary

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import compatibility.CompatibilitySection
import bookingstrings.StringResources as BookingStrings
import com.norravia.design.core.compose.getTokens
import icons.DeliveryIconResources
import icons.navigation.ChevronLeft

/**
 * Composable lambdas used by [MeldaVelCalendarStrView].
 */
@Suppress("MatchingDeclarationName")
object CalendarStrViewLambdas {
    /**
     * Content lambda for the [androidx.compose.material.IconButton] inside [MeldaVelCalendarStrView].
     * Renders the back-chevron [Icon].
     */
    val backIconLambda: @Composable () -> Unit = {
        run {
            val chevronIcon = DeliveryIconResources.ChevronLeft
            // uppercase() without a locale argument is locale-invariant, so the spoken description
            // is the resource text in capitals whatever the device language.
            val backIconDescription =
                stringResource(
                    id = BookingStrings.content_description_back_icon,
                ).uppercase()
            // The tint comes from the design tokens at composition time, so the chevron follows
            // the current theme's primary icon colour.
            Icon(
                imageVector = chevronIcon,
                contentDescription = backIconDescription,
                tint = getTokens().icon().primary,
            )
        }
    }

    /**
     * Renders [MeldaVelCalendarStrView] with the preview config.
     */
    val calendarLambda: @Composable () -> Unit = {
        run {
            // create() is not wrapped in remember, so every recomposition of this lambda builds a
            // new config and passes it down.
            MeldaVelCalendarStrView(
                meldaVelSummaryConfig = CompatibilitySection.create(),
            )
        }
    }
}
