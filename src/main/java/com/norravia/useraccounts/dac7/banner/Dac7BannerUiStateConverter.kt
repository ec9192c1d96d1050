/*
 * Turns a fetched status model into banner state. It reads the submission flags from the status
 * enum, passes the form link through unchanged, and parses the expiration text as an
 * OffsetDateTime. The parsed time is then shown as the day number and the full month name in the
 * injected locale.
 */
package com.norravia.useraccounts.dac7.banner

import com.norravia.useraccounts.dac7.Dac7Status
import com.norravia.useraccounts.dac7.Dac7StatusModel
import datetime.format.toSystemZone
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class Dac7BannerUiStateConverter(
    private val locale: Locale
) {
    /**
     * Any status other than submitted or not submitted leaves both flags false.
     */
    fun toUiState(model: Dac7StatusModel): Dac7BannerUiState {
        return Dac7BannerUiState(
            enabled = model.isNotificationAvailable,
            isSubmitted = model.status == Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED,
            payoutsPaused = model.status == Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED,
            goToFormLink = model.formUrl,
            deadline = formatDeadline(model.expirationDate?.let(OffsetDateTime::parse))
        )
    }

    fun formatDeadline(time: OffsetDateTime?): String {
        val formatter = DateTimeFormatter.ofPattern("d MMMM", locale)
        // The formatted day is taken after toSystemZone, so it can differ from the day written in
        // the parsed offset.
        return time?.toSystemZone()?.format(formatter) ?: ""
    }
}
