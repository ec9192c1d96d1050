package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage

/**
 * The languages a candidate can list (written from its caller, CandidateProfileBindingsKt: an
 * entry's code [value] and its name [stringRes]). The code names no language, so none is listed here.
 */
enum class Languages(val value: String, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): Languages? = entries.find { it.value == code }

        /** The schema language of the entry whose label reads [name] (the language sheet's check); null for none. */
        fun fromName(context: Context, name: String): CandidateProfileLanguage? =
            entries.find { context.getString(it.stringRes) == name }?.let { CandidateProfileLanguage.safeValueOf(it.value) }
    }
}
