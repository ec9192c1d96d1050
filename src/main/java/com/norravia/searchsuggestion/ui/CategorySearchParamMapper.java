/*
 * Builds a category-search SearchParam from a CategorySuggestion. The label, query and position
 * pass straight through, while the main category and every sub-category become
 * SuggestionCategoryData; toSearchParam simply delegates to toCategorySearchParam.
 */
package com.norravia.searchsuggestion.ui;

import com.norravia.searchsuggestion.domain.searchsuggestion.CategorySuggestion;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class CategorySearchParamMapper {
    public static final SearchParam toCategorySearchParam(CategorySuggestion categorySuggestion, String query, int position) {
        String label = categorySuggestion.getLabel();
        SuggestionCategoryData categoryData = toSuggestionCategoryData(categorySuggestion.getCategory());
        // The sub-categories are copied before they are mapped; each one keeps its id and name.
        Iterable categories = (Iterable) CollectionsKt.toList((Iterable) categorySuggestion.getCategories());
        // The list is sized to the copied list's size, because collectionSizeOrDefault falls back
        // to 10 only for a non-Collection; two sub-categories give capacity 2.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (CategorySuggestion.Category category : (Iterable<CategorySuggestion.Category>) categories) {
            list.add(toSuggestionCategoryData(category));
        }
        // The sixth argument is always false and the type is always CATEGORY_SEARCH. An empty
        // sub-category list still yields a SearchParam, holding an empty list.
        return new SearchParam(label, query, categoryData, list, position, false, SearchParam.SearchParamType.CATEGORY_SEARCH);
    }

    public static final SuggestionCategoryData toSuggestionCategoryData(CategorySuggestion.Category category) {
        return new SuggestionCategoryData(category.getId(), category.getName());
    }

    public static final SearchParam toSearchParam(CategorySuggestion categorySuggestion, String query, int position) {
        return toCategorySearchParam(categorySuggestion, query, position);
    }
}
