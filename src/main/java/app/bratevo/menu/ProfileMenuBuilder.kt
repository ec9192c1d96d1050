/*
 * Builds the profile section, shown in Poland and Romania always and elsewhere only when a feature
 * flag is on. When it is hidden, getVisibleItems returns null and buildItems yields an empty list
 * without a header.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.common.core.Country
import com.norravia.bratevo.impl.domain.model.ProfileMenuItemType
import core.util.FeatureFlagHelper
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.ProfileBrateVoMenuContentItem
import bratevo.menu.withHeaderItem
import kotlin.collections.emptyList

class ProfileMenuBuilder(
    private val featureFlagHelper: FeatureFlagHelper,
    private val country: Country
) {
    fun buildItems() = getVisibleItems()?.map {
        ProfileBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it
        )
    }?.withHeaderItem(createSection()) ?: emptyList()

    private fun getVisibleItems() = when {
        // An array of all item types; the exhaustive title lookup shows there is a single one,
        // edit profile.
        isEnabled() -> ProfileMenuItemType.values()
        else -> null
    }

    private fun getTitleRes(itemType: ProfileMenuItemType) = when (itemType) {
        ProfileMenuItemType.EDIT_PROFILE -> StringResources.edit_profile
    }

    private fun createSection() = BrateVoMenuHeaderItem(
        title = StringResources.profile
    )

    /**
     * The flag is never read for Poland or Romania.
     */
    private fun isEnabled() = when (country) {
        Country.Poland, Country.Romania -> true
        else -> featureFlagHelper.isEnabled("UP-991")
    }
}
