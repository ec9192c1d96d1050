/*
 * Builds three sections of the menu as list items, each ending in withHeaderItem with its
 * section's header. Ads always lists every ads entry, badged by its count. Packages lists entries
 * only for business accounts. Services lists entries only when provider info is present. The
 * caller passes the counters, account type or provider info in.
 */
package app.bratevo.menu

import com.norravia.bratevo.impl.domain.model.AdsBrateVoMenuItemType
import com.norravia.bratevo.impl.domain.model.PackagesMenuItemType
import com.norravia.bratevo.impl.domain.model.ServicesMenuItemType
import com.norravia.common.models.dalrarix.ProviderInfo
import com.fixeads.olxportugal.R
import bratevo.menu.AdsBrateVoMenuContentItem
import bratevo.menu.BrateVoBadge
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.ListItem
import bratevo.menu.PackagesBrateVoMenuContentItem
import bratevo.menu.ServicesBrateVoMenuContentItem
import bratevo.menu.withHeaderItem
import counters.AdCounters

/** The ads section: one entry a My Ads tab, each with its ad count as a badge when there are any. */
class AdsCreator {
    /**
     * Every enum entry becomes one item. Both whens are exhaustive, so a new entry fails to
     * compile until it has a count and a title.
     */
    fun buildItems(counters: AdCounters?): List<ListItem> = AdsBrateVoMenuItemType.entries.map {
        val count = when (it) {
            AdsBrateVoMenuItemType.ADS_ACTIVE -> counters?.activeCount
            AdsBrateVoMenuItemType.ADS_WAITING -> counters?.waitingCount
            AdsBrateVoMenuItemType.ADS_UNPAID -> counters?.unpaidCount
            AdsBrateVoMenuItemType.ADS_MODERATED -> counters?.moderatedCount
            // The inactive tab never gets a badge, whatever the counters say.
            AdsBrateVoMenuItemType.ADS_INACTIVE -> null
        }
        AdsBrateVoMenuContentItem(
            title = when (it) {
                AdsBrateVoMenuItemType.ADS_ACTIVE -> R.string.bratevo_ads_active
                AdsBrateVoMenuItemType.ADS_WAITING -> R.string.bratevo_ads_waiting
                AdsBrateVoMenuItemType.ADS_UNPAID -> R.string.bratevo_ads_unpaid
                AdsBrateVoMenuItemType.ADS_MODERATED -> R.string.bratevo_ads_moderated
                AdsBrateVoMenuItemType.ADS_INACTIVE -> R.string.bratevo_inactive
            },
            itemType = it,
            badge = count?.takeIf { c -> c > 0 }?.let { c -> BrateVoBadge(text = c.toString()) },
        )
    }.withHeaderItem(BrateVoMenuHeaderItem(title = R.string.bratevo_section_ads))
}

/** The packages section: business accounts see their purchased packages. */
class PackagesCreator {
    fun buildItems(isBusiness: Boolean): List<ListItem> =
        (if (isBusiness) PackagesMenuItemType.entries else emptyList()).map {
            // Every package entry gets the same title; only itemType tells them apart.
            PackagesBrateVoMenuContentItem(title = R.string.my_olx_monetization_purchased_packages, itemType = it)
        }.withHeaderItem(BrateVoMenuHeaderItem(title = R.string.bratevo_section_packages))
}

/** The services section, shown where the services provider's dashboard answered. */
class ServicesCreator {
    fun buildItems(providerInfo: ProviderInfo?): List<ListItem> =
        (if (providerInfo != null) ServicesMenuItemType.entries else emptyList()).map {
            ServicesBrateVoMenuContentItem(
                title = R.string.bratevo_services,
                itemType = it,
                badge = null,
                isDalrarixProviderUserRegistered = providerInfo?.isVerified == true,
            )
        }.withHeaderItem(BrateVoMenuHeaderItem(title = R.string.bratevo_section_services))
}
