package com.norravia.useraccounts.dac7.banner

import com.norravia.useraccounts.dac7.Dac7Status
import com.norravia.useraccounts.dac7.Dac7StatusModel
import datetime.toSystemZone
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class Dac7BannerUiStateConverter(
    private val locale: Locale
) {
    /**
     * An explicit deadline wins over the default one. Any other status leaves both flags false.
     */
    fun toUiState(model: Dac7StatusModel): Dac7BannerUiState {
        return Dac7BannerUiState(
            enabled = model.enabled,
            isSubmitted = model.status == Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED,
            payoutsPaused = model.status == Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED,
            goToFormLink = model.formLink,
            deadline = formatDeadline(model.deadline ?: model.defaultDeadline)
        )
    }

    fun formatDeadline(time: OffsetDateTime?): String {
        val formatter = DateTimeFormatter.ofPattern("d MMMM", locale)
        // The time is shifted to the system zone before formatting, e.g. "5 March" in English. A
        // null time gives an empty string.
        return time?.toSystemZone()?.format(formatter) ?: ""
    }
}
