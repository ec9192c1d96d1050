/*
 * Runs the jobs homepage: it shows a Compose screen driven by the view model's state and turns
 * each user callback into a view model call followed, where needed, by navigation through one of
 * two routing objects. Routing is created first in onCreate, because the event collector and the
 * composed content both refer to it. Screens opened through routingWithResult send their results
 * back through the callbacks passed when it is created, and those callbacks update the view model.
 * One-shot view model events become navigation or toasts. Favorite toggles are passed as blocks to
 * the login wall attached to this activity.
 */
package com.syletia.jobs.homepage.impl.homepage.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import actions.FeatureActions
import actions.FiltersActions
import actions.HomepageContentActions
import actions.JobsHomepageActions
import actions.JobsHomepageLocationActions
import actions.SearchActions
import actions.SearchAndLocationActions
import category.picker.CategoryPickerContract
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.location.Location
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import androidx.core.content.IntentCompat
import n50.FeaturedCategory
import javax.inject.Inject
import navigation.JobsRouting
import navigation.JobsRoutingWithResult
import navigation.JobsRoutingWithResultCallbacks
import app.drawable.StringResources
import jobs.homepage.views.JobsHomepageScreen
import toast.showToast

class JobsHomepageActivity : JobsHomepageBaseActivity() {

    @Inject
    lateinit var routingFactory: JobsRouting.Factory

    @Inject
    lateinit var routingWithResultFactory: JobsRoutingWithResult.Factory

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    /**
     * Created lazily by the activity-scoped viewModels delegate, so the same instance and its
     * state are kept across configuration changes.
     */
    private val viewModel: JobsHomepageViewModel by viewModels()
    /**
     * Assigned in initializeRouting; reading it earlier throws
     * UninitializedPropertyAccessException, which is why onCreate sets it before anything else
     * uses it.
     */
    private lateinit var routing: JobsRouting
    private lateinit var routingWithResult: JobsRoutingWithResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setEventListeners and setContent: the bound reference
        // routing::openJobAdScreen in SetupView reads the property when the actions are built, so
        // routing has to be set by then.
        initializeRouting()
        setEventListeners()

        setContent { SetupView() }

        // The favorite callbacks in SetupView go through this wall's show method, so it is
        // attached here once the content is set.
        showFavoritesLoginWall.attach(this)
    }

    private fun initializeRouting() {
        routing = routingFactory.create(this)
        // The result callbacks are bound to this activity's methods, so results from screens
        // opened through routingWithResult land in them.
        routingWithResult = routingWithResultFactory.create(this, JobsRoutingWithResultCallbacks(
            onCategorySelected = ::jobCategorySelected,
            onUserLoggedIn = ::userLoggedInOrCreatedAccount,
            onLocationSelected = ::locationSelected,
            onFiltersApplied = ::filtersSelected
        ))
    }

    private fun jobCategoryClicked(category: FeaturedCategory) {
        // The view model is told about the click first, and only then does navigation start.
        viewModel.onLevel2CategoryClicked(category.id)

        openJobCategory(categoryId = category.id, hasSubcategories = category.hasSubcategories)
    }

    private fun jobCategorySelected(result: CategoryPickerContract.CategoryPickerResult?) {
        // A null result, or one with no selected category or id, leaves the screen unchanged.
        result?.selectedCategory?.id?.let { categoryId ->
            routing.openJobCategory(categoryId = categoryId)
        }
    }

    private fun userLoggedInOrCreatedAccount(result: ActivityResult?) {
        // Only RESULT_OK triggers a reload through onRetryClicked; a null or non-OK result is
        // ignored.
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.onRetryClicked()
        }
    }

    private fun locationSelected(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            // IntentCompat reads the Parcelable "location" extra in a way that works across API
            // levels; missing intent data or a missing extra gives null, and then nothing is
            // updated.
            val location = result.data?.let { intent -> IntentCompat.getParcelableExtra(intent, "location", Location::class.java) }
            if (location != null) {
                viewModel.onLocationSelected(location)
            }
        }
    }

    private fun locationRemoveClicked() {
        // Passing null clears the selected location in the view model.
        viewModel.onLocationSelected(null)
    }

    /**
     * With the defaults this opens the subcategory picker with a null parent. With
     * hasSubcategories false and id "7", it opens the category listing directly. With
     * hasSubcategories false and a null id, nothing opens.
     */
    private fun openJobCategory(categoryId: String? = null, hasSubcategories: Boolean = true) {
        if (hasSubcategories) {
            routingWithResult.openSubcategories(parentCategoryId = categoryId)
        } else if (categoryId != null) {
            routing.openJobCategory(categoryId)
        }
    }

    private fun featuredEmployerClicked(employerUuid: String, employerId: Int) {
        viewModel.onFeaturedEmployerClicked()
        routing.openFeaturedEmployer(employerUuid, employerId)
    }

    private fun featuredArticleClicked(url: String) {
        viewModel.onFeaturedArticleClicked()
        routing.openFeaturedArticle(url)
    }

    private fun jobFeatureItemClicked(feature: JobFeatureItem) {
        // The view model is notified first; each of the four feature items then maps to exactly
        // one routing call.
        viewModel.onJobFeatureItemClicked(feature)

        when (feature) {
            JobFeatureItem.Notifications -> routing.openNotifications()
            JobFeatureItem.CandidateProfile -> routing.openCandidateProfile()
            JobFeatureItem.MyApplications -> routing.openMyApplications()
            JobFeatureItem.JobPreferences -> routing.openJobPreferences()
        }
    }

    private fun setEventListeners() {
        // Each event is handled once, as navigation or a toast. Both favorite failures share the
        // default error string, while the two successes use the added and removed messages.
        collectLatestLifecycleFlow(viewModel.events) { event ->
            when (event) {
                is JobsHomepageViewModel.ViewModelEvent.OpenSearchListingWithRecentSearch -> {
                    routing.openSearchListingWithRecentSearch(event.recentSearch)
                }
                is JobsHomepageViewModel.ViewModelEvent.OpenSearchListingWithQuery -> {
                    routing.openSearchListingWithQuery(event.queryText)
                }
                is JobsHomepageViewModel.ViewModelEvent.SavingFavoriteSucceed -> {
                    showToast(this@JobsHomepageActivity, StringResources.added_to_observed)
                }
                is JobsHomepageViewModel.ViewModelEvent.SavingFavoriteFailed -> {
                    showToast(this@JobsHomepageActivity, StringResources.error_default)
                }
                is JobsHomepageViewModel.ViewModelEvent.RemovingFavoriteSucceed -> {
                    showToast(this@JobsHomepageActivity, StringResources.removed_from_observed)
                }
                is JobsHomepageViewModel.ViewModelEvent.RemovingFavoriteFailed -> {
                    showToast(this@JobsHomepageActivity, StringResources.error_default)
                }
            }
        }
    }

    private fun seeAllJobsCategoriesButtonClicked(categoryId: String?) {
        viewModel.onSeeAllJobsCategoriesClicked(categoryId)
        // hasSubcategories keeps its default of true, so this always opens the subcategory picker,
        // with categoryId, possibly null, as the parent.
        openJobCategory(categoryId = categoryId)
    }

    private fun seeMoreFiltersButtonClicked() {
        viewModel.onMoreFiltersClicked()
        (viewModel.uiState.value as? JobsHomepageViewModel.UiState.Success)?.searchBarState?.observedAds?.filters?.let { filtersMap ->
            routingWithResult.openFiltersScreen(filtersMap = filtersMap)
        }
    }

    private fun locationFieldClicked() {
        viewModel.onLocationTextBoxClicked()
        // The location field opens category filtering through routingWithResult rather than a
        // plain route, so this screen can receive its result.
        routingWithResult.openCategoryFiltering()
    }

    private fun filtersSelected(result: Map<String, ApiParameterField>?) {
        // A null result is ignored and the current query params stay unchanged.
        if (result != null) {
            viewModel.updateQueryParams(result)
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // Collection pauses while the lifecycle is below STARTED. Each new state recomposes
            // the screen.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // The action holders are rebuilt on every recomposition; they mostly forward to view
            // model methods or to this activity's private handlers.
            JobsHomepageScreen(
                uiState = uiState,
                actions = JobsHomepageActions(
                    homepageContentActions = HomepageContentActions(
                        onBackIconClicked = ::backNavigationClicked,
                        onJobCategoryClicked = ::jobCategoryClicked,
                        onSeeAllJobsCategories = ::seeAllJobsCategoriesButtonClicked,
                        onFeaturedEmployerClick = ::featuredEmployerClicked,
                        onFeaturedArticleClick = ::featuredArticleClicked,
                        onRecentSearchClick = viewModel::onRecentSearchClicked,
                        onRecentSearchMenuItemClick = { recentSearch, position ->
                            showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.SEARCH) {
                                // The toggle is passed as a block to show with the SEARCH touch
                                // point, together with the item and its position.
                                viewModel.onRecentSearchFavoriteToggleClicked(recentSearch, position)
                            }
                        },
                        onRecommendedJobAdClick = routing::openJobAdScreen,
                        onRecommendedJobAdFavoriteIconClick = { recommendedJobAd, position ->
                            showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
                                // Same pattern as the recent-search toggle, but with the AD touch
                                // point, for a recommended ad.
                                viewModel.onRecommendedAdFavoriteToggleClicked(recommendedJobAd, position)
                            }
                        }
                    ),
                    searchAndLocationActions = SearchAndLocationActions(
                        searchActions = SearchActions(
                            onRecentSearchMenuItemClick = viewModel::onRecentSearchSelected,
                            onRemoveRecentSearchMenuItemClick = viewModel::onRemoveRecentSearchMenuItemClicked,
                            onSuggestedSearchMenuItemClick = viewModel::onSuggestedSearchClicked,
                            onSearchQueryInputClick = viewModel::onSearchTextBoxClicked,
                            onSearchQueryChanged = viewModel::onSearchTextChanged,
                            onSearchAction = viewModel::onSearchButtonClicked,
                        ),
                        jobsHomepageLocationActions = JobsHomepageLocationActions(
                            onCategoryFilterClick = ::locationFieldClicked,
                            onLocationRemoveClick = ::locationRemoveClicked,
                            onDistanceChipClicked = viewModel::onDistanceCheckBoxClicked,
                            onDistanceMenuItemClicked = viewModel::onDistanceChanged
                        ),
                        filtersActions = FiltersActions(
                            onFiltersClick = ::seeMoreFiltersButtonClicked,
                            onSearchButtonClick = viewModel::onSearchButtonClicked
                        )
                    ),
                    featureActions = FeatureActions(
                        onFeatureClicked = ::jobFeatureItemClicked,
                        onLoginActionButtonClicked = routingWithResult::openLoginOnCreateAccountScreen
                    )
                ),
            )
        }
    }

    private fun backNavigationClicked() {
        // The view model is notified, then routing.close runs, and finish ends this activity.
        viewModel.onBackClicked()
        routing.close()
        finish()
    }

    private companion object
}
