/*
 * Shows a seller's profile screen with a top bar, a header holding a favorite toggle, badges and a
 * score slot, and a pager of the seller's ads plus an optional ratings tab. UserAdsScreen collects
 * the view model's UI state and picks a loading, full-screen error or loaded layout. All of this
 * is wrapped in ScoreWidget, which hands back a score state, a refresh callback and a score
 * content slot. A remembered shared flow carries "go to rating" clicks into Content, which moves
 * the pager to the ratings page. The header and the pages share one vertical scroll, and the top
 * bar title fades in once the header has scrolled out of view.
 */
package com.norravia.listing.userads.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.norravia.common.data.openapi.Ad
import com.norravia.design.components.ProgressIndicator as LoadingIndicator
import com.norravia.design.core.compose.getTokens as appTheme
import com.norravia.design.utils.LifecycleFlowCollector as CollectWithLifecycle
import com.norravia.listing.observed.isObservedAdsError
import com.norravia.listing.userads.UserAdsViewModel
import com.norravia.listing.userads.response.UserProfile
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.score.ScoreState

import errors.isSilentError
import com.norravia.ui.view.OlxErrorGeneric
import screens.ErrorScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.rating.RatingComposablesFactory

import com.fixeads.olxportugal.R

/**
 * Entry composable for the screen; only onTabChanged and onBtrClick lack defaults, so callers must
 * always pass those two handlers.
 */
@Composable
internal fun UserAdsScreen(
    modifier: Modifier = Modifier,
    viewModel: UserAdsViewModel,
    userId: String?,
    initialTab: UserAdsTab,
    ratingComposablesFactory: RatingComposablesFactory,
    content: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    userActions: Flow<Throwable>? = null,
    scrollToAdEvent: SharedFlow<String?>? = null,
    onBackClick: () -> Unit = {},
    onShareClick: (UserProfile) -> Unit = {},
    onItemClick: (Ad) -> Unit = {},
    onTabChanged: (Int) -> Unit,
    onBtrClick: (Ad, Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same flow instance lives across recompositions; it has no replay, so an
    // emit made while Content is not composed (loading or error state) reaches no collector and is
    // lost.
    val goToRatingEvents = remember { MutableSharedFlow<Unit>() }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Null unless the state is Loaded; until then the top bar title is empty and the share click
    // does nothing.
    val successState = uiState as? UserAdsViewModel.UiState.Loaded
    val lazyGridState = rememberLazyStaggeredGridState()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    // Scroll offset after which the title is shown in the top bar
    var titleOffset by remember {
        // Starts at Float.MAX_VALUE so the title stays hidden until the header has been measured;
        // e.g. once the header is measured at 600 px, a scroll value of 601 shows the title.
        mutableFloatStateOf(Float.MAX_VALUE)
    }
    val onGoToRatingClick: () -> Unit = {
        coroutineScope.launch { goToRatingEvents.emit(Unit) }
    }

    ScoreWidget(
        userId = userId,
        sellerTitle = viewModel.userId,
        ratingComposablesFactory = ratingComposablesFactory,
        onGoToRatingClick = onGoToRatingClick
    ) { scoreState, scoreRefresh, scoreContent ->
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                UserTopBar(
                    title = successState?.userProfile?.name.orEmpty(),
                    showTitle = scrollState.value > titleOffset,
                    onBackClick = onBackClick,
                    onShareClick = { successState?.let { onShareClick(it.userProfile) } }
                )
            },
            backgroundColor = appTheme().colors.background
        ) { paddingValues ->
            userActions?.let {
                // Only composed when a userActions flow is given; otherwise errors from user
                // actions never reach the snackbar host.
                CollectSnackbarMessages(
                    snackbarHostState = scaffoldState.snackbarHostState,
                    userActions = it
                )
            }
            when (val state = uiState) {
                is UserAdsViewModel.UiState.Loading -> LoadingScreen(modifier = Modifier.padding(paddingValues))
                is UserAdsViewModel.UiState.Error -> FullScreenError(
                    paddingValues = paddingValues,
                    error = state.error,
                    onRetry = {
                        viewModel.initializeProfile()
                        scoreRefresh()
                    }
                )

                is UserAdsViewModel.UiState.Loaded -> Content(
                    scrollState = scrollState,
                    initialTab = initialTab,
                    header = {
                        Column(
                            modifier = Modifier.onGloballyPositioned { titleOffset = it.size.height.toFloat() }
                        ) {
                            // The favorite state comes from whether a saved search id exists, not
                            // from a separate flag.
                            UserAdsListHeader(
                                name = state.userProfile.name.orEmpty(),
                                onFavoriteClick = viewModel::toggleFavoriteUser,
                                isFavorite = state.searchId != null,
                                badges = viewModel.observeBadges().collectAsStateWithLifecycle().value,
                                badgeContent = header,
                            )
                            // Placed inside the measured Column, so the score content counts
                            // toward titleOffset and the title only appears after it has also
                            // scrolled away.
                            scoreContent()
                        }
                    },
                    adsPage = {
                        UserAdsGrid(
                            state = state,
                            gridState = lazyGridState,
                            onAdClick = onItemClick,
                            onBtrClick = onBtrClick,
                            emptyContent = content,
                            scrollToAdEvent = scrollToAdEvent
                        )
                    },
                    ratingsPage = userId?.let {
                        // The ratings page exists only with a non-null userId; without it Content
                        // builds a single tab and hides the tab row.
                        ratingComposablesFactory.getSellerReceivedRatings(it, viewModel.userId)
                    },
                    goToRatingEvents = goToRatingEvents,
                    onTabChanged = onTabChanged
                )
            }
        }
    }
}

@Composable
private fun ScoreWidget(
    userId: String?,
    sellerTitle: String?,
    ratingComposablesFactory: RatingComposablesFactory,
    onGoToRatingClick: () -> Unit,
    content: @Composable (ScoreState, () -> Unit, @Composable () -> Unit) -> Unit
) {
    // With no userId, or when the factory returns null so the let yields null, the elvis falls
    // back to content with ScoreState.Init, an empty refresh and an empty score slot.
    userId?.let {
        ratingComposablesFactory.createRatingComposables(
            Modifier,
            it,
            sellerTitle.orEmpty(),
            RatingFetchSection.SellerProfile,
            onGoToRatingClick,
            content
        )?.invoke()
    } ?: content(ScoreState.Init, {}, {})
}

@Composable
private fun FullScreenError(
    paddingValues: PaddingValues,
    error: Throwable,
    onRetry: () -> Unit
) {
    // The vertical scroll keeps the error screen and its retry action reachable when it is taller
    // than the space under the top bar.
    ErrorScreen(
        Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        OlxErrorGeneric(),
        onRetry
    )
}

@Composable
private fun Content(
    scrollState: ScrollState,
    initialTab: UserAdsTab,
    header: @Composable () -> Unit,
    adsPage: @Composable () -> Unit,
    ratingsPage: (@Composable () -> Unit)?,
    goToRatingEvents: MutableSharedFlow<Unit>,
    onTabChanged: (Int) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so the tab list is set by the first composition; whether
    // ratingsPage was null then decides if a second tab exists.
    val tabs = remember {
        val allItemsTitle = context.getString(R.string.shop_listing_all_items)
        val ratingsTitle = context.getString(R.string.rm_seller_received_ratings_tab)
        listOfNotNull(allItemsTitle, if (ratingsPage == null) null else ratingsTitle)
    }

    BoxWithConstraints {
        // The pager area gets the full viewport height, so once the header has scrolled off, the
        // tabs and pages fill the screen exactly.
        val pagerHeight = maxHeight
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            header()
            Column(modifier = Modifier.height(pagerHeight)) {
                val pagerState = rememberPagerState(
                    initialPage = initialTab.index.takeIf { it < tabs.size } ?: 0,
                    pageCount = { tabs.size }
                )
                LaunchedEffect(pagerState) {
                    // snapshotFlow emits the current page at once and then on each change, so
                    // onTabChanged also receives the initial page.
                    snapshotFlow { pagerState.currentPage }.collect { onTabChanged(it) }
                }
                CollectWithLifecycle(goToRatingEvents) {
                    // Always targets page 1, which in the pager below is the ratings page.
                    coroutineScope.launch { pagerState.animateScrollToPage(1) }
                }
                // The tab row appears only with at least two tabs.
                if (tabs.size > 1) {
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = appTheme().colors.surfaceBackground
                    ) {
                        tabs.forEachIndexed { index, tabTitle ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                                text = { Text(text = tabTitle) }
                            )
                        }
                    }
                }
                // Lets the outer column scroll first before the page content consumes the scroll
                val nestedScrollConnection = remember {
                    object : NestedScrollConnection {
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                            if (available.y < 0) {
                                // For an upward drag the outer column scrolls first and the
                                // consumed amount is passed back negated; e.g. available.y = -50
                                // with 30 px of header left consumes 30, returns (0, -30), and the
                                // page gets -20.
                                Offset(0f, -scrollState.dispatchRawDelta(-available.y))
                            } else {
                                // Downward drags go to the page first; the outer column only takes
                                // what is left afterwards, so the header comes back once the page
                                // is at its top.
                                Offset.Zero
                            }
                    }
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .nestedScroll(nestedScrollConnection)
                ) { page ->
                    when (page) {
                        // Page 0 is always the ads grid, and any other page shows the ratings
                        // content if one exists.
                        0 -> adsPage()
                        else -> ratingsPage?.invoke()
                    }
                }
            }
        }
    }
}

@Composable
internal fun UserTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    showTitle: Boolean = false,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {}
) {
    // Flat bar with zero elevation; the title is always composed but only fades in while showTitle
    // is true.
    TopAppBar(
        title = {
            AnimatedVisibility(
                visible = showTitle,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(text = title)
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(
                onClick = onShareClick,
                modifier = Modifier.padding(16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Share, contentDescription = null)
            }
        },
        backgroundColor = appTheme().colors.surfaceBackground,
        contentColor = appTheme().colors.content,
        elevation = 0.dp
    )
}

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // Fills the space it is given and centers the indicator; callers pass their own padding
    // through the modifier.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}

@Composable
private fun CollectSnackbarMessages(
    snackbarHostState: SnackbarHostState,
    userActions: Flow<Throwable>
) {
    val context: Context = LocalContext.current
    // Keyed on Unit, so collection starts once when first composed and does not restart if a
    // different userActions flow is passed later.
    LaunchedEffect(Unit) {
        // collectLatest cancels a snackbar that is still showing when a new error arrives, so the
        // newest error replaces the older one.
        userActions.collectLatest { error ->
            val shouldShow = { throwable: Throwable -> !isObservedAdsError(throwable) && !isSilentError(throwable) }
            if (shouldShow(error)) {
                // Uses the platform's generic unknown-name string when the throwable has no
                // localized message.
                snackbarHostState.showSnackbar(
                    error.localizedMessage ?: context.getString(android.R.string.unknownName)
                )
            }
        }
    }
}
