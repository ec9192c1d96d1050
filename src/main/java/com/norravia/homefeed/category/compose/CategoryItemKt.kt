/*
 * Draws a tappable category tile for a home feed: a fixed-size circular image area above a centred
 * caption, with an unbounded ripple tinted by the details colour. Three wrappers fix the image
 * source and colours for a default tile, a feed-the-dog tile and a promo tile whose image comes
 * from a URL string. rememberMaxLineCount measures a list of titles at the tile width. Callers can
 * pass its result as lineCount to each tile so that all captions in a row get the same height.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.utils.conditional
import theme.ThemeColors.backgroundColor as resolveBackgroundColor
import app.drawable.DrawableIds
import resources.StringResources

/**
 * Sets both the circle size and the tile width, and rememberMaxLineCount wraps titles at this same
 * width, so changing it changes layout and measured line counts together.
 */
val ItemSize = 96.dp

/**
 * rememberMaxLineCount measures titles with this style and CategoryItem derives its fixed caption
 * height from its line height, so both stay consistent only while they share it.
 */
val TitleTextStyle = captionTextStyle

/**
 * imageData goes straight into the image request, so it may be a drawable id, a URL string or
 * null. A null colour falls back to transparent.
 */
@Composable
fun CategoryItem(
    modifier: Modifier = Modifier,
    title: String,
    lineCount: Int? = null,
    imageData: Any?,
    logoContainerColor: Color?,
    detailsContainerColor: Color?,
    onClick: () -> Unit
) {

    val itemSize = ItemSize
    // Remembered so the same source is kept across recompositions rather than recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before width and clickable, so the tile is 96 dp of content inside 8 dp of
    // padding on each side. That makes it 112 dp wide in total, and only the inner 96 dp reacts to
    // taps.
    Column(modifier = modifier
        .padding(8.dp)
        .width(itemSize)
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false, color = detailsContainerColor ?: Color.Transparent),
            onClick = onClick
        ),
        content = {
            Box(
                modifier = Modifier
                    .size(itemSize)
                    .clip(CircleShape)
                    .background(color = logoContainerColor ?: Color.Transparent),
                content = {
                    AsyncImage(
                        modifier = Modifier
                            // The fallback logo and the feed-the-dog drawable get inner padding
                            .conditional(
                                imageData == null ||
                                    imageData == DrawableIds.ic_feed_the_dog
                            ) { padding(16.dp) }
                            .fillMaxSize(),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageData)
                            .placeholder(DrawableIds.olx_ic_logo)
                            .build(),
                        contentDescription = null
                    )
                })
            Spacer(modifier = Modifier.height(16.dp))
            // Fixed text height so that items with different titles line up
            val textHeight = lineCount?.let { lines ->
                LocalDensity.current.run {
                    // The line height is converted to dp with the current density and then
                    // multiplied by the line count. For example, a 16sp line height with lineCount
                    // 2 gives a 32 dp caption box, whatever the title's own length.
                    TitleTextStyle.lineHeight.toDp()
                } * lines
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(textHeight != null) {
                        // The lambda cannot see the outer null check, so requireNotNull narrows
                        // textHeight to a non-null Dp inside it.
                        height(requireNotNull(textHeight))
                    },
                text = title,
                textAlign = TextAlign.Center,
                style = TitleTextStyle
            )
        })
}

@Composable
fun DefaultCategoryItem(onClick: () -> Unit) {
    // A null imageData also turns on the inner padding in CategoryItem. The circle colour is the
    // theme background colour resolved from the current context.
    CategoryItem(
        title = stringResource(app.drawable.StringResources.all_ads),
        imageData = null,
        logoContainerColor = Color(resolveBackgroundColor(LocalContext.current)),
        detailsContainerColor = olxColors().backgrounds.primary,
        onClick = onClick
    )
}

@Composable
fun FeedTheDogCategoryItem(onClick: () -> Unit) {
    // CategoryItem compares this drawable id by equality to add inner padding. One highlight
    // colour both fills the circle and tints the ripple.
    CategoryItem(
        title = stringResource(StringResources.feed_the_dog),
        imageData = DrawableIds.ic_feed_the_dog,
        logoContainerColor = olxColors().highlights.primary,
        detailsContainerColor = olxColors().highlights.primary,
        onClick = onClick
    )
}

@Composable
fun PromoCategoryItem(
    title: String,
    lineCount: Int? = null,
    imageUrl: String?,
    onClick: () -> Unit
) {
    // lineCount is forwarded so a row of promos can share one caption height, and a null imageUrl
    // becomes null imageData.
    CategoryItem(
        title = title,
        lineCount = lineCount,
        imageData = imageUrl,
        logoContainerColor = olxColors().backgrounds.secondary,
        detailsContainerColor = olxColors().backgrounds.secondary,
        onClick = onClick
    )
}

/**
 * Measures every text at the item width and returns the highest line count,
 * or null when [texts] is empty.
 */
@Composable
fun rememberMaxLineCount(texts: List<String>): Int? {
    // Density is read outside remember and the cache is keyed only on texts, so a change in
    // density alone does not recompute the counts.
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    return remember(texts) {
        // Only the width is bounded, so each title wraps fully and its real line count is
        // measured. Titles measuring 1, 3 and 2 lines yield 3, and an empty list yields null,
        // which means no fixed height.
        texts.maxOfOrNull { text ->
            textMeasurer.measure(
                text = AnnotatedString(text),
                style = TitleTextStyle,
                constraints = Constraints(maxWidth = density.run { ItemSize.roundToPx() })
            ).lineCount
        }
    }
}
