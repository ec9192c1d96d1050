/*
 * Turns a fetched DAC7 status model into the profile section's UI state. It derives boolean flags
 * from the status enum, a subheader string resource from mapSubheader and a localized deadline
 * label from formatDeadline. toUiState is the entry point and calls both helpers. The locale
 * passed in sets the month names in the deadline.
 */
package com.norravia.useraccounts.dac7.profile

import com.norravia.useraccounts.dac7.Dac7Status
import com.norravia.useraccounts.dac7.Dac7Status.TAX_OBLIGATION_IS_OPTIONAL
import com.norravia.useraccounts.dac7.Dac7Status.TAX_OBLIGATION_IS_REQUIRED
import com.norravia.useraccounts.dac7.Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED
import com.norravia.useraccounts.dac7.Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED
import com.norravia.useraccounts.dac7.Dac7StatusModel
import datetime.format.toSystemZone
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.fixeads.olxportugal.R

class Dac7UiStateConverter(private val locale: Locale) {

    fun toUiState(model: Dac7StatusModel): UserProfileDac7UiState {
        // Blocking text shows for both the not-submitted and the required status, but payouts
        // count as paused only when the status is not submitted.
        val showBlockingText = model.status in listOf(
            TAX_OBLIGATION_WAS_NOT_SUBMITTED,
            TAX_OBLIGATION_IS_REQUIRED
        )
        val submitted = model.status == TAX_OBLIGATION_WAS_SUBMITTED
        val payoutsPaused = model.status == TAX_OBLIGATION_WAS_NOT_SUBMITTED

        return UserProfileDac7UiState(
            enabled = model.isNotificationAvailable,
            showBlockingText = showBlockingText,
            isSubmitted = submitted,
            payoutsPaused = payoutsPaused,
            learnMoreLink = model.dac7InfoArticleUrl,
            goToFormLink = model.formUrl,
            deadline = formatDeadline(model.expirationDate?.let(OffsetDateTime::parse)),
            subheader = mapSubheader(model.status)
        )
    }

    fun formatDeadline(deadline: OffsetDateTime?): String {
        // The day is not zero-padded and the month is spelled out, so with an English locale the
        // 5th of March reads "5 March".
        val format = DateTimeFormatter.ofPattern("d MMMM", locale)
        return deadline
            ?.toSystemZone()
            ?.format(format).orEmpty()
    }

    /**
     * The submitted status and any status not listed get no subheader.
     */
    fun mapSubheader(taxObligationStatus: Dac7Status) = when (taxObligationStatus) {
        TAX_OBLIGATION_WAS_NOT_SUBMITTED -> R.string.dac7_profile_section_blocked_user_subheader
        TAX_OBLIGATION_IS_REQUIRED, TAX_OBLIGATION_IS_OPTIONAL -> R.string.dac7_profile_section_subheader
        else -> null
    }
}
