/*
 * Draws one premium banner card as a fixed-height rounded box whose background color and icon are
 * chosen from the banner type. The icon sits on the left, and a column with the highlighted body
 * text and a tertiary button sits on the right. The button's onClick is the caller's onClickItem,
 * so only the button reports clicks, not the whole card. Test tags on the wrapper, icon, body text
 * and button let UI tests locate each part.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.bold
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.myads.impl.list.experiment.model.CarouselBanner

@Composable
fun PremiumBannerView(
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit = {},
    carouselBanner: CarouselBanner
) {
    // Clip comes before background so the color is painted inside the 4 dp rounded corners; in the
    // reverse order the square background would show past the corners.
    Box(
        modifier = modifier
            .testTag("BannerWrapperTag")
            .height(294.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(bannerTypeToColor(carouselBanner.type)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Row aligns children to the top, but this column overrides that with
            // CenterVertically, so the icon is centered on the row's height while the text column
            // stays at the top.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = bannerTypeToDrawable(carouselBanner.type)),
                    contentDescription = null,
                    modifier = Modifier.size(68.dp).testTag("BannerIconTag")
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp, top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = bold(
                        carouselBanner.bodyText,
                        boldPhrase = listOf(carouselBanner.bodyTextHighlight)
                    ),
                    style = OlxTypography.body.copy(color = tokens.textColors.primary),
                    modifier = Modifier.testTag("BannerBodyTextTag")
                )
                // Alignment.Start repeats the column's horizontalAlignment. Because onClickItem
                // defaults to an empty lambda, the button does nothing unless the caller passes a
                // callback.
                tertiaryButton(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .testTag("BannerCtaTextTag"),
                    text = carouselBanner.ctaButtonText,
                    onClick = onClickItem
                )
            }
        }
    }
}
