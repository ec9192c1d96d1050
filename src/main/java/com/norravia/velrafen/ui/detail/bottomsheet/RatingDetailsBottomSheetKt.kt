/*
 * Shows a rating's details in a modal bottom sheet, with content driven by the view model's state
 * flow. On first composition it opens the sheet. It records when the sheet has fully expanded, and
 * reports it as closed only after that has happened. Depending on state, the sheet shows nothing,
 * a spinner, a retryable error, or the rating's rows, stars, tags and comment. Closing comes from
 * the system back action, the close button or a user swipe, and each of them goes through the
 * sheet state's hide transition.
 */
package com.norravia.velrafen.ui.detail.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.chip.ChipComponent
import com.norravia.design.components.OlxRatingBar
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.components.bold
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens
import com.norravia.velrafen.ui.BottomSheetHandle
import com.norravia.velrafen.ui.DeletedLabel
import com.norravia.velrafen.ui.RatingDivider
import com.norravia.velrafen.ui.RatingTagsRow
import com.norravia.velrafen.ui.detail.bottomsheet.model.RatingDetailsRowModel
import com.norravia.velrafen.ui.rate.form.DateFormatter2
import ui.error.toOlxError
import app.ui.OlxError
import kotlinx.coroutines.launch
import resources.R

@Composable
internal fun RatingDetailsBottomSheet(
    model: RatingDetailsBottomSheetViewModel = hiltViewModel(),
    onBottomSheetHidden: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Becomes true once the sheet has reached Expanded, and is never reset afterwards. It
    // separates the Hidden value the sheet starts with from a real close by the user.
    val isBottomSheetShown = remember { mutableStateOf(false) }
    // Until the first expansion, only moves to Expanded are accepted, so the sheet cannot be
    // dismissed while it is still opening. Skipping the half-expanded stop means show() goes
    // straight to Expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { isBottomSheetShown.value || it == ModalBottomSheetValue.Expanded },
        skipHalfExpanded = true
    )

    // Keyed on Unit, so the sheet is opened once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }

    val bottomSheetValue = bottomSheetState.currentValue
    // Re-runs whenever the settled sheet value changes, and turns the sheet's transitions into the
    // shown flag and the hidden callback.
    LaunchedEffect(bottomSheetValue) {
        when (bottomSheetValue) {
            ModalBottomSheetValue.Hidden -> {
                // The sheet starts in Hidden, so without this check the callback would fire before
                // the sheet had ever been shown.
                if (isBottomSheetShown.value) {
                    onBottomSheetHidden()
                }
            }
            ModalBottomSheetValue.Expanded -> {
                isBottomSheetShown.value = true
            }
            else -> {}
        }
    }

    // Hiding is asynchronous, so it runs in the remembered scope. The LaunchedEffect above then
    // calls onBottomSheetHidden once the state settles on Hidden.
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Back presses are consumed while this is composed, and they animate the sheet closed instead
    // of leaving the screen directly.
    BackHandler { closeBottomSheet() }

    val uiState by model.state.collectAsStateWithLifecycle()

    // The layout's own content is empty, so only the sheet and its scrim are drawn.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            Box(
                modifier = Modifier.background(getTokens().background.backgroundPrimary)
            ) {
                when (val contentState = uiState) {
                    // Init draws an empty sheet. The view model moves out of this state through
                    // code not visible here.
                    RatingDetailsBottomSheetViewModel.State.Init -> { }
                    RatingDetailsBottomSheetViewModel.State.Loading -> Progress()
                    is RatingDetailsBottomSheetViewModel.State.Error -> Error(contentState, model)
                    is RatingDetailsBottomSheetViewModel.State.Content -> Content(contentState, closeBottomSheet)
                }
            }
        },
        scrimColor = Color.Black.copy(alpha = 0.75f)
    ) {}
}

@Composable
private fun Progress() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(
            modifier = Modifier
                .testTag("FullScreenProgressIndicator")
                .padding(horizontal = 16.dp, vertical = 32.dp)
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(
    contentState: RatingDetailsBottomSheetViewModel.State.Content,
    closeBottomSheet: () -> Unit
) {
    // Scrolls vertically so that long comments or many tags still fit on screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomSheetHandle(modifier = Modifier.align(alignment = Alignment.CenterHorizontally))

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = contentState.headerLabel),
            style = TypographyStyles.emphasized(OlxTypography.heading()),
            color = getTokens().text.textPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Deleted ratings get a label above the detail rows, followed by a small gap.
        if (contentState.isDeleted) {
            DeletedLabel(Modifier, false)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Null rows are skipped. Each remaining row becomes one label/value line with a 4dp gap
        // after it.
        contentState.rows.filterNotNull().forEach {
            val text = when (it) {
                is RatingDetailsRowModel.Date -> {
                    // Date rows hold epoch milliseconds and are formatted with the current
                    // Context, whereas Text rows are shown as they are.
                    DateFormatter2.formatDateTime(
                        context = LocalContext.current,
                        deliveryConfirmationDate = it.dateInMillis
                    )
                }
                is RatingDetailsRowModel.Text -> {
                    it.value
                }
            }
            RatingDetailRow(
                labelRes = it.labelStringRes,
                value = text,
                maxLines = it.maxLines
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))

        RatingDivider()

        Spacer(modifier = Modifier.height(16.dp))

        // The stars are shown read-only.
        OlxRatingBar(rating = contentState.stars, spaceBetween = 0.dp, enabled = false)

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = contentState.ratingText),
            style = TypographyStyles.emphasized(OlxTypography.body()),
            color = getTokens().text.textPrimary
        )

        // The tag row and its top spacing appear only when there is at least one tag.
        if (contentState.tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            RatingTagsRow {
                contentState.tags.forEach {
                    ChipComponent(text = it, selected = false, onClick = null)
                }
            }
        }

        // A null comment leaves out both the text and the spacing above it.
        contentState.comment?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = it,
                style = OlxTypography.body()
            )
        }

        Spacer(modifier = Modifier.height(40.dp))

        tertiaryButton(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = stringResource(id = R.string.rm_placed_rating_details_close),
            onClick = closeBottomSheet
        )
    }
}

@Composable
private fun Error(
    errorState: RatingDetailsBottomSheetViewModel.State.Error,
    model: RatingDetailsBottomSheetViewModel
) {
    // A fixed 460dp height gives the error view a definite area to fill, and the scroll keeps it
    // reachable on short screens.
    Box(modifier = Modifier
        .verticalScroll(rememberScrollState())
        .height(460.dp)
    ) {
        OlxError(
            modifier = Modifier.fillMaxSize(),
            error = errorState.throwable.toOlxError(
                onButtonClick = { model.fetchData() }
            )
        )
    }
}

/**
 * Draws one detail line from a format resource that takes the value as its only argument, and
 * bolds the label part.
 */
@Composable
fun RatingDetailRow(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    value: String,
    maxLines: Int = 1
) {
    Text(
        modifier = modifier,
        text = bold(
            text = stringResource(id = labelRes, value),
            boldPhrase = listOf(stringResource(id = labelRes, ""))
        ),
        style = OlxTypography.body(),
        color = getTokens().text.textPrimary,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
