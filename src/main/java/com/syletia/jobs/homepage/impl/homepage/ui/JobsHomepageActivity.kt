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
import categories.CategoryFilteringActivityContract
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.location.Location
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import featureditems.FeaturedCategory
import intents.parcelableExtra
import javax.inject.Inject
import navigation.JobsRouting
import navigation.JobsRoutingWithResult
import navigation.JobsRoutingWithResultCallbacks
import app.drawable.StringResources
import jobs.homepage.views.JobsHomepageScreen
import toast.showToast

internal class JobsHomepageActivity : JobsHomepageBaseActivity() {

    @Inject
    lateinit var routingFactory: JobsRouting.Factory

    @Inject
    lateinit var routingWithResultFactory: JobsRoutingWithResult.Factory

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    /**
     * The view model is scoped to this activity and survives configuration changes. The routing
     * objects are rebuilt in every onCreate.
     */
    private val viewModel: JobsHomepageViewModel by viewModels()
    private lateinit var routing: JobsRouting
    private lateinit var routingWithResult: JobsRoutingWithResult

    /**
     * Routing must be assigned before the event collector and the composable start, since both
     * read the lateinit routing fields; reordering these calls risks
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeRouting()
        setEventListeners()

        setContent { SetupView() }

        // Login success from the login wall goes to the same view model method as a RESULT_OK
        // login from routing.
        showFavoritesLoginWall.registerForLoginResult(this, viewModel::userLoginSuccessfully)
    }

    private fun initializeRouting() {
        routing = routingFactory.create(this)
        routingWithResult = routingWithResultFactory.create(this, JobsRoutingWithResultCallbacks(
            onCategorySelected = ::jobCategorySelected,
            onUserLoggedIn = ::userLoggedInOrCreatedAccount,
            onLocationSelected = ::locationSelected,
            onFiltersApplied = ::filtersSelected
        ))
    }

    /**
     * The click is reported with the id before navigation. Whether the picker or the listing opens
     * depends on hasSubcategories.
     */
    private fun jobCategoryClicked(category: FeaturedCategory) {
        viewModel.onJobCategoryClicked(category.id)

        openJobCategory(categoryId = category.id, hasSubcategories = category.hasSubcategories)
    }

    private fun jobCategorySelected(result: CategoryFilteringActivityContract.Results?) {
        // A null result or a result with no selected category opens nothing.
        result?.selectedCategory?.id?.let { categoryId ->
            routing.openJobCategory(categoryId = categoryId)
        }
    }

    private fun userLoggedInOrCreatedAccount(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.userLoginSuccessfully()
        }
    }

    private fun locationSelected(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, or a missing "location" extra, keeps the current
            // location. Only locationRemoveClicked clears it, by passing null.
            val location = result.data?.let { intent -> parcelableExtra(intent, "location", Location::class.java) }
            if (location != null) {
                viewModel.onLocationChanged(location)
            }
        }
    }

    private fun locationRemoveClicked() {
        viewModel.onLocationChanged(null)
    }

    /**
     * The defaults make a call with no arguments open the subcategory picker with a null parent.
     * Without subcategories a null id opens nothing.
     */
    private fun openJobCategory(categoryId: String? = null, hasSubcategories: Boolean = true) {
        if (hasSubcategories) {
            routingWithResult.openSubcategories(parentCategoryId = categoryId)
        } else if (categoryId != null) {
            routing.openJobCategory(categoryId)
        }
    }

    private fun featuredEmployerClicked(employerUuid: String, employerId: Int) {
        viewModel.onFeaturedEmployerOpened()
        routing.openFeaturedEmployer(employerUuid, employerId)
    }

    private fun featuredArticleClicked(url: String) {
        viewModel.onFeaturedArticleOpened()
        routing.openFeaturedArticle(url)
    }

    /**
     * The selection is reported before routing. The exhaustive when makes each new JobFeatureItem
     * case need its own route.
     */
    private fun jobFeatureItemClicked(feature: JobFeatureItem) {
        viewModel.onJobFeatureSelected(feature)

        when (feature) {
            JobFeatureItem.Notifications -> routing.openNotifications()
            JobFeatureItem.CandidateProfile -> routing.openCandidateProfile()
            JobFeatureItem.MyApplications -> routing.openMyApplications()
            JobFeatureItem.JobPreferences -> routing.openJobPreferences()
        }
    }

    private fun setEventListeners() {
        // View model events are collected against the activity lifecycle, so navigation and toasts
        // are tied to that lifecycle.
        collectLatestLifecycleFlow(viewModel.events) { event ->
            when (event) {
                is JobsHomepageViewModel.ViewModelEvent.OpenSearchListingWithRecentSearch -> {
                    routing.openSearchListingWithRecentSearch(event.search)
                }
                is JobsHomepageViewModel.ViewModelEvent.OpenSearchListingWithQuery -> {
                    routing.openSearchListingWithQuery(event.query)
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
        viewModel.onJobCategoryOpened(categoryId)
        openJobCategory(categoryId = categoryId)
    }

    /**
     * The filters screen opens only when the state is Success and has a filters map; in any other
     * state the click is recorded but nothing opens.
     */
    private fun seeMoreFiltersButtonClicked() {
        viewModel.onFiltersClicked()
        (viewModel.uiState.value as? JobsHomepageViewModel.UiState.Success)?.searchParams?.filters?.map?.let { filtersMap ->
            routingWithResult.openFiltersScreen(filtersMap = filtersMap)
        }
    }

    /**
     * The selection from this screen arrives in jobCategorySelected through the onCategorySelected
     * callback.
     */
    private fun locationFieldClicked() {
        viewModel.onCategoryFilteringOpened()
        routingWithResult.openCategoryFiltering()
    }

    /**
     * A null result leaves the current filters as they are.
     */
    private fun filtersSelected(result: Map<String, Any>?) {
        if (result != null) {
            viewModel.onFiltersApplied(result)
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // Collection pauses while the activity is below STARTED and resumes with the latest
            // state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            JobsHomepageScreen(
                uiState = uiState,
                actions = JobsHomepageActions(
                    homepageContentActions = HomepageContentActions(
                        onBackIconClicked = ::backNavigationClicked,
                        onJobCategoryClicked = ::jobCategoryClicked,
                        onSeeAllJobsCategories = ::seeAllJobsCategoriesButtonClicked,
                        onFeaturedEmployerClick = ::featuredEmployerClicked,
                        onFeaturedArticleClick = ::featuredArticleClicked,
                        onRecentSearchClick = viewModel::recentSearchClicked,
                        onRecentSearchMenuItemClick = { recentSearch, position ->
                            showFavoritesLoginWall.runAfterLogin(ShowFavoritesLoginWall.TouchPointButton.SEARCH) {
                                viewModel.recentSearchSelected(recentSearch, position)
                            }
                        },
                        onRecommendedJobAdClick = routing::openJobAdScreen,
                        onRecommendedJobAdFavoriteIconClick = { recommendedJobAd, position ->
                            showFavoritesLoginWall.runAfterLogin(ShowFavoritesLoginWall.TouchPointButton.AD) {
                                viewModel.recommendedJobAdClicked(recommendedJobAd, position)
                            }
                        }
                    ),
                    searchAndLocationActions = SearchAndLocationActions(
                        searchActions = SearchActions(
                            onRecentSearchMenuItemClick = viewModel::recentSearchMenuItemClicked,
                            onRemoveRecentSearchMenuItemClick = viewModel::removeRecentSearchMenuItemClicked,
                            onSuggestedSearchMenuItemClick = viewModel::suggestedSearchMenuItemClicked,
                            onSearchQueryInputClick = viewModel::searchQueryTextInputClicked,
                            onSearchQueryChanged = viewModel::searchQueryChanged,
                        ),
                        jobsHomepageLocationActions = JobsHomepageLocationActions(
                            onCategoryFilterClick = ::locationFieldClicked,
                            onLocationRemoveClick = ::locationRemoveClicked,
                            onDistanceChipClicked = viewModel::distanceMenuExpended,
                            onDistanceMenuItemClicked = viewModel::distanceSelected
                        ),
                        filtersActions = FiltersActions(
                            onFiltersClick = ::seeMoreFiltersButtonClicked,
                            onSearchButtonClick = viewModel::searchButtonClicked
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

    /**
     * The back click is reported before routing closes and the activity finishes.
     */
    private fun backNavigationClicked() {
        viewModel.onBackClicked()
        routing.close()
        finish()
    }

    private companion object
}
