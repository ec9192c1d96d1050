/*
 * Status filter choices with label resources: ALL plus the three JobApplicationStatus values,
 * reusing their strings; the empty companion allows extension functions.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.model

import com.fixeads.olxportugal.R

enum class JobApplicationFilterStatus(val labelRes: Int) {
    ALL(R.string.ep_application_status_all),
    UNASSIGNED(R.string.ep_application_status_unassigned),
    FOR_CONTACT(R.string.ep_application_status_for_contact),
    REJECTED(R.string.ep_application_status_rejected);

    companion object
}
