package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import androidx.annotation.StringRes

/**
 * The languages a candidate can list (written from its caller, CandidateProfileBindingsKt: an
 * entry's code [value] and its name [stringRes]). The code names no language, so none is listed here.
 */
enum class Languages(val value: String, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): Languages? = entries.find { it.value == code }
    }
}
