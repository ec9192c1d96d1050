package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes

/**
 * The driving licence categories (written from its callers, ViewsUtils and
 * CandidateProfileBindingsKt: an entry's code [value], the API's category [apiValue] when it has one,
 * and its label [stringRes]). The code names no category, so none is listed here.
 */
enum class DrivingLicenseCategory(val value: String, val apiValue: String?, @StringRes val stringRes: Int) {
    ;

    companion object {
        fun fromCode(code: String?): DrivingLicenseCategory? = entries.find { it.value == code }

        /**
         * The labels of the categories the profile can send (those with an API category), in order: the driving-licence
         * sheet's chips. The code holds no category list per country, so [countryCode] selects none out.
         */
        @Suppress("UNUSED_PARAMETER")
        fun categoriesFor(context: Context, countryCode: String): List<String> =
            entries.filter { it.apiValue != null }.map { context.getString(it.stringRes) }

        /** The category whose label reads [label]. */
        fun fromLabel(context: Context, label: String): DrivingLicenseCategory? =
            entries.find { context.getString(it.stringRes) == label }
    }
}
