package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.fixeads.olxportugal.R
import uikit.ColorIds

/**
 * A job application's status (written from its callers, CandidateProfileBindingsKt and the
 * applications bindings: the status card's colours [backgroundColorRes]/[textColorRes], its label
 * [labelRes] and the footer's text [titleRes]). The code names only MEETING_SCHEDULED, whose title
 * takes the interview's date and time.
 */
enum class JobApplicationStatus(
    @StringRes val labelRes: Int,
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val textColorRes: Int,
    @StringRes val titleRes: Int,
) {
    MEETING_SCHEDULED(
        R.string.cp_application_status_meeting_scheduled,
        ColorIds.olx_teal_bg_light,
        ColorIds.olx_blue_primary,
        R.string.cp_application_status_meeting_scheduled_title,
    ),
}
