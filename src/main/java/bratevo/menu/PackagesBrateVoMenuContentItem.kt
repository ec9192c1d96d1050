package bratevo.menu

import com.norravia.bratevo.impl.domain.model.PackagesMenuItemType

/**
 * PackagesBrateVoMenuContentItem UI representation.
 *
 * @property title the title string resource id for the item
 * @property itemType the item type
 * @property badge optional badge data shown inside the item
 */
data class PackagesBrateVoMenuContentItem(
    override val title: Int,
    val itemType: PackagesMenuItemType,
    override val badge: BrateVoBadge? = null,
) : BrateVoMenuItem
