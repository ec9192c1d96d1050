package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.navigation.IntentFactory
import category.picker.CategoryPickerContract
import com.norravia.common.parameter.ApiParameterField
import com.norravia.listing.filters.AdsFilteringContract
import s50.RecentSearch
import t50.RecommendedJobAd

/*
 * Where the jobs homepage goes (written from JobsHomepageActivity's calls): the screens it opens
 * through IntentFactory, and those whose answer comes back (categories, login, location, filters).
 */

/** The jobs homepage's plain navigation: each call starts a screen of the app. */
class JobsRouting(private val activity: Activity) {

    fun openJobCategory(categoryId: String) {
        activity.startActivity(
            IntentFactory.createHomeCategoryIntent(activity, categoryId, TOUCH_POINT, fromJobsReturn = true)
        )
    }

    fun openFeaturedEmployer(employerUuid: String, employerId: Int) {
        activity.startActivity(IntentFactory.createEmployerProfileIntent(activity, employerUuid, employerId.toString()))
    }

    fun openFeaturedArticle(url: String) {
        activity.startActivity(IntentFactory.createWebViewIntent(activity, url, null, showBack = true))
    }

    fun openNotifications() {
        activity.startActivity(IntentFactory.createNotificationsIntent(activity))
    }

    fun openCandidateProfile() {
        activity.startActivity(IntentFactory.createCandidateProfileIntent(activity))
    }

    /** The candidate profile's applications tab (CandidateProfileAdapter's fourth tab). */
    fun openMyApplications() {
        activity.startActivity(IntentFactory.createCandidateProfileTabIntent(activity, showPage = 3))
    }

    /** The candidate profile's preferences tab (CandidateProfileAdapter's third tab). */
    fun openJobPreferences() {
        activity.startActivity(IntentFactory.createCandidateProfileTabIntent(activity, showPage = 2))
    }

    /** The recent search's params are in the search controller already: the listing shows them. */
    fun openSearchListingWithRecentSearch(recentSearch: RecentSearch) {
        openSearchListing()
    }

    /** The query and params are in the search controller already: the listing shows them. */
    fun openSearchListingWithQuery(query: String) {
        openSearchListing()
    }

    fun openJobAdScreen(recommendedJobAd: RecommendedJobAd, position: Int) {
        activity.startActivity(IntentFactory.createJobAdDetailsIntent(activity, recommendedJobAd.id, false, null))
    }

    fun close() = Unit

    /** The home feed navigates to the listing only with a search action: an empty one, the params being in the controller. */
    private fun openSearchListing() {
        activity.startActivity(IntentFactory.createHomeSearchResultsIntent(activity, Bundle(), TOUCH_POINT, null, true))
    }

    class Factory {
        fun create(activity: Activity) = JobsRouting(activity)
    }

    private companion object {
        const val TOUCH_POINT = "jobs_homepage"
    }
}

/** What the screens opened for an answer give back to the jobs homepage. */
class JobsRoutingWithResultCallbacks(
    val onCategorySelected: (CategoryPickerContract.CategoryPickerResult?) -> Unit,
    val onUserLoggedIn: (ActivityResult?) -> Unit,
    val onLocationSelected: (ActivityResult?) -> Unit,
    val onFiltersApplied: (Map<String, ApiParameterField>?) -> Unit,
)

/**
 * The jobs homepage's navigation for an answer; its launchers are registered when it is created,
 * so it is created in the activity's onCreate.
 */
class JobsRoutingWithResult(activity: ComponentActivity, callbacks: JobsRoutingWithResultCallbacks) {

    private val context = activity

    private val categoryLauncher = activity.registerForActivityResult(CategoryPickerContract, callbacks.onCategorySelected)

    private val loginLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callbacks.onUserLoggedIn)

    private val locationLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callbacks.onLocationSelected)

    @Suppress("UNCHECKED_CAST")
    private val filtersLauncher = activity.registerForActivityResult(AdsFilteringContract) { result ->
        callbacks.onFiltersApplied(result as Map<String, ApiParameterField>?)
    }

    fun openSubcategories(parentCategoryId: String?) {
        categoryLauncher.launch(CategoryPickerContract.CategoryPickerInput(currentCategoryId = parentCategoryId ?: "0"))
    }

    fun openFiltersScreen(filtersMap: Map<String, ApiParameterField>) {
        filtersLauncher.launch(HashMap(filtersMap))
    }

    /** The search bar's location field: the location chooser. */
    fun openCategoryFiltering() {
        locationLauncher.launch(IntentFactory.createLocationChooserIntent(context))
    }

    fun openLoginOnCreateAccountScreen() {
        loginLauncher.launch(IntentFactory.createLoginIntent(context))
    }

    class Factory {
        fun create(activity: ComponentActivity, callbacks: JobsRoutingWithResultCallbacks) =
            JobsRoutingWithResult(activity, callbacks)
    }
}
