/*
 * Builds the text of a listing tile that explains why search results were widened or are empty,
 * using the SearchSuggestionPair it wraps. buildNoResultMessage picks a string by suggestion type
 * and hands the extended-category case to buildCategoryMessage, which may resolve a category name
 * through a Hilt entry point. buildPayAndShipMessage is a narrower variant for delivery. Only the
 * pair is written to a Parcel, and CREATOR rebuilds the tile through the private constructor.
 */
package com.norravia.listing.tile

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import categories.CategoriesProvider
import com.norravia.common.data.AdListItem
import com.norravia.listing.ExtendedSearchHelper.SearchSuggestionPair
import com.norravia.listing.SearchSuggestion.SearchSuggestionType
import com.norravia.listing.StringSearchSuggestionChange
import dagger.hilt.EntryPoints
import resources.R

class ExtendedSearchResultTile(
    val searchSuggestionPair: SearchSuggestionPair
) : AdListItem() {

    /**
     * Falls back to the generic category string unless the suggestion's changes hold a category_id
     * that is a StringSearchSuggestionChange with a non-null value the provider resolves. A
     * resolved category puts its name into the message, while an unknown id or a missing
     * suggestion keeps the generic word.
     */
    fun buildCategoryMessage(context: Context): String {
        val searchSuggestion = searchSuggestionPair.suggestion
        val parameters = searchSuggestion?.changes
        var categoryTitle: String? = context.getString(R.string.category)
        if (!parameters.isNullOrEmpty()) {
            val searchSuggestionChange = parameters["category_id"]
            if (searchSuggestionChange != null && searchSuggestionChange is StringSearchSuggestionChange) {
                val categoryId = searchSuggestionChange.value
                // The provider is fetched from the application context on each call and is not
                // cached in the tile.
                val categoryProvider = EntryPoints.get(
                    context.applicationContext, CategoryRepositoryProvider::class.java
                ).categoriesProvider()
                val category = if (categoryId == null) null else categoryProvider.getCategory(categoryId)
                if (category != null) {
                    categoryTitle = category.name
                }
            }
        }
        return context.getString(
            R.string.extended_search_tile_message_category, categoryTitle
        )
    }

    fun buildNoResultMessage(context: Context): String {
        val suggestionType: SearchSuggestionType? = searchSuggestionPair.suggestionType
        // Without a type, the title and message strings are joined with no separator between them.
        return if (suggestionType != null) {
            when (suggestionType) {
                SearchSuggestionType.CITY_WITHOUT_DISTRICT -> context.getString(
                    R.string.no_result_tile_message_district
                )
                SearchSuggestionType.REGION_WITHOUT_CITY -> context.getString(
                    R.string.no_result_tile_message_city
                )
                SearchSuggestionType.COUNTRY_WITHOUT_REGION -> context.getString(
                    R.string.no_result_tile_message_region
                )
                SearchSuggestionType.WITHOUT_CATEGORY -> context.getString(
                    R.string.no_result_tile_message_other_categories
                )
                SearchSuggestionType.CATEGORY_WITH_SOFT_PARAMETERS -> context.getString(
                    R.string.no_result_tile_message_soft_parameters
                )
                SearchSuggestionType.EXTENDED_SEARCH_2_VEC -> context.getString(
                    R.string.extended_search_tile_message_search2vec
                )
                SearchSuggestionType.EXTENDED_CATEGORY -> buildCategoryMessage(context)
                // Three distance-related types share one message, and any type not listed also
                // falls through to the distance message.
                SearchSuggestionType.UP_TO_50_KM_WITHOUT_LOCATION, SearchSuggestionType.ABOVE_50_KM,
                SearchSuggestionType.EXTENDED_DISTANCE -> context.getString(
                    R.string.no_result_tile_message_distance
                )
                SearchSuggestionType.EXTENDED_DELIVERY -> context.getString(
                    R.string.extended_search_tile_message_pay_and_ship_bold
                )
                else -> context.getString(R.string.no_result_tile_message_distance)
            }
        } else {
            context.getString(R.string.no_result_tile_title) +
                    context.getString(R.string.no_result_tile_message)
        }
    }

    /**
     * Only EXTENDED_DELIVERY gets its own text here, the non-bold pay-and-ship string. Every other
     * type gives the distance message, and a null type gives the same joined title and message as
     * buildNoResultMessage.
     */
    fun buildPayAndShipMessage(context: Context): String {
        val suggestionType: SearchSuggestionType? = searchSuggestionPair.suggestionType
        return if (suggestionType != null) {
            when (suggestionType) {
                SearchSuggestionType.EXTENDED_DELIVERY -> context.getString(
                    R.string.extended_search_tile_message_pay_and_ship
                )
                else -> context.getString(R.string.no_result_tile_message_distance)
            }
        } else {
            context.getString(R.string.no_result_tile_title) +
                    context.getString(R.string.no_result_tile_message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(searchSuggestionPair, flags)
    }

    /**
     * Reads back the single parcelable written by writeToParcel; a null there throws
     * IllegalArgumentException instead of building a tile with no pair.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(SearchSuggestionPair::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null.")
    )

    /**
     * Entry point type passed to EntryPoints.get, so buildCategoryMessage can reach the
     * CategoriesProvider without constructor injection.
     */
    interface CategoryRepositoryProvider {
        fun categoriesProvider(): CategoriesProvider
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedSearchResultTile> = object : Parcelable.Creator<ExtendedSearchResultTile> {
            override fun createFromParcel(source: Parcel): ExtendedSearchResultTile {
                return ExtendedSearchResultTile(source)
            }

            override fun newArray(size: Int): Array<ExtendedSearchResultTile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
