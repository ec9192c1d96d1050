package bratevo.menu

import com.norravia.bratevo.impl.domain.model.RatingsMenuItemType

/**
 * RatingsBrateVoMenuContentItem UI representation.
 *
 * @property title the title string resource id for the item
 * @property itemType the item type
 * @property badge optional badge data shown inside the item
 */
data class RatingsBrateVoMenuContentItem(
    override val title: Int,
    val itemType: RatingsMenuItemType,
    override val badge: BrateVoBadge?,
    val userId: String,
) : BrateVoMenuItem
