/*
 * Shows a drill-down category picker in which each level of `state.categoryStack` is a separate
 * layer and only the layer at `currentStackIndex` is visible. Index 0 is the root list of
 * suggestions and top categories, and deeper indexes use `SubcategoryList`. Taps and the system
 * back button only report upward through the callbacks, and the state they produce selects the
 * visible layer. `goingBack` is updated next to each callback so that the layer change slides in
 * from the matching side.
 */
package com.norravia.common.category.chooser.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.norravia.common.category.chooser.CategoryChooserViewModel
import com.norravia.common.category.model.SimpleCategory
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens

@Composable
fun CategoryChooserScreen(
    modifier: Modifier = Modifier,
    state: CategoryChooserViewModel.State,
    onCategoryClick: (String) -> Unit,
    onNavigateBack: () -> Unit
) {

    // Set on back navigation, cleared on forward navigation; tells the sliding transitions their direction.
    var goingBack by remember { mutableStateOf(false) }

    // Hoisted outside the root layer so the root list keeps its scroll position while a
    // subcategory layer is shown.
    val listState = rememberLazyListState()

    // The interop connection lets this Compose scrolling take part in nested scrolling with an
    // enclosing View-based parent.
    Box(modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection())) {

        SlidingVisibility(visible = state.currentStackIndex == 0, fromLeft = goingBack) {

            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {

                suggestedItems(state.suggestions, onCategoryClick)

                // `first()` requires a non-empty stack, because the root layer reads its children
                // even when hidden.
                val categories = state.categoryStack.first().children

                // Keys are category ids, so ids must be unique within one list.
                items(categories, key = { it.id }) { category ->

                    MainCategoryItem(
                        modifier = Modifier.padding(vertical = 4.dp),
                        title = category.name.orEmpty(),
                        backgroundColor = category.colors?.let { Color(it.backgroundColor) } ?: getTokens().accent().primary(),
                        imageUrl = category.icon?.url,
                        adsCount = category.counter,
                        showChevron = category.hasChildren,
                    ) {
                        // The direction is reset before the click is reported, so the state change
                        // it causes animates as forward navigation.
                        goingBack = false
                        onCategoryClick(category.id)
                    }
                }
            }
        }

        (1..minOf(state.currentStackIndex + 1, state.categoryStack.size)).forEach {
            // The range runs one past the current index, clamped to the stack size, so the layer
            // just left by back navigation is still present to be hidden. For example, index 1
            // with a stack of 3 gives layers 1 and 2, and only layer 1 is visible.
            SlidingVisibility(visible = it == state.currentStackIndex, fromLeft = goingBack, label = "Subcategory $it") {
                val entry = state.categoryStack[it]
                // The header always shows the top-level category of this branch, taken from the
                // first subcategory entry, while `entry` supplies the current level and its
                // children.
                SubcategoryList(state.categoryStack[1].parent, entry.parent, entry.children) { id ->
                    goingBack = false
                    onCategoryClick(id)
                }
            }
        }

        // `goingBack` is set in the same handler as the callback, so the resulting state change
        // slides in from the left.
        BackHandler(enabled = state.isHandlingBackButtonEnabled) {
            onNavigateBack()
            goingBack = true
        }
    }
}

@Composable
fun LoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

@Composable
fun SubcategoryList(
    rootCategory: SimpleCategory,
    currentCategory: SimpleCategory,
    childCategories: List<SimpleCategory>,
    onCategoryClick: (String) -> Unit
) {

    Column {
        MainCategoryItem(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(OlxShapes.medium),
            title = rootCategory.name.orEmpty(),
            backgroundColor = rootCategory.colors?.let { Color(it.backgroundColor) } ?: getTokens().accent().primary(),
            imageUrl = rootCategory.icon?.url,
            subtitle = if (rootCategory.id != currentCategory.id) currentCategory.name else null
        )

        // `weight(1f)` gives the list whatever height is left below the fixed header.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            items(childCategories, key = { it.id }) { category ->
                Column {
                    SubcategoryItem(title = category.name.orEmpty(), numberOfAds = category.counter,
                        showChevron = category.hasChildren, onClick = { onCategoryClick(category.id) })
                    OlxDivider(modifier = Modifier.padding(horizontal = 32.dp))
                }
            }
        }
    }
}
