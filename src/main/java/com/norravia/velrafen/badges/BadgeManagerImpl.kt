/*
 * Decides which badges apply to the configured country and turns them into views, detail texts and
 * a summary screen. filterBadges and renderBadges first drop badges whose type is null or whose
 * countries exclude the country code. They then rely on BadgeUtils to resolve an amount to a
 * level, icon and message. renderBadges rebuilds the given container from scratch on each call.
 */
package com.norravia.velrafen.badges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rating.Layouts
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity

internal class BadgeManagerImpl(
    private val countryCode: String,
) : BadgeProvider {

    override fun hasBadges(): Boolean {
        return BadgeType.values().any {
            isAvailableForCountry(it)
        }
    }

    override fun filterBadges(badges: List<Badge>): List<Badge> {
        // Keeps only badges whose display level is new; e.g. a display level amount of 10 with
        // achievements containing "10" is dropped as already recorded.
        return badges
            .filter { isAvailableForCountry(it.type) }
            .filter { isNewLevel(it) }
    }

    override fun renderBadges(
        badges: List<Badge>,
        container: ViewGroup,
        isProfile: Boolean,
        trackBadgeClick: (String?) -> Unit,
    ) {
        // Badges whose amount reaches no level are skipped, so no empty views are inflated.
        val availableBadges = badges
            .filter { isAvailableForCountry(it.type) }
            .filter { hasLevel(it.amount, it.type) }

        container.visibility =
            if (availableBadges.isNotEmpty()) View.VISIBLE else View.GONE
        // Clearing first makes repeated calls replace the views instead of appending to them.
        container.removeAllViews()

        availableBadges.forEach { badge ->
            val badgeView = inflateBadgeView(badge, container, isProfile)
            badgeView.setOnClickListener { onBadgeClicked(badge, trackBadgeClick, it) }
            container.addView(badgeView)
        }
    }

    private fun onBadgeClicked(
        badge: Badge,
        trackBadgeClick: (String?) -> Unit,
        view: View?,
    ) {
        // Clicks on a badge without a type are not tracked.
        val type = badge.type ?: return
        trackBadgeClick.invoke(type.trackingName)
    }

    private fun inflateBadgeView(
        badge: Badge,
        group: ViewGroup,
        isProfile: Boolean,
    ): View {
        val layoutId = if (isProfile) Layouts.badge_info_profile_view else Layouts.badge_info_ad_view
        // attachToRoot is false because renderBadges adds the view itself.
        val view = LayoutInflater.from(group.context).inflate(layoutId, group, false)
        val viewHolder = BadgeViewHolder(view)
        BadgeUtils.bindBadge(viewHolder, badge, isProfile)

        return viewHolder.rootView
    }

    override fun createBadgeModel(badge: Badge): BadgeLevel? {
        return BadgeUtils.findDisplayLevel(badge)
    }

    override fun showBadgeDetails(
        context: Context,
        badge: Badge,
        callback: (Int, String) -> Unit,
    ) {
        val badgeType = badge.type ?: return
        // Without a type or a reached level the callback is never invoked.
        val matchedLevel = BadgeUtils.findMatchingLevel(badge.amount, badgeType) ?: return
        val badgeIcon = BadgeUtils.getIconResId(badgeType)
        val message = BadgeUtils.buildDeliveryMessage(
            context, badge.amount, matchedLevel, badgeType
        )
        callback.invoke(badgeIcon, message.toString())
    }

    override fun showBadgeSummary(context: Context, badges: List<Badge>) {
        // An empty list starts no activity.
        if (badges.isNotEmpty()) {
            context.startActivity(BadgeAchievedActivity.createIntent(context, badges))
        }
    }

    private fun isAvailableForCountry(type: BadgeType?): Boolean {
        // A null type or a null country list counts as unavailable.
        if (type?.countries == null) return false
        return countryCode in type.countries
    }

    private fun hasLevel(amount: Int, badgeType: BadgeType?): Boolean {
        if (badgeType == null) return false
        return BadgeUtils.findMatchingLevel(amount, badgeType) != null
    }

    private fun isNewLevel(badge: Badge): Boolean {
        val newLevel = createBadgeModel(badge) ?: return false
        // Compared as text against the lowest amount of the matched color, not against the raw
        // badge amount.
        return newLevel.amountText !in badge.achievements
    }

}
