/*
 * Renders the job ad screen's flat top app bar: a back chevron on the left, and on the right a
 * share button plus an optional favorite toggle. The screen holds all state; this composable only
 * receives the ad, the favorite flag and the callbacks. It hands the ad back through the share and
 * favorite callbacks, so callers need not capture it themselves. Every icon is tinted with the
 * design tokens' foreground color, matching the bar's content color.
 */
package app.jobad.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.common.jobad.models.JobAd
import sample.SampleJobAd

/**
 * Creates the favorite button.
 */
@Composable
private fun FavoriteButton(
    liked: Boolean,
    onClick: () -> Unit
) {
    // The filled drawable marks a liked ad and the thick outline an unliked one; the choice is
    // made from liked on each recomposition.
    val likedIconId = DrawableIds.olx_ic_like_filled
    val dislikedIconId = DrawableIds.olx_ic_like_thick

    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(
                if (liked) {
                    likedIconId
                } else {
                    dislikedIconId
                }
            ),
            contentDescription = "favoriteIcon",
            tint = getTokens().colors.foreground
        )
    }
}

/**
 * Top header bar for the job ad screen.
 */
@Suppress("LongParameterList")
@Composable
fun JobAdTopBar(
    jobAd: JobAd,
    isFavorite: Boolean,
    hideFavoriteButton: Boolean,
    onBackPressAction: () -> Unit,
    onShareClick: (JobAd) -> Unit,
    onFavoriteAdToggleAction: (JobAd) -> Unit
) {
    // Zero elevation and an empty title leave only the icons showing on a token-colored
    // background.
    TopAppBar(
        backgroundColor = getTokens().colors.background,
        contentColor = getTokens().colors.foreground,
        elevation = 0.dp,
        title = {},
        navigationIcon = {
            IconButton(
                onClick = onBackPressAction
            ) {
                Icon(
                    painter = painterResource(DrawableIds.olx_ic_chevron_left),
                    contentDescription = "backIcon",
                    tint = getTokens().colors.foreground
                )
            }
        },
        actions = {
            IconButton(onClick = { onShareClick(jobAd) }) {
                Icon(
                    painter = painterResource(DrawableIds.olx_ic_share),
                    contentDescription = "shareIcon",
                    tint = getTokens().colors.foreground
                )
            }

            if (!hideFavoriteButton) {
                // Left out entirely when hideFavoriteButton is true, and isFavorite is then
                // ignored; the toggle callback receives the current jobAd, not the new favorite
                // state.
                FavoriteButton(
                    isFavorite,
                    { onFavoriteAdToggleAction(jobAd) }
                )
            }
        }
    )
}

/**
 * Preview with a sample ad, favorite unset and no-op callbacks, so both action buttons appear.
 */
@Preview
@Composable
private fun JobAdTopBarPreview() {
    MaterialTheme {
        val jobAd = SampleJobAd.jobAd()
        JobAdTopBar(
            jobAd = jobAd,
            isFavorite = false,
            hideFavoriteButton = false,
            onBackPressAction = {},
            onShareClick = {},
            onFavoriteAdToggleAction = {}
        )
    }
}
