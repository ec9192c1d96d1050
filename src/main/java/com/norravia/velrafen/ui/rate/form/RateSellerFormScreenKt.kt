/*
 * Renders a seller-rating form as a Compose screen driven by RateSellerFormViewModel. The screen
 * collects the view model's state and shows nothing, a spinner, an error or the form inside one
 * lazy list, with the submit button pinned below the list. Rating changes, tag taps, submit and
 * retry are forwarded to the view model as method references. One-off events from its event flow
 * are handled here: submit results go to the caller, errors show a snackbar, and scroll requests
 * move the list to its end. Passing onBackClick switches the layout: that composable is drawn
 * above the form, the ad details get a border and the list loses its background.
 */
package com.norravia.velrafen.ui.rate.form

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.chip.ChipComponent
import com.norravia.design.components.OlxRatingBar
import com.norravia.design.components.SubmitButtonWithProgress
import com.norravia.design.components.colorPhrase
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.utils.LifecycleEvent
import com.norravia.design.utils.conditional
import com.norravia.velrafen.data.model.RatingSubmitResultModel
import com.norravia.velrafen.data.model.TagConfiguration
import com.norravia.velrafen.ui.OlxTopAppBar
import com.norravia.velrafen.ui.RatingItemImage
import com.norravia.velrafen.ui.RatingTagsRow
import com.norravia.velrafen.ui.rate.RateSellerResult
import ui.error.toOlxError
import app.ui.OlxError
import app.drawable.DrawableIds
import com.fixeads.olxportugal.R.string as StringResources

/**
 * The caller gets the outcome only through onSubmitResult, with the result, the selected rating
 * (which may be null) and the optional result model, in the order the view model emits them.
 * onClose is called only from the system back handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RateSellerFormScreen(
    @StringRes titleRes: Int = StringResources.rm_rate_seller_title,
    onBackClick: (@Composable () -> Unit)? = null,
    onSubmitResult: (RateSellerResult, Int?, RatingSubmitResultModel?) -> Unit,
    onClose: () -> Unit = {},
    model: RateSellerFormViewModel = hiltViewModel(),
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Called directly in the composable body, so it runs on every composition of this screen, not
    // just once.
    model.rateSellerMonitoring.monitor()

    // System back first tracks the form view on the view model and only then calls onClose, so
    // tracking is never skipped when the screen is dismissed this way.
    BackHandler {
        model.trackFormView()
        onClose()
    }

    // The handler runs in a coroutine, which lets the branches call the suspending showSnackbar,
    // withFrameNanos and scrollToItem.
    LifecycleEvent(model.eventFlow) { event ->
        when (event) {
            is RateSellerFormViewModel.Event.SubmitResult -> {
                onSubmitResult(event.result, event.selectedRating, event.model)
            }

            RateSellerFormViewModel.Event.Error -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait
                // behind it.
                scaffoldState.snackbarHostState.showSnackbar(
                    context.getString(StringResources.something_went_wrong),
                )
            }

            RateSellerFormViewModel.Event.ScrollToBottom -> {
                // Waits a frame so the newly shown tags are composed first. An index past the end
                // would reset the offset to 0 (the top of the single content item), so this takes
                // the last index with an offset past any item height; the list clamps it at its end.
                withFrameNanos { }
                // The Content state puts the whole form into a single item, so the count is 1 and
                // the last index is 0. In the Init state the list has no items, giving -1, and the
                // scroll is skipped.
                val lastIndex = listState.layoutInfo.totalItemsCount - 1
                if (lastIndex >= 0) {
                    listState.scrollToItem(lastIndex, Int.MAX_VALUE / 2)
                }
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val state by model.state.collectAsStateWithLifecycle()
    // The scroll behavior is attached through nestedScroll on the Scaffold, so scrolling the list
    // collapses the top bar until it is fully hidden.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        topBar = {
            OlxTopAppBar(
                text = stringResource(id = titleRes),
                icon = DrawableIds.olx_ic_close_thin,
                scrollBehavior = scrollBehavior,
            )
        },
        scaffoldState = scaffoldState,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // A local copy of the delegated state lets the when and the later if smart-cast it,
            // and both read the same value within this composition.
            val currentState = state
            // weight(1f) gives the list all the height the submit button leaves, so the button
            // stays at the bottom even when the content is short.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .conditional(onBackClick == null) {
                        // The background is added only when there is no header composable.
                        background(OlxTheme.tokens.colors.background)
                    },
                state = listState,
            ) {
                when (currentState) {
                    is RateSellerFormViewModel.State.Content -> content(
                        showAdInfo = onBackClick != null,
                        onAddItem = onBackClick,
                        content = currentState,
                        onRatingChanged = model::onRatingChanged,
                        onTagSelectionChanged = model::onTagSelectionChanged,
                    )

                    is RateSellerFormViewModel.State.Error -> item {
                        // The error's retry action calls fetchDetails on the view model.
                        OlxError(
                            modifier = Modifier.fillParentMaxWidth(),
                            error = currentState.throwable.toOlxError(model::fetchDetails),
                        )
                    }

                    // Init adds no items, so the list stays empty.
                    RateSellerFormViewModel.State.Init -> Unit
                    RateSellerFormViewModel.State.Loading -> item {
                        CircularProgressIndicator()
                    }
                }
            }

            if (currentState is RateSellerFormViewModel.State.Content) {
                // Shown only in the Content state. Its enabled and loading flags come straight
                // from that state, and a tap calls onSubmit.
                SubmitButtonWithProgress(
                    modifier = Modifier
                        .background(OlxTheme.tokens.colors.surface)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = StringResources.rm_rate_seller_submit),
                    enabled = currentState.isSubmitEnabled,
                    loading = currentState.isSubmitting,
                    onClick = model::onSubmit,
                )
            }
        }
    }
}

/**
 * Adds exactly one list item holding every section. The caller sets showAdInfo to true exactly
 * when onAddItem is non-null. In that case the ad box gets a border and the rating section follows
 * it with no spacer and no horizontal padding. Otherwise the ad box is unbordered and a spacer
 * separates it from a padded rating section.
 */
private fun LazyListScope.content(
    showAdInfo: Boolean,
    onAddItem: (@Composable () -> Unit)?,
    content: RateSellerFormViewModel.State.Content,
    onRatingChanged: (Int) -> Unit,
    onTagSelectionChanged: (TagConfiguration) -> Unit,
) {
    item {
        // The optional header composable is drawn first, inside the same item.
        onAddItem?.invoke()
        SectionSpacer()
        AdInfoSection(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .conditional(showAdInfo) {
                    border(BorderStroke(1.dp, OlxTheme.tokens.colors.divider))
                },
            content = content,
        )
        if (!showAdInfo) {
            SectionSpacer()
        }
        RateSellerSection(
            modifier = Modifier
                .conditional(!showAdInfo) {
                    padding(horizontal = 16.dp)
                },
            content = content,
            onRatingChanged = onRatingChanged,
            onTagSelectionChanged = onTagSelectionChanged,
        )
        SectionSpacer()
    }
}

/**
 * Three label/value pairs sit in a column beside a 76dp image. The column's weight(1f) makes it
 * take the width left after the 8dp spacer and the image.
 */
@Composable
private fun AdInfoSection(
    modifier: Modifier = Modifier,
    content: RateSellerFormViewModel.State.Content,
) {
    SectionContainer(
        modifier = modifier,
    ) {
        Row {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // Only the title may wrap to two lines; the order date and seller name use the
                // one-line default.
                LabelAndValue(
                    label = stringResource(id = StringResources.rm_rate_seller_item_name),
                    value = content.adDetailsModel.title,
                    valueTag = "AD_TITLE",
                    maxLines = 2,
                )
                LabelAndValueSeparator()
                LabelAndValue(
                    label = stringResource(id = StringResources.rm_rate_seller_item_order_date),
                    value = DateFormatter2.formatDateTime(
                        context = LocalContext.current,
                        deliveryConfirmationDate = content.orderDateInMillis,
                    ),
                    valueTag = "ORDER_DATE",
                )
                LabelAndValueSeparator()
                LabelAndValue(
                    label = stringResource(id = StringResources.rm_rate_seller_item_seller_name),
                    value = content.adDetailsModel.sellerName,
                    valueTag = "SELLER_NAME",
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            RatingItemImage(
                modifier = Modifier.size(76.dp),
                url = content.adDetailsModel.imageUrl,
            )
        }
    }
}

/**
 * The label is uppercased and the value is tagged with valueTag for tests. A value longer than
 * maxLines is cut off with an ellipsis.
 */
@Composable
private fun LabelAndValue(
    label: String,
    value: String,
    valueTag: String,
    maxLines: Int = 1,
) {
    // Both Texts are emitted directly into the caller's Column, which stacks the label above the
    // value.
    Text(
        text = label.uppercase(),
        color = OlxTheme.tokens.text.secondary,
        style = TypographyStyles.style(OlxTypography.label),
    )
    Text(
        text = value,
        modifier = Modifier.testTag(valueTag),
        color = OlxTheme.tokens.text.secondary,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = OlxTypography.body,
    )
}

@Composable
private fun LabelAndValueSeparator() {
    Spacer(Modifier.height(4.dp))
}

/**
 * The title and rating bar are always shown. The rating text appears only when selectedRatingText
 * is set, and the tag block only when isPositiveRating is set.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RateSellerSection(
    modifier: Modifier = Modifier,
    content: RateSellerFormViewModel.State.Content,
    onRatingChanged: (Int) -> Unit,
    onTagSelectionChanged: (TagConfiguration) -> Unit,
) {
    SectionContainer(
        modifier = modifier,
        verticalPadding = 24.dp,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = StringResources.rm_rate_seller_rating_title),
                modifier = Modifier.fillMaxWidth(),
                color = OlxTheme.tokens.text.primary,
                textAlign = TextAlign.Center,
                style = TypographyStyles.style(OlxTypography.title),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The rating bar gives two values, but only the first, the rating, is passed on; the
            // second is ignored.
            OlxRatingBar(
                rating = content.selectedRating,
                onRatingChanged = { rating, _ -> onRatingChanged(rating) },
            )
            // selectedRatingText holds a string resource id; when it is null, both the text and
            // its 8dp spacer are left out.
            content.selectedRatingText?.let { id ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = id),
                    modifier = Modifier.fillMaxWidth(),
                    color = OlxTheme.tokens.text.primary,
                    textAlign = TextAlign.Center,
                    style = OlxTypography.body,
                )
            }
            // When isPositiveRating is null, the whole tag block is hidden. True chooses the
            // positive heading strings and false the negative ones.
            content.isPositiveRating?.let { positive ->
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = colorPhrase(
                        stringResource(
                            id = if (positive) {
                                StringResources.rm_rate_tags_positive_title
                            } else {
                                StringResources.rm_rate_tags_negative_title
                            },
                        ),
                        colorPhrase = listOf(
                            stringResource(
                                id = if (positive) {
                                    StringResources.rm_rate_tags_positive_title_bold
                                } else {
                                    StringResources.rm_rate_tags_negative_title_bold
                                },
                            ),
                        ),
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = OlxTheme.tokens.text.primary,
                    style = OlxTypography.body,
                )
                Spacer(modifier = Modifier.height(16.dp))
                RatingTagsRow {
                    // One chip is drawn for each displayed tag. It shows as selected when
                    // selectedTags contains that tag, and a tap passes that tag to the callback.
                    for (tag in content.displayedTags) {
                        ChipComponent(
                            text = tag.label,
                            selected = content.selectedTags.contains(tag),
                            onClick = { onTagSelectionChanged(tag) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Modifier order matters: fillMaxWidth comes first, then the caller's modifier, then the surface
 * background and the inner padding. So caller padding leaves a margin outside the surface color,
 * and a caller border is drawn around the colored box.
 */
@Composable
private fun SectionContainer(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 16.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .background(OlxTheme.tokens.colors.surface)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        content = content,
    )
}

/**
 * Gives a fixed 16dp vertical gap between sections.
 */
@Composable
private fun SectionSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}
