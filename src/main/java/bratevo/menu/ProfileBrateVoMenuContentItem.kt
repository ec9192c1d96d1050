package bratevo.menu

import com.norravia.bratevo.impl.domain.model.ProfileMenuItemType

/**
 * ProfileBrateVoMenuContentItem UI representation.
 *
 * @property title the title string resource id for the item
 * @property itemType the item type
 * @property badge optional badge data shown inside the item
 */

data class ProfileBrateVoMenuContentItem(
    override val title: Int,
    val itemType: ProfileMenuItemType,
    override val badge: BrateVoBadge? = null,
) : BrateVoMenuItem
