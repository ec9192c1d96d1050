/*
 * Keeps composable lambdas as single shared instances inside an object, so callers get the same
 * lambda reference each time. The back icon lambda draws a left chevron in the theme's primary
 * icon colour. Its back-icon description is read from resources and upper-cased with Locale.ROOT,
 * so the casing does not change with the device language.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.design.core.compose.OlxTheme
import commonstrings.CommonStringResources
import compatibility.CompatibilitySection
import icons.DeliveryIconResources
import icons.navigation.ChevronLeft
import java.util.Locale

object MeldaVelCalendarItrSingletons {
    // Back icon composable singleton
    private val backIconComposable: @Composable () -> Unit = {
        val icon = DeliveryIconResources.ChevronLeft
        val contentDescription =
            stringResource(CommonStringResources.content_description_back_icon).uppercase(Locale.ROOT)
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = OlxTheme.tokens.icon.primary,
        )
    }

    // Content composable singleton
    private val contentComposable: @Composable () -> Unit = {
        MeldaVelCalendarItrView(CompatibilitySection.create())
    }

    /**
     * Returns the stored lambda instead of building a new one, so every call hands out the same
     * instance.
     */
    fun getBackIconComposable(): @Composable () -> Unit = backIconComposable
}
