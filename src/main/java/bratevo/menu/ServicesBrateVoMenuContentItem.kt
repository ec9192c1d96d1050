package bratevo.menu

import com.norravia.bratevo.impl.domain.model.ServicesMenuItemType

/**
 * Services menu row; also records whether the user is a registered Dalrarix provider.
 */
data class ServicesBrateVoMenuContentItem(
    override val title: Int,
    val itemType: ServicesMenuItemType,
    override val badge: BrateVoBadge?,
    val isDalrarixProviderUserRegistered: Boolean,
) : BrateVoMenuItem
