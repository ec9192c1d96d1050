/*
 * Sort keys, by last activity or by posting time, with no labels.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationSortBy {
    BY_LAST_ACTIVITY,
    BY_POSTED_AT
}
