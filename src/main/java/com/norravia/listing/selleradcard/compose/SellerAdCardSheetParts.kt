package com.norravia.listing.selleradcard.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.common.data.account.SocialAccountType
import com.norravia.design.core.compose.designTokens
import icons.DeliveryIconResources
import icons.navigation.Close

/*
 * Written from the seller card sheet's calls (SellerAdCardExperimentBottomSheet, ElementsKt): the
 * sheet header's grab handle and close icon, and the badge of a seller's social account.
 */

/** The bar shown at the top of the sheet while it is not fully expanded. */
@Composable
internal fun SAC_BOTTOM_SHEET_GRAB_HANDLE() {
    Box(
        Modifier
            .size(width = 32.dp, height = 4.dp)
            .background(designTokens.borderColors.secondary, RoundedCornerShape(2.dp))
    )
}

/** The close button's icon of the fully expanded sheet. */
@Composable
internal fun SAC_BOTTOM_SHEET_CLOSE_ICON() {
    Icon(
        imageVector = DeliveryIconResources.Close,
        contentDescription = null,
        tint = designTokens.iconColors.primary,
    )
}

/** The badge drawn over a business seller's picture for the account's social network. */
internal val SocialAccountType.iconRes: Int
    get() = when (this) {
        SocialAccountType.FACEBOOK -> DrawableIds.ic_social_facebook
        else -> DrawableIds.ic_circle
    }
