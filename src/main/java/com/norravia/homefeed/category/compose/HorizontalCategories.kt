/*
 * Renders a home-feed category strip: a header with a "see all" link, a divider, then either a
 * horizontally scrolling row of category tiles or a placeholder when the list is empty.
 * HorizontalCategories builds the layout and hands the row's contents to buildCategoriesRow. That
 * function emits a tile for the category with id "0", an optional default tile, an optional promo
 * tile, then the remaining categories, colored by cycling through the supplied color lists. Scroll
 * starts are read from the row's LazyListState and reported to onScrolled, flagged true only the
 * first time.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.PromoCategory
import com.norravia.design.core.compose.LocalIsDark
import com.norravia.common.category.model.SimpleCategory
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import kotlinx.coroutines.flow.filter
import categories.toSimpleCategory
import resources.R

@Composable
fun HorizontalCategories(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    promoCategory: PromoCategory? = null,
    contentColors: List<Color> = emptyList(),
    backgroundColors: List<Color> = emptyList(),
    onShowAll: (() -> Unit)? = null,
    onCategorySelected: ((SimpleCategory) -> Unit)? = null,
    onPromoSelected: ((PromoCategory) -> Unit)? = null,
    onScrolled: ((Boolean) -> Unit)? = null,
    showDefaultCategory: Boolean = false,
    onDefaultCategoryClick: (() -> Unit)? = null
) {
    Column(
        modifier
            .background(olxColors().backgrounds.primary)
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CategoryHeader(onSeeAll = onShowAll)
        CategoryDivider(modifier = Modifier.padding(vertical = 16.dp))

        if (categories.isNotEmpty()) {
            // Computed from every category name, including the id "0" one, and passed as lineCount
            // to the promo tile and each regular tile.
            val maxLineCount = rememberMaxLineCount(categories.map { it.name })
            // Hoisted here so the LaunchedEffect below observes the same state the LazyRow
            // scrolls.
            val listState = rememberLazyListState()

            LazyRow(state = listState) {
                buildCategoriesRow(
                    categories,
                    showDefaultCategory,
                    promoCategory,
                    onCategorySelected,
                    onDefaultCategoryClick,
                    maxLineCount,
                    onPromoSelected,
                    contentColors,
                    backgroundColors
                )
            }

            if (onScrolled != null) {
                // Remembered so the flag survives recomposition; otherwise every scroll would be
                // reported as the first.
                var initialScroll by remember { mutableStateOf(true) }

                // Reports every scroll start, flagging whether it is the first one.
                LaunchedEffect(listState) {
                    // snapshotFlow emits only when isScrollInProgress changes, and filter keeps
                    // the changes to true, so each gesture fires once at its start. For example,
                    // the first drag calls onScrolled(true) and later drags call
                    // onScrolled(false).
                    snapshotFlow { listState.isScrollInProgress }
                        .filter { it }
                        .collect {
                            onScrolled(initialScroll)
                            initialScroll = false
                        }
                }
            }
        } else {
            // Shown only when categories is empty, in place of the row and its scroll reporting.
            CategoryPlaceholder(modifier = Modifier.padding(start = 16.dp))
        }
    }
}

/**
 * Emits the row's items in a fixed order: leading spacer, tile for the id "0" category, default
 * tile, promo tile, regular categories, trailing spacer.
 */
private fun LazyListScope.buildCategoriesRow(
    categories: List<Category>,
    showDefaultCategory: Boolean,
    promoCategory: PromoCategory?,
    onCategorySelected: ((SimpleCategory) -> Unit)?,
    onDefaultCategoryClick: (() -> Unit)?,
    maxLineCount: Int?,
    onPromoSelected: ((PromoCategory) -> Unit)?,
    contentColors: List<Color>,
    backgroundColors: List<Color>
) {
    // The spacers are list items, so they scroll with the tiles rather than padding the row.
    item { Spacer(Modifier.size(10.dp)) }

    val categoryAll: Category? = categories.firstOrNull { it.id == "0" }
    if (categoryAll != null) {
        item {
            DefaultCategoryItem(
                onClick = { onCategorySelected?.invoke(categoryAll.toSimpleCategory()) }
            )
        }
    }

    // Shown whenever the flag is set; if onDefaultCategoryClick is null the tile still appears but
    // clicking does nothing.
    if (showDefaultCategory) {
        item {
            FeedTheDogCategoryItem(onClick = { onDefaultCategoryClick?.invoke() })
        }
    }
    promoCategory?.let {
        item {
            // Passes no image; only the title and the shared line count come from the inputs.
            PromoCategoryItem(
                title = promoCategory.title,
                lineCount = maxLineCount,
                onClick = { onPromoSelected?.invoke(promoCategory) },
                imageUrl = null
            )
        }
    }

    val filtered = categories.filterNot { it.id == "0" }
    items(filtered.size) { index ->
        val category = filtered[index]
        val isDark = LocalIsDark.current
        // index counts within filtered, so cycling starts at the first regular category. With
        // three colors, index 4 takes 4 % 3 = 1, the second color. An empty list falls back to the
        // ambient content color.
        val contentColor = contentColors.getCyclicOrDefault(index, LocalContentColor.current)
        val backgroundColor = backgroundColors.getCyclicOrDefault(index, olxColors().backgrounds.primary)
        CategoryItem(
            title = category.name,
            lineCount = maxLineCount,
            imageData = category.icon?.url,
            detailsContainerColor = if (isDark) lerp(contentColor, Color.Black, 0.2f) else contentColor,
            logoContainerColor = if (isDark) olxColors().backgrounds.dark else backgroundColor,
            onClick = { onCategorySelected?.invoke(category.toSimpleCategory()) })
    }
    item { Spacer(Modifier.size(16.dp)) }
}

// Picks list entries cyclically by index, falling back to the default when the list is empty.
private fun <T> List<T>.getCyclicOrDefault(index: Int, default: T): T =
    if (isNotEmpty()) get(index % size) else default

@Composable
fun CategoryHeader(onSeeAll: (() -> Unit)?) {
    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Marked as a heading for accessibility services.
        Text(
            text = stringResource(id = R.string.explore_category),
            modifier = Modifier.semantics { heading() },
            style = HeadingStyles.heading4
        )
        // The weighted spacer takes the free width, pushing the link to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.see_all),
            modifier = Modifier
                .offset(8.dp)
                .clickable(onClick = { onSeeAll?.let { it() } })
                .padding(8.dp),
            style = OlxTypography.body.copy(color = olxColors().text.link)
        )
    }
}
