/*
 * Renders an ad's description under an uppercase header, clipped to five lines with a toggle to
 * expand it, and reports when the text is seen, hidden, expanded or copied. The Compose state
 * works in a loop. Each text layout stores the line count in animatedHeight and decides whether
 * the toggle is shown. Each placement compares the on-screen fraction of the text with one line's
 * share to set textVisibleState. A lifecycle resume effect keyed on that visibility fires
 * onFirstLineOfTextShown once, guarded by a saveable flag, and small private getters and setters
 * wrap most state reads and writes.
 */
package com.norravia.ad.ui.widgets

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.norravia.design.components.tappable
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headerTextStyle
import app.drawable.DrawableIds
import res.StringIds
import textutil.toAnnotatedText
import visibility.visibleFraction

/**
 * Runs after every layout of the description. It stores the laid-out line count in animatedHeight
 * for the visibility check, and shows the toggle only when line i is reached and cut short; i is
 * the collapsed line limit, which is 5 at the call site.
 */
internal fun onTextLayoutResult(
    i: Int,
    animatedHeight: MutableFloatState,
    displayedText: MutableState<AnnotatedString>,
    showMoreVisible: MutableState<Boolean>,
    textLayoutResult: TextLayoutResult,
) {
    setAnimatedHeight(animatedHeight, textLayoutResult.lineCount.toFloat())
    setShowMoreVisible(
        showMoreVisible,
        isLineVisible(textLayoutResult, getDisplayedText(displayedText), i),
    )
}

/**
 * Flips the collapsed flag on each tap; the expand callback runs only on the collapsed-to-expanded
 * change, because the check reads the flag before it is flipped.
 */
internal fun onShowMoreToggle(
    function: () -> Unit,
    isCollapsed: MutableState<Boolean>,
) {
    if (isCollapsed(isCollapsed)) {
        function()
    }
    setCollapsed(isCollapsed, !isCollapsed(isCollapsed))
}

private fun createFalseState(): MutableState<Boolean> {
    val isTextVisible = mutableStateOf(false)
    return isTextVisible
}

private fun isFirstLineTracked(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setFirstLineTracked(
    state: MutableState<Boolean>,
    z: Boolean,
) {
    state.value = z
}

private fun isTextVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setTextVisible(
    state: MutableState<Boolean>,
    z: Boolean,
) {
    state.value = z
}

private fun isLineVisible(
    textLayoutResult: TextLayoutResult,
    annotatedString: AnnotatedString,
    i: Int,
): Boolean = textLayoutResult.lineCount >= i && textLayoutResult.getLineEnd(i - 1, true) < annotatedString.length

@Composable
fun AdDescription(
    modifier: Modifier,
    adDescription: String,
    onFirstLineOfTextShown: () -> Unit,
    trackTextHidden: () -> Unit,
    trackExpanded: () -> Unit,
    onCopyDescription: () -> Unit,
) {
    // Holds the last laid-out line count, not a pixel height; it starts at 0 and is not saved, so
    // visibility checks wait for the first layout again after recreation.
    val animatedHeight = remember { mutableFloatStateOf(0f) }
    val view = LocalView.current
    // Saveable so the first-line callback does not fire again after a configuration change.
    val isFirstLineTrackedState = rememberSaveable { com.norravia.ad.ui.widgets.createFalseState() }
    // Plain remember, because visibility is recomputed from placement, so it starts false whenever
    // the composition is recreated.
    val textVisibleState = remember { mutableStateOf(false) }
    // Starts true, so the description opens collapsed.
    val isCollapsed = rememberSaveable { com.norravia.ad.ui.widgets.createCollapsedState() }
    val isHighlighted = rememberSaveable { com.norravia.ad.ui.widgets.createHighlightState() }
    val isShowMoreVisible = rememberSaveable { com.norravia.ad.ui.widgets.createShowMoreVisibleState() }
    // Initial parse of the description; the composition below overwrites it with a fresh parse
    // each time the column recomposes.
    val descriptionState = remember { mutableStateOf(toAnnotatedText(adDescription)) }
    val clipboard = LocalClipboardManager.current

    // Keyed on visibility, so the effect restarts when the text enters or leaves view as well as
    // on each resume.
    LifecycleResumeEffect(com.norravia.ad.ui.widgets.isTextVisible(textVisibleState)) {
        createLifecycleResumeEffect(onFirstLineOfTextShown, textVisibleState, isFirstLineTrackedState, this)
    }

    Column(modifier = modifier) {
        Text(
            text = stringResource(StringIds.description).uppercase(),
            modifier =
                Modifier.padding(
                    vertical = 8.dp,
                ),
            style = headerTextStyle.copy(color = themeColors().text.primary),
        )

        // Keep the displayed text in sync with adDescription
        com.norravia.ad.ui.widgets.setDisplayedText(
            descriptionState,
            toAnnotatedText(adDescription),
        )

        val text = com.norravia.ad.ui.widgets.getDisplayedText(descriptionState)
        val textStyle =
            if (com.norravia.ad.ui.widgets.isHighlighted(isHighlighted)) {
                bodyTextStyle.copy(color = themeColors().text.secondary)
            } else {
                bodyTextStyle.copy(color = themeColors().text.primary)
            }
        // Line limit passed as maxLines: 5 while collapsed and unbounded once expanded. The same 5
        // goes to the layout callback, so the toggle check looks at the last line that collapsed
        // text can show.
        val textColor = if (com.norravia.ad.ui.widgets.isCollapsed(isCollapsed)) 5 else Int.MAX_VALUE

        Text(
            text = text,
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .onGloballyPositioned { coordinates ->
                        updateTextVisibility(animatedHeight, view, textVisibleState, coordinates)
                    }.clickable(
                        onClick = { copyDescription(clipboard, onCopyDescription, descriptionState) },
                    ),
            overflow = TextOverflow.Ellipsis,
            maxLines = textColor,
            style = textStyle,
            onTextLayout = { layoutResult ->
                com.norravia.ad.ui.widgets.onTextLayoutResult(
                    5,
                    animatedHeight,
                    descriptionState,
                    isShowMoreVisible,
                    layoutResult,
                )
            },
        )

        // trackTextHidden is called from composition, so it is called again whenever this block
        // recomposes while collapsed.
        if (com.norravia.ad.ui.widgets.isShowMoreVisible(isShowMoreVisible)) {
            if (com.norravia.ad.ui.widgets.isCollapsed(isCollapsed)) trackTextHidden()
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .tappable {
                            com.norravia.ad.ui.widgets.onShowMoreToggle(trackExpanded, isCollapsed)
                        },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label and the arrow both follow the collapsed flag: "show more" with a down
                // arrow while collapsed, "show less" with an up arrow once expanded.
                val label =
                    stringResource(
                        if (com.norravia.ad.ui.widgets.isCollapsed(
                                isCollapsed,
                            )
                        ) {
                            StringIds.ad_page_show_more
                        } else {
                            StringIds.show_less
                        },
                    )
                Text(
                    text = label,
                    modifier =
                        Modifier
                            .padding(top = 8.dp),
                    style =
                        emphasized(
                            bodyTextStyle,
                        ),
                )
                Icon(
                    painter =
                        painterResource(
                            if (com.norravia.ad.ui.widgets.isCollapsed(isCollapsed)) {
                                DrawableIds.olx_ic_arrow_down
                            } else {
                                DrawableIds.olx_ic_arrow_up
                            },
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier.padding(
                            top = 12.dp,
                            start = 8.dp,
                        ),
                    tint = themeColors().icon.primary,
                )
            }
        }
    }
}

private fun getAnimatedHeight(y: MutableFloatState): Float = y.floatValue

private fun createCollapsedState(): MutableState<Boolean> {
    val isTextVisible = mutableStateOf(true)
    return isTextVisible
}

private fun isCollapsed(state: MutableState<Boolean>): Boolean = state.value

private fun setCollapsed(
    state: MutableState<Boolean>,
    z: Boolean,
) {
    state.value = z
}

private fun createHighlightState(): MutableState<Boolean> {
    val isTextVisible = mutableStateOf(false)
    return isTextVisible
}

private fun isHighlighted(state: MutableState<Boolean>): Boolean = state.value

private fun createShowMoreVisibleState(): MutableState<Boolean> {
    val isTextVisible = mutableStateOf(false)
    return isTextVisible
}

private fun isShowMoreVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setAnimatedHeight(
    y: MutableFloatState,
    f: Float,
) {
    y.floatValue = f
}

private fun setShowMoreVisible(
    state: MutableState<Boolean>,
    z: Boolean,
) {
    state.value = z
}

private fun getDisplayedText(state: MutableState<AnnotatedString>): AnnotatedString = state.value

private fun setDisplayedText(
    state: MutableState<AnnotatedString>,
    annotatedString: AnnotatedString,
) {
    state.value = annotatedString
}

/**
 * Fires the callback at most once per saved flag, only when the text is visible and the flag is
 * unset, and then sets the flag; the returned observer does nothing on pause or dispose.
 */
private fun createLifecycleResumeEffect(
    function: () -> Unit,
    isHighlighted: MutableState<Boolean>,
    wasHandled: MutableState<Boolean>,
    scope: LifecycleResumePauseEffectScope,
): LifecyclePauseOrDisposeEffectResult {
    if (com.norravia.ad.ui.widgets.isTextVisible(isHighlighted) && !com.norravia.ad.ui.widgets.isFirstLineTracked(wasHandled)) {
        function()
        com.norravia.ad.ui.widgets.setFirstLineTracked(wasHandled, true)
    }
    return LifecycleResumeObserver(scope)
}

private fun updateTextVisibility(
    y: MutableFloatState,
    view: View,
    state: MutableState<Boolean>,
    it: LayoutCoordinates,
) {
    // l is the line count from the last layout, so with 8 lines the text counts as visible once
    // 1/8 = 0.125 of it is on screen; zero means no layout has run yet and is skipped.
    val l = getAnimatedHeight(y)
    // The first line counts as shown once at least one line's share of the text is on screen
    if (l != 0.0f) {
        setTextVisible(state, visibleFraction(it, view) >= 1 / l)
    }
}

/**
 * Copies the displayed AnnotatedString first, then runs the copy callback.
 */
private fun copyDescription(
    clipboard: ClipboardManager,
    function: () -> Unit,
    state: MutableState<AnnotatedString>,
) {
    clipboard.setText(getDisplayedText(state))
    function()
}
