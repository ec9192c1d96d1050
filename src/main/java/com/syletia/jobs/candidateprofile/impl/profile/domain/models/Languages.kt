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

        /** The entries' names as the language sheet's spinner lists them. */
        @JvmStatic fun getDisplayNames(context: Context): MutableList<String> = entries.map { context.getString(it.stringRes) }.toMutableList()

        /** The name of the entry with the code [rawValue]; null for none. */
        @JvmStatic fun getDisplayName(context: Context, rawValue: String?): String? = fromCode(rawValue)?.let { context.getString(it.stringRes) }

        /** The schema value of the entry named [name] (unknown for none). */
        fun fromDisplayName(context: Context, name: String): CandidateProfileLanguage =
            CandidateProfileLanguage.safeValueOf(entries.find { context.getString(it.stringRes) == name }?.value ?: name)
    }
}
