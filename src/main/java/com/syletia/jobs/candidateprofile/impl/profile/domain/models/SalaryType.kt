package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import androidx.annotation.StringRes

/**
 * The salary's type (written from its callers, CandidateProfileBindingsKt and AdapterFactory: the
 * type's label). Entries are matched by name to the schema's CandidateProfileSalaryType; the code
 * names none, so none is listed here.
 */
enum class SalaryType(@StringRes private val stringRes: Int) {
    ;

    fun getStringId(): Int = stringRes
}
