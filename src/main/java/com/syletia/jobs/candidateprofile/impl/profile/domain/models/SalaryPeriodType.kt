package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import androidx.annotation.StringRes

/**
 * The salary's period (written from its callers, CandidateProfileBindingsKt and AdapterFactory: the
 * period's long and short labels; UNDEFINED has no label and shows as empty text). Entries are
 * matched by name to the schema's CandidateProfileSalaryPeriod; the code names no other period.
 */
enum class SalaryPeriodType(@StringRes private val fullStringRes: Int, @StringRes private val shortStringRes: Int) {
    UNDEFINED(0, 0);

    fun getFullStringId(): Int = fullStringRes

    fun getShortStringId(): Int = shortStringRes

    companion object {
        /** The period of that name; UNDEFINED for null or an unknown name. */
        fun fromCode(code: String?): SalaryPeriodType = entries.find { it.name == code } ?: UNDEFINED
    }
}
