/*
 * Renders a placeholder avatar inside a circular progress ring. A full-circle track is drawn
 * first, then a fill arc for the given percentage on top of it, then the avatar image over both.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
fun PelveTiaProfileAvatar(
    progressModifier: Modifier = Modifier.size(68.dp),
    avatarModifier: Modifier = Modifier.size(60.dp),
    progress: Int,
) {
    Box {
        // A fixed progress of 1f paints the whole ring in the track colour, forming the background
        // that the fill arc overlays.
        CircularProgressIndicator(
            progress = 1f,
            modifier = progressModifier,
            color = getTokens().background().progressTrack(),
            strokeWidth = 4.dp,
        )
        // progress is treated as a percentage, so 75 becomes 0.75 of the circle; values outside 0
        // to 100 are passed on without clamping.
        CircularProgressIndicator(
            progress = progress.toFloat() / 100f,
            modifier = progressModifier,
            color = getTokens().background().progressFill(),
            strokeWidth = 4.dp,
        )
        // Offsets the avatar so it sits inside the progress ring
        Image(
            painter = painterResource(DrawableResources.ic_avatar_undefined),
            contentDescription = null,
            modifier = avatarModifier.padding(start = 4.dp, top = 4.dp),
        )
    }
}
