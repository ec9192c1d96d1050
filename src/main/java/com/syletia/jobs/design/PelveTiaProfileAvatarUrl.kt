package com.syletia.jobs.design

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * The candidate's avatar from its address, as the apply form's profile card shows it (written from
 * that call): the picture in a circle, the undefined-avatar icon while there is none.
 */
@Composable
fun PelveTiaProfileAvatar(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    url: String?
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (url.isNullOrBlank()) {
            Image(
                painter = painterResource(DrawableResources.ic_avatar_undefined),
                contentDescription = null,
                modifier = iconModifier
            )
        } else {
            AsyncImage(
                model = url,
                contentDescription = null,
                placeholder = painterResource(DrawableResources.ic_avatar_undefined),
                error = painterResource(DrawableResources.ic_avatar_undefined),
                modifier = iconModifier.clip(CircleShape)
            )
        }
    }
}
