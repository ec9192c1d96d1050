package com.syletia.jobs.candidateprofile.impl.profile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.AutoSuggestViewModel
import com.syletia.jobs.design.SearchBar
import design.chip.ChipsListExpand

/*
 * The two rows AutoSuggestEditFragment.AutoSuggestView puts above its suggestions (written from its calls: the chips of
 * the chosen items, then the search input). showInput is shared by both: while the input has focus the chips stay
 * collapsed, and expanding the chips gives the focus up, as the design system's AutoSuggestionLazyColumn does.
 */

@Composable
internal fun SelectedItemsItem(
    items: List<String>,
    onRemoveItemClickAction: (String) -> Unit,
    showInput: MutableState<Boolean>
) {
    ChipsListExpand(
        items = items.toList(),
        defaultExpanded = !showInput.value,
        onRemoveItemClickAction = onRemoveItemClickAction,
        onShowMoreLessClickAction = { expanded -> showInput.value = !expanded }
    )
}

@Composable
internal fun SearchInputItem(
    suggestionSearchState: AutoSuggestViewModel.SearchUiState,
    items: List<String>,
    fragment: AutoSuggestEditFragment,
    showInput: MutableState<Boolean>,
    onSearchInputChanged: (String) -> Unit
) {
    // Input is disabled once 15 items are chosen (the limit the fragment's hint row shows at)
    SearchBar(
        modifier = Modifier.padding(top = 2.dp),
        text = suggestionSearchState.searchInput,
        isEnabled = items.size < 15,
        hint = stringResource(fragment.placeholderRes),
        onSearchInputChange = {
            showInput.value = true
            onSearchInputChanged(it)
        },
        onTextFieldClickAction = { focused -> showInput.value = focused }
    )
}
