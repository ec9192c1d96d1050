/*
 * Holds ready-made composable lambdas: a blank slot, a back chevron with a localized description,
 * an uppercase share label, and UserTopBar for actions. Because they are vals on an object, each
 * caller gets the same lambda instance.
 */
package com.norravia.listing.userads.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.MicroCaptionSemiBold
import icons.DeliveryIconResources
import strings.StringResources
import icons.navigation.ChevronLeft

object UserAdsScreenSingletons {
    /**
     * Emits nothing, for slots that must be filled but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {

    }

    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(DeliveryIconResources.ChevronLeft),
            contentDescription = stringResource(StringResources.menubar_back),
        )
    }

    /**
     * The share string is uppercased during composition, and the style overrides
     * MicroCaptionSemiBold's weight to Medium and adds 0.8 sp letter spacing.
     */
    val shareTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.share).uppercase(),
            style = MicroCaptionSemiBold.copy(
                color = getTokens().text.primary,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.8.sp,
            ),
        )
    }
    val actionsContent: @Composable () -> Unit = {
        UserTopBar()
    }
}
