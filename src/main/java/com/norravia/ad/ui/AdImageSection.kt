/*
 * Shows a listing's photos as a horizontal pager with a page counter badge and, when there are two
 * or more photos, a strip of thumbnails under it. The pager and the strip share one PagerState: a
 * thumbnail tap animates the pager, and the pager's current page flows back into the strip to
 * highlight and center the matching thumbnail. Page changes, the first drag away from each page,
 * thumbnail drags and thumbnail taps are each reported through separate callbacks. With a null or
 * empty list, a single no-image drawable with a darkening gradient is shown instead.
 */
package com.norravia.ad.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.ZoomableImage
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.captionTextStyle
import kotlinx.coroutines.launch

@Composable
internal fun AdImagePager(
    imageUrls: List<String>?,
    height: Dp? = null,
    contentScale: ContentScale,
    isZoomable: Boolean = false,
    initialPage: Int = 0,
    isBig: Boolean = false,
    onImageClick: ((Int) -> Unit)? = null,
    onImageViewed: (Int) -> Unit,
    onThumbnailScroll: () -> Unit,
    onThumbnailClick: () -> Unit,
    onPageChanged: (Int) -> Unit = {},
) {
    // Null and empty lists both take the else branch, so the pager code below can rely on at least
    // one URL.
    if (!imageUrls.isNullOrEmpty()) {
        // The page count lambda reads imageUrls.size, and initialPage must lie within it.
        val pagerState = rememberPagerState(initialPage) {
            imageUrls.size
        }
        // snapshotFlow emits the current page once when collection starts and again after each
        // change, so onPageChanged also receives the initial page.
        LaunchedEffect(pagerState) { snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) } }

        // This is true only while the user's finger is dragging the pager, not during animated
        // scrolls started from the thumbnails.
        val isPagerDragged by pagerState.interactionSource.collectIsDraggedAsState()
        var isAutomaticScroll by remember {
            mutableStateOf(false)
        }
        // -1 means no page has been reported yet, and rememberSaveable keeps the value across
        // configuration changes, so a page is not reported twice after rotation.
        val lastViewedImage = rememberSaveable { mutableIntStateOf(-1) }
        val coroutineScope = rememberCoroutineScope()

        Column {

            // With no height, weight(1f) lets the pager take the Column's remaining space, which
            // requires the parent to give the Column a bounded height.
            Box(
                modifier = Modifier
                    .then(
                        if (height == null) Modifier.weight(1f) else Modifier.height(height)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The interop connection passes nested scroll deltas to a View-based scrolling
                // parent that hosts this composable.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ) { page ->
                    val imageUrl = imageUrls.getOrNull(page) ?: return@HorizontalPager
                    if (isZoomable) {
                        // The zoomable branch forwards pagerState.currentPage from the image,
                        // while the other branch ignores that value and reports its own page, and
                        // the two can differ mid-swipe.
                        ZoomableAsyncImage(
                            imageUrl = imageUrl,
                            pagerState = pagerState,
                            contentScale = contentScale,
                            onImageClick = { index -> onImageClick?.invoke(index) }
                        )
                    } else {
                        NonZoomableAsyncImage(
                            imageUrl = imageUrl,
                            pagerState = pagerState,
                            contentScale = contentScale,
                            onImageClick = { onImageClick?.invoke(page) }
                        )
                    }
                }
                // The badge sits in the bottom start corner of the pager box and shows the 1-based
                // position.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .then(
                            if (isBig) {
                                // In the big layout the badge is pushed 24dp below the box. With a
                                // single image there is no thumbnail strip, so the 40dp bottom
                                // padding lifts it back, leaving it 16dp above the bottom edge.
                                Modifier
                                    .offset(y = 24.dp)
                                    .padding(
                                        start = 16.dp,
                                        bottom = if (imageUrls.size == 1) 40.dp else 0.dp
                                    )
                            } else {
                                Modifier.padding(16.dp)
                            }
                        )
                        .background(
                            if (isBig) tokens.background.overlay else tokens.background.surface,
                            RoundedCornerShape(50.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(app.drawable.DrawableIds.olx_ic_camera_square),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
                            .height(20.dp)
                            .height(20.dp),
                        colorFilter = if (isBig) ColorFilter.tint(tokens.icon.onOverlay) else null
                    )
                    // Page 0 of 5 renders as "1/5".
                    Text(
                        text = "${(pagerState.currentPage + 1)}/${pagerState.pageCount}",
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        color = if (isBig) tokens.text.onOverlay else tokens.text.primary,
                        style = captionTextStyle
                    )
                }

                // This runs again each time a drag starts or ends. At drag start currentPage is
                // still the page being left. For example, dragging from page 0 to 1 reports 0, a
                // later drag from 1 reports 1, and another drag that starts on 1 again reports
                // nothing.
                LaunchedEffect(isPagerDragged, pagerState, lastViewedImage) {
                    if (isPagerDragged && lastViewedImage.intValue != pagerState.currentPage) {
                        onImageViewed(pagerState.currentPage)
                        lastViewedImage.intValue = pagerState.currentPage
                    }
                }
            }

            // The strip is skipped for one image, since it would only repeat the pager.
            if (imageUrls.size > 1) {
                AdThumbnailImage(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 16.dp, bottom = 16.dp)
                        .then(
                            if (height == null) Modifier.padding(top = 36.dp) else Modifier.padding(top = 16.dp)
                        ),
                    imageUrls = imageUrls,
                    currentPage = pagerState.currentPage,
                    onThumbnailScroll = { onThumbnailScroll() },
                    onImageClick = { position ->
                        onThumbnailClick()
                        coroutineScope.launch {
                            // animateScrollToPage suspends until the animation ends. The pager's
                            // new current page then recomposes the strip with a new currentPage,
                            // which recenters it.
                            pagerState.animateScrollToPage(position)
                            isAutomaticScroll = true
                        }
                    }
                )
            }

        }
    } else {
        // This is the fallback for a missing or empty list, sized to PagerHeight.
        Image(
            painter = painterResource(app.drawable.DrawableIds.olx_ic_x_noimg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(PagerHeight)
                .drawWithCache {
                    // The gradient runs from 20% black at the top to transparent at the bottom.
                    // drawWithCache rebuilds the brush only when the size changes.
                    val gradient = Brush.verticalGradient(
                        colors = listOf(Color(0f, 0f, 0f, 0.2f), Color.Transparent),
                        startY = 0f,
                        endY = size.height
                    )
                    onDrawWithContent {
                        drawContent()
                        // Multiply darkens the image beneath the gradient instead of painting grey
                        // over it.
                        drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                    }
                }
        )
    }
}

/**
 * A scrollable row of thumbnails that borders the one at currentPage, reports taps by index, and
 * keeps the selected thumbnail scrolled toward the middle of the row.
 */
@Composable
internal fun AdThumbnailImage(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    currentPage: Int,
    onThumbnailScroll: () -> Unit,
    onImageClick: (Int) -> Unit
) {

    val lazyListState = rememberLazyListState()

    val configuration = LocalConfiguration.current
    val localDensity = LocalDensity.current

    val isThumbnailDragged by lazyListState.interactionSource.collectIsDraggedAsState()

    // The effect is keyed on the drag flag, so onThumbnailScroll fires once as each user drag
    // begins and not for programmatic scrolls.
    LaunchedEffect(isThumbnailDragged) {
        if (isThumbnailDragged) {
            onThumbnailScroll()
        }
    }

    LazyRow(
        modifier = modifier,
        state = lazyListState
    ) {
        // Only the item whose index equals currentPage gets the 2dp selection border, drawn around
        // the full thumbnail box.
        itemsIndexed(imageUrls) { index, imageUrl ->
            Box(
                modifier = if (index == currentPage) {
                    Modifier.border(
                        2.dp,
                        tokens.border.selected,
                        RoundedCornerShape(4.dp)
                    )
                } else {
                    Modifier
                },
                contentAlignment = Alignment.Center
            ) {
                // The clip is applied at the 70dp bounds before the 4dp padding, so the picture
                // and the touch target are the inner 62dp square.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .placeholder(com.fixeads.olxportugal.R.drawable.placeholder)
                        .error(app.drawable.DrawableIds.olx_ic_x_noimg)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .width(ThumbnailSize)
                        .height(ThumbnailSize)
                        .clip(RoundedCornerShape(4.dp))
                        .padding(4.dp)
                        .clickable { onImageClick(index) }
                )
            }
        }
    }

    // Keyed on configuration and currentPage, so rotation or a page change repeats the centering.
    LaunchedEffect(configuration, currentPage) {
        // This reads the layout from the last pass, so it is 0 before the row has been measured,
        // and the item is then placed at a positive offset of half a thumbnail.
        val viewportWidth = lazyListState.layoutInfo.viewportEndOffset
        // For example, a 1080px viewport and a 70dp thumbnail at density 3 (210px) give an offset
        // of -540 + 105 = -435, which places the thumbnail's start 435px in so its center falls at
        // 540px.
        val thumbnailWidth = localDensity.run { ThumbnailSize.toPx() }.toInt()
        // Scrolls so that the current thumbnail ends up around the middle of the row
        lazyListState.scrollToItem(
            index = currentPage,
            scrollOffset = -(viewportWidth / 2) + thumbnailWidth / 2
        )
    }
}

/**
 * A full-size pager image with the same top darkening gradient as the fallback. A tap reports the
 * pager's current page, not the index of this image.
 */
@Composable
fun NonZoomableAsyncImage(
    imageUrl:String,
    pagerState: PagerState,
    contentScale: ContentScale,
    onImageClick: (Int) -> Unit
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .placeholder(com.fixeads.olxportugal.R.drawable.placeholder)
            .error(app.drawable.DrawableIds.olx_ic_x_noimg)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable {
                onImageClick(pagerState.currentPage)
            }
            .drawWithCache {
                val gradient = Brush.verticalGradient(
                    colors = listOf(Color(0f, 0f, 0f, 0.2f), Color.Transparent),
                    startY = 0f,
                    endY = size.height
                )
                onDrawWithContent {
                    drawContent()
                    drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                }
            },
        contentScale = contentScale
    )

}

/**
 * A pinch-zoomable pager image. Unlike the non-zoomable variant, its request has no placeholder
 * and it draws no gradient, and the same no-image drawable is passed for both painter arguments. A
 * tap reports the pager's current page.
 */
@Composable
fun ZoomableAsyncImage(
    imageUrl:String,
    pagerState: PagerState,
    contentScale: ContentScale,
    onImageClick: (Int) -> Unit
) {
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .build()

    ZoomableImage(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable {
                onImageClick(pagerState.currentPage)
            },
        imageRequest,
        6f,
        contentScale,
        painterResource(app.drawable.DrawableIds.olx_ic_x_noimg),
        painterResource(app.drawable.DrawableIds.olx_ic_x_noimg),
        true
    )
}

/**
 * Fixed height of the no-image fallback.
 */
internal val PagerHeight = 266.dp

/**
 * Used for both thumbnail dimensions and for the centering math in AdThumbnailImage.
 */
private val ThumbnailSize = 70.dp
