/*
 * Lays out the promo card in Compose: a title, an illustration and a button-styled label, stacked
 * in a centred column. The whole column is the click target, so taps on the label and taps
 * elsewhere on the card run the same onClick. The public FeedTheDogTileCard is the entry point,
 * and the themed private content sits behind it. Vertical spacing is fixed: the spacers add 25 +
 * 15 + 35 + 25 = 100dp around the content.
 */
package com.norravia.listing.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Wraps everything in OlxThemeAuto so getTokens and the typography styles resolve inside a theme.
 */
@Composable
private fun FeedTheDogTileContent(
    onClick: () -> Unit,
) {
    OlxThemeAuto(
    ) {
        // Modifier order matters here. Padding comes first, so the rounded tile background starts
        // 15dp in from the start edge and 5dp in from the other edges. Clickable comes after the
        // background, so the tap area matches the coloured region, not the padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = 5.dp, bottom = 5.dp, end = 5.dp)
                .background(
                    getTokens().backgrounds.tile,
                    RoundedCornerShape(4.dp),
                )
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            // The fixed 130dp width with centred alignment makes a longer title wrap onto several
            // centred lines.
            Text(
                text = stringResource(StringResources.feed_the_dog_tile_title),
                modifier = Modifier
                    .width(130.dp),
                style = TypographyStyles.resolve(HeadingStyles.Heading3),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // contentDescription is null, so accessibility services treat the image as decorative.
            Image(
                painter = painterResource(DrawableIds.ic_feed_the_dog),
                contentDescription = null,
                modifier = Modifier
                    .width(180.dp),
            )
            Spacer(modifier = Modifier.height(35.dp))
            // The Box has no click handling of its own; a tap here reaches the column's clickable.
            // Its size is the text plus 15dp of padding on each side.
            Box(
                modifier = Modifier.background(
                    getTokens().buttons.primary,
                    RoundedCornerShape(10.dp)
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The text colour comes from the onButton token, which pairs it with the
                // buttons.primary background of the Box.
                Text(
                    text = stringResource(StringResources.feed_the_dog),
                    modifier = Modifier.padding(15.dp),
                    style = HeadingStyles.Heading4,
                    color = getTokens().texts.onButton,
                )
            }

            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}

/**
 * Public wrapper that FeedTheDogTileView passes its click listener into.
 */
@Composable
fun FeedTheDogTileCard(onClick: () -> Unit) {
    FeedTheDogTileContent(onClick)
}
