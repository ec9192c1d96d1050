/*
 * Renders a titled picker row for a tree of choices whose first entry is an extra "all" option.
 * Its selection, state, loaded items and open dialogs live in file-level variables, which every
 * use of the composable in the process shares. A tap on the breadcrumb field, or on the empty
 * right field, sends a start event and builds the option list on a coroutine: the "*" entry
 * followed by the repository's root options. It then shows a navigation dialog fragment, which
 * reports back through a listener that updates the breadcrumb and selection and moves the state to
 * VALID or PRISTINE. A tap on the right field while something is selected clears the selection
 * instead and restores the select text.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as exceptionHandler
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import repositories.SelectRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ip.SelectWidgetListener
import app.widget2.WidgetEntryNode

/**
 * Fragments registered by the navigation screen through addDialog. closeDialogs dismisses every
 * one of them and then empties the list, so the next navigation starts from an empty list.
 */
private val dialogs = ArrayList<DialogFragment>()

/**
 * Read only through getBreadcrumbPath and passed as the hint of each navigation fragment.
 */
private var breadcrumbPath = ""

private var onClickListener: (Widget) -> Unit = {}

/**
 * Invoked from clearSelection and again from the clear tap. The default is a no-op lambda.
 */
private var onClearClickListener: () -> Unit = {}

/**
 * Compared against the requested state in setStateAndNotify, so the PRISTINE and VALID hooks run
 * only on a change.
 */
private var state = Widget.State.PRISTINE

/**
 * Current pick, shared by every call site. clearSelection resets it to a fresh WidgetEntryNode(),
 * and selectItemOrDefault seeds it from outside.
 */
private var selectedItem = WidgetEntryNode()

/**
 * Null-free copy of the composable's parameters. setTrackingParameters rebuilds it on each
 * composition, and the start event sends it.
 */
private var trackingParameters = mutableMapOf<String, Any>()

/**
 * Blocks a second load while one is running. The start click sets it, and the load coroutine's
 * completion resets it.
 */
private var isInitiated = false

/**
 * Options handed to the navigation screen. It is set only after a load finishes, and its first
 * element is the fallback selection.
 */
private var items: List<WidgetEntryNode> = emptyList()

/**
 * Built by the repository's coroutineExceptionHandler from a block that logs the exception it
 * receives. acquireInitialElements installs it on the load coroutine.
 */
private val retry = exceptionHandler {
    logBackgroundError(it)
}

/**
 * The breadcrumb text survives recreation through rememberSaveable and starts from the localized
 * select string. Each composition copies trackingParameters into file-level state before drawing.
 */
@Composable
fun OLXSelectTreeWithAllOptionWidgetCompose(
    modifier: Modifier = Modifier,
    context: Context,
    scope: CoroutineScope,
    widgetSpec: WidgetSpec,
    fragmentManager: FragmentManager,
    selectedItem: WidgetEntryNode,
    repository: SelectRepository,
    trackingParameters: Map<String, Any?>,
    onValueSelectedListener: ((WidgetEntryNode, Widget.State) -> Unit)?,
) {
    val selectText = stringResource(StringResources.select)
    val breadcrumbTitle = rememberSaveable { mutableStateOf(selectText) }

    fun createAndOpenScreenNavigation() {
        // Builds a fresh fragment per open. With nothing selected, selectedItem falls back to
        // items.first(), which after a load is the "*" entry, while touchItem still carries the
        // empty selection. Tracking values become strings, e.g. 3 becomes "3".
        SelectNavigationAllOptionsComposeFragment(
            headerText = widgetSpec.title,
            hint = getBreadcrumbPath(),
            touchItem = getSelectedItem(),
            selectedItem = getSelectedItem().withFirstItemIfEmpty(),
            repository = repository,
            widgetListener = object : SelectWidgetListener {
                override fun addDialog(fragment: DialogFragment) {
                    dialogs.add(fragment)
                }

                override fun closeDialogs() {
                    for (dialog in dialogs) {
                        dialog.dismiss()
                    }
                    dialogs.clear()
                }

                override fun setSelectBreadcrumbText(text: String) {
                    updateBreadcrumbTitle(breadcrumbTitle, text)
                }

                // An empty node from the screen counts as a clear: the selection is reset, the
                // clear listener runs and the state goes to PRISTINE with the callback told.
                override fun setSelectItem(entryNode: WidgetEntryNode) {
                    setSelectedItem(entryNode)
                    if (getSelectedItem().isEmpty()) {
                        clearSelection(onValueSelectedListener)
                    } else {
                        // The breadcrumb shows the picked label without a trailing ", ", e.g.
                        // "Engine, " becomes "Engine".
                        updateBreadcrumbTitle(
                            breadcrumbTitle, formatSelectedText(
                                entryNode
                            )
                        )
                        // updateState notifies the listener once on a valid pick, with the
                        // selection just set to entryNode.
                        updateState(Widget.State.VALID, onValueSelectedListener)
                    }
                }
            },
            trackingParameters = trackingParameters.mapValues { "${it.value}" }.toMutableMap(),
            itemsToBeDisplay = getItems()
        ).show(fragmentManager, SelectNavigationAllOptionsComposeFragment::class.java.name)
    }

    fun onClearValue() {
        // Clearing resets the breadcrumb to the localized select text used as the initial value.
        updateBreadcrumbTitle(breadcrumbTitle, selectText)
    }

    // Runs on every composition, so the start event always uses the latest non-null parameters.
    setTrackingParameters(trackingParameters)

    InitiateUIConstruction(
        modifier = modifier,
        context = context,
        title = widgetSpec.title,
        breadcrumbTitle = getBreadcrumbTitle(breadcrumbTitle),
        scope = scope,
        repository = repository,
        onValueSelectedListener = onValueSelectedListener,
        createAndOpenScreenNavigation = { createAndOpenScreenNavigation() },
        onCleanValue = { onClearValue() }
    )
}

/**
 * Leaves the breadcrumb as it is, so callers that want the select text back also call
 * onCleanValue. Passing null, as trackClearCarPartsCategory does, changes the state without
 * calling any value callback.
 */
private fun clearSelection(onValueSelected: ((WidgetEntryNode, Widget.State) -> Unit)?) {
    setSelectedItem(WidgetEntryNode())
    getOnClearClickListener().invoke()
    setStateAndNotify(Widget.State.PRISTINE, onValueSelected)
}

/**
 * Builds the start lambda on each composition and passes it, with the other callbacks, to the
 * visual component, which holds no loading logic.
 */
@Composable
fun InitiateUIConstruction(
    modifier: Modifier,
    context: Context,
    title: String,
    breadcrumbTitle: String,
    scope: CoroutineScope,
    repository: SelectRepository,
    onValueSelectedListener: ((WidgetEntryNode, Widget.State) -> Unit)?,
    createAndOpenScreenNavigation: () -> Unit,
    onCleanValue: () -> Unit,
) {
    val onStartClick = createOnStartClick(context, scope, repository, createAndOpenScreenNavigation)

    ConstructTitleAndBreadcrumbComponent(
        modifier = modifier,
        title = title,
        breadcrumbTitle = breadcrumbTitle,
        onStartClickListener = onStartClick,
        onValueSelectedListener = onValueSelectedListener,
        onCleanValue = onCleanValue
    )
}

private fun createOnStartClick(
    context: Context,
    scope: CoroutineScope,
    repository: SelectRepository,
    createAndOpenScreenNavigation: () -> Unit,
): () -> Unit {
    // A second tap while a load is in flight is ignored, because isInitiated stays true until the
    // coroutine ends.
    return {
        if (!getIsInitiated()) {
            isInitiated = true
            trackStart()
            openScreenAfterAcquisition(
                createAndOpenScreenNavigation,
                context,
                scope,
                repository
            )
        }
    }
}

/**
 * Delegates through startAcquisition to acquireInitialElements with the same arguments. Neither
 * step adds behaviour.
 */
private fun openScreenAfterAcquisition(
    createAndOpenScreenNavigation: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    repository: SelectRepository,
) {
    startAcquisition(createAndOpenScreenNavigation, context, scope, repository)
}

private fun startAcquisition(
    createAndOpenScreenNavigation: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    repository: SelectRepository,
) {
    acquireInitialElements(createAndOpenScreenNavigation, context, scope, repository)
}

private fun acquireInitialElements(
    createAndOpenScreenNavigation: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    repository: SelectRepository,
) {
    // The list starts with the single "*" entry, and the root options are fetched on the IO
    // dispatcher and appended after it. For example, two root options give a three-item list with
    // "*" first. The fragment opens only after the fetch returns, back on the scope's dispatcher.
    // invokeOnCompletion clears isInitiated on success, failure or cancellation, so the next tap
    // can start again.
    scope.launch(retry) {
        val items = loadInitialItems(context)

        withContext(Dispatchers.IO) {
            items.addAll(repository.fetchRootOptions())

        }

        if (items.isNullOrEmpty()) {
            return@launch
        }
        setItems(items)

        createAndOpenScreenNavigation()
    }.invokeOnCompletion { isInitiated = false }
}

@Composable
fun ConstructTitleAndBreadcrumbComponent(
    modifier: Modifier = Modifier,
    title: String,
    breadcrumbTitle: String,
    onStartClickListener: () -> Unit,
    onValueSelectedListener: ((WidgetEntryNode, Widget.State) -> Unit)?,
    onCleanValue: () -> Unit,
) {
    // Saved icon for the right field. It is a chevron while idle, switches to a close icon when
    // the picker is started, and goes back to the chevron after a clear.
    val iconCloseId =
        rememberSaveable { mutableStateOf(DrawableResources.ic_icon_navigation_chevron_right) }

    Column(
        modifier = modifier,
    ) {
        Row {
            ComponentTitle(title)
        }

        // IntrinsicSize.Max sizes the row to its tallest child. Weights 5 and 2 give the
        // breadcrumb about 5/7 of the width and the icon field about 2/7.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max),
        ) {
            Column(
                modifier = Modifier
                    .weight(5f),
                verticalArrangement = Arrangement.Center
            ) {
                // Disabled so it cannot be edited or focused. Taps are handled by the clickable
                // modifier, which starts the load.
                TextField(
                    value = breadcrumbTitle,
                    onValueChange = { },
                    enabled = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
                    label = { },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    maxLines = 5,
                    modifier = Modifier.clickable {
                        // The icon switches to close even when the start lambda ignores the tap
                        // because a load is running.
                        onStartClickListener.invoke()
                        updateIconCloseId(
                            iconCloseId,
                            DrawableResources.ic_icon_navigation_close
                        )
                    },
                )
            }

            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Center
            ) {
                // Empty, disabled field that only shows the trailing icon and takes taps.
                TextField(
                    value = "",
                    onValueChange = { },
                    enabled = false,
                    maxLines = 5,
                    trailingIcon = {
                        Icon(
                            painter = painterResource(id = getIconCloseId(iconCloseId)),
                            contentDescription = null,
                            tint = MaterialTheme.colors.onSurface
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // With nothing selected, the tap first reports PRISTINE with the empty
                            // selection and then acts like opening the picker.
                            if (getSelectedItem().isEmpty()) {
                                updateState(Widget.State.PRISTINE, onValueSelectedListener)
                                onStartClickListener.invoke()
                                updateIconCloseId(
                                    iconCloseId,
                                    DrawableResources.ic_icon_navigation_close
                                )
                            } else {
                                // trackClear also calls clearSelection(null). By the time
                                // onCleanValue runs, the selection is empty and the state is
                                // PRISTINE, and the value callback has reported the cleared item.
                                trackClear()
                                updateState(Widget.State.PRISTINE, onValueSelectedListener)
                                // Restores the breadcrumb to the select text, since clearSelection
                                // leaves it unchanged.
                                onCleanValue.invoke()
                                getOnClearClickListener().invoke()
                                updateIconCloseId(
                                    iconCloseId,
                                    DrawableResources.ic_icon_navigation_chevron_right
                                )
                            }
                        },
                )


            }
        }
    }
}


@Composable
fun ComponentTitle(title: String) {
    // Bold title with 2dp above and 6dp below the text.
    Text(
        modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 2.dp, bottom = 6.dp),
        text = title,
        style = TextStyle(
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * The hook runs only when the state actually changes: VALID then PRISTINE runs onStatePristine,
 * while PRISTINE then PRISTINE does not. The state is stored and the callback invoked on every
 * call regardless, with the selection as it is at that moment.
 */
private fun setStateAndNotify(
    state: Widget.State,
    onValueSelected: ((WidgetEntryNode, Widget.State) -> Unit)?,
) {
    when (state) {
        Widget.State.PRISTINE -> {
            if (getState() != Widget.State.PRISTINE) {
                onStatePristine()
            }
        }

        Widget.State.VALID -> {
            if (getState() != Widget.State.VALID) {
                onStateValid()
            }
        }

        else -> {}
    }

    setState(state)
    onValueSelected?.invoke(getSelectedItem(), state)
}

/**
 * A node with an empty label is replaced by a placeholder labelled with the localized select text.
 * Any node that has a label is kept as it is.
 */
private fun withDefaultIfEmpty(it: WidgetEntryNode, context: Context): WidgetEntryNode {
    return (it.takeIf { item -> item.label.isNotEmpty() }
        ?: WidgetEntryNode(key = "some-key", label = context.getString(StringResources.select)))
}

private fun getBreadcrumbTitle(breadcrumbTitle: MutableState<String>): String {
    return breadcrumbTitle.value
}

private fun setBreadcrumbTitle(
    breadcrumbTitle: MutableState<String>,
    value: String,
) {
    breadcrumbTitle.value = value
}

private fun updateBreadcrumbTitle(
    breadcrumbTitle: MutableState<String>,
    value: String,
) {
    setBreadcrumbTitle(breadcrumbTitle, value)
}

/**
 * Returns a new one-item list whose entry uses key "*" and a label joining the two localized
 * strings with a single space.
 */
private fun buildAllOptionList(context: Context): MutableList<WidgetEntryNode> {
    return mutableListOf(
        WidgetEntryNode(
            key = "*",
            label = context.getString(StringResources.all) + " " + context.getString(StringResources.parts)
        )
    )
}

/**
 * Renders the component with fixed strings, no-op start and clear callbacks and no value callback.
 */
@Composable
private fun PreviewSelectTreeWithAllOptionWidgetCompose() {
    ConstructTitleAndBreadcrumbComponent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        title = "Type",
        breadcrumbTitle = "Select",
        onStartClickListener = {},
        onValueSelectedListener = null,
        onCleanValue = { }
    )
}

private fun getIconCloseId(iconCloseId: MutableState<Int>): Int {
    return iconCloseId.value
}

private fun updateIconCloseId(
    iconCloseId: MutableState<Int>,
    value: Int,
) {
    setIconCloseId(iconCloseId, value)
}

private fun setIconCloseId(
    iconCloseId: MutableState<Int>,
    value: Int,
) {
    iconCloseId.value = value
}

private fun trackStart() {
    // The start event carries the file-level tracking map, which is filled from the parameters
    // passed to the composable.
    Ninja.trackEvent("filter_page_carpartscategory_start", trackingParameters)
}

/**
 * Null values are dropped, so every remaining value is non-null and the cast to Any holds; e.g.
 * {a=1, b=null} becomes {a=1}.
 */
private fun setTrackingParameters(value: Map<String, Any?>) {
    trackingParameters = value.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap()
}

private fun trackClear() {
    trackClearCarPartsCategory()
}

/**
 * Unlike the start event, the clear event is sent without the tracking parameters.
 */
private fun trackClearCarPartsCategory() {
    Ninja.trackEvent("filter_page_carpartscategory_clear")
    clearSelection(null)
}

private fun getBreadcrumbPath(): String {
    return breadcrumbPath
}

private fun getSelectedItem(): WidgetEntryNode {
    return selectedItem
}

private fun setSelectedItem(value: WidgetEntryNode) {
    selectedItem = value
}

private fun getOnClearClickListener(): () -> Unit {
    return onClearClickListener
}

private fun setState(value: Widget.State) {
    state = value
}

private fun getState(): Widget.State {
    return state
}

private fun onStatePristine() {

}

private fun onStateValid() {

}

private fun getIsInitiated(): Boolean {
    return isInitiated
}

private fun getItems(): List<WidgetEntryNode> {
    return items
}

/**
 * Yields a new list on each call, so the addAll in acquireInitialElements only grows a list that
 * belongs to that load.
 */
private fun loadInitialItems(context: Context): MutableList<WidgetEntryNode> {
    return buildAllOptionList(context)
}

/**
 * Removes only one trailing ", ", e.g. "A, B, " becomes "A, B". A label without the suffix is
 * unchanged.
 */
private fun formatSelectedText(entryNode: WidgetEntryNode): String {
    return entryNode.label.removeSuffix(", ")
}

/**
 * Falls back to the first loaded item, so this must run only after setItems. An empty items list
 * makes first() throw NoSuchElementException.
 */
private fun WidgetEntryNode.withFirstItemIfEmpty(): WidgetEntryNode {
    return takeIf { item -> !item.isEmpty() } ?: items.first()
}

private fun setItems(value: List<WidgetEntryNode>) {
    items = value
}

/**
 * Used by the listener and the right field. It has the same effect as setStateAndNotify.
 */
private fun updateState(
    state: Widget.State,
    onValueSelected: ((WidgetEntryNode, Widget.State) -> Unit)?,
) {
    setStateAndNotify(state, onValueSelected)
}

/**
 * Public way to seed the shared selection, applying the placeholder when the given label is empty.
 * It calls no callback and leaves the state and breadcrumb as they are.
 */
fun selectItemOrDefault(selectedItem: WidgetEntryNode, context: Context) {
    setSelectedItem(withDefaultIfEmpty(selectedItem, context))
}

// The message is written to the error log together with the exception.
private fun logBackgroundError(it: Exception) {
    Log.e("SelectTreeWithAllOptionWidget", "SelectTreeWithAllOptionWidget is having some problem in background. ${it.message}", it)
}
