/*
 * Holds a single composable lambda that draws the close icon, tinted with the design tokens' icon
 * colour and given an upper-cased content description read from string resources.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norravia.design.core.compose.getTokens
import icons.DeliveryIconResources
import icons.navigation.Close
import com.fixeads.olxportugal.R

internal object DateRangePickerBlockSingletons {
    /**
     * The lambda is created once in the object, so every caller receives the same instance, while
     * the string and token lookups run again each time it is composed.
     */
    val backIconContent: @Composable () -> Unit = {
        val icon = DeliveryIconResources.Close
        val crossDescription = stringResource(
            R.string.content_description_back_icon
        ).uppercase()

        Icon(
            imageVector = icon,
            contentDescription = crossDescription,
            tint = getTokens().colors.iconColor
        )
    }
}
