/*
 * Builds the title and message text for the no-results tile. The choice is driven by the search
 * suggestion's type, the current query keyword and category data. Both public builders switch on
 * the suggestion type. Most title cases go through getTitleText, which picks the with-keyword or
 * plain resource. The category cases format the display text of the current category field
 * instead. For NO_RESULTS_CATEGORY and unlisted types, the message resolves a category name from
 * the suggestion's changes through CategoriesProvider.
 */
package com.norravia.listing.tile

import android.content.Context
import categories.CategoriesProvider
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.displayText
import com.norravia.listing.SearchSuggestion.SearchSuggestionType
import com.norravia.listing.StringSearchSuggestionChange
import listingres.R
import java.util.Locale

class NoResultTileTextFormatter(
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val locale: Locale,
    private val categories: CategoriesProvider
) {
    /**
     * The query parameter is fetched from the helper on every call, so the keyword always reflects
     * the current search state.
     */
    private fun getQueryParameter(): ApiParameterField = paramFieldsControllerHelper.getQueryParameter()

    fun getKeyword(): String? = getQueryParameter().value

    /**
     * Null and empty display text both come out as null.
     */
    private fun getParameterDisplayValue(
        context: Context,
        field: ApiParameterField
    ): String? = field.displayText(context).orEmpty().takeIf { it.isNotEmpty() }

    /**
     * Returns a nullable String. NO_RESULTS_LAST_RESORT gives no title, a suggestion without a
     * type gives the generic title, and any type not listed falls back to the category title.
     */
    fun getNoResultTitle(context: Context, noResultTile: NoResultTile) =
        getKeyword().let { keyword ->
            when (noResultTile.searchSuggestion.type) {
                SearchSuggestionType.NO_RESULTS_DISTANCE,
                SearchSuggestionType.EXTENDED_DISTANCE,
                SearchSuggestionType.UP_TO_50_KM_WITHOUT_LOCATION,
                SearchSuggestionType.ABOVE_50_KM -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_distance,
                    R.string.no_result_tile_title_distance_with_keyword
                )
                SearchSuggestionType.NO_RESULTS_LOCATION -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_location,
                    R.string.no_result_tile_title_location_with_keyword
                )
                SearchSuggestionType.CITY_WITHOUT_DISTRICT -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_district,
                    R.string.no_result_tile_title_district_with_keyword
                )
                SearchSuggestionType.REGION_WITHOUT_CITY -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_city,
                    R.string.no_result_tile_title_city_with_keyword
                )
                SearchSuggestionType.COUNTRY_WITHOUT_REGION -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_region,
                    R.string.no_result_tile_title_region_with_keyword
                )
                SearchSuggestionType.CATEGORY_WITH_SOFT_PARAMETERS -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_selected_filters,
                    R.string.no_result_tile_title_selected_filters_with_keyword
                )
                // Both category cases build the title from the search's category display text
                // rather than a fixed resource pair.
                SearchSuggestionType.WITHOUT_CATEGORY,
                SearchSuggestionType.NO_RESULTS_CATEGORY -> getCategoryTitle(
                    paramFieldsControllerHelper.controller.categoryField,
                    context,
                    keyword
                )
                SearchSuggestionType.NO_RESULTS_SEARCH_2_VEC -> getTitleText(
                    context,
                    keyword,
                    R.string.no_result_tile_title_search2vec,
                    R.string.no_result_tile_title_search2vec_with_keyword
                )
                SearchSuggestionType.NO_RESULTS_DELIVERY -> context.getString(R.string.no_result_tile_title_pay_and_ship)
                SearchSuggestionType.NO_RESULTS_LAST_RESORT -> null
                // SPELL_CHECKER uses the suggestion's "query" change, not the current keyword. If
                // that change is present, the spell-checker title is formatted with it. If it is
                // missing, empty or not a String, getTitleText falls back to the
                // no_result_tile_message_search2vec resource.
                SearchSuggestionType.SPELL_CHECKER -> getTitleText(
                    context,
                    noResultTile.searchSuggestion.changeValue("query") as? String,
                    R.string.no_result_tile_message_search2vec,
                    R.string.no_result_tile_title_spell_checker
                )
                null -> context.getString(R.string.no_result_tile_title)
                else -> getCategoryTitle(
                    paramFieldsControllerHelper.controller.categoryField,
                    context,
                    keyword
                )
            }
        }


    /**
     * Always returns a String. WITHOUT_CATEGORY uses a fixed resource here, while the title
     * builder gives it the category title.
     */
    fun getNoResultMessage(context: Context, noResultTile: NoResultTile) =
        when (noResultTile.searchSuggestion.type) {
            SearchSuggestionType.NO_RESULTS_DISTANCE,
            SearchSuggestionType.EXTENDED_DISTANCE,
            SearchSuggestionType.UP_TO_50_KM_WITHOUT_LOCATION,
            SearchSuggestionType.ABOVE_50_KM -> context.getString(R.string.no_result_tile_message_distance)
            SearchSuggestionType.NO_RESULTS_LOCATION -> context.getString(R.string.no_result_tile_message_location)
            SearchSuggestionType.CITY_WITHOUT_DISTRICT -> context.getString(R.string.no_result_tile_message_district)
            SearchSuggestionType.REGION_WITHOUT_CITY -> context.getString(R.string.no_result_tile_message_city)
            SearchSuggestionType.COUNTRY_WITHOUT_REGION -> context.getString(R.string.no_result_tile_message_region)
            SearchSuggestionType.CATEGORY_WITH_SOFT_PARAMETERS -> context.getString(R.string.no_result_tile_message_soft_parameters)
            SearchSuggestionType.WITHOUT_CATEGORY -> context.getString(R.string.no_result_tile_message_other_categories)
            SearchSuggestionType.NO_RESULTS_CATEGORY -> getCategoryMessage(context, noResultTile)
            SearchSuggestionType.NO_RESULTS_SEARCH_2_VEC -> context.getString(R.string.no_result_tile_message_search2vec)
            SearchSuggestionType.NO_RESULTS_DELIVERY -> context.getString(R.string.no_result_tile_message_pay_and_ship)
            SearchSuggestionType.NO_RESULTS_LAST_RESORT -> context.getString(R.string.no_result_tile_last_resort)
            // Unlike its title, the spell-checker message is formatted with the current query
            // keyword, or with an empty string when there is no query.
            SearchSuggestionType.SPELL_CHECKER -> context.getString(
                R.string.no_result_tile_message_spell_checker,
                getKeyword().orEmpty()
            )
            null -> context.getString(R.string.no_result_tile_message)
            else -> getCategoryMessage(context, noResultTile)
        }

    /**
     * For example, keyword "bike" gives getString(withKeywordStringId, "bike"), while null or ""
     * gives getString(noKeywordStringId) with no format arguments.
     */
    private fun getTitleText(
        context: Context,
        keyword: String?,
        noKeywordStringId: Int,
        withKeywordStringId: Int
    ): String =
        when {
            !keyword.isNullOrEmpty() -> context.getString(
                withKeywordStringId, keyword
            )
            else -> context.getString(noKeywordStringId)
        }

    private fun getCategoryTitle(
        categoryParameter: ApiParameterField,
        context: Context,
        keyword: String?
    ): String {
        // param is null when the category field has no display text, and it is still passed as a
        // format argument.
        val param = getParameterDisplayValue(context, categoryParameter)
        return when {
            !keyword.isNullOrEmpty() -> context.getString(
                R.string.no_result_tile_title_category_with_keyword, keyword, param
            )
            else -> context.getString(R.string.no_result_tile_title_category, param)
        }
    }

    private fun getCategoryMessage(context: Context, tile: NoResultTile): String {
        // The generic category word stays as the name unless a category id can be resolved from
        // the suggestion's changes.
        var categoryName = context.getString(R.string.category)
        // The category changes can be null.
        val getCategoryChanges = tile.searchSuggestion.changes
        if (!getCategoryChanges.isNullOrEmpty()) {
            // It might be possible, categoryId under categoryIdChange can be null. then leave category name unchanged
            val categoryId = (getCategoryChanges["category_id"] as? StringSearchSuggestionChange)?.value
            val category = categoryId?.let { categories.getCategory(it) }

            // Category can be null; in this case leave category name unchanged.
            if (category != null) {
                categoryName = category.name
            }
        }

        // Formatting uses the injected locale, not the context's default, to insert the name into
        // the message template.
        return String.format(
            locale,
            context.getString(R.string.no_result_tile_message_category),
            categoryName
        )
    }
}
