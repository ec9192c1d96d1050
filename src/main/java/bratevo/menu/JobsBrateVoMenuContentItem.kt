/*
 * Jobs menu entry pairing a string-resource title with its jobs item type; the badge defaults to
 * null.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.bratevo.impl.domain.model.JobsMenuItemType

data class JobsBrateVoMenuContentItem(
    @StringRes override val title: Int,
    val itemType: JobsMenuItemType,
    override val badge: BrateVoBadge? = null
) : BrateVoMenuItem
