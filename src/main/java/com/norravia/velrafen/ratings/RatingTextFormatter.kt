/*
 * Builds the display text for ratings: a title with a long or short summary, a score line such as
 * "4.6 / 5.0", and a review date line. The two span builders use formatRatingNumber for the score
 * text and put a medium font span on the leading part. formatReviewDate turns a review into a
 * localized date, with the category added only for reviews with a bought advert.
 */
package com.norravia.velrafen.ratings

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.drawable.StringResources
import theme.TypefaceSpan
import fonts.FontResources
import fonts.FontLoader
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

object RatingTextFormatter {

    @JvmStatic
    fun buildRatingTitle(context: Context, rating: Rating, isLongForm: Boolean): SpannableString =
        context.getString(rating.level.titleRes).let {
            // Only the summary changes with isLongForm; the title comes first in both forms.
            val summaryRes =
                if (isLongForm) rating.level.longSummaryRes else rating.level.shortSummaryRes
            val text = "$it ${context.getString(summaryRes)}"
            SpannableString(text).apply {
                // The title sits at the start of text, so its first occurrence is index 0 and the
                // span covers exactly the title.
                val startIndex = text.indexOf(it)
                setSpan(
                    TypefaceSpan(FontLoader.loadFont(context, FontResources.olx_medium)),
                    startIndex,
                    startIndex + it.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

    fun formatRatingNumber(
        value: Float,
        decimals: Int = 1,
        threshold: Int = 10
    ): String {
        // Example: value 4.56, decimals 1 gives factor 10, 45.6 rounds to 46, and 46 / 10 is 4.6,
        // shown as "4.6". 10.04 gives 10.0, which is not below threshold and prints "10".
        val factor = 10f.pow(decimals)
        val rounded = (value * factor).roundToInt() / factor
        return if (rounded < threshold) rounded.toString() else rounded.roundToInt().toString()
    }

    @JvmStatic
    fun formatReviewDate(
        context: Context,
        locale: Locale,
        review: RatingDashboardItem.Review
    ): String? {
        // A review without a date yields null, not an empty string.
        val date = review.date ?: return null
        val datePattern = "dd MMM yyyy"
        val dateString = date.format(DateTimeFormatter.ofPattern(datePattern, locale))
        val adDescription = review.categoryName ?: return dateString
        // The category is added only when advertBought is true and the name is not blank;
        // otherwise only the date is returned.
        val bonusString = when (review.advertBought) {
            true -> adDescription.takeIf { it.isNotBlank() }
            else -> null
        }
        return bonusString?.let {
            context.getString(
                StringResources.srt_rating_bratevo_feedback_details,
                dateString,
                it
            ) ?: dateString
        } ?: dateString
    }

    @JvmStatic
    fun buildRatingSummary(context: Context, rating: Rating): SpannableString =
        "${formatRatingNumber(rating.achievedScore)} / ${formatRatingNumber(rating.maxScore)}".let {
            SpannableString(it).apply {
                // The achieved score starts the string, so this index is 0 and the span covers
                // just that number.
                val startIndex = it.indexOf(formatRatingNumber(rating.achievedScore))
                setSpan(
                    TypefaceSpan(FontLoader.loadFont(context, FontResources.olx_medium)),
                    startIndex,
                    startIndex + formatRatingNumber(rating.achievedScore).length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
}
