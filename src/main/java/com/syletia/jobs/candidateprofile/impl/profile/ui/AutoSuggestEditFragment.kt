/*
 * Drives a Compose screen for editing a capped list of strings, where each entry comes either from
 * fetched autocomplete suggestions or from the typed query itself. Subclasses supply the string
 * resources, a preference key, a tracking source and saveItems. The screen passes search text to
 * onSearchInputChanged and reports row taps with the tapped text plus the fetched suggestion list.
 * addNewItem and removeItem change the caller's list in place, record a tracking event, call
 * saveItems and clear suggestions through the shared viewModel. A duplicate add instead sends an
 * error message through the viewModel, and observeUiEvents shows it as a snackbar.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.syletia.jobs.candidateprofile.impl.profile.ui.AutoSuggestEditComposables.errorTextItemContent
import com.syletia.jobs.candidateprofile.impl.profile.ui.AutoSuggestEditComposables.loadingItemContent
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.AutoSuggestViewModel
import app.drawable.DrawableIds
import core.util.ExperimentHelper

abstract class AutoSuggestEditFragment : HiltAutoSuggestEditFragment() {

    companion object {
        /**
         * Sent as touchPointButtonValue by addNewItem: this one when the added text was among the
         * fetched suggestions, free_text otherwise.
         */
        private const val ITEM_SOURCE_AUTOCOMPLETE = "autocomplete"
        private const val ITEM_SOURCE_FREE_TEXT = "free_text"
    }

    abstract val preferenceKey: String

    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val duplicateErrorRes: Int

    @get:StringRes
    abstract val placeholderRes: Int

    @get:StringRes
    abstract val hintRes: Int

    /**
     * Receives the same list that addNewItem or removeItem has just changed, and is called only
     * after a real change.
     */
    abstract fun saveItems(items: MutableList<String>)

    abstract val trackingSource: String

    /**
     * Fragment-scoped through viewModels(), so the composables, the error observer and the
     * add/remove helpers all work with one instance.
     */
    val viewModel: AutoSuggestViewModel by viewModels()

    @Composable
    fun AutoSuggestView(
        suggestionSearchState: AutoSuggestViewModel.SearchUiState,
        items: List<String>,
        onSearchInputChanged: (String) -> Unit,
        onSuggestionClickAction: (String, List<String>) -> Unit,
        onRemoveItemClickAction: (String) -> Unit,
        onCloseAction: () -> Unit
    ) {
        OlxThemeAuto {
            val listState = rememberLazyListState()
            val snackbarHostState = remember { SnackbarHostState() }
            // Survives recreation through rememberSaveable, and the same state object is handed to
            // both the selected-items row and the search input row.
            val showInput = rememberSaveable { mutableStateOf(false) }
            // The Unit key starts the error collection once when the screen enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) { observeUiEvents(snackbarHostState) }
            Surface(
                Modifier.fillMaxSize(),
                color = LocalOlxColors.current.greyShade1
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painterResource(DrawableIds.olx_ic_chevron_left_thin),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onCloseAction.invoke() }
                    )
                    // The nested-scroll connection lets this list scroll together with a scrolling
                    // View that hosts the Compose content.
                    LazyColumn(
                        modifier = Modifier
                            .nestedScroll(rememberViewInteropNestedScrollConnection())
                            .padding(top = 8.dp, bottom = 4.dp),
                        state = listState
                    ) {
                        item {
                            Text(
                                text = stringResource(titleRes),
                                modifier = Modifier.padding(top = 16.dp),
                                style = HeadingStyles.heading2.copy(color = LocalOlxColors.current.greyShade7)
                            )
                        }

                        // The selected-items row is left out entirely when nothing is selected
                        // yet.
                        if (items.isNotEmpty()) {
                            item {
                                SelectedItemsItem(
                                    items,
                                    onRemoveItemClickAction,
                                    showInput
                                )
                            }
                        }
                        item {
                            SearchInputItem(
                                suggestionSearchState,
                                items,
                                this@AutoSuggestEditFragment,
                                showInput,
                                onSearchInputChanged
                            )
                        }

                        // Selection limit reached: show the hint instead of suggestions
                        if (items.size >= 15) {
                            // The branches are checked in order: limit, loading, results, failure.
                            // With 15 or more items only the hint shows, even while suggestions
                            // load or after a failed fetch.
                            item {
                                Text(
                                    text = stringResource(hintRes),
                                    modifier = Modifier.padding(top = 16.dp),
                                    style = OlxTypography.bodyStyle.copy(color = LocalOlxColors.current.redShade5)
                                )
                            }
                        } else if (suggestionSearchState.suggestionsLoading) {
                            // Loading outranks both results and failure, so a stale failure flag
                            // is hidden during a new fetch.
                            item(content = loadingItemContent)
                        } else if (suggestionSearchState.searchInput.isNotEmpty() && !suggestionSearchState.suggestionFetchFailure) {
                            // The typed query is offered after the fetched suggestions unless it already is one
                            val allItems = suggestionSearchState.suggestions.toMutableList().apply {
                                // The check is case-sensitive. With suggestions ["Sales"] and
                                // input "sales", the list becomes ["Sales", "sales"] and has two
                                // rows.
                                if (suggestionSearchState.searchInput !in this) add(suggestionSearchState.searchInput)
                            }

                            // Rows get only the fetched suggestions as allFetchedItems, not
                            // allItems. Because of this, addNewItem can tell that an appended
                            // query is free text.
                            itemsIndexed(allItems) { index, item ->
                                AutoSuggestedItem(
                                    title = item,
                                    index = index,
                                    lastIndex = allItems.lastIndex,
                                    allFetchedItems = suggestionSearchState.suggestions,
                                    onClickAction = onSuggestionClickAction
                                )
                            }
                        } else if (suggestionSearchState.suggestionFetchFailure) {
                            // Also reached when the input is empty and the flag is set. With empty
                            // input and no failure, nothing is shown below the search row.
                            item(content = errorTextItemContent)
                        }
                    }
                }

                OlxSnackbarHost(snackbarHostState)
            }
        }
    }

    @Composable
    fun AutoSuggestedItem(
        title: String,
        index: Int,
        lastIndex: Int,
        allFetchedItems: List<String>,
        onClickAction: (String, List<String>) -> Unit
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .clickable { onClickAction(title, allFetchedItems) }
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    style = OlxTypography.bodyStyle.copy(color = LocalOlxColors.current.greyShade7)
                )
            }
        }
        // Draws a divider between rows but not after the last one, so three rows get two dividers.
        if (index < lastIndex) {
            Divider(
                color = LocalOlxColors.current.greyShade4Second
            )
        }
    }
    /**
     * Open for subclasses to replace. Each ShowError event shows its message in the given snackbar
     * host, and any other event type is ignored.
     */
    open fun observeUiEvents(snackbarHostState: SnackbarHostState) {
        collectLatestLifecycleFlow(viewModel.errors) { event ->
            when (event) {
                is AutoSuggestViewModel.SearchEvent.ShowError -> {
                    snackbarHostState.showSnackbar(event.errorMessage)
                }
                else -> Unit
            }
        }
    }

    lateinit var experimentHelper: ExperimentHelper

    /**
     * Duplicates are found by exact string equality. Tracking happens before the list changes. For
     * example, adding "Driver" when allNewItems is ["Driver", "Driving"] tracks autocomplete,
     * appends "Driver", saves, and clears suggestions.
     */
    fun addNewItem(items: MutableList<String>, newItem: String, allNewItems: List<String>) {
        if (!items.contains(newItem)) {
            tracker.trackEvent(
                trackingSource,
                touchPointButtonValue = if (allNewItems.contains(newItem)) {
                    ITEM_SOURCE_AUTOCOMPLETE
                } else {
                    ITEM_SOURCE_FREE_TEXT
                }
            )
            items.add(newItem)
            saveItems(items)
            viewModel.clearSuggestions()
        } else {
            // Resolves the subclass's duplicate message and routes it through the viewModel, so it
            // reaches the snackbar only through observeUiEvents.
            val errorMessage = getString(duplicateErrorRes)
            viewModel.showError(errorMessage)
        }
    }

    /**
     * Tracking and saving run only when the item is present. Suggestions are cleared either way,
     * even for a missing item.
     */
    fun removeItem(items: MutableList<String>, chosenItem: String) {
        if (items.contains(chosenItem)) {
            // The subclass's preferenceKey is used as the event name, unlike addNewItem, which
            // tracks under trackingSource.
            tracker.trackEventByName(preferenceKey)
            items.remove(chosenItem)
            saveItems(items)
        }
        viewModel.clearSuggestions()
    }

}
