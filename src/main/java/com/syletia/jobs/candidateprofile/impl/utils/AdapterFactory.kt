/*
 * Stateless helpers for the candidate profile screens: salary and period text, clickable link
 * text, spinner adapters, checks of which profile filters or preferences are set, and reading a
 * content URI's display name. Each function reads only its arguments and resources, so call order
 * does not matter.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.drawable.ColorRes
import app.drawable.StringResources
import fonts.FontResources
import com.norravia.common.extensions.stripHtml
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType
import java.math.BigDecimal
import java.math.RoundingMode
import model.PreferencesUiState
import profile.ProfilePageFragment

object AdapterFactory {

    /**
     * Rounds the Double's exact binary value to two decimals half-even, strips trailing zeros,
     * then pads a single remaining decimal back to two: 12.5 gives "12.50", 1200.0 gives "1200"
     * through toPlainString, and 3.14159 gives "3.14".
     */
    @JvmStatic
    fun formatSalary(salary: Double): String {
        val bigDecimal = BigDecimal(salary).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros()

        return if (bigDecimal.scale() == 1) bigDecimal.setScale(2, RoundingMode.CEILING).toPlainString() else bigDecimal.toPlainString()
    }

    /**
     * Plain Double comparison, so -0.0 counts as zero.
     */
    @JvmStatic
    fun isNonZero(salary: Double): Boolean {
        return salary != 0.0
    }

    /**
     * HTML is stripped first so the search runs on the text actually shown; only the first
     * occurrence of clickString gets the link span.
     */
    fun createClickableText(
        context: Context,
        text: String,
        clickString: String,
        onClickListener: View.OnClickListener?,
    ): SpannableString {
        return SpannableString(text.stripHtml()).apply {
            val start = indexOf(clickString)
            setSpan(
                ClickableLinkSpan(onClickListener, context),
                start,
                start + clickString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    fun getSalaryPeriodText(
        context: Context,
        salaryPeriodType: SalaryPeriodType,
        showLongVersion: Boolean = false,
    ): String {
        // UNDEFINED gives empty text without a resource lookup; other types use their full or
        // short string, trimmed.
        if (salaryPeriodType == SalaryPeriodType.UNDEFINED) return ""
        return buildString {
            append(
                context.getString(
                    if (showLongVersion) salaryPeriodType.getFullStringId() else salaryPeriodType.getShortStringId(),
                ),
            )
        }.trim()
    }

    fun getSalaryTypeText(context: Context, salaryType: SalaryType): String {
        return buildString {
            append(
                context.getString(salaryType.getStringId()),
            )
        }.trim()
    }

    /**
     * Mutates the caller's list: the placeholder goes to index 0, so item positions shift by one.
     */
    fun createSpinnerAdapter(context: Context, items: MutableList<String>, addPlaceholder: Boolean = true): ArrayAdapter<String> {
        if (addPlaceholder) items.add(0, context.resources.getString(StringResources.cp_profile_choose))
        return ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * True for a null page or when all three lists are null or empty; hasFilters, by contrast,
     * counts an empty list as set.
     */
    fun hasNoFilters(page: ProfilePageFragment?): Boolean {
        return page?.experiences.isNullOrEmpty() &&
            page?.contractTypes.isNullOrEmpty() &&
            page?.professionalFields.isNullOrEmpty()
    }

    /**
     * A null state gives false through the == true check, and a missing salary amount counts as
     * 0.0.
     */
    fun hasAnyCriteria(preferences: PreferencesUiState?): Boolean {
        return preferences?.let {
            it.contractTypes.orEmpty().isNotEmpty() ||
                (it.salary?.amount ?: 0.0) != 0.0 ||
                it.professionalFields.isNotEmpty() ||
                it.experiences.isNotEmpty() ||
                it.details.location != ""
        } == true
    }

    fun hasFilters(page: ProfilePageFragment?): Boolean {
        return page?.experiences != null ||
            page?.contractTypes != null ||
            page?.professionalFields != null
    }

    /** The skills card counts as filled once the driving licences are answered (none is an answer) and a language is given. */
    fun isSkillsSectionFilled(page: ProfilePageFragment?): Boolean =
        page?.drivingLicenseCategories != null && !page.languages.isNullOrEmpty()

    /**
     * Replaces the default link colour with its own grey, regular font and underline; with a null
     * listener the text stays styled but taps do nothing.
     */
    private class ClickableLinkSpan(
        private val listener: View.OnClickListener?,
        private val context: Context,
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            listener?.onClick(view)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = ContextCompat.getColor(context, ColorRes.olx_grey5)
            textPaint.typeface = ResourcesCompat.getFont(context, FontResources.olx_regular)
            textPaint.isUnderlineText = true
        }
    }

    /**
     * Reads the display-name column of the first row. A null cursor gives null, and so does any
     * exception during the query or the reads. The use block closes the cursor.
     */
    fun Uri.getDisplayName(resolver: ContentResolver): String? {
        return runCatching {
            resolver.query(this, null, null, null, null)?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                it.getString(nameIndex)
            }
        }.getOrNull()
    }
}
