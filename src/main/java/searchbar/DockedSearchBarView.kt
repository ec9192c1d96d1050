/*
 * Renders a docked search field whose expandable panel lists recently searched and suggested
 * items, built on the custom docked search bar composable. The caller owns the query text and both
 * item lists, while the expanded flag is held locally in saveable state and changed by search,
 * expand events, the clear icon, item sections and the back handler. The focus state read from the
 * interaction source decides the field's corner shape, and a nested scroll connection on the list
 * keeps leftover scroll from reaching parents. Back presses collapse the panel before any caller
 * action runs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package searchbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.design.DockedSearchBarMaterial3Custom
import com.syletia.jobs.design.searchbar.items.recentlySearchedItemsSection
import com.syletia.jobs.design.searchbar.items.suggestedSearchItemsSection
import app.drawable.DrawableIds

@Composable
fun DockedSearchBarView(
    modifier: Modifier = Modifier,
    query: String,
    recentlySearchedItems: List<RecentlySearchedItem>,
    suggestedSearchItems: List<SuggestedSearchItem>,
    active: Boolean = false,
    expanded: Boolean = false,
    tonalElevation: Int = 3,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onQueryChange: (String) -> Unit,
    onQueryTextInputClick: () -> Unit,
    onRecentlySearchedItemClick: (RecentlySearchedItem) -> Unit,
    onRemoveRecentlySearchedItemClick: (Int) -> Unit,
    onSuggestedSearchItemClick: (SuggestedSearchItem) -> Unit,
    onBackPressedAction: () -> Unit = NoBackPressedAction
) {

    // Focus is collected from the given interaction source, which is also passed to the search
    // bar, so a caller supplying its own source observes the same focus that drives the shape
    // below.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The active parameter is read only when this state is first created or restored; later
    // changes to active do not change isExpanded.
    var isExpanded by rememberSaveable { mutableStateOf(active) }
    // A new connection object is created on every recomposition, since it is not wrapped in
    // remember.
    val nestedScrollConnection = DockedSearchBarScrollConnection()
    Box(modifier = Modifier
        .semantics {
            // Marks the whole Box as one traversal group so accessibility services visit the field
            // and its list together.
            markSearchBarSemantics(this)
        }
        .zIndex(1f)
        .background(Color.Transparent)
        .fillMaxWidth()
        .wrapContentHeight()) {
        // The search input text style applies to everything inside, including the field,
        // placeholder and list items.
        ProvideTextStyle(OlxTypography.searchInput) {
            val searchBarColors = setSearchBarColors()
            // Every expand change reported by the bar, whether opening or closing, updates
            // isExpanded and then also calls onQueryTextInputClick.
            DockedSearchBarMaterial3Custom(
                query = query,
                onQueryChange = onQueryChange,
                onSearch = {
                    isExpanded = false
                },
                expanded = isExpanded,
                onExpandedChange = { isExpandedLocal ->
                    isExpanded = isExpandedLocal
                    onQueryTextInputClick.invoke()
                },
                modifier = modifier,
                placeholder = {
                    Text(text = stringResource(android.R.string.search_go))
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // Shown only while the query has text, so an empty field has no trailing
                        // icon.
                        SearchBarCloseIcon(
                            onExpanded = { isExpandedLocal ->
                                isExpanded = isExpandedLocal
                            },
                            onQueryChange = onQueryChange
                        )
                    }
                },
                // While focused the bottom corners are squared so the field joins the suggestions below it
                shape = if (isFocused) {
                    // Copies the theme's medium shape and zeroes only the two bottom corners,
                    // keeping the top rounding.
                    MaterialTheme.shapes.medium.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize)
                } else {
                    MaterialTheme.shapes.medium
                },
                colors = searchBarColors,
                interactionSource = interactionSource,
                content = {
                    if (recentlySearchedItems.isNotEmpty() || suggestedSearchItems.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .wrapContentHeight()
                                .nestedScroll(nestedScrollConnection),
                            contentPadding = PaddingValues(start = 8.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Recent items come first and suggestions follow in the same
                            // LazyColumn; the expanded parameter is passed on as
                            // isAppliedDesign20.
                            recentlySearchedItemsSection(
                                recentlySearchedItems = recentlySearchedItems,
                                searchQuery = query,
                                isAppliedDesign20 = expanded,
                                tonalElevation = tonalElevation,
                                onExpanded = { isExpandedLocal ->
                                    isExpanded = isExpandedLocal
                                },
                                onRecentlySearchedItemClick = onRecentlySearchedItemClick,
                                onRemoveRecentlySearchedItemClick = { removePosition ->
                                    onQueryChange.invoke("")
                                    onRemoveRecentlySearchedItemClick.invoke(removePosition)
                                }
                            )
                            suggestedSearchItemsSection(
                                suggestedSearchItems = suggestedSearchItems,
                                searchQuery = query,
                                isAppliedDesign20 = expanded,
                                tonalElevation = tonalElevation,
                                onExpanded = { isExpandedLocal ->
                                    isExpanded = isExpandedLocal
                                },
                                onSuggestedSearchItemClick = onSuggestedSearchItemClick
                            )
                        }
                    }
                }
            )
        }
        // The handler is enabled when expanded or when a real action was given; the check compares
        // identity, so a caller passing its own empty lambda still enables it, while omitting the
        // argument leaves it disabled when collapsed.
        BackHandler(enabled = isExpanded || onBackPressedAction !== NoBackPressedAction) {
            // Back first collapses the expanded search bar, only then is it handed over
            if (isExpanded) {
                isExpanded = false
            } else {
                onBackPressedAction.invoke()
            }
        }
    }
}

/**
 * Default for onBackPressedAction, kept as one shared instance so the identity comparison in
 * BackHandler can detect that no action was given.
 */
private val NoBackPressedAction: () -> Unit = {}

@Composable
private fun setSearchBarColors(): SearchBarColors {
    // Only these colors are overridden; every other search bar and text field color, such as the
    // unfocused container, keeps the library default. The unfocused and disabled indicators are
    // transparent, so a line shows only while focused.
    return SearchBarDefaults.colors(
        containerColor = OlxTheme.tokens.surfaceColors.primary,
        inputFieldColors = TextFieldDefaults.colors(
            focusedTextColor = OlxTheme.tokens.textColors.primary,
            unfocusedTextColor = OlxTheme.tokens.textColors.primary,
            focusedContainerColor = OlxTheme.tokens.backgroundColors.input,
            focusedIndicatorColor = OlxTheme.tokens.borderColors.active,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = OlxTheme.tokens.textColors.placeholder
        )
    )
}

@Composable
private fun SearchBarCloseIcon(
    onExpanded: (Boolean) -> Unit,
    onQueryChange: (String) -> Unit
) {
    // The click has its own interaction source and an unbounded ripple of 20 dp radius; the test
    // tag lets UI tests find the clear button.
    Icon(
        painter = painterResource(DrawableIds.olx_ic_close_thick),
        contentDescription = null,
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 20.dp),
                onClick = {
                    clearQuery(onQueryChange, onExpanded)
                })
            .testTag("docked_search_bar_button_clear_query"),
        tint = OlxTheme.tokens.iconColors.primary,
    )
}

/**
 * Clears the query first and then asks for collapse, so the caller's query callback runs before
 * the panel closes.
 */
private fun clearQuery(onQueryChange: (String) -> Unit, onExpanded: (Boolean) -> Unit) {
    onQueryChange.invoke("")
    onExpanded.invoke(false)
}

private fun markSearchBarSemantics(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}

private class DockedSearchBarScrollConnection : NestedScrollConnection {
    // Consumes all leftover vertical scroll so it is not passed on to the parent
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Offset.Zero.x is 0f, so for available = (5, 12) this returns (0, 12), reporting the
        // vertical part as consumed and none of the horizontal part.
        return available.copy(x = Offset.Zero.x)
    }
}
