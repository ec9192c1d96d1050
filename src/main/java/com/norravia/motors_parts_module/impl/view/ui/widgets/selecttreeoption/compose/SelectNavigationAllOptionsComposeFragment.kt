/*
 * Shows one level of an option tree as a searchable Compose list inside a full dialog, and walks
 * down the tree by stacking new instances of the same fragment. Tapping a row loads that item's
 * children from the repository on the IO dispatcher. An item with no children is taken as the
 * final choice: it is added to the breadcrumbs, reported to the listener, and every registered
 * dialog is closed. An item with children opens a child dialog whose list starts with an "all
 * <label>" entry for the tapped parent. Each instance registers itself with the listener in show.
 * The same tracking map, breadcrumb map, repository and listener objects are handed down to every
 * child.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.breadcrumb.SelectTreeAllOptionsBreadcrumbView.BreadcrumbLevels
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler
import ip.SelectWidgetListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.theme.ThemeResolver
import app.widget2.WidgetEntryNode
import repositories.SelectRepository
import java.util.Locale

/**
 * Holds no saved state: every value the screen needs comes in through the constructor, and
 * children are built by passing the same objects on.
 */
open class SelectNavigationAllOptionsComposeFragment constructor(
    val headerText: String,
    private val hint: String,
    val touchItem: WidgetEntryNode,
    var selectedItem: WidgetEntryNode = WidgetEntryNode(),
    private val repository: SelectRepository,
    var currentBreadcrumbLevels: MutableMap<String, String> = mutableMapOf(),
    private val widgetListener: SelectWidgetListener,
    val isFlagEnabled: Boolean = true,
    val trackingParameters: MutableMap<String, String>,
    val itemsToBeDisplay: List<WidgetEntryNode>
) : DialogFragment() {

    /**
     * Set during composition when the current selection is an "all" entry, and never cleared.
     * While it is set, the first visible row is marked as the top "all" item.
     */
    private var isSelectionFlagSet: Boolean = false

    /**
     * Used as the coroutine context for item-click launches, so an exception from that work is
     * handed to logBackgroundError instead of escaping the lifecycle scope.
     */
    private val scope = coroutineExceptionHandler { e ->
        logBackgroundError(e)
    }
    /**
     * Each instance starts with its own empty BreadcrumbLevels. Only applySelectedLeaf fills it,
     * from the map passed down through currentBreadcrumbLevels.
     */
    var breadcrumbLevels: BreadcrumbLevels = BreadcrumbLevels()

    private fun logBackgroundError(e: Exception) {
        // The message may be null. StringBuilder then appends the text "null" and the log line is
        // still written.
        val message = e.message
        val text = StringBuilder()
            .append("SelectNavigationAllOptionsComposeFragment is having some problem in background. ")
            .append(message)
        Log.e(getFragmentTag(), text.toString(), e)
    }

    /**
     * The same simple class name serves as the log tag and as the tag for child dialogs shown with
     * parentFragmentManager.
     */
    private fun getFragmentTag(): String? = SelectNavigationAllOptionsComposeFragment::class.simpleName

    private suspend fun loadChildren(item: WidgetEntryNode): List<WidgetEntryNode> {
        // Any item whose label starts with the localized "all" word and a space, ignoring case, is
        // treated as a leaf and never fetched. This covers the entries built by withAllOption.
        return if (!isAllOptionItem(item)) {
            // An "all" entry reuses its parent's key, so fetching it would query the same key the
            // parent was opened from.
            repository.getChildren(item.key)

        } else emptyList()
    }

    private suspend fun onSelectedAnItemBasedOn(touchItem: WidgetEntryNode) {
        // Only the repository call runs on IO. The code after it continues in the lifecycle
        // scope's context, where the fragment and listener calls are made.
        val children = withContext(Dispatchers.IO) {
            loadChildren(touchItem)
        }
        // No children means the item is a leaf and becomes the final selection. Tapped "all"
        // entries always end up here, because loadChildren skips the fetch for them.
        if (children.isEmpty()) {
            applySelectedLeaf(touchItem)
        } else {
            Ninja.trackEvent("filter_page_carpartscategory_change", trackingParameters)
            val items = withAllOption(touchItem, children)
            // The breadcrumb map is passed on unchanged. A level is only added when a leaf is
            // chosen in applySelectedLeaf.
            createChildFragment(headerText, touchItem, selectedItem, items.toList(), currentBreadcrumbLevels)
                .show(parentFragmentManager, getFragmentTag())
        }
    }

    // Puts an "all <label>" entry for the parent item in front of its children
    private fun withAllOption(
        item: WidgetEntryNode,
        children: List<WidgetEntryNode>
    ): MutableList<WidgetEntryNode> {
        // The entry gets the parent's key and a built label. For example, a parent labelled
        // "Brakes" with an "all" word of "All" gives the label "All Brakes".
        val items = mutableListOf(WidgetEntryNode(item.key, getString(StringResources.all) + " " + item.label))
        // toSet drops repeated children while keeping their first-seen order. The "all" entry is
        // not part of that set, so a child equal to it would still be added after it.
        items.addAll(children.toSet())
        return items
    }

    private fun createChildFragment(
        headerText: String,
        touchItem: WidgetEntryNode,
        selectedItem: WidgetEntryNode,
        items: List<WidgetEntryNode>,
        breadcrumbLevels: MutableMap<String, String>
    ): DialogFragment {
        // isFlagEnabled is not forwarded, so each child gets its default of true. Every other
        // dependency is the same object the parent holds.
        return SelectNavigationAllOptionsComposeFragment(
            headerText = headerText,
            hint = hint,
            touchItem = touchItem,
            selectedItem = selectedItem,
            repository = repository,
            currentBreadcrumbLevels = breadcrumbLevels,
            widgetListener = widgetListener,
            trackingParameters = trackingParameters,
            itemsToBeDisplay = items
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Registering before the dialog is shown lets a later closeDialogs reach this instance.
        // This applies to top-level and child dialogs alike.
        widgetListener.addDialog(this)
        super.show(manager, tag)
    }

    override fun getTheme(): Int {
        return ThemeResolver.getDialogTheme(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Window features must be requested before any content is set, and onCreateDialog runs
        // before the Compose view is attached. The !! throws if the dialog has no window.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val scaffoldState: ScaffoldState = rememberScaffoldState()
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusRequester = remember { FocusRequester() }
            // Starts false, so the header text is shown first. The search button switches it to
            // true, and nothing here switches it back.
            val searchActive = remember { mutableStateOf(false) }
            val searchText = remember { mutableStateOf("") }
            // Never changed after creation. An empty header falls back to the localized "select"
            // text.
            val headerTextState = remember { mutableStateOf(headerText) }
            val selectText = stringResource(id = StringResources.select)

            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconButton(
                                modifier = Modifier.align(
                                    alignment = Alignment.CenterVertically
                                ),
                                onClick = {
                                    trackCloseAndDismiss()
                                }
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null
                                )
                            }
                            if (searchActive.value) {
                                // Each change in searchText recomposes the content, which filters
                                // the list again.
                                TextField(
                                    value = searchText.value,
                                    onValueChange = { searchText.value = it },
                                    modifier = Modifier
                                        .weight(1f)
                                        .focusRequester(focusRequester),
                                    placeholder = { Text(text = hint) },
                                    singleLine = true,
                                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
                                )
                                // Keyed on Unit, so the effect runs once each time the TextField
                                // enters composition and gives it focus right after the search
                                // button is tapped.
                                LaunchedEffect(Unit) {
                                    focusRequester.requestFocus()
                                }
                            } else {
                                Text(
                                    text = headerTextState.value.ifEmpty { selectText },
                                    modifier = Modifier.weight(1f)
                                )
                                IconButton(
                                    onClick = { searchActive.value = true }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Search,
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                },
                content = {
                    if (itemsToBeDisplay.isEmpty())
                        InitEmptyScreen()
                    else
                        InitListOfElementsCompose(
                            searchText = searchText.value,
                        )
                }
            )
        }
        return composeView
    }

    @Composable
    private fun BindTaxonomyItemCard(
        item: WidgetEntryNode,
        onClick: () -> Unit,
        currentSelectedItem: WidgetEntryNode,
        shouldBeMarkedAsTopAllItem: Boolean
    ) {
        // A thin wrapper that passes its arguments in the order TaxonomyItemCard expects.
        TaxonomyItemCard(item, currentSelectedItem, shouldBeMarkedAsTopAllItem, onClick)
    }

    @Composable
    private fun InitEmptyScreen() {
        // Shown only when this level has no items at all. The field is disabled, and tapping it
        // only sends the category-change event.
        TextField(
            value = stringResource(id = StringResources.parts_pick_from_the_list),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable { trackCategoryChange() },
            enabled = false,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            singleLine = true
        )
    }

    @Composable
    private fun InitListOfElementsCompose(searchText: String) {
        // Checked on every recomposition, before any rows are built, so the flag is already set
        // when row 0 asks whether to mark itself.
        if (isSelectedAllOption) {
            enableSelectionFlag()
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // An empty search string matches every label, because contains("") is true.
            val filteredItems = itemsToBeDisplay.filter {
                // Labels are lowercased with Locale.ROOT, so matching does not depend on the
                // device language. The search text is lowercased the same way.
                it.label.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT))
            }
            // The index counts positions in the filtered list. If a search hides the "all" entry,
            // index 0 is the first remaining match, and that row gets the top mark while the flag
            // is set.
            itemsIndexed(filteredItems) { index, item ->
                BindTaxonomyItemCard(
                    item = item,
                    onClick = {
                        lifecycleScope.launch(scope) {
                            onSelectedAnItemBasedOn(item)
                        }
                    },
                    currentSelectedItem = selectedItem,
                    shouldBeMarkedAsTopAllItem = shouldBeMarkedAsTopAllItem(index)
                )
            }
        }
    }

    private fun shouldBeMarkedAsTopAllItem(index: Int): Boolean {
        // True for at most one row: the first visible one, and only once the flag has been set.
        return index == 0 && isSelectionFlagSet
    }

    fun enableSelectionFlag() {
        isSelectionFlagSet = true
    }

    private fun applySelectedLeaf(item: WidgetEntryNode) {
        // The levels passed in from earlier dialogs are given along with the chosen item's key and
        // label, and the result is read back right after.
        breadcrumbLevels.addLevel(
            currentBreadcrumbLevels,
            Pair(first = item.key, second = item.label)
        )
        currentBreadcrumbLevels = breadcrumbLevels.getLevels()

        // The part label is written into the tracking map before the "valid" event, so that event
        // is sent with it.
        trackSelectedPart(item)
        Ninja.trackEvent("filter_page_carpartscategory_valid", trackingParameters)

        val titleName = breadcrumbLevels.getBreadcrumbText()
        widgetListener.setSelectBreadcrumbText(titleName)

        // Closes every dialog registered through show, not only this one, which ends the whole
        // stack of levels.
        widgetListener.closeDialogs()
    }

    private fun trackSelectedPart(item: WidgetEntryNode) {
        // The tracking map is shared with the parent and child instances, so every one of them
        // sees this "part" entry.
        trackingParameters["part"] = item.label
        widgetListener.setSelectItem(item)
    }

    private fun trackCategoryChange() {
        Ninja.trackEvent("filter_page_carpartscategory_change", trackingParameters)
    }

    private fun trackCloseAndDismiss() {
        // The close event is sent first, then the whole stack of registered dialogs is dismissed.
        Ninja.trackEvent("filter_page_carpartscategory_close", trackingParameters)
        widgetListener.closeDialogs()
    }

    private fun isAllOptionItem(item: WidgetEntryNode): Boolean {
        // Needs the "all" word at the very start, followed by a space, with case ignored. "All
        // Brakes" matches; a label that only contains the word in the middle does not.
        return item.label.startsWith(getString(StringResources.all) + " ", true)
    }

    /**
     * Unlike isAllOptionItem, this matches the "all" word anywhere in the selected label, ignoring
     * case. With no attached context, the null result becomes the text "null" through toString,
     * and that text is what gets searched for.
     */
    val isSelectedAllOption
        get() = selectedItem.label.contains(
            context?.getString(StringResources.all).toString(),
            true
        )
}
