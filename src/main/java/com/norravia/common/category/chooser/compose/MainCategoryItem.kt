/*
 * Draws one category row: a 64dp circular thumbnail, then a column with a bold title, an optional
 * subtitle and an optional ad count, then an optional trailing chevron. Both colours are turned
 * into ARGB ints and passed through CompatibilitySection together with the current context, and
 * the results are drawn as Color again. Each nullable parameter switches off its own part: with no
 * imageColor the row has no background, with no onClick it takes no clicks, and with no imageUrl a
 * bundled drawable replaces the loaded image.
 */
package com.norravia.common.category.chooser.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import app.drawable.StringIds
import compat.CompatibilitySection

@Composable
fun MainCategoryItem(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = getTokens().accent().primary(),
    imageColor: Color? = null,
    imageUrl: String? = null,
    subtitle: String? = null,
    adsCount: Int? = null,
    showChevron : Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Stays null when imageColor is null, and that is what leaves the row without a background
    // below.
    val colorInt = imageColor?.let { CompatibilitySection.rowBackground(context, it.toArgb()) }
    val backColor = CompatibilitySection.tileBackground(context, backgroundColor.toArgb())
    // The caller's modifier comes first, and background and clickable come before padding, so the
    // colour and the touch area cover the whole padded row while the 16dp padding sits inside
    // them.
    Row(
        modifier = modifier
            .then(
                colorInt?.let { Modifier.background(Color(it)) } ?: Modifier)
            .then(
                onClick?.let {
                    // The click modifier is only added when onClick is given, so rows without a
                    // handler get no click handling at all rather than an empty one.
                    Modifier.clickable {
                        it.invoke()
                    }
                } ?: Modifier)
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Background is set before size, and the circle is drawn over the full 64dp box, which
        // also caps the image below at 64dp.
        Box(
            modifier = Modifier
                .background(
                    Color(backColor),
                    CircleShape

                )
                .size(64.dp),
            contentAlignment = Alignment.Center
        ) {
            // A URL takes priority. Coil loads it, and it is cropped and clipped so it fills the
            // circle; without a URL, the padded local drawable is shown instead.
            if (imageUrl != null) {
                val context = LocalContext.current
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .build(),

                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    modifier = Modifier.padding(4.dp),
                    painter = painterResource(DrawableIds.olx_ic_logo),
                    contentDescription = null
                )
            }
        }

            // weight(1F) gives the text column all width left after the thumbnail, which keeps the
            // chevron pinned at the row's end however long the title is.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Text(
                    text = title,
                    style = OlxTypography.titleStyle().copy(
                        color = getTokens().text().primary(),
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )

                subtitle?.let {
                    Text(
                        text = it,
                        style = OlxTypography.bodyStyle().copy(
                            color = getTokens().text().secondary(),

                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
                adsCount?.let {
                    // The count is passed twice, once to pick the locale's plural form and once as
                    // the format argument, so 1 and 5 can read differently. A count of 0 still
                    // shows text, and only null hides it.
                    val adsString = context.resources.getQuantityString(StringIds.numberOfAds, it, it)
                    Text(
                        text = adsString,
                        style = OlxTypography.bodyStyle().copy(
                            color = getTokens().text().secondary(),

                            ),
                    )
                }
            }
        // The chevron uses the same accent token as the default tile colour.
        if (showChevron) {
            Icon(
                painter = painterResource(DrawableIds.olx_ic_chevron_right_thin),
                contentDescription = null,
                tint = getTokens().accent().primary()
            )
        }
    }

}
