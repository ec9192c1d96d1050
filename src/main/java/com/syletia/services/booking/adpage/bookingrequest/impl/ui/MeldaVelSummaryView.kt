/*
 * Draws a booking summary block from a MeldaVelSummaryConfig: a heading, a subtitle and rows that
 * pair a label with a value. Each row splits its width evenly between a localized label and a
 * clickable value. The section chooses night or day wording from isStrCategory. It passes the
 * config's onNavigateToStep callback to the dates row. It adds a price row, formatted by
 * PriceFormatter, only when there is a non-zero price and a currency.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import melrevel.MeldaVelSummaryConfig
import bookingstrings.StringResources

/**
 * onClick defaults to a no-op, so a row built without it still shows clickable text, but tapping
 * does nothing.
 */
@Composable
fun MeldaVelSummaryRow(
    @StringRes label: Int,
    value: String,
    onClick: (BookingFlowStep) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(color = OlxTheme.tokens.background.primary),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both columns have weight 1f, so the label and the value each take half of the row's
        // width.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(label), modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp), style = TypographyStyles.regular(OlxTypography.bodyDefault).copy(color = OlxTheme.tokens.text.body))
        }
        Column(modifier = Modifier.weight(1f)) {
            // Wherever the text is tapped, the offset is ignored and the callback always gets
            // BookingFlowStep.CALENDAR.
            ClickableText(
                text = AnnotatedString(value),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                style = TypographyStyles.emphasized(OlxTypography.bodyStrong).copy(color = OlxTheme.tokens.text.body),
                onClick = {
                    onClick(BookingFlowStep.CALENDAR)
                },
            )
        }
    }
}

@Composable
fun MeldaVelSummarySection(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {

        Text(text = stringResource(StringResources.services_booking_summary), modifier = Modifier.padding(bottom = 8.dp), style = TypographyStyles.emphasized(HeadingStyles.standard).copy(color = OlxTheme.tokens.text.heading))

        Text(
            text = stringResource(StringResources.services_booking_summary_subtitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.regular(OlxTypography.bodyDefault).copy(color = OlxTheme.tokens.text.body),
        )

        // Shows rentalPeriodValidity as text, labelled as a count of nights or of days.
        MeldaVelSummaryRow(
            label = if (meldaVelSummaryConfig.meldaVelInfo.isStrCategory) StringResources.services_booking_number_selected_nights else StringResources.services_booking_number_selected_days,
            value = meldaVelSummaryConfig.rentalPeriodValidity.toString(),
        )

        // The third argument is positional, so it binds to onClick, and tapping the date range
        // calls onNavigateToStep with CALENDAR.
        MeldaVelSummaryRow(
            label = StringResources.dates,
            value = meldaVelSummaryConfig.startDate + " - " + meldaVelSummaryConfig.endDate,
            meldaVelSummaryConfig.actions.onNavigateToStep,
        )
        // This is an exact float comparison: only 0.0f hides the row, and any other value,
        // including a negative one, shows it when the currency is non-null.
        if (meldaVelSummaryConfig.meldaVelInfo.adPrice != 0.0f && meldaVelSummaryConfig.meldaVelInfo.adCurrency != null)
            meldaVelSummaryConfig.BuildBookingSummaryPrice()
    }
}

/**
 * This extension makes no checks of its own, and MeldaVelSummarySection decides whether it runs.
 */
@Composable
fun MeldaVelSummaryConfig.BuildBookingSummaryPrice() {
    MeldaVelSummaryRow(
        label = if(this.meldaVelInfo.isStrCategory) StringResources.services_booking_price_per_night else StringResources.services_booking_price_per_day,
        value = PriceFormatter.formatPrice(this.meldaVelInfo.adPrice, this.meldaVelInfo.adCurrency),
    )
}
