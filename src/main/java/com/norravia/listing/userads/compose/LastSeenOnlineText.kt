/*
 * Shows a user's presence in one of two ways. When the user is online, it draws an 8 dp teal dot
 * next to the online label in the same teal. Otherwise, if a timestamp is given, it shows one
 * secondary-colored line that toTimeSpanString builds from the today, yesterday and other string
 * resources.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.Small
import com.norravia.listing.compose.toTimeSpanString
import app.drawable.StringResources
import java.time.OffsetDateTime

@Composable
fun LastSeenOnlineText(
    modifier: Modifier = Modifier,
    time: OffsetDateTime? = null,
    isOnline: Boolean = false,
) {
    // Branch order matters here. isOnline is checked first, so a non-null time is ignored while
    // the user is online. If isOnline is false and time is null, no branch matches and nothing is
    // emitted.
    when {
        isOnline -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box is clipped to a circle before the background is painted, so the teal
                // fill stays round instead of filling the square.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(LocalOlxColors.current.teal.primary)
                )
                Text(
                    text = stringResource(StringResources.user_is_online),
                    style = Small.copy(
                        color = LocalOlxColors.current.teal.primary
                    )
                )
            }
        }

        time != null -> {
            // The caller's modifier goes on this Text, while in the online branch it goes on the
            // Row, so either way it wraps the whole visible element.
            Text(
                text = time.toTimeSpanString(
                    todayRes = StringResources.user_last_seen_today,
                    yesterdayRes = StringResources.user_last_seen_yesterday,
                    otherRes = StringResources.user_last_seen
                ),
                modifier = modifier,
                style = Small.copy(
                    color = getTokens().text.secondary
                ),
                maxLines = 1,
            )
        }
    }
}
