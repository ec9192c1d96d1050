package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod

/**
 * The salary's period (written from its callers, CandidateProfileBindingsKt and AdapterFactory: the
 * period's long and short labels; UNDEFINED has no label and shows as empty text). Entries are
 * matched by name to the schema's CandidateProfileSalaryPeriod; the code names no other period.
 */
enum class SalaryPeriodType(@StringRes private val fullStringRes: Int, @StringRes private val shortStringRes: Int) {
    UNDEFINED(0, 0);

    fun getFullStringId(): Int = fullStringRes

    fun getShortStringId(): Int = shortStringRes

    /** The long label (the salary card's menu value). */
    val labelRes: Int get() = fullStringRes

    /** The short label (the salary card after a forced delete). */
    val titleRes: Int get() = shortStringRes

    companion object {
        /** The period of that name; UNDEFINED for null or an unknown name. */
        fun fromCode(code: String?): SalaryPeriodType = entries.find { it.name == code } ?: UNDEFINED

        /** The period of the schema value's name (the salary card). */
        fun fromRawValue(rawValue: String): SalaryPeriodType = fromCode(rawValue)

        /** The periods' long labels, in order (the salary card's period menu); UNDEFINED has none. */
        fun options(): List<Int> = entries.filter { it != UNDEFINED }.map { it.fullStringRes }

        /** The schema value of the period with that label (the preferences page's save). */
        fun from(labelRes: Int): CandidateProfileSalaryPeriod =
            CandidateProfileSalaryPeriod.safeValueOf(entries.find { it.fullStringRes == labelRes }?.name.orEmpty())

        /** The long labels, in order (the salary sheet's period spinner); UNDEFINED has none. */
        fun getTypes(context: Context): MutableList<String> =
            options().map { context.getString(it) }.toMutableList()

        /** The long label of the period of that name; null for none or UNDEFINED (the salary sheet's binding). */
        fun toDisplayName(context: Context, rawValue: String?): String? =
            fromCode(rawValue).takeIf { it != UNDEFINED }?.let { context.getString(it.fullStringRes) }

        /** The name of the period with that long label; null for none. */
        fun toValue(context: Context, displayName: String?): String? =
            entries.find { it != UNDEFINED && context.getString(it.fullStringRes) == displayName }?.name

        /** The schema value of the period with that long label (unknown for none). */
        fun fromDisplayName(context: Context, displayName: String): CandidateProfileSalaryPeriod =
            CandidateProfileSalaryPeriod.safeValueOf(toValue(context, displayName).orEmpty())
    }
}
