/*
 * Messages menu entry pairing a string-resource title with its item type; callers must always
 * supply the badge, possibly null.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.bratevo.impl.domain.model.MessagesMenuItemType

data class MessagesBrateVoMenuContentItem(
    @StringRes override val title: Int,
    val itemType: MessagesMenuItemType,
    override val badge: BrateVoBadge?,
) : BrateVoMenuItem
