package com.norravia.searchsuggestion.ui;

import com.norravia.searchsuggestion.domain.searchsuggestion.CategorySuggestion;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

public abstract class CategorySearchParamMapper {
    public static final SearchParam toCategorySearchParam(CategorySuggestion categorySuggestion, String query, int position) {
        String label = categorySuggestion.getLabel();
        SuggestionCategoryData categoryData = toSuggestionCategoryData(categorySuggestion.getCategory());
        // The sub-categories go through CollectionsKt___CollectionsKt.Z0 before they are mapped;
        // after that, each one keeps its id and name.
        Iterable categories = (Iterable) CollectionsKt___CollectionsKt.Z0((Iterable) categorySuggestion.getCategories());
        // The list is sized from the collection's size, or 10 when that size is unknown.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (CategorySuggestion.Category category : (Iterable<CategorySuggestion.Category>) categories) {
            list.add(toSuggestionCategoryData(category));
        }
        // The 32 and null are the default-argument mask and marker of the Kotlin constructor, so
        // the parameters not passed here get their default values.
        return new SearchParam(label, query, categoryData, list, position, false, SearchParam.SearchParamType.CATEGORY_SEARCH, 32, null);
    }

    public static final SuggestionCategoryData toSuggestionCategoryData(CategorySuggestion.Category category) {
        return new SuggestionCategoryData(category.getId(), category.getName());
    }

    public static final SearchParam toSearchParam(CategorySuggestion categorySuggestion, String query, int position) {
        return toCategorySearchParam(categorySuggestion, query, position);
    }
}
