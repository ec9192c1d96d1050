package com.norravia.common.category.chooser.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import resources.Strings
import suggestion.CategorySuggestion

fun LazyListScope.suggestedItems(
    suggestions: List<CategorySuggestion>,
    onCategoryClick: (String?) -> Unit,
) {
    // With no suggestions nothing is emitted, not even the headings, so the list starts directly
    // with the full category list.
    if (suggestions.isNotEmpty()) {
        item(
            contentType = null,
        ) {
            Text(
                text = stringResource(Strings.choose_sugested_category),
                modifier = Modifier.padding(16.dp),
                style = HeadingStyles.heading.copy(color = getTokens().text.primary),
            )
        }

        items(
            items = suggestions,
            key = ::suggestionKey,
            contentType = { null },
        ) { item ->
            MainCategoryItem.CategoryRow(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                title = item.name,
                backgroundLeft = Color(item.colors.left),
                backgroundRight = Color(item.colors.right),
                icon = item.icon,
                path = item.path.joinToString(" > ") { it.name },
                onChooseCategory = { onCategoryClick.invoke(item.id) }
            )
        }

        // This heading comes after the suggestions and introduces the full category list.
        item(
            contentType = null,
        ) {
            Text(
                text = stringResource(Strings.choose_category_from_list),
                modifier = Modifier.padding(16.dp),
                style = HeadingStyles.heading.copy(color = getTokens().text.primary),
            )
        }
    }
}

/**
 * Prefixes the id so these keys stay apart from other keys in the same lazy list that may use the
 * bare category id. A null id still yields a string, "suggested null"; two suggestions with equal
 * ids would share a key, which LazyColumn rejects at runtime.
 */
private fun suggestionKey(it: CategorySuggestion): Any {
    return "suggested ${it.id}"
}
