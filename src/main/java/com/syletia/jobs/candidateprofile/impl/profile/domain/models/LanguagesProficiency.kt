package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import androidx.annotation.StringRes

/**
 * How well a candidate speaks a language (written from its caller, CandidateProfileBindingsKt: an
 * entry's code [value] and its label [stringRes]). The code names no level, so none is listed here.
 */
enum class LanguagesProficiency(val value: String, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): LanguagesProficiency? = entries.find { it.value == code }
    }
}
