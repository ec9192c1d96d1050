package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes

/**
 * The working hours a candidate can prefer (written from its callers, ViewsUtils and
 * CandidateProfileBindingsKt: an entry's code [value] and its label [stringRes]). The code names no
 * entry: the values come from the server's profile country options, so none is listed here.
 */
enum class WorkingHoursType(val value: String, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): WorkingHoursType? = entries.find { it.value == code }

        /** The entry whose label, in this country, reads [label]. */
        fun fromLabel(context: Context, label: String, countryCode: String): WorkingHoursType? =
            entries.find { context.getString(it.stringRes) == label }

        /** The label of the entry whose code is [code], or null for a code no entry has. */
        fun parse(context: Context, code: String): String? = fromCode(code)?.let { context.getString(it.stringRes) }

        /** The entries offered in [countryCode] (PreferencesCardWorkingHours' chips, in order): no entry names a country, so all. */
        fun forCountry(countryCode: String): List<WorkingHoursType> = entries

        /** The labels of the entries offered in [countryCode], in order (the working-hours sheet's chips). */
        fun workingHoursFor(context: Context, countryCode: String): List<String> =
            forCountry(countryCode).map { context.getString(it.stringRes) }
    }
}
