/*
 * Shows a 64 dp image loaded from imageUrl, pinned to the top end of a Box that the caller's
 * modifier sizes and places.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import resources.R

@Composable
fun JobsAdUserLogo(modifier: Modifier, imageUrl: String?) {
    // A null URL also skips the Box, so the caller's modifier takes up no space at all.
    imageUrl?.let {
        Box(
            modifier = modifier)
        {
            // The placeholder drawable shows while the image loads, and Fit scales the image to
            // fit inside 64 dp while keeping its aspect ratio.
            AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                .placeholder(R.drawable.olx_ic_x_noimg).build(),
                modifier = Modifier
                    .size(size = 64.dp)
                    .align(Alignment.TopEnd),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }

    }

}
