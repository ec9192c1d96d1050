/*
 * Adds a suggested-categories section to a lazy list: a heading, one clickable row per suggestion,
 * then a second heading introducing the full category list below. Each row's click reports only
 * the suggestion's id to the caller.
 */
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
import app.category.suggestion.CategorySuggestion

fun LazyListScope.suggestedItems(
    suggestions: List<CategorySuggestion>,
    onCategoryClick: (String) -> Unit,
) {
    // An empty suggestion list adds nothing, not even the two headings.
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
            MainCategoryItem(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                title = item.name,
                backgroundColor = item.colors?.let { Color(it.backgroundColor) } ?: getTokens().accent().primary(),
                imageUrl = item.icon,
                subtitle = item.path.joinToString(" > ") { it.name },
                onClick = { onCategoryClick.invoke(item.id) }
            )
        }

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
 * Key is "suggested " plus the id, so id 42 gives "suggested 42". Lazy list keys must be unique
 * across the whole list, so two suggestions with the same id would clash.
 */
private fun suggestionKey(it: CategorySuggestion): Any {
    return "suggested ${it.id}"
}
