/*
 * Resolves a badge amount to one of its type's levels and builds the icon ids and styled texts
 * shown for it. findMatchingLevel drives everything: binding, detail messages and display levels
 * use the level it picks, and they stop when it returns null. Each message formats the amount,
 * puts it into a plural string and then into a sentence. highlightAmount then sets a medium font
 * on the formatted amount.
 */
package com.norravia.velrafen.badges

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import fonts.FontResources
import app.drawable.DrawableIds
import res.PluralIds
import app.drawable.StringIds
import theme.TypefaceSpan

internal object BadgeUtils {

    fun bindBadge(viewHolder: BadgeViewHolder, badge: Badge, isProfile: Boolean) {
        val badgeType = badge.type ?: return
        // When no level is reached, the view is left as inflated.
        val badgeLevel = findMatchingLevel(badge.amount, badgeType) ?: return

        // Views use the thick icon; showBadgeDetails uses the regular one from getIconResId.
        val badgeIcon = getThickIconResId(badgeType)
        val description = buildProfileMessage(
            viewHolder.rootView.context,
            badge.amount,
            badgeLevel,
            badgeType,
            isProfile
        )

        viewHolder.apply {
            descriptionView?.text = description
            badgeView?.updateBadge(badgeIcon)
        }
    }

    fun buildDeliveryMessage(
        context: Context,
        amount: Int,
        matchingLevel: BadgeLevel,
        badgeType: BadgeType
    ): SpannableString {
        return when (badgeType) {
            BadgeType.Delivery -> {
                val formattedAmount = amount.formatAmount(context, matchingLevel)
                // The plural form follows the raw amount, while the inserted text is the formatted
                // one.
                val placeholderValue = context.resources.getQuantityString(
                    PluralIds.successful_deliveries, amount, formattedAmount
                )
                val highlightedDescription =
                    context.getString(StringIds.srt_badge_delivery_achieved, placeholderValue)

                highlightAmount(
                    context,
                    highlightedDescription,
                    formattedAmount,
                )
            }
        }
    }

    fun getIconResId(badgeType: BadgeType): Int {
        return when (badgeType) {
            BadgeType.Delivery -> DrawableIds.olx_ic_delivery_truck
        }
    }

    fun getThickIconResId(badgeType: BadgeType): Int {
        return when (badgeType) {
            BadgeType.Delivery -> DrawableIds.olx_ic_delivery_thick
        }
    }

    // A level matches its exact amount, or any larger amount when it is a lower bound; the highest match wins.
    fun findMatchingLevel(amount: Int, badgeType: BadgeType): BadgeLevel? {
        // Example: levels 5 exact, 10 lower bound, 50 exact; amount 30 gives 10, amount 50 gives
        // 50, amount 7 gives null.
        return badgeType.levels
            .filter { it.amount == amount || (it.amount < amount && it.lowerBound) }
            .maxByOrNull { it.amount }
    }

    fun findDisplayLevel(badge: Badge): BadgeLevel? {
        val badgeType = badge.type ?: return null
        val matchingLevel = findMatchingLevel(badge.amount, badgeType) ?: return null
        // Maps the matched level to the lowest level of its color; e.g. with levels 10 and 20
        // sharing a color and 20 a lower bound, amount 25 matches 20 but displays 10.
        return findLowestLevelForColor(matchingLevel.color, badgeType) ?: matchingLevel
    }

    private fun findLowestLevelForColor(color: BadgeColor, badgeType: BadgeType): BadgeLevel? {
        return badgeType.levels
            .filter { it.color == color }
            .minByOrNull { it.amount }
    }

    private fun Int.formatAmount(context: Context, matchingLevel: BadgeLevel): String {
        // The amount is never below the matched level; e.g. amount 25 on level 20 yields the
        // exceed string built from 20, while amount 20 yields "20".
        return if (this > matchingLevel.amount) {
            context.getString(StringIds.srt_badge_exceed_quantity, matchingLevel.amount)
        } else {
            matchingLevel.amount.toString()
        }
    }

    private fun buildProfileMessage(
        context: Context,
        amount: Int,
        matchingLevel: BadgeLevel,
        badgeType: BadgeType,
        isProfile: Boolean,
    ): SpannableString {
        return when (badgeType) {
            BadgeType.Delivery -> {
                val formattedAmount = amount.formatAmount(context, matchingLevel)
                val showingAmount = context.resources.getQuantityString(
                    PluralIds.successful_deliveries,
                    amount,
                    formattedAmount
                )
                // isProfile picks the sentence, matching the layout chosen in BadgeManagerImpl.
                val updatedDescription = context.getString(
                    if (isProfile) StringIds.srt_badge_delivery_profile else StringIds.srt_badge_delivery_ad,
                    showingAmount,
                )

                highlightAmount(
                    context,
                    updatedDescription,
                    formattedAmount,
                )
            }
        }
    }

    private fun highlightAmount(
        context: Context,
        text: String,
        displayedAmount: String,
    ): SpannableString {
        return SpannableString(text).apply {
            // The span starts at the first occurrence of the formatted amount in the final
            // sentence.
            val start = indexOf(displayedAmount)
            val end = start + displayedAmount.length
            val font = ResourcesCompat.getFont(context, FontResources.olx_medium)!!
            val typefaceSpan = TypefaceSpan(font)

            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the amount also takes the
            // medium font.
            setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

}
