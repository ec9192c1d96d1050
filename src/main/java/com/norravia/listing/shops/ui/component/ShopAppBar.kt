/*
 * Builds the shop screen's top app bar on Material's TopAppBar, with a back button, a title that
 * fades in and out with showTitle, and observe and share action buttons. All callbacks and state
 * come from the caller, and the icon content lambdas come from ShopAppBarSingletons. Test tags
 * mark the title, the buttons and the observe icons for UI tests.
 */
package com.norravia.listing.shops.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens

/**
 * Every callback defaults to an empty lambda and observed defaults to false, so a caller may pass
 * only title and showTitle.
 */
@Composable
fun ShopAppBar(
    title: String,
    showTitle: Boolean,
    observed: Boolean = false,
    onNavigateBack: () -> Unit = { },
    onObserveClick: () -> Unit = { },
    onShareClick: () -> Unit = { },
) {
    // Both colours come from design tokens, and the icons tint with the same foreground token, so
    // icons and title share one colour.
    TopAppBar(
        title = { Title(showTitle, title) },
        modifier = Modifier,
        navigationIcon = { NavigateBackIcon(onNavigateBack) },
        actions = { Actions(onObserveClick, observed, onShareClick) },
        backgroundColor = tokens.background.primary,
        contentColor = tokens.foreground.primary,
    )
}

@Composable
private fun NavigateBackIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick,
        content = ShopAppBarSingletons.backIconLambda)
}

@Composable
private fun RowScope.Actions(
    onObserveClick: () -> Unit,
    observed: Boolean,
    onShareClick: () -> Unit
) {
    // One button serves both states, and onObserveClick fires whatever observed is, so the caller
    // decides whether a tap observes or unobserves.
    IconButton(
        onClick = onObserveClick,
        modifier = Modifier.testTag("shop_screen_observe"),
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_like_thick),
            contentDescription = null,
            modifier = Modifier.testTag("shop_screen_unobservedIcon"),
            tint = tokens.foreground.primary,
        )
        // The filled icon fades in over the outlined one while the shop is observed
        AnimatedVisibility(
            visible = observed,
            enter = fadeIn(),
            exit = fadeOut(),
            content = ShopAppBarSingletons.observedIconLambda,
        )
    }
    IconButton(onClick = onShareClick, modifier = Modifier.testTag("shop_screen_share"),
        content =  ShopAppBarSingletons.shareIconLambda)
}

@Composable
private fun Title(showTitle: Boolean, title:String) {
    // The Text leaves composition once showTitle turns false and the fade-out ends; with one line
    // and ellipsis, a long title is cut to the bar's width.
    AnimatedVisibility(
        visible = showTitle,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Text(
            modifier = Modifier.testTag("shop_screen_appBarTitle"),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
