/*
 * Builds a seller header in Compose: a name column with an optional title suffix, join-date and
 * last-seen texts, a circular avatar on the right, then optional rating, badge and favorite-button
 * rows. UserAdsListHeader lays out every section and calls Avatar and FavoriteButton for two of
 * them. Nothing here keeps state. The favorite status comes in as isFavorite and clicks go out
 * through onFavoriteClick, so the heart icon changes only when the caller recomposes with a new
 * value.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.StringResources
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.velrafen.ratings.Rating
import java.time.OffsetDateTime

@Composable
internal fun Avatar(
    modifier: Modifier = Modifier,
    avatarUrl: String?,
    isFbVerified: Boolean
) {
    // The Box takes the 80dp size of the image, so the 24dp badge aligned BottomStart overlaps the
    // lower-left edge of the avatar circle.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // Placeholder, error and fallback all use the same profile drawable. A null avatarUrl
        // (Coil's fallback case), a load still in progress and a failed load therefore all look
        // the same.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(avatarUrl)
                .placeholder(DrawableIds.olx_ic_user_profile)
                .error(DrawableIds.olx_ic_user_profile)
                .fallback(DrawableIds.olx_ic_user_profile)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Fit
        )
        // Without the flag only the avatar is drawn, with no empty slot left for the badge.
        if (isFbVerified) {
            Image(
                painter = painterResource(DrawableIds.olx_ic_fb),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.BottomStart),
                contentDescription = null,
            )
        }
    }
}

@Composable
internal fun FavoriteButton(
    modifier: Modifier = Modifier,
    isFavorite: Boolean = false,
    onClick: () -> Unit
) {
    // Only the icon depends on isFavorite: the filled heart shows when it is true, the outline
    // heart otherwise. The label text stays the same in both states.
    OlxButtons.secondaryButtonWithLeadingContent(
        modifier = modifier,
        text = stringResource(StringResources.mark_as_favorite),
        leadingContent = {
            Icon(
                painter = painterResource(
                    if (isFavorite) DrawableIds.olx_heart_clicked else DrawableIds.olx_heart
                ),
                contentDescription = null
            )
        },
        onClick = onClick
    )
}

/**
 * Every parameter has a default, so a bare call draws an empty name and the favorite button,
 * because showFavoriteButton defaults to true. Here badges is only tested for emptiness. Its items
 * are never read here, and drawing them is left to badgeContent.
 */
@Composable
public fun UserAdsListHeader(
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
    name: String = "",
    onOlxSince: OffsetDateTime? = null,
    lastSeenOnline: OffsetDateTime? = null,
    isOnline: Boolean = false,
    isFbVerified: Boolean = false,
    showFavoriteButton: Boolean = true,
    onFavoriteClick: () -> Unit = {},
    isFavorite: Boolean = false,
    rating: Rating? = null,
    ratingContent: (@Composable () -> Unit)? = null,
    badges: List<Any> = listOf(),
    badgeContent: (@Composable () -> Unit)? = null,
    titleSuffix: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column the width that the avatar and the 8dp spacing leave
            // free. A long name then wraps, up to maxLines = 3, instead of pushing the avatar out
            // of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    maxLines = 3,
                    style = HeadingStyles.heading3.toTextStyle()
                )

                // The 2dp spacer is added only together with a suffix, so headers without one keep
                // the tighter spacing.
                titleSuffix?.let {
                    it()
                    Spacer(modifier = Modifier.height(2.dp))
                }

                OnOlxSinceText(
                    modifier = Modifier.padding(bottom = 2.dp),
                    time = onOlxSince
                )
                LastSeenOnlineText(
                    modifier = Modifier.padding(bottom = 2.dp),
                    time = lastSeenOnline,
                    isOnline = isOnline
                )
            }
            Avatar(
                avatarUrl = avatarUrl,
                isFbVerified = isFbVerified
            )
        }
        // Both the data and its slot must be present. If rating is set but ratingContent is null,
        // nothing is drawn and no padding is reserved.
        if (rating != null && ratingContent != null) {
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                ratingContent()
            }
        }
        // The same pairing rule applies here: an empty list hides the row even when badgeContent
        // is supplied.
        if (badges.isNotEmpty() && badgeContent != null) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                badgeContent()
            }
        }
        // When this is false, onFavoriteClick and isFavorite have no effect, because no button
        // exists to use them.
        if (showFavoriteButton) {
            FavoriteButton(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                isFavorite = isFavorite,
                onClick = onFavoriteClick
            )
        }
    }
}
