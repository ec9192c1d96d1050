/*
 * Ascending or descending order; the constants carry no labels or data.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationOrder {
    ASC,
    DESC
}
