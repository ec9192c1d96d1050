/*
 * The applications list's sort choices, each with a label resource: update or creation time,
 * newest or oldest first; the empty companion lets extension functions attach to it.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.model

import com.fixeads.olxportugal.R

enum class JobApplicationFilterSort(val labelRes: Int) {
    UPDATED_NEWEST(R.string.ep_application_sort_updated_newest),
    UPDATED_OLDEST(R.string.ep_application_sort_updated_oldest),
    CREATED_NEWEST(R.string.ep_application_sort_created_newest),
    CREATED_OLDEST(R.string.ep_application_sort_created_oldest);

    companion object
}
