/*
 * Loyalty hub menu entry pairing a string-resource title with its item type; the badge defaults to
 * null.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.bratevo.impl.domain.model.LoyaltyHubMenuItemType

data class LoyaltyHubBrateVoMenuContentItem(
    @StringRes override val title: Int,
    val itemType: LoyaltyHubMenuItemType,
    override val badge: BrateVoBadge? = null
) : BrateVoMenuItem
