/*
 * Draws the ad screen's top bar with a back chevron and share and favorite actions, all tinted by
 * one icon color. AdTopBar derives that color from isTransparent and passes it to each icon and to
 * FavoriteButton. No state is kept here: taps go out through the callbacks, and the heart changes
 * only when the caller recomposes with a new isFavorite.
 */
package com.norravia.ad.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.StringResources
import com.norravia.design.core.compose.OlxColors
import com.norravia.design.core.compose.getTokens

/**
 * The title is empty and elevation is zero; isTransparent does not touch backgroundColor, so a
 * see-through bar also needs a transparent color passed in.
 */
@Composable
fun AdTopBar(
    isFavorite: Boolean,
    onBackPressAction: () -> Unit,
    onShareClick: () -> Unit,
    onFavoriteAdToggleAction: () -> Unit,
    isTransparent: Boolean = false,
    alwaysShowFavorite: Boolean = false,
    backgroundColor: Color = getTokens().background().primary()
) {

    // contentColor below stays on the foreground token either way, so only these explicitly tinted
    // icons change.
    val iconColor = if (isTransparent) OlxColors.paletteColor08
    else getTokens().foreground().primary()

    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBackPressAction) {
                Icon(
                    painter = painterResource(DrawableIds.olx_ic_chevron_left),
                    contentDescription = stringResource(StringResources.menubar_back),
                    tint = iconColor
                )
            }
        },
        actions = {
            IconButton(onClick = onShareClick) {
                Icon(
                    painter = painterResource(DrawableIds.olx_ic_share),
                    contentDescription = stringResource(StringResources.share_ad),
                    tint = iconColor
                )
            }
            // On a transparent bar the favorite toggle is shown only when forced
            if (alwaysShowFavorite || !isTransparent) {
                // Example: isTransparent true with alwaysShowFavorite false hides it; the other
                // three combinations show it.
                FavoriteButton(
                    isFavorite = isFavorite,
                    onClick = onFavoriteAdToggleAction,
                    tint = iconColor
                )
            }
        },
        backgroundColor = backgroundColor,
        contentColor = getTokens().foreground().primary(),
        elevation = 0.dp
    )
}

@Composable
fun FavoriteButton(
    isFavorite: Boolean,
    onClick: () -> Unit,
    tint: Color
) {

    val likeFilledIcon = DrawableIds.olx_ic_like_filled
    val likeThickIcon = DrawableIds.olx_ic_like_thick

    IconButton(onClick = onClick) {
        // The content description is the same in both states, so only the drawable signals
        // favorite status.
        Icon(
            painter = painterResource(
                if (isFavorite) likeFilledIcon
                else likeThickIcon
            ),
            contentDescription = stringResource(StringResources.mark_as_favorite),
            tint = tint
        )
    }
}
