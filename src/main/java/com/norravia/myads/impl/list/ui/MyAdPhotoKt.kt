/*
 * Renders an ad's thumbnail for the my-ads list as a box with a rounded placeholder background.
 * The box shows the remote image when a URL is present and otherwise a no-photo panel, and it can
 * add a delivery badge in the bottom-end corner. MyAdPhoto picks between AsyncImage and NoPhoto,
 * then layers DeliveryBadge over either one in the same Box. The onClick callback goes only to the
 * no-photo panel, and it fires only when canAddPhoto is true; a loaded image takes no clicks here.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.utils.conditional
import com.fixeads.olxportugal.R

@Composable
private fun DeliveryBadge(modifier: Modifier = Modifier) {
    // The circular badge background is sized by its single child.
    Box(
        modifier = modifier
            .background(tokens().background.badge, CircleShape),
    ) {
        // size(18.dp) followed by padding(4.dp) leaves a 10dp area for the tinted glyph inside an
        // 18dp circle.
        Image(
            painter = painterResource(id = R.drawable.olx_ic_delivery_thick),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .padding(4.dp),
            colorFilter = ColorFilter.tint(tokens().icon.onBadge)
        )
    }
}

@Composable
internal fun MyAdPhoto(
    canAddPhoto: Boolean,
    imageUrl: String?,
    isDelivery: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(tokens().background.placeholder, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // Only a null URL selects the placeholder panel; any non-null value is handed to the image
        // loader.
        if (imageUrl != null) {
            // Crop scales the image to fill its bounds and cuts off the overflow, and the 4dp clip
            // matches the rounded background behind it.
            AsyncImage(
                model =
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
        } else {
            // fillMaxSize makes the panel, and its optional tap target, cover the whole box.
            NoPhoto(
                modifier = Modifier.fillMaxSize(),
                canAddPhoto = canAddPhoto,
                onClick = onClick,
            )
        }
        // The badge is declared after the image or panel, so Box draws it on top of them.
        if (isDelivery) {
            // Inside the BoxScope, align(BottomEnd) pins the badge to the corner, and 2dp padding
            // keeps it off the edge.
            DeliveryBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(2.dp)
            )
        }
    }
}

@Composable
private fun NoPhoto(
    canAddPhoto: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .conditional(condition = canAddPhoto) {
                clickable(onClick = onClick)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (canAddPhoto) {
            // The icon uses the same string as the label below it for its content description.
            Image(
                painter = painterResource(id = R.drawable.ic_add_thin),
                contentDescription = stringResource(R.string.photos_add_photo)
            )
            Text(
                text = stringResource(R.string.photos_add_photo),
                textAlign = TextAlign.Center,
                style = OlxTypography.body.copy(color = tokens().text.action)
            )
        } else {
            Text(
                text = stringResource(R.string.no_photo)
            )
        }
    }
}
