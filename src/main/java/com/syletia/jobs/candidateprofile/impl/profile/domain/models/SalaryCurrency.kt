package com.syletia.jobs.candidateprofile.impl.profile.domain.models

/**
 * The salary currencies (written from its caller, CandidateProfileBindingsKt, which shows a
 * currency code by its display name). The code names no currency, so none is listed here; a code
 * with no entry is shown as it is.
 */
enum class SalaryCurrency(val code: String, val displayName: String) {
    ;

    companion object {
        fun displayName(code: String?): String = entries.find { it.code == code }?.displayName ?: code.orEmpty()
    }
}
