package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

/**
 * How well a candidate speaks a language (written from its caller, CandidateProfileBindingsKt: an
 * entry's code [value] and its label [stringRes]). The code names no level, so none is listed here.
 */
enum class LanguagesProficiency(val value: String, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): LanguagesProficiency? = entries.find { it.value == code }

        /** The entries' names as the language sheet's spinner lists them. */
        @JvmStatic fun getDisplayNames(context: Context): MutableList<String> = entries.map { context.getString(it.stringRes) }.toMutableList()

        /** The name of the entry with the code [rawValue]; null for none. */
        @JvmStatic fun getDisplayName(context: Context, rawValue: String?): String? = fromCode(rawValue)?.let { context.getString(it.stringRes) }

        /** The schema value of the entry named [name] (unknown for none). */
        fun fromDisplayName(context: Context, name: String): CandidateProfileProficiency =
            CandidateProfileProficiency.safeValueOf(entries.find { context.getString(it.stringRes) == name }?.value ?: name)
    }
}
