/*
 * Ads menu entry pairing a string-resource title with its ads item type; the badge defaults to
 * null.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.bratevo.impl.domain.model.AdsBrateVoMenuItemType

data class AdsBrateVoMenuContentItem(
    @StringRes override val title: Int,
    val itemType: AdsBrateVoMenuItemType,
    override val badge: BrateVoBadge? = null
) : BrateVoMenuItem
