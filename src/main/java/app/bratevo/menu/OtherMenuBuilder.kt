/*
 * Builds the useful-links section from every other-menu item type in enum order, after two
 * experiment filters remove gated items. Cookie settings and cookie policy depend on one
 * experiment, consumer information on another, and every remaining item is always shown.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import core.util.ExperimentHelper
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.OtherBrateVoMenuContentItem
import bratevo.menu.withHeaderItem

class OtherMenuBuilder(
    private val experimentHelper: ExperimentHelper,
) {
    fun buildItems() = getVisibleOtherItems().map {
        OtherBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it,
        )
    }.withHeaderItem(createSection())

    /**
     * The two filters are chained, so an item stays only if it passes both; for example, with the
     * first experiment off and the second on, the two cookie items are dropped but consumer
     * information stays.
     */
    private fun getVisibleOtherItems(): List<OtherMenuItemType> = OtherMenuItemType.entries
        .filterByExperiment(
            experimentId = "AUT-2705",
            otherMenuItems = listOf(
                OtherMenuItemType.COOKIE_SETTINGS,
                OtherMenuItemType.COOKIE_POLICY,
            )
        )
        .filterByExperiment(
            experimentId = "EM-251",
            otherMenuItems = listOf(
                OtherMenuItemType.CONSUMER_INFORMATION,
            )
        )

    private fun getTitleRes(itemType: OtherMenuItemType) = when (itemType) {
        OtherMenuItemType.SETTINGS -> StringResources.bratevo_settings
        OtherMenuItemType.HELP -> StringResources.menu_help
        OtherMenuItemType.TERMS_CONDITIONS -> StringResources.help_center_terms_and_conditions
        OtherMenuItemType.PRIVACY_POLICY -> StringResources.help_center_privacy_policy
        OtherMenuItemType.COOKIE_POLICY -> StringResources.cookie_policy
        OtherMenuItemType.COOKIE_SETTINGS -> StringResources.cookie_settings
        OtherMenuItemType.CONSUMER_INFORMATION -> StringResources.help_center_consumer_information
        OtherMenuItemType.ABOUT -> StringResources.menu_about_app
    }

    private fun createSection() = BrateVoMenuHeaderItem(
        title = StringResources.help_center_useful_links
    )

    /**
     * Keeps an item when the experiment is on or the item is not gated; the experiment is queried
     * for every element because it comes first in the ||.
     */
    private fun Collection<OtherMenuItemType>.filterByExperiment(experimentId: String, otherMenuItems: List<OtherMenuItemType>) =
        filter { otherMenuItem ->
            experimentHelper.isEnabled(experimentId) || !otherMenuItems.contains(otherMenuItem)
        }
}
