/*
 * Turns the categories section's one-off actions into navigation. A lifecycle-aware collector
 * reads the action flow, and each action either calls back to the caller, starts an activity,
 * opens a web view or launches one of two activity-result launchers. Both launchers are registered
 * before collection starts, so they exist whenever an action arrives. The picker launcher hands a
 * picked category back through onCategorySelected. The login launcher opens the candidate profile
 * only when login returns RESULT_OK.
 */
package com.norravia.homefeed.category.compose

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import category.picker.CategoryPickerContract
import com.norravia.common.category.model.SimpleCategory
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.homefeed.category.CategorySectionViewModel
import kotlinx.coroutines.flow.Flow
import app.navigation.IntentFactory
import launcher.WebViewLauncher

/**
 * Handles all [CategorySectionViewModel.SectionAction] events that can be triggered
 * from the categories section and performs side effects such as launching internal
 * destinations or opening URLs.
 */
@Composable
internal fun CategoriesEvents(
    uiEvents: Flow<CategorySectionViewModel.SectionAction>,
    isLoggedIn: Boolean,
    onCategorySelected: (SimpleCategory) -> Unit,
    onNavigateToSearch: (String?) -> Unit,
) {
    // The launcher is remembered across recompositions. A null picker result is dropped in
    // onCategoryPicked, so no category callback fires.
    val categoryLauncher =
        rememberLauncherForActivityResult(CategoryPickerContract) { result ->
            onCategoryPicked(onCategorySelected, result)
        }

    // This context is captured both by the login-result callback and by the event collector below,
    // which use it to start activities.
    val context = LocalContext.current
    val candidateProfileLoginLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLoginResult(context, result)
        }

    LifecycleFlowCollector(flow = uiEvents) { action ->
        when (action) {
            is CategorySectionViewModel.SectionAction.NavigateToCategoryId -> {
                onNavigateToSearch(action.categoryId)
            }

            is CategorySectionViewModel.SectionAction.OpenJobsHomepage -> {
                context.startActivity(IntentFactory.createJobsHomeIntent(context))
            }

            is CategorySectionViewModel.SectionAction.NavigateSubcategory -> {
                // Opens the picker at the tapped category; the "show all" action below passes no
                // category id, so the picker opens at the top.
                categoryLauncher.launch(
                    CategoryPickerContract.CategoryPickerInput(
                        currentCategoryId = action.category.id,
                        trackingEventsForSelectedCategoryPerLevel = categoryClickMap(),
                    )
                )
            }

            CategorySectionViewModel.SectionAction.SeeAllCategories -> {
                categoryLauncher.launch(
                    CategoryPickerContract.CategoryPickerInput(
                        trackingEventsForSelectedCategoryPerLevel = categoryClickMap(),
                    )
                )
            }

            is CategorySectionViewModel.SectionAction.OpenUrlAction -> {
                WebViewLauncher.openInWebView(context, action.url, true)
            }

            is CategorySectionViewModel.SectionAction.CandidateProfileDashboard -> {
                // isLoggedIn is the value passed in at the last composition, not one re-read when
                // the event arrives. Logged-out users are sent to login first and reach the
                // dashboard only through onLoginResult.
                if (isLoggedIn) {
                    context.startActivity(IntentFactory.createCandidateProfileIntent(context))
                } else {
                    candidateProfileLoginLauncher.launch(IntentFactory.createLoginIntent(context))
                }
            }
        }
    }
}

private fun onCategoryPicked(
    onCategorySelected: (SimpleCategory) -> Unit,
    result: CategoryPickerContract.CategoryPickerResult?,
) {
    result?.let { onCategorySelected(it.selectedCategory) }
}

private fun onLoginResult(
    context: Context,
    result: ActivityResult,
) {
    // Any other result code, such as a cancelled login, does nothing and leaves the user on the
    // current screen.
    if (result.resultCode == Activity.RESULT_OK) {
        context.startActivity(IntentFactory.createCandidateProfileIntent(context))
    }
}

// Click tracking event names for category levels 1 to 4
private fun categoryClickMap(): Map<String, String> = (1..4).associate { level ->
    "$level" to "l${level}_category_click"
}
