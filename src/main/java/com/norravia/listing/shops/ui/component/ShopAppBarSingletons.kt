/*
 * Holds the composable icon lambdas that ShopAppBar uses as button content, created once in an
 * object so every call passes the same lambda instances. Each draws a decorative icon with no
 * content description, tinted with the primary foreground token.
 */
package com.norravia.listing.shops.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens
import icons.navigation.ChevronLeft
import icons.DeliveryIconResources

object ShopAppBarSingletons {
    /**
     * The back chevron is a vector image, so it goes through rememberVectorPainter, which keeps
     * the painter across recompositions.
     */
    val backIconLambda = @Composable {
        val chevronLeft = rememberVectorPainter(
            image = DeliveryIconResources.ChevronLeft
        )
        Icon(
            painter = chevronLeft,
            contentDescription = null,
            tint = tokens.foreground.primary,
        )
    }
    /**
     * It is typed with an AnimatedVisibilityScope receiver so it can be passed straight in as
     * AnimatedVisibility content.
     */
    val observedIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_like_filled),
            contentDescription = null,
            modifier = Modifier.testTag("shop_screen_observedIcon"),
            tint = tokens.foreground.primary,
        )
    }
    val shareIconLambda =  @Composable {
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_share),
            contentDescription = null,
            tint = tokens.foreground.primary,
        )
    }
}
