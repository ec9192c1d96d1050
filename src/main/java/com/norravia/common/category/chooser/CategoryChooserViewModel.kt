/*
 * Drives a step-by-step category chooser whose inputs come from SavedStateHandle. The first read
 * of state starts one background load that fetches suggestions, counters and the category list,
 * then builds a stack of levels. selectCategory either pushes a new level onto that stack or emits
 * a selection event for a category without children. popCategoryStack only moves the index back.
 * allCategories, categoryCounters and currentStackIndex are shared mutable fields written by that
 * load and read by the later calls, so the load has to finish before selection can find anything.
 */
package com.norravia.common.category.chooser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import categories.CategoriesProvider
import categories.toSimpleCategory
import app.category.suggestion.CategorySuggestion
import app.category.suggestion.CategorySuggestionApi
import app.category.suggestion.mapToSuggestions
import categorytree.findCategoryById
import categorytree.findChildren
import com.norravia.common.category.chooser.tracking.CategoryChooserTracker
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.category.model.toCategoryCounters
import com.norravia.common.category.responses.toCategoriesCount
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterMapUtils
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryChooserViewModel(
    savedStateHandle: SavedStateHandle,
    paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val apiService: CategorySuggestionApi,
    private val categoriesProvider: CategoriesProvider,
    private val dispatchers: AppCoroutineDispatchers,
    private val trackerHelper: CategoryChooserTracker,
) : ViewModel() {

    /**
     * currentStackIndex points into categoryStack; popping keeps the entries above it, and the
     * next push in selectCategory drops them.
     */
    data class State(
        val loading: Boolean = false,
        val suggestions: List<CategorySuggestion> = emptyList(),
        val categoryStack: List<CategoryStackEntry> = emptyList(),
        val currentStackIndex: Int = 0,
        val isHandlingBackButtonEnabled: Boolean = true,
    )

    /**
     * One level of the chooser; children are already filtered, given counters and sorted by
     * applyCountersAndSort.
     */
    data class CategoryStackEntry(
        val parent: SimpleCategory,
        val children: List<SimpleCategory>,
    )

    /**
     * Payload emitted on selectionEventsFlow when the chosen category has no children.
     */
    class SelectedCategoryWithParents(
        val selectedCategory: SimpleCategory,
        val parentCategories: List<SimpleCategory>,
    )

    private val currentCategoryId: String
    /**
     * Holds -1 until initialLoad sets it to the last index of the first stack; canNavigateBack
     * uses it as the floor when blockNavigationToParentCategory is set.
     */
    private var currentStackIndex: Int = -1
    private val counterParams: Map<String, String>
    private val suggestQuery: String?
    val postingId: String?
    private val visibleCategories: Array<String>?
    private val blockNavigationToParentCategory: Boolean
    private val trackingEventsPerLevel: Map<String, String>?
    private val trackingEventForAllInCategory: String?
    private val hasSuggestQuery: Boolean
    /**
     * Filled once by initialLoad; every tree lookup in buildCategoryList and selectCategory reads
     * this list.
     */
    private val allCategories = mutableListOf<Category>()

    private val selectionEvents = MutableSharedFlow<SelectedCategoryWithParents>()
    val selectionEventsFlow = selectionEvents.asSharedFlow()
    private val shouldFilterEmptyCategories by lazy {
        savedStateHandle.get<Boolean>("shouldFilterEmptyCategories") ?: false
    }

    private val mutableState = MutableStateFlow(State())

    /**
     * When blocking, back is allowed only above the first stack's top, e.g. a first stack of 3
     * entries sets the field to 2, so index 3 allows back and index 2 does not; otherwise any
     * index above 0 allows it.
     */
    private fun canNavigateBack(currentStackIndex: Int) = if (blockNavigationToParentCategory) {
        currentStackIndex > this.currentStackIndex
    } else { currentStackIndex > 0 }

    init {
        currentCategoryId = savedStateHandle.get("currentCategoryId")
            ?: "0"
        // The fallback copies the helper's params into a HashMap before ParameterMapUtils converts
        // them.
        counterParams = savedStateHandle.get("counterParams") ?: ParameterMapUtils.getMap(
            HashMap(paramFieldsControllerHelper.getParams().getMap())
        )
        suggestQuery =
            savedStateHandle.get<String?>("QUERY_SUGGEST_CATEGORY")
        postingId = savedStateHandle["posting_id"]
        // A query switches modes: suggestions are loaded only with a query, counters only without
        // one, and children without ads are hidden.
        hasSuggestQuery = suggestQuery != null
        visibleCategories = savedStateHandle["visibleCategories"]
        blockNavigationToParentCategory = savedStateHandle["blockNavigationToParentCategory"] ?: false
        trackingEventsPerLevel = savedStateHandle["trackingEventsForSelectedCategoryPerLevel"]
        trackingEventForAllInCategory = savedStateHandle["TRACKING_EVENT_FOR_ALL_IN_CATEGORY_KEY"]
    }

    private fun hasSelectableChildren(category: Category): Boolean {
        val children = if (category.isRootCategory) allCategories else category.children

        // Without a query, any existing child counts, so a non-empty child list is enough.
        return children.any { it.hasAds() || !hasSuggestQuery }
    }

    /**
     * The root is always kept, even with no selectable children.
     */
    private fun isSelectable(category: Category): Boolean =
        hasSelectableChildren(category) || category.isRootCategory

    private fun Category.getVisibleChildren(): List<SimpleCategory> {
        // The root's children are the whole allCategories list.
        val children = if (isRootCategory) allCategories else this.children

        return children
            .filter { it.hasAds() || !hasSuggestQuery }
            .toSimpleCategories()
    }

    private fun Category.toStackEntry() =
        CategoryStackEntry(
            parent = toSimpleCategory(),
            children = getVisibleChildren().applyCountersAndSort()
        )

    /**
     * The first read of state runs initialLoad exactly once; later reads reuse the same flow.
     */
    val state by lazy {
        initialLoad()
        mutableState.asStateFlow()
    }

    private var categoryCounters: Map<String, Int> = emptyMap()

    private suspend fun loadSuggestionsSuspend() =
        try {
            // Without a query checkNotNull throws, and the catch turns that into an empty list, as
            // it does for any failure of the call.
            val query = checkNotNull(suggestQuery)
            apiService.getSuggestions(query)
                .mapToSuggestions(
                    categoriesProvider::getCategory
                ).also {
                    // Tracking runs only when the fetch and mapping succeeded.
                    trackerHelper.trackSuggestedCategories(
                        suggestedCategories = it,
                        postingId = postingId,
                        postingFlow = hasSuggestQuery,
                    )
                }
        } catch (e: Throwable) {
            emptyList()
        }

    private suspend fun loadCategoryCountersSuspend() =
        try {
            // In query mode this check throws, so counters become an empty map.
            check(!hasSuggestQuery)
            apiService.getCategoriesCount(counterParams).toCategoriesCount().toCategoryCounters()
        } catch (e: Throwable) {
            emptyMap()
        }

    private fun initialLoad() {
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch(dispatchers.io) {
            val suggestions = async { loadSuggestionsSuspend() }
            // Counters must be set before buildCategoryList, because applyCountersAndSort reads
            // categoryCounters.
            categoryCounters = loadCategoryCountersSuspend()

            // Waits for the first non-null, non-empty emission; with no visibleCategories
            // everything is kept, otherwise only the listed ids plus "0".
            allCategories.addAll(
                categoriesProvider.getCategories().first { !it.isNullOrEmpty() }.orEmpty().filter {
                    visibleCategories.isNullOrEmpty() || it.id in visibleCategories || it.id == "0"
                }
            )

            val categoryStack = buildCategoryList()
            // The field is set before canNavigateBack runs below, so with blocking on, the initial
            // state reports no back handling.
            currentStackIndex = categoryStack.lastIndex

            // suggestions.await() joins the async fetch, so loading turns false only when both
            // results are in.
            mutableState.update {
                it.copy(
                    loading = false,
                    suggestions = suggestions.await(),
                    categoryStack = categoryStack,
                    currentStackIndex = categoryStack.lastIndex,
                    isHandlingBackButtonEnabled = canNavigateBack(currentStackIndex = categoryStack.lastIndex),
                )
            }
        }
    }

    /**
     * Joins an optional entry built from the last element of allCategories, dropped when
     * isRootOrEmptyId(currentCategoryId) holds, with one entry per selectable category that
     * findChildren returns for currentCategoryId; each part becomes empty when its lookup yields
     * null.
     */
    private fun buildCategoryList() =
        (allCategories.lastOrNull()
            ?.run {
                listOf(toStackEntry())
            }
            ?.takeUnless { isRootOrEmptyId(currentCategoryId) } ?: emptyList()) +

            (allCategories
                .findChildren(currentCategoryId)
                ?.asSequence()
                ?.filter {
                    isSelectable(it)
                }?.map {
                    it.toStackEntry()
                } ?: emptySequence())

    private fun SimpleCategory.hasCounter(): Boolean {
        return categoryCounters.containsKey(id)
    }

    /**
     * Changes this instance in place and returns it; an id with no counter passes null to
     * setCounter.
     */
    private fun SimpleCategory.applyCounter(): SimpleCategory {
        setCounter(categoryCounters[id])
        return this
    }

    private fun List<SimpleCategory>.applyCountersAndSort() =
        asSequence()
            .run {
                // Keeps only ids that have a counter; in query mode counters are empty, so this
                // filter removes every child.
                if (shouldFilterEmptyCategories) {
                    filter { it.hasCounter() }
                } else {
                    this
                }
            }
            .map { it.applyCounter() }
            .sortedWith(PriorityComparator())
            .toList()

    /**
     * Only lowers the index, never below 0; the block on parent navigation shows only through
     * isHandlingBackButtonEnabled and is not enforced here.
     */
    fun popCategoryStack() {
        if (mutableState.value.currentStackIndex > 0) {
            mutableState.update {
                it.copy(
                    currentStackIndex = it.currentStackIndex.dec(),
                    isHandlingBackButtonEnabled = canNavigateBack(it.currentStackIndex.dec())
                )
            }
        }
    }

    fun selectCategory(categoryId: String) {
        viewModelScope.launch(dispatchers.io) {
            // Reading state here starts the initial load if nothing has read it yet.
            val currentCategoryStack = state.value.categoryStack
            val currentStackIndex = state.value.currentStackIndex
            // An id that is not in the tree is ignored without any state change.
            val category = allCategories.findCategoryById(categoryId) ?: return@launch

            // Prefers the instance from the current level, which carries its counter, over a fresh
            // conversion.
            val selectedCategory =
                (currentCategoryStack[currentStackIndex].children.find { it.id == categoryId }
                    ?: category.toSimpleCategory())
                    .withFallbackName(category.name)

            when {
                // Leaves use the all-in-category event when one was given; every other case uses
                // per-level tracking.
                trackingEventForAllInCategory != null && selectedCategory.isLeaf -> {
                    trackerHelper.trackAllInCategory(
                        categoryId = categoryId,
                        trackingEventForAllInCategory = trackingEventForAllInCategory,
                    )
                }

                else -> {
                    // toInt throws NumberFormatException if any configured level key is not
                    // numeric.
                    trackerHelper.trackSelectedCategoryPerLevel(
                        categoryId = categoryId,
                        level = category.level,
                        currentLevel = currentStackIndex,
                        eventNames = trackingEventsPerLevel?.mapKeys { it.key.toInt() },
                    )
                }
            }

            when {
                selectedCategory.hasChildren -> {
                    mutableState.update {
                        // Truncates above the current index before appending, e.g. 4 entries at
                        // index 1 keep 2 and grow to 3, with index 2.
                        val categoryStack = it.categoryStack.take(it.currentStackIndex.inc()) +
                            CategoryStackEntry(
                                parent = selectedCategory,
                                children = category.getVisibleChildren().applyCountersAndSort()
                            )

                        it.copy(
                            categoryStack = categoryStack,
                            currentStackIndex = categoryStack.lastIndex,
                            isHandlingBackButtonEnabled = canNavigateBack(currentStackIndex = categoryStack.lastIndex),
                        )
                    }
                }

                else -> {
                    // With no collector at that moment the event is dropped, because this flow has
                    // no replay or buffer.
                    selectionEvents.emit(
                        SelectedCategoryWithParents(
                            selectedCategory = selectedCategory,
                            parentCategories = allCategories.findChildren(selectedCategory.id)
                                ?.filterNot { it.id == selectedCategory.id }
                                ?.toSimpleCategories() ?: emptyList(),
                        )
                    )

                    // Runs after the emit and passes the state as it is at that point.
                    trackerHelper.trackSelectedCategory(
                        state = mutableState.value,
                        selectedCategory = category,
                        isPostingFlow = hasSuggestQuery,
                        postingId = postingId,
                    )
                }
            }
        }
    }
}

/**
 * Sorts higher priority first, e.g. priority 5 comes before 2, because the arguments are swapped
 * in compareValues.
 */
class PriorityComparator : java.util.Comparator<SimpleCategory> {
    override fun compare(cat1: SimpleCategory, cat2: SimpleCategory) =
        compareValues(cat2.priority, cat1.priority)
}
