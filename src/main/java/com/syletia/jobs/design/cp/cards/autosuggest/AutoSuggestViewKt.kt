/*
 * Renders a picker for text items: the chosen items as expandable chips, a search field, and below
 * it either an error, a loading indicator or a list of suggestions. AutoSuggestView adds a caption
 * and a height-bounded surface around AutoSuggestionLazyColumn. That column keeps the saved
 * chip-expanded flag and the list state, and hands both on to addAutoSuggestionItems, which builds
 * the rows. The caller owns the selection, search text, suggestions and loading flag, and learns
 * of user actions only through the callbacks. Typing in the field or tapping it collapses the chip
 * list again.
 */
package com.syletia.jobs.design.cp.cards.autosuggest

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.syletia.jobs.design.SearchBar
import design.chip.ChipsListExpand

@Composable
public fun AutoSuggestionLazyColumn(
    itemsList: List<String>,
    searchInput: String,
    suggestionsList: List<String>,
    @StringRes hintResId: Int,
    @StringRes errorMessageResId: Int,
    isLoading: Boolean,
    onSearchInputChanged: (String) -> Unit,
    onSuggestionClickAction: (String, List<String>) -> Unit,
    onCustomInputClickAction: (String, List<String>) -> Unit,
    onRemoveItemClickAction: (String) -> Unit
) {
    // rememberSaveable keeps the chip list's expanded flag across recreation;
    // addAutoSuggestionItems writes it from the chip toggle and from both search bar callbacks.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .nestedScroll(rememberViewInteropNestedScrollConnection())
            .padding(top = 4.dp, bottom = 4.dp),
        state = listState
    ) {
        addAutoSuggestionItems(
            items = itemsList,
            searchInput = searchInput,
            suggestionsList = suggestionsList,
            hintRes = hintResId,
            errorRes = errorMessageResId,
            onSearchInputChanged = onSearchInputChanged,
            onSuggestionClickAction = onSuggestionClickAction,
            onCustomInputClickAction = onCustomInputClickAction,
            onRemoveItemClickAction = onRemoveItemClickAction,
            isExpanded = isExpanded,
            isLoading = isLoading
        )
    }
}

@Composable
public fun AutoSuggestView(
    itemsList: List<String>,
    searchInput: String,
    suggestionsList: List<String>,
    @StringRes hintResId: Int,
    @StringRes errorMessageResId: Int,
    isLoading: Boolean,
    onSearchInputChanged: (String) -> Unit,
    onSuggestionClickAction: (String, List<String>) -> Unit,
    onCustomInputClickAction: (String, List<String>) -> Unit,
    onRemoveItemClickAction: (String) -> Unit
) {
    // The 400 dp cap gives the nested LazyColumn a bounded height, and the 100 dp floor keeps the
    // card visible when there are no rows.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp, max = 400.dp)
    ) {
        Column(
            Modifier
                .padding(16.dp)) {
            // The caption text is upper-cased here instead of in the string resource.
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = stringResource(StringResources.cp_basic_skills).uppercase(),
                style = SmallCapsStyles.captionSmall
            )
            AutoSuggestionLazyColumn(
                itemsList,
                searchInput,
                suggestionsList,
                hintResId,
                errorMessageResId,
                isLoading,
                onSearchInputChanged,
                onSuggestionClickAction,
                onCustomInputClickAction,
                onRemoveItemClickAction
            )
        }
    }
}

/**
 * Rows are added in a fixed order: chips only when something is selected, the search bar always,
 * then at most one of error, loader or suggestions. The error has the highest precedence, so 15
 * items with isLoading true shows the error and no loader.
 */
private fun LazyListScope.addAutoSuggestionItems(
    items: List<String>,
    searchInput: String,
    suggestionsList: List<String>,
    onRemoveItemClickAction: (String) -> Unit,
    isExpanded: MutableState<Boolean>,
    hintRes: Int,
    onSearchInputChanged: (String) -> Unit,
    errorRes: Int,
    onCustomInputClickAction: (String, List<String>) -> Unit,
    onSuggestionClickAction: (String, List<String>) -> Unit,
    isLoading: Boolean,
) {
    if (items.isNotEmpty()) {
        item {
            // toList() passes a new list built from items, and defaultExpanded is read from the
            // saved flag on each recomposition.
            ChipsListExpand(
                items = items.toList(),
                defaultExpanded = isExpanded.value,
                onRemoveItemClickAction = onRemoveItemClickAction,
                onShowMoreLessClickAction = { isExpanded.value = it }
            )
        }
    }
    item {
        // Input is disabled once 15 items are selected
        SearchBar(
            modifier = Modifier.padding(top = 2.dp),
            text = searchInput,
            isEnabled = (items.size < 15),
            hint = stringResource(hintRes),
            onSearchInputChange = {
                isExpanded.value = false
                onSearchInputChanged(it)
            },
            onTextFieldClickAction = {
                isExpanded.value = false
            }
        )
    }
    // The limit here must match the isEnabled check above, so a disabled field always comes with
    // the error message.
    if (items.size >= 15) {
        item {
            ErrorText(errorRes)
        }
    } else if (isLoading) {
        item {
            LoadingBox()
        }
    } else if (searchInput.isNotEmpty()) {
        // The typed input is offered as the last, custom entry unless it is already a suggestion
        val filteredSuggestions =
            if (searchInput in suggestionsList) suggestionsList else suggestionsList + searchInput
        // For suggestions [a, b] and input c the rows are a, b, c, with lastIndex 2. For input a
        // the rows are a, b, with lastIndex 1. The match is exact and case-sensitive, so input A
        // still adds a row.
        itemsIndexed(filteredSuggestions) { index, item ->
            AutoSuggestedItem(
                title = item,
                lastIndex = filteredSuggestions.lastIndex,
                index = index,
                allFetchedItems = suggestionsList,
                onClickAction = { content, suggestions ->
                    if (content !in suggestionsList) {
                        onCustomInputClickAction(content, suggestions)
                    } else {
                        onSuggestionClickAction(content, suggestions)
                    }
                }
            )
        }
    }
}

/**
 * Shows the given string resource in the theme's error text color, spaced 16 dp below the search
 * bar.
 */
@Composable
public fun ErrorText(errorRes: Int) {
    Text(
        text = stringResource(errorRes),
        modifier = Modifier.padding(top = 16.dp),
        style = OlxTypography.body.copy(color = tokens.text.error)
    )
}

/**
 * Centers the progress indicator in a full-width box at least 56 dp tall, so the area does not
 * collapse while loading.
 */
@Composable
public fun LoadingBox() {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        EllipsisProgressIndicator()
    }
}

@Composable
public fun AutoSuggestedItem(
    title: String,
    index: Int,
    lastIndex: Int,
    allFetchedItems: List<String>,
    onClickAction: (String, List<String>) -> Unit
) {
    // clickable comes before padding, so the horizontal padding area also reacts to taps, and the
    // 48 dp minimum height sets the tap target.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .clickable { onClickAction(title, allFetchedItems) }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = OlxTypography.body
            )
        }
    }

    // A divider is drawn only between rows, never after the last one. For three rows (lastIndex
    // 2), indexes 0 and 1 get one each.
    if (index < lastIndex) {
        Divider(color = tokens.border.divider)
    }
}
