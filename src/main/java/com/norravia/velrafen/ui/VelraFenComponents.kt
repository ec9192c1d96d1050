/*
 * Builds the Compose pieces of a ratings screen: list headers, rows pairing a thumbnail with
 * seller and ad title and an action button, five-star score displays, tag rows, an empty state, a
 * top bar that navigates back, and a row-wrapping layout capped at a number of lines. ScoreStars
 * maps each star position to a type with starTypeFor and then to a drawable with starIconFor.
 * RatingItem is built from RatingItemImage, HorizontalSpacer and DeletedLabel, and RatingItemImage
 * takes its placeholder from randomNoImageRes. LimitedRowFlow measures its children in
 * measureLimitedRows, which uses doesItemFit to decide when to wrap and placeRowItems to place the
 * result.
 */
package com.norravia.velrafen.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.IconResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.bold as boldText
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.OlxFonts
import com.norravia.design.core.compose.DrawableKey
import com.norravia.design.core.compose.typography.body
import com.norravia.design.core.compose.typography.bodyLarge
import com.norravia.design.core.compose.typography.bodySmall
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.caption
import com.norravia.design.core.compose.typography.heading3
import com.norravia.design.core.compose.typography.overline
import fonts.FontResources
import images.ImageResources
import app.drawable.DrawableIds
import com.fixeads.olxportugal.R.string as StringResources
import kotlin.math.max
import kotlin.random.Random

/**
 * Uppercases the given text before display, so callers pass it in normal case; it is drawn bold in
 * the overline style and the primary text colour, with 16dp padding on every side.
 */
@Composable
internal fun RatingListHeader(text: String) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.padding(16.dp),
        color = olxColors().text.primary,
        style = overline.bold(),
    )
}

/**
 * Lays out one rating row: a 40dp thumbnail, a text column that takes the width left over, and a
 * right-aligned column with an optional deleted label above the action button. onAction is wired
 * to whichever button is shown. When showAction is true the button is a tertiary button, otherwise
 * the big secondary button. When showDivider is true a DeletedLabel without its icon is added
 * above the button.
 */
@Composable
internal fun RatingItem(
    modifier: Modifier = Modifier,
    sellerName: String,
    adTitle: String,
    imageUrl: String?,
    remainingDays: String?,
    actionText: String,
    showAction: Boolean = false,
    showDivider: Boolean = false,
    onAction: () -> Unit = {},
) {
    Row(
        modifier = modifier.padding(16.dp),
    ) {
        RatingItemImage(
            modifier = Modifier.size(40.dp),
            url = imageUrl,
        )

        HorizontalSpacer()

        // weight(1f) gives this column only the width that the image and the button column leave.
        // Long seller names and titles are therefore cut with an ellipsis at one and two lines
        // instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = sellerName,
                modifier = Modifier.testTag("SELLER_NAME"),
                color = olxColors().text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = body.bold(),
            )
            Text(
                text = adTitle,
                modifier = Modifier.testTag("AD_TITLE"),
                color = olxColors().text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = body,
            )

            // The remaining-days line and its 2dp gap are added only when remainingDays is
            // non-null; an empty string still adds the spacer and an empty Text.
            remainingDays?.let {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = remainingDays,
                    modifier = Modifier.testTag("REMAINING_DAYS"),
                    color = olxColors().text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodySmall,
                )
            }
        }

        HorizontalSpacer()

        Column(
            horizontalAlignment = Alignment.End,
        ) {
            // The 14dp end padding comes first in DeletedLabel's modifier chain, so it acts as
            // outer space to the right of the grey background rather than inside it.
            if (showDivider) {
                DeletedLabel(
                    modifier = Modifier.padding(end = 14.dp),
                    showIcon = false,
                )
            }

            if (showAction) {
                OlxButtons.TertiaryButton(
                    modifier = Modifier.height(40.dp),
                    text = actionText,
                    onClick = onAction,
                )
            } else {
                OlxButtons.bigSecondaryButton(
                    Modifier.height(40.dp),
                    Modifier.padding(horizontal = 8.dp),
                    actionText,
                    onClick = onAction,
                )
            }
        }
    }
}

/**
 * A fixed 10dp horizontal gap, used on both sides of the text column in RatingItem.
 */
@Composable
internal fun HorizontalSpacer() {
    Spacer(Modifier.width(10.dp))
}

/**
 * Loads url with Coil into a rounded, bordered, cropped thumbnail. One randomly chosen no-image
 * drawable serves as the placeholder while loading, the image shown on failure, and the fallback
 * when url is null.
 */
@Composable
internal fun RatingItemImage(
    modifier: Modifier = Modifier,
    url: String?,
) {
    // Picked once per composition so the placeholder does not change on recomposition.
    val errorRes = remember { randomNoImageRes() }
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .placeholder(errorRes)
        .error(errorRes)
        .fallback(errorRes)
        .crossfade(true)
        .build()

    // The caller's modifier, such as the 40dp size from RatingItem, is applied first. Clipping
    // before the border keeps the image inside the 4dp rounded corners, and the 1dp border follows
    // the same shape.
    val safeModifier = Modifier
        .then(modifier)
        .clip(RoundedCornerShape(4.dp))
        .border(1.dp, olxColors().background.secondary, RoundedCornerShape(4.dp))
    AsyncImage(
        model = imageRequest,
        modifier = safeModifier,
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )
}

/**
 * Draws five 16dp star images for a score; starSize sets the gap between neighbouring stars, not
 * the star size. Each image stores its drawable id under DrawableKey in its semantics, so the
 * chosen star variant can be read from the semantics tree.
 */
@Composable
internal fun ScoreStars(
    modifier: Modifier = Modifier,
    score: Float,
    starSize: Dp = 4.dp,
) {
    Row(
        modifier = modifier,
    ) {
        // Positions run from 1 to 5, so the score is read on that scale. For example, 3.6 gives
        // stars 1 to 3 full, star 4 half (4 − 3.6 = 0.4) and star 5 empty.
        for (i in 1..5) {
            val starType = starTypeFor(i, score)
            val starIcon = starIconFor(starType)
            Image(
                painter = painterResource(starIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .semantics {
                        this[DrawableKey] = starIcon
                    },
            )

            // The gap goes only between stars, giving four gaps and no trailing space.
            if (i < 5) {
                Spacer(Modifier.width(starSize))
            }
        }
    }
}

@Composable
internal fun ScoreOldRatingLevel(
    titleRes: Int,
    descriptionRes: Int,
) {
    // Joins title and description with one space, then passes the description to boldText as the
    // phrase to emphasize, so only that part of the label is bold.
    val label = "${stringResource(titleRes)} ${stringResource(descriptionRes)}"
    Text(
        text = boldText(label, boldPhrase = listOf(stringResource(descriptionRes))),
        modifier = Modifier.testTag("OLD_SCORE_LEVEL"),
        style = body.copy(color = olxColors().text.secondary),
    )
}

/**
 * The same divider as RatingDivider, inset 16dp on both sides to line up with the 16dp padding of
 * the list rows.
 */
@Composable
internal fun ListRatingDivider() {
    RatingDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

@Composable
internal fun RatingDivider(
    modifier: Modifier = Modifier,
) {
    Divider(
        modifier = modifier,
        color = olxColors().border.divider,
        thickness = 1.dp,
    )
}

/**
 * Wraps tag chips across as many lines as needed at full width, with 8dp between chips and 8dp
 * between lines; unlike LimitedRowFlow it has no line limit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RatingTagsRow(
    modifier: Modifier = Modifier,
    content: @Composable FlowRowScope.() -> Unit,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/**
 * Draws a 40 by 4dp rounded bar in the handle fill colour. The caller's modifier comes before the
 * background, so any padding passed in lies outside the coloured bar.
 */
@Composable
internal fun BottomSheetHandle(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .background(
                olxColors().fill.handle,
                shape = RoundedCornerShape(4.dp),
            )
            .size(width = 40.dp, height = 4.dp),
    )
}

@Composable
internal fun DeletedLabel(
    modifier: Modifier = Modifier,
    showIcon: Boolean,
) {
    // Clip, then background, then padding: the 8 by 4dp padding therefore sits inside the rounded
    // tertiary background that surrounds the optional info icon and the uppercased deleted text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                olxColors().background.tertiary,
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            ),
    ) {
        // The 8dp gap belongs to the same branch as the icon, so without the icon the text starts
        // right at the inner padding.
        if (showIcon) {
            Icon(
                painter = painterResource(DrawableIds.olx_ic_info_shape),
                contentDescription = null,
                tint = olxColors().icon.info,
            )
            Spacer(Modifier.width(8.dp))
        }

        Text(
            stringResource(StringResources.rm_score_deleted_tag).uppercase(),
            style = caption.bold(),
        )
    }
}

/**
 * Fills the available space with a centred illustration, title and description, 24dp apart. The
 * primary call-to-action button and its spacer appear only when actionText is non-null; otherwise
 * onAction is never attached to anything.
 */
@Composable
internal fun EmptyState(
    titleText: String,
    descriptionText: String,
    actionText: String? = null,
    onAction: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 40.dp)
            .fillMaxSize(),
    ) {
        Image(
            painter = painterResource(id = ImageResources.olx_ic_rating),
            contentDescription = null,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = titleText,
            modifier = Modifier.testTag("EMPTY_STATE_TITLE"),
            color = olxColors().text.tertiary,
            textAlign = TextAlign.Center,
            style = heading3.bold(),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = descriptionText,
            modifier = Modifier.testTag("EMPTY_STATE_DESCRIPTION"),
            color = olxColors().text.tertiary,
            textAlign = TextAlign.Center,
            style = bodyLarge,
        )

        if (actionText != null) {
            Spacer(Modifier.height(24.dp))
            OlxButtons.PrimaryBig(
                modifier = Modifier.testTag("EMPTY_STATE_CTA"),
                text = actionText,
                onClick = onAction,
            )
        }
    }
}

/**
 * A Material 3 top bar with a single-line, ellipsized title and a navigation icon (a left chevron
 * by default) that sends a back press to the nearest OnBackPressedDispatcher. The same background
 * colour is used for the resting and scrolled states, so the bar keeps its colour when
 * scrollBehavior reports scrolled content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OlxTopAppBar(
    text: String,
    @DrawableRes icon: Int = DrawableIds.olx_ic_chevron_left_thick,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // This is null when the composition provides no dispatcher owner; the safe call in the click
    // handler then makes the back button do nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val titleStyle = TextStyle(
        color = olxColors().text.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Font(FontResources.olx_regular, FontWeight.Medium).toFontFamily(),
        lineHeight = 22.sp,
    )
    val headlineStyle = TextStyle(
        color = olxColors().text.primary,
        fontSize = 32.sp,
        fontWeight = FontWeight.Light,
        fontFamily = OlxFonts.fontFamily,
        lineHeight = 34.sp,
    )
    // The bar's title takes its text style from the theme typography, so wrapping the bar in a
    // MaterialTheme with these two styles affects only this bar. Every other Typography slot falls
    // back to its default.
    MaterialTheme(typography = Typography(headlineSmall = headlineStyle, titleLarge = titleStyle)) {
        TopAppBar(
            title = {
                androidx.compose.material3.Text(
                    text = text,
                    modifier = Modifier.testTag("PAGE_TITLE"),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            navigationIcon = {
                IconButton(onClick = { dispatcher?.onBackPressed() }) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = olxColors().background.primary,
                scrolledContainerColor = olxColors().background.primary,
            ),
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * Random.nextInt(0, 2) yields 0 or 1, so each call returns one of the two no-image drawables with
 * equal chance. A caller that needs a stable choice must wrap the call in remember, as
 * RatingItemImage does.
 */
internal fun randomNoImageRes() = listOf(
    ImageResources.olx_ic_x_noimg_with_padding,
    ImageResources.olx_ic_o_noimg_with_padding,
)[Random.nextInt(0, 2)]

/**
 * Measures how far the star position lies above the score: up to 0.25 gives a full star, up to
 * 0.75 a half star, and anything more an empty star. For a score of 3.8, star 4 has a diff of 0.2
 * and is full; for 3.3 the diff is 0.7 and it is half. A score at or above the position gives a
 * diff of zero or less and a full star.
 */
internal fun starTypeFor(starIndex: Int, value: Float) = run {
    val diff = starIndex - value
    when {
        diff <= .25 -> ScoreStarType.FULL
        diff <= .75 -> ScoreStarType.HALF
        else -> ScoreStarType.EMPTY
    }
}

/**
 * The when is an expression over ScoreStarType, so it must stay exhaustive: a new enum value needs
 * a branch here before the code compiles.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun starIconFor(starType: ScoreStarType) = when (starType) {
    ScoreStarType.EMPTY -> IconResources.olx_ic_star
    ScoreStarType.HALF -> IconResources.olx_ic_star_half_filled
    ScoreStarType.FULL -> IconResources.olx_ic_star_filled
}

/**
 * Evenly spaces the items in a row and wraps them to the next row when they do not fit.
 * When the needed number of lines exceeds the maximum number of lines a custom composable at the end of the row is used instead of the items.
 * This composable receives the number of items that are not displayed.
 * @param modifier the default modifier.
 * @param spacing how much space the view must have between items.
 * @param maxLines maximum number of lines to display.
 * @param moreItemsView custom composable shown at the end of the rows when there are more items than can be displayed.
 */
@Composable
internal fun LimitedRowFlow(
    modifier: Modifier = Modifier,
    spacing: Float,
    maxLines: Int,
    moreItemsView: @Composable (index: Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // SubcomposeLayout is used because the count of hidden items, and so the content of the
    // more-items view, is known only after the children are measured. measureLimitedRows runs
    // again on every measure pass.
    SubcomposeLayout(modifier) { constraints ->
        measureLimitedRows(
            spacing,
            content,
            maxLines,
            moreItemsView,
            constraints,
        )
    }
}

/**
 * Measures every child once, with the minimums cleared, and lays the children out left to right,
 * starting a new line when a child would cross maxWidth. The wrap that would start line maxLines +
 * 1 ends the loop: items at the end of the last allowed line are dropped until the more-items view
 * fits after them, and the view takes their place.
 */
private fun SubcomposeMeasureScope.measureLimitedRows(
    spacing: Float,
    content: @Composable () -> Unit,
    maxLines: Int,
    moreItemsView: @Composable (index: Int) -> Unit,
    constraints: Constraints,
): MeasureResult {
    // Try to place items in as many rows as needed or until we reach the max number of lines.
    // If we reach the maximum number of lines we try to add as many items as we can adding an additional item at the end
    // with custom content. If not we remove items until that last item fits in the last line.
    val itemConstraints = constraints.copy(minWidth = 0, minHeight = 0)
    val maxWidth = itemConstraints.maxWidth
    val temptativeRows = mutableListOf<Pair<Placeable, IntOffset>>()
    // spacing is read as dp and converted to whole pixels, with the fraction dropped; for example,
    // 8 at a density of 2.625 becomes 21px. The same step is used between items and between lines.
    val offsetStep = spacing.dp.toPx().toInt()
    var nextOffset = IntOffset(x = 0, y = 0)
    // This counts wraps, not rows: it becomes 1 when the second line starts. A maxLines below 1 is
    // therefore never matched, and all items are laid out.
    var linesCount = 0
    // Calculate the placement of all the items we can fit.
    val measurables = subcompose("content", content)
    for (measurable in measurables) {
        val placeable = measurable.measure(itemConstraints)
        // True when the item would start past x 0 and end beyond maxWidth, which means it must
        // wrap. Items are measured with maxWidth as their limit, so an item at the start of a line
        // never causes a wrap.
        val doesItemFit = nextOffset.doesItemFit(placeable, maxWidth)
        if (doesItemFit) {
            // Example: maxWidth 100, 8px spacing, five 40px items and maxLines 1. Items go at x 0
            // and 48; the third, at 96, overflows and triggers the limit. A 30px more-items view
            // at 96 overflows as well, so the item at 48 is dropped. At 48 the view ends at 78,
            // fits, and is told that 4 items are hidden.
            linesCount++
            if (maxLines == linesCount) {
                // We've reached the max number of lines, we must replace items with the custom composable
                var lastPlaceable: Placeable
                var fit: Boolean
                do {
                    // The number of items not yet placed. It is both the count given to the
                    // more-items view and the subcompose slot id; each removal raises it by one,
                    // so every attempt composes a new slot.
                    val localIndex = measurables.size - temptativeRows.size
                    lastPlaceable = subcompose(localIndex) { moreItemsView(localIndex) }[0]
                        .measure(itemConstraints)
                    // Here fit is true while the view would still overflow at nextOffset; in that
                    // case the last placed item is removed and its offset is reused. The loop ends
                    // at the latest when nextOffset returns to x 0 of the line, so removeLast
                    // always has an item to take.
                    fit = nextOffset.doesItemFit(lastPlaceable, maxWidth)
                    if (fit) {
                        nextOffset = temptativeRows.removeLast().second
                    }
                } while (fit)
                // The more-items view takes the place freed by the removed items; after the break,
                // the remaining measurables are neither measured nor placed.
                temptativeRows.add(lastPlaceable to nextOffset)
                break
            } else {
                // A new line starts at x 0, moved down by the wrapping item's own height plus the
                // spacing; when all items share one height, this equals one row plus the gap.
                nextOffset = IntOffset(x = 0, y = (nextOffset.y) + placeable.height + offsetStep)
            }
        }
        // Reached both by items that fit on the current line and by the item that has just
        // wrapped, whose offset is now the start of the new line.
        temptativeRows.add(placeable to nextOffset)
        // Moves the cursor past this item and one spacing gap; doesItemFit tests the resulting x
        // for the next child.
        nextOffset = nextOffset.copy(x = nextOffset.x + placeable.width + offsetStep)
    }
    // Now we know the dimensions of the content. Make sure it fits the parents constraints (wrap content or not).
    val dimension = IntSize(
        width = max(
            constraints.minWidth,
            temptativeRows.maxOfOrNull { it.first.width + it.second.x } ?: 0,
        ),
        height = max(
            constraints.minHeight,
            temptativeRows.lastOrNull()?.let { it.first.height + it.second.y } ?: 0,
        ),
    )

    // The width is the furthest right edge among the placed items, and the height is the bottom of
    // the last placed item, each raised to the incoming minimums. With no children both are 0
    // unless the minimums set them higher.
    return layout(dimension.width, dimension.height) {
        temptativeRows.placeRowItems(this)
    }
}

/**
 * Returns if [this] item in the desired offset is going to be out of the bounds.
 */
private fun IntOffset.doesItemFit(it: Placeable, maxWidth: Int) =
    this.x > 0 && this.x + it.width > maxWidth

/**
 * placeRelative mirrors the x offsets in right-to-left layouts, so there the rows fill from the
 * right.
 */
private fun List<Pair<Placeable, IntOffset>>.placeRowItems(placementScope: Placeable.PlacementScope) {
    forEach { (placeable, offset) ->
        with(placementScope) { placeable.placeRelative(offset.x, offset.y) }
    }
}
