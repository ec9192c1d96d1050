/*
 * Application status, each value carrying a string resource label; the empty companion lets
 * extension functions attach to it.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

import com.fixeads.olxportugal.R

enum class JobApplicationStatus(val labelResId: Int) {
    UNASSIGNED(R.string.ep_application_status_unassigned),
    FOR_CONTACT(R.string.ep_application_status_for_contact),
    REJECTED(R.string.ep_application_status_rejected);

    companion object
}
