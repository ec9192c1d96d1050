/*
 * Renders a booking reservation summary in Compose: a heading and a subtitle, then label and value
 * rows built from one MeldaVelSummaryConfig. Every row goes through MeldaVelSummaryRow, which
 * splits the width evenly between a label and a clickable value. The guests text is put together
 * by buildAdultsSection with concatenateGuests. The price row appears only when the config carries
 * a nonzero price and a currency. The string helpers are composable because they resolve resources
 * with stringResource, so they can only run inside composition.
 */
package meldavel.summary

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import melrevel.MeldaVelSummaryConfig
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.PriceFormatter

/**
 * Both halves get weight 1f, so labels and values line up across rows whatever their text length.
 * A click on any row passes BookingFlowStep.CALENDAR to the callback, and with the default empty
 * lambda a click does nothing.
 */
@Composable
internal fun MeldaVelSummaryRow(
    @StringRes labelRes: Int,
    value: String,
    onStepClick: (BookingFlowStep) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getTokens().background.primary),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(labelRes),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                style = TypographyStyles.regular(OlxTypography.labelText()).copy(color = getTokens().text.body)
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            ClickableText(
                text = AnnotatedString(value),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                style = TypographyStyles.bold(OlxTypography.valueText()).copy(color = getTokens().text.body),
                onClick = { onStepClick(BookingFlowStep.CALENDAR) }
            )
        }
    }
}

@Composable
fun MeldaVelSummaryStrSection(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.services_booking_reservation_details),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.bold(HeadingStyles.getHeading4()).copy(color = getTokens().text.heading)
        )
        Text(
            text = stringResource(id = StringResources.services_booking_reservation_details_subtitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.regular(OlxTypography.labelText()).copy(color = getTokens().text.body)
        )
        // Only the dates row passes the navigation callback, so it is the only row whose tap
        // reaches onNavigateToStep.
        MeldaVelSummaryRow(
            StringResources.dates,
            "${meldaVelSummaryConfig.startDate} - ${meldaVelSummaryConfig.endDate}",
            meldaVelSummaryConfig.actions.onNavigateToStep,
        )
        MeldaVelSummaryRow(StringResources.services_booking_guests, buildAdultsSection(meldaVelSummaryConfig))
        MeldaVelSummaryRow(StringResources.services_booking_nights, meldaVelSummaryConfig.rentalPeriodValidity.toString())
        // The price row is skipped when adPrice is exactly 0f or adCurrency is null, and the rows
        // below it move up.
        if (meldaVelSummaryConfig.meldaVelInfo.adPrice != 0f && meldaVelSummaryConfig.meldaVelInfo.adCurrency != null) {
            BuildBookingSummaryPrice(meldaVelSummaryConfig)
        }
        // seekerNote is shown as it is, so an empty note still gives a row with a blank value.
        MeldaVelSummaryRow(
            labelRes = StringResources.services_booking_additional_information,
            value = meldaVelSummaryConfig.seekerNote
        )
    }
}

@Composable
fun BuildBookingSummaryPrice(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    MeldaVelSummaryRow(
        StringResources.services_booking_estimated_price_night,
        PriceFormatter
            .formatPrice(meldaVelSummaryConfig.meldaVelInfo.adPrice, meldaVelSummaryConfig.meldaVelInfo.adCurrency)
    )
}

/**
 * Adults are always written, even when the count is zero, while children and infants appear only
 * when their count is positive. For example, 2 adults, 1 child and 0 infants give "2 <adults
 * label>, 1 <children label>".
 */
@Composable
fun buildAdultsSection(meldaVelSummaryConfig: MeldaVelSummaryConfig): String = buildString {
    append(meldaVelSummaryConfig.guests.adults)
    append(" ")
    append(stringResource(StringResources.services_booking_guests_adults))
    append(
        concatenateGuests(
            meldaVelSummaryConfig.guests.children,
            StringResources.services_booking_guests_children
        )
    )
    append(
        concatenateGuests(
            meldaVelSummaryConfig.guests.infants,
            StringResources.services_booking_guests_infants
        )
    )
}

/**
 * Returns a fragment that starts with its own comma and space, so the caller can append it
 * straight after the previous count. A zero or negative count gives an empty string, which appends
 * nothing.
 */
@Composable
fun concatenateGuests(guestValue: Int, @StringRes nameResource: Int) =
    if (guestValue > 0)
        ", " + guestValue + " " + stringResource(nameResource)
    else
        ""
