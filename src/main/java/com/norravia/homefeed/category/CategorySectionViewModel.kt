/*
 * The view model backs a home page category section. It exposes category, color and promo flows
 * from the provider, records tracking events, and turns user taps into SectionAction values. Those
 * actions go through a channel that the UI reads via getEventsFlow. Before an action is chosen,
 * selections may rewrite shared search state: filter fields, view type, query and selected
 * category. Each send runs in viewModelScope and suspends until a collector takes the event,
 * because the default Channel has no buffer.
 */
package com.norravia.homefeed.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import categories.CategoriesProvider
import categories.toSimpleCategory
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.PromoCategory
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.util.Tracker2
import com.norravia.listing.ViewTypeStore
import core.util.ExperimentHelper
import core.util.UserSession
import jobs.JobsHomepageHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.search.FeatureFlags
import tracking.putString
import dl.putValue
import tracking.TrackingScope
import kotlin.collections.randomOrNull
import kotlin.random.Random

class CategorySectionViewModel(
    private val categories: CategoriesProvider,
    private val tracker: Tracker2,
    private val experimentHelper: ExperimentHelper,
    private val defaultParameterFactory: FilterFieldsFactory,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val parametersController: CurrencyParameterState,
    private val viewTypeManager: ViewTypeStore,
    private val search: FeatureFlags,
    private val userSession: UserSession,
    private val jobsHomepageHelper: JobsHomepageHelper,
) : ViewModel() {

    /**
     * Each experiment flag is read on first access only, so later changes to the experiment are
     * not seen for the rest of this view model's life.
     */
    private val buyFlagEnabled by lazy { experimentHelper.isEnabled("BUY-4748") }
    private val categoriesFlow = categories.getCategoriesFlow()
    /**
     * Null color emissions are dropped. Collection starts with the first subscriber, and that
     * subscriber gets an empty CategoriesColors until the provider emits.
     */
    private val categoryColorsFlow = categories.getColorsFlow().filterNotNull().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        CategoriesColors()
    )
    /**
     * One promo is picked at random per upstream emission. A null or empty list yields null, which
     * is also the starting value.
     */
    private val promoCategoryFlow = categories.getPromoCategoriesFlow().map {
        it?.randomOrNull(Random.Default)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        null
    )
    private val eventChannel = Channel<SectionAction>()
    /**
     * receiveAsFlow hands each event to a single collector, so with two collectors each action
     * reaches only one of them.
     */
    private val eventFlow = eventChannel.receiveAsFlow()
    private val martFlagEnabled by lazy { experimentHelper.isEnabled("MART-734") }
    private val jobsFlagEnabled by lazy { experimentHelper.isEnabled("JOBS-1225") }
    private val jobsHomepageEnabled by lazy { jobsHomepageHelper.isEnabled() }

    sealed class SectionAction {
        data class NavigateSubcategory(val category: SimpleCategory) : SectionAction()
        class NavigateToCategoryId(val categoryId: String? = null) : SectionAction()
        class OpenUrlAction(val url: String) : SectionAction()
        data object SeeAllCategories : SectionAction()
        data object OpenJobsHomepage : SectionAction()
        data object CandidateProfileDashboard : SectionAction()
    }

    fun getCategoryColorsFlow() = categoryColorsFlow

    fun getCategoriesFlow() = categoriesFlow

    fun getPromoCategoryFlow() = promoCategoryFlow

    fun getEventsFlow() = eventFlow

    fun isJobsFlagEnabled() = jobsFlagEnabled

    fun isBuyFlagEnabled() = buyFlagEnabled

    fun isMartFlagEnabled() = martFlagEnabled

    fun isJobsHomepageEnabled() = jobsHomepageEnabled

    fun isUserLoggedIn() = userSession.isLoggedIn()

    fun trackCategoryScroll(shouldTrack: Boolean) {
        if (shouldTrack) tracker.track("category_scroll")
    }

    /**
     * The tracking events fire right away. selectCategory, and any search state changes it makes,
     * run later inside the launched coroutine.
     */
    fun onCategorySelected(
        category: SimpleCategory,
        isSelectedDirectlyOnHomePage: Boolean = false
    ) {
        tracker.trackEvent("category_change_click") {
            putString("reason", "homepage")
        }
        if (isSelectedDirectlyOnHomePage) {
            tracker.trackEvent("home_l1_click") {
                putString("category_id", category.id)
            }
        }
        viewModelScope.launch {
            eventChannel.send(selectCategory(category, isSelectedDirectlyOnHomePage))
        }
    }

    fun onFeedTheDogCategorySelected() {
        tracker.trackEvent("fake_category_feed_dog_click") {
            TrackingScope.addCommonParams(this)
        }
        viewModelScope.launch {
            eventChannel.send(SectionAction.OpenUrlAction(FEED_THE_DOG_URL))
        }
    }

    fun onPromoCategorySelected(category: PromoCategory) {
        tracker.trackEvent("home_l1_click") {
            putValue("is_promo", true)
        }
        viewModelScope.launch {
            val friendlyLink = category.friendlyLinkData
            val isExternal = category.hasExternalLink
            // An internal friendly link takes priority over the jobs check. An external link, or
            // missing link data, falls through to the next two branches.
            if (!isExternal && friendlyLink != null) {
                search.applyElviRio(FriendlyLinksParams(friendlyLink))
                // utmSource is passed as the category id to navigate to. It may be null.
                eventChannel.send(SectionAction.NavigateToCategoryId(category.utmSource))
            } else if (category.isSzukamPracyCategory() && isJobsFlagEnabled()) {
                tracker.trackInteraction("home_l1_click_cp")
                eventChannel.send(SectionAction.CandidateProfileDashboard)
            } else {
                eventChannel.send(SectionAction.OpenUrlAction(category.url))
            }
        }
    }

    fun onSeeAllCategories() {
        // Filters are cleared before the SeeAllCategories action is queued, so the screen it opens
        // starts from the root category.
        resetFilters()
        tracker.track("show_all_categories")
        viewModelScope.launch {
            eventChannel.send(SectionAction.SeeAllCategories)
        }
    }

    fun onCategoryIdSelected(id: String) {
        // An unknown id is ignored. The direct-selection argument defaults to false here, so the
        // jobs homepage branch in selectCategory can't be taken from this path.
        categories.getCategory(id)?.let { onCategorySelected(it.toSimpleCategory()) }
    }

    fun resetFilters() {
        // Category "0" is treated as the root. If the provider lacks it, only the query is cleared
        // and all filter fields keep their values.
        categories.getCategory("0").also { category ->
            if (category != null) {
                // resets params and all filter objects (model and view)
                val helper = paramFieldsControllerHelper.controller()
                helper.fields().values.forEach { field ->
                    if (!field.isGlobal()) {
                        field.reset()
                    }
                }

                // The currency field is set to the selected currency code, or to null when no
                // currency is selected.
                helper.currencyField()
                    ?.value = parametersController.selectedCurrency()?.code()

                search.selectCategory(category.toSimpleCategory(), null)
                viewTypeManager.clearViewType()
            } else {
                search.setQuery("")
            }
        }
    }

    private fun applyCategory(category: SimpleCategory) {
        with(paramFieldsControllerHelper) {
            // The controller's whole field map is swapped for a freshly built one, instead of
            // resetting fields one by one as resetFilters does.
            controller().replaceFields(defaultParameterFactory.buildFieldMap())
        }
        viewTypeManager.setCategoryViewType(category.slug, category.viewType)
        search.setQuery(null)
        search.selectCategory(category, null)
    }

    private fun hasSubcategories(category: SimpleCategory) =
        category.id != "0" &&
            category.hasChildren

    // true only for a direct home page selection of a top-level jobs category with the jobs homepage on
    private fun hasMatchingTopLevelCategory(categoryId: String, isDirect: Boolean) =
        categories.getAllCategories().any {
            // This scans every category on each call. The jobs homepage check is reached only if a
            // match is found and the selection was direct.
            it.isJobCategory &&
                it.level == 1 &&
                it.id == categoryId
        } && isDirect && isJobsHomepageEnabled()

    /**
     * Branch order decides the outcome. For example, a level-1 jobs category tapped on the home
     * page with the jobs homepage on gives OpenJobsHomepage, even when the buy flag is on and the
     * category has children. NavigateSubcategory leaves search state untouched. Only the other two
     * branches apply the category.
     */
    private fun selectCategory(
        category: SimpleCategory,
        isSelectedDirectlyOnHomePage: Boolean
    ) =
        when {
            hasMatchingTopLevelCategory(category.id, isSelectedDirectlyOnHomePage) -> {
                applyCategory(category)
                SectionAction.OpenJobsHomepage
            }

            isBuyFlagEnabled() && hasSubcategories(category) -> SectionAction.NavigateSubcategory(
                category
            )

            else -> {
                applyCategory(category)
                // No id is passed, so the receiver navigates using the category that applyCategory
                // just selected.
                SectionAction.NavigateToCategoryId()
            }
        }

    companion object {
        /**
         * This is the target of the OpenUrlAction sent by onFeedTheDogCategorySelected.
         */
        private const val FEED_THE_DOG_URL = "https://www.campaign.example/"
    }
}
