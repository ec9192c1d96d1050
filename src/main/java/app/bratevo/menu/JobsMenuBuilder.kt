/*
 * Builds the jobs section for the builder's country. The four item types are filtered against a
 * fixed set of seven supported countries, then mapped in enum order to content items with title
 * resources before the header is attached. Every item needs a supported country, and the
 * applications list also excludes Uzbekistan.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.common.core.Country
import com.norravia.bratevo.impl.domain.model.JobsMenuItemType
import bratevo.menu.JobsBrateVoMenuContentItem
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.withHeaderItem

class JobsMenuBuilder(
    private val country: Country
) {

    /**
     * A country outside the set still reaches withHeaderItem, but with an empty item list.
     */
    fun buildItems() = getVisibleItems().map {
        JobsBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it
        )
    }.withHeaderItem(createSection())
    private fun getVisibleItems() = JobsMenuItemType.values()
        .filter(::isItemVisible)

    private fun getTitleRes(itemType: JobsMenuItemType) = when (itemType) {
        JobsMenuItemType.JOBS_DASHBOARD -> StringResources.my_olx_jobs_dashboard
        JobsMenuItemType.JOBS_CANDIDATE_PROFILE -> StringResources.my_olx_jobs_candidate_profile
        JobsMenuItemType.JOBS_PREFERENCES -> StringResources.my_olx_jobs_preferences
        JobsMenuItemType.JOBS_APPLICATIONS -> StringResources.my_olx_jobs_applications_list
    }

    private fun createSection() = BrateVoMenuHeaderItem(
        title = StringResources.my_olx_jobs_section
    )

    private fun isItemVisible(
        itemType: JobsMenuItemType,
    ): Boolean = when (itemType) {
        JobsMenuItemType.JOBS_DASHBOARD -> isCountryIn(SUPPORTED_COUNTRIES)
        JobsMenuItemType.JOBS_CANDIDATE_PROFILE -> isCountryIn(SUPPORTED_COUNTRIES)
        JobsMenuItemType.JOBS_PREFERENCES -> isCountryIn(SUPPORTED_COUNTRIES)
        // The set minus Uzbekistan is built anew on each call, so Uzbekistan gets the dashboard,
        // profile and preferences but no applications.
        JobsMenuItemType.JOBS_APPLICATIONS -> isCountryIn(SUPPORTED_COUNTRIES - Country.Uzbekistan)
    }

    /**
     * Equivalent to a plain membership test on the given set.
     */
    private fun isCountryIn(countries: Set<Country>) = when (country) {
        in countries -> true
        else -> false
    }

    companion object {
        private val SUPPORTED_COUNTRIES = setOf(
            Country.Poland,
            Country.Portugal,
            Country.Romania,
            Country.Bulgaria,
            Country.Ukraine,
            Country.Kazakhstan,
            Country.Uzbekistan,
        )
    }
}
