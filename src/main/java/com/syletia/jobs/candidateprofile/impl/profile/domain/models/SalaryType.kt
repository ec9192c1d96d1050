package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

/**
 * The salary's type (written from its callers, CandidateProfileBindingsKt and AdapterFactory: the
 * type's label). Entries are matched by name to the schema's CandidateProfileSalaryType; the code
 * names none, so none is listed here.
 */
enum class SalaryType(@StringRes private val stringRes: Int) {
    ;

    fun getStringId(): Int = stringRes

    /** The label the salary card's type menu shows. */
    val labelRes: Int get() = stringRes

    companion object {
        /** The type labels, in order (the salary card's type menu). */
        fun options(): List<Int> = entries.map { it.stringRes }

        /** The entry of the schema value's name; null for none. */
        fun fromRawValue(rawValue: String?): SalaryType? = entries.find { it.name == rawValue }

        /** The schema value of the entry with that label (the preferences page's save). */
        fun from(labelRes: Int): CandidateProfileSalaryType =
            CandidateProfileSalaryType.safeValueOf(entries.find { it.stringRes == labelRes }?.name.orEmpty())

        /** The labels, in order (the salary sheet's type spinner). */
        fun getTypes(context: Context): MutableList<String> = entries.map { context.getString(it.stringRes) }.toMutableList()

        /** The label of the schema value's name; null for none (the salary sheet's binding). */
        fun toDisplayName(context: Context, rawValue: String?): String? =
            fromRawValue(rawValue)?.let { context.getString(it.stringRes) }

        /** The schema value's name of the entry with that label; null for none. */
        fun toValue(context: Context, displayName: String?): String? =
            entries.find { context.getString(it.stringRes) == displayName }?.name

        /** The schema value of the entry with that label; null for none. */
        fun fromDisplayName(context: Context, displayName: String): CandidateProfileSalaryType? =
            toValue(context, displayName)?.let { CandidateProfileSalaryType.safeValueOf(it) }

        /** The schema value of that name (unknown for null or no match). */
        fun fromValue(value: String?): CandidateProfileSalaryType = CandidateProfileSalaryType.safeValueOf(value.orEmpty())
    }
}
