/*
 * Renders the jobs search header in Compose. The caller owns the query and both lists and gets
 * every edit and click back through callbacks. The only state held here is whether the field has
 * focus. Focus decides whether any list shows, the query then picks suggestions over recents, and
 * every row uses the shared private item layout with an optional trailing slot.
 */
package v20

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import resources.R

/**
 * A search field with a back arrow; below it, while the field has focus, the suggestions for the
 * typed words, or with no words the recent searches (each with a remove button). Items are
 * (title, subtitle) pairs; clicks report the item's index. Written from
 * JobsHomepageSearchBarSection's call.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    recentSearches: List<Pair<String, String>>,
    suggestedSearches: List<Pair<String, String>>,
    showRecents: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onRecentSearchClick: (Int) -> Unit,
    onRecentSearchDeleteClick: (Int) -> Unit,
    onSuggestedSearchClick: (Int) -> Unit,
    onBackButtonClick: () -> Unit,
) {
    // Focus is remembered here because no parameter reports it; losing focus hides both lists but
    // leaves the query untouched.
    var focused by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackButtonClick) {
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
            }
            // The field is controlled: it shows query exactly as given, so typed text appears only
            // after the caller feeds the new value back from onQueryChange, and the keyboard's
            // Search key calls onSearch.
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                modifier = Modifier
                    .weight(1f)
                    .background(getTokens().colors().background())
                    .onFocusChanged { focused = it.isFocused }
                    .testTag("jobs_homepage_search_input"),
            )
        }
        // Example: focused with query "dev" shows suggestedSearches even when showRecents is true;
        // focused with an empty query and showRecents false shows no list.
        if (focused) {
            if (query.isNotEmpty()) {
                suggestedSearches.forEachIndexed { index, (title, subtitle) ->
                    SearchItem(title, subtitle, onClick = { onSuggestedSearchClick(index) })
                }
            } else if (showRecents) {
                // Indices are positions in the list as passed, so the caller must resolve them
                // against the same recentSearches it supplied.
                recentSearches.forEachIndexed { index, (title, subtitle) ->
                    SearchItem(title, subtitle, onClick = { onRecentSearchClick(index) }) {
                        // The delete button has its own click, separate from the row's clickable,
                        // so it reports onRecentSearchDeleteClick instead of a recent-search
                        // click.
                        IconButton(onClick = { onRecentSearchDeleteClick(index) }) {
                            Icon(painter = painterResource(R.drawable.ic_menu), contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The text column takes the remaining width by weight, which pushes the trailing content to the
 * row's end.
 */
@Composable
private fun SearchItem(title: String, subtitle: String, onClick: () -> Unit, trailing: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getTokens().colors().background())
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title)
            // An empty subtitle adds no second line.
            if (subtitle.isNotEmpty()) Text(text = subtitle)
        }
        trailing()
    }
}
