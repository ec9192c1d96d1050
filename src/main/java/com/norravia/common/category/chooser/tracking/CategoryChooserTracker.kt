/*
 * Sends category-chooser analytics events through the injected Tracker, with each call setting its
 * parameters inside the track block through the TrackingParams extensions. trackSelectedCategory
 * works out a 1-based list position from the chooser state and reports it in one of two events,
 * depending on the flow. trackSuggestedCategories sends one event per suggestion. The remaining
 * methods send only a category id under an event name that the caller supplies.
 */
package com.norravia.common.category.chooser.tracking

import com.norravia.common.category.chooser.CategoryChooserViewModel
import com.norravia.common.category.model.Category
import com.norravia.common.util.Tracker
import app.category.suggestion.CategorySuggestion

class CategoryChooserTracker(
    private val tracker: Tracker,
    private val sellWithDelivery: Boolean,
) {
    fun trackAllInCategory(
        categoryId: String,
        trackingEventForAllInCategory: String,
    ) {
        tracker.track(trackingEventForAllInCategory) {
            setCategoryId(categoryId)
        }
    }

    fun trackSelectedCategory(
        state: CategoryChooserViewModel.State,
        selectedCategory: Category,
        isPostingFlow: Boolean,
        postingId: String?,
    ) {
        // Suggestions are part of the ranked list only at the top of the stack (index 0); deeper
        // levels rank only that level's children.
        val suggestionIds = with(state) {
            if (currentStackIndex == 0) {
                suggestions.map { it.id }
            } else {
                emptyList()
            }
        }
        val orderedCategories = with(state) {
            // currentStackIndex must be a valid index into categoryStack, or this lookup throws.
            val subCategories = categoryStack[currentStackIndex].children.map { it.id }
            suggestionIds + subCategories
        }

        // Gives a 1-based position: with two suggestions followed by children [a, b], picking b
        // gives 4. An id that is not in the list gives 0, because indexOf returns -1.
        val listPosition = orderedCategories.indexOf(selectedCategory.id) + 1

        if (isPostingFlow) {
            tracker.track("posting_category_valid") {
                // only suggested categories report their position in the posting flow
                putCategoryPosition(
                    if (suggestionIds.contains(selectedCategory.id)) {
                        listPosition
                    } else {
                        // A pick that was not among the suggestions always reports 0, even when it
                        // was found among the sub-categories.
                        0
                    }
                )
                setCategoryId(selectedCategory.id)
                putPostingId(postingId)
            }
        } else {
            tracker.track("category_change_valid") {
                setCategoryId(selectedCategory.id)
                markSelected()
                // The level key uses the depth of the level the category was selected from.
                putListPosition(state.currentStackIndex, listPosition = listPosition)
            }
        }
    }

    /**
     * Nothing is sent when level equals currentLevel, when eventNames is null, or when the map has
     * no name for that level.
     */
    fun trackSelectedCategoryPerLevel(categoryId: String, level: Int, currentLevel: Int, eventNames: Map<Int, String>?) {
        when (level) {
            currentLevel -> {
                //no event for selecting current level
            }
            else -> {
                eventNames?.get(level)?.let {
                    tracker.track(it) {
                        setCategoryId(categoryId)
                    }
                }
            }
        }
    }

    fun trackSuggestedCategories(suggestedCategories: List<CategorySuggestion>, postingId: String?, postingFlow: Boolean) {
        suggestedCategories.forEachIndexed { index, category ->
            tracker.track("posting_category_suggested") {
                setCategoryId(category.id)
                // The posting flow reports 1-based positions and other flows report the raw index,
                // so the first suggestion gives 1 or 0.
                putCategoryPosition(if (postingFlow) index + 1 else index)
                putSellWithDelivery(sellWithDelivery)
                putPostingId(postingId)
            }
        }
    }


    companion object
}
