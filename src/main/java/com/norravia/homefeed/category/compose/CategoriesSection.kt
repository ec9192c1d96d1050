/*
 * Wires CategorySectionViewModel into the horizontal category row. Categories, colours and the
 * promo are collected as lifecycle-aware state and passed to HorizontalCategories, and taps and
 * scrolls are routed back to view-model methods. CategoriesEvents consumes the view model's event
 * flow to do the resulting navigation. Search navigation is handed to the caller through
 * onNavigateToSearch.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.PromoCategory
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.category.model.Category
import com.norravia.homefeed.category.CategorySectionViewModel

@Composable
fun CategoriesSection(
    modifier: Modifier = Modifier,
    model: CategorySectionViewModel = hiltViewModel(),
    onNavigateToSearch: (String?) -> Unit,
) {
    // A null category list becomes an empty list before it reaches HorizontalCategories.
    val flowNames = unwrapCategories(model.getCategoriesFlow().collectAsStateWithLifecycle())
    val colors = unwrapColors(model.getCategoryColorsFlow().collectAsStateWithLifecycle())
    val promoCategory = unwrapPromoCategory(model.getPromoCategoryFlow().collectAsStateWithLifecycle())

    HorizontalCategories(
        modifier = modifier,
        categories = flowNames,
        promoCategory = promoCategory,
        contentColors = colors.textColors.map { Color(it) },
        backgroundColors = colors.backgroundColors.map { Color(it) },
        onShowAll = model::onSeeAllCategories,
        onCategorySelected = { category -> onSimpleCategoryClick(model, category) },
        onPromoSelected = model::onPromoCategorySelected,
        onScrolled = model::trackCategoryScroll,
        showDefaultCategory = model.isMartFlagEnabled(),
        onDefaultCategoryClick = model::onFeedTheDogCategorySelected
    )
    // Row taps go through onSimpleCategoryClick, which passes true as a second argument.
    // Categories picked in the picker come back through the single-argument onCategorySelected.
    CategoriesEvents(
        uiEvents = model.getEventsFlow(),
        isLoggedIn = model.isUserLoggedIn(),
        onCategorySelected = model::onCategorySelected,
        onNavigateToSearch = onNavigateToSearch,
    )
}

private fun unwrapCategories(categories: State<List<Category>?>): List<Category> {
    return categories.value.orEmpty()
}

private fun unwrapColors(
    colors: State<CategoriesColors>
): CategoriesColors {
    return colors.value
}

private fun unwrapPromoCategory(promoCategory: State<PromoCategory?>): PromoCategory? {
    return promoCategory.value
}

private fun onSimpleCategoryClick(model: CategorySectionViewModel, category: SimpleCategory) {
    model.onCategorySelected(category, true)
}
