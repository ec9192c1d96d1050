/*
 * Runs the ad filter screen: a Compose UI driven by the view model's uiState, whose actions go
 * either straight to the view model or out to category, location and multi-value chooser
 * activities whose results feed back into the view model. When the view model's applied-filters
 * flow emits, the activity tracks the submitted parameters, returns them to its caller with
 * RESULT_OK and finishes. A toolbar menu item clears all filters through the view model. All three
 * result launchers are created as fields, so they are registered before the activity starts, as
 * registerForActivityResult requires.
 */
package com.norravia.listing.filters

import category.picker.CategoryPickerContract as CategoryChooserContract
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.view.MenuProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.location.Location
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.ParameterMapUtils
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.immutable.toApiField
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.filters.compose.AdsFilteringScreen
import com.norravia.listing.filters.compose.LoadingScreen
import filterevents.FilterAction
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import core.util.ExperimentHelper
import launcher.WebViewLauncher
import javax.inject.Inject
import filterevents.fieldValueUpdater
import app.navigation.IntentFactory.createLocationChooserIntent
import app.search.params2.addFilterParameters
import app.search.params2.addOrderBy
import app.search.params2.addSearchParameters

class AdsFilteringActivity : BaseFilteringActivity() {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var helper: ExperimentHelper

    internal val viewModel: AdsFilteringViewModel by viewModels()

    /**
     * A null result, such as when the picker closes with no choice, leaves the filters unchanged.
     */
    private val categoryLauncher =
        registerForActivityResult(CategoryChooserContract) { result ->
            result?.let {
                viewModel.onCategorySelected(
                    result.selectedCategory,
                    result.parentCategories,
                )
            }
        }

    /**
     * Only the "location" extra of the returned Intent is read; a result with no data or no such
     * extra changes nothing.
     */
    private val locationLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            result.data?.let { data ->
                data.getParcelableExtra<Location>("location")?.let { location ->
                    viewModel.onLocationSelected(location)
                }
            }
        }

    /**
     * As with the category picker, a null result is ignored.
     */
    private val multiParamChooserLauncher =
        registerForActivityResult(MultiParamChooserActivity.MultiParamChooserContract) { result ->
            result?.let {
                // Hands the chosen values of the field over to the view model
                fieldValueUpdater(viewModel::applyActions)(
                    it.key,
                    it.selectedValues,
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                // While the view model reports loading, the whole form is swapped for the loading
                // screen, so no filter callbacks can fire.
                if (state.isLoading) {
                    LoadingScreen()
                } else {
                    // Category changes made inside the screen pass only the id to the view model;
                    // the second callback argument is dropped.
                    AdsFilteringScreen(
                        state = state,
                        onCategoryClick = ::onCategoryClick,
                        onLocationClick = ::onLocationClick,
                        onViewTypeChange = viewModel::updateViewType,
                        onCategoryUpdate = { id, _ -> viewModel.changeCategory(id) },
                        onFieldUpdate = viewModel::applyActions,
                        onMultiSelectClick = ::onMultiSelectClick,
                        onSortAdsLinkClick = ::onSortAdsLinkClick,
                        onTrackEvent = viewModel::trackEvent,
                        onSubmit = { viewModel.applyFilters() }
                    )
                }
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up button is shown with a close icon, so the screen reads as dismissible.
        supportActionBar?.setHomeAsUpIndicator(app.drawable.R.drawable.olx_ic_close_thick)

        supportInvalidateOptionsMenu()
        // The menu's clear action calls updateFilterParams with no arguments; the view model
        // decides what a cleared state looks like.
        addMenuProvider(
            ClearAllMenuProvider(
                onClearAllFilters = viewModel::updateFilterParams,
            )
        )

        // Each emission is copied into a HashMap because onFiltersApplied stores it in the result
        // Intent as one extra.
        collectLatestLifecycleFlow(viewModel.getAppliedFilters()) { onFiltersApplied(HashMap(it)) }
    }

    private fun onCategoryClick() {
        val allParams = viewModel.getFilterParams()
        // With no category_id parameter the picker is opened with "0" as the current category id,
        // and the click is tracked with a null id.
        val categoryParam = allParams["category_id"]
        val params = ParameterMapUtils.toHashMap(allParams)

        categoryLauncher.launch(
            CategoryChooserContract.CategoryPickerInput(
                currentCategoryId = categoryParam?.value ?: "0",
                counterParams = params,
            )
        )
        tracker.trackWithParams("category_change_click") {
            putCategoryId(this, categoryParam?.value)
        }
    }

    /**
     * Reached only through the applied-filters flow; it tracks the search, filter and order-by
     * values, then ends the screen.
     */
    private fun onFiltersApplied(params: HashMap<String, ApiParameterField>) {
        tracker.trackWithParams("filters_show_result_click") {
            addSearchParameters(params)
            addFilterParameters(params)
            addOrderBy(params)
        }
        // The caller reads the full parameter map from the "PARAMS" extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("PARAMS", params))
        finish()
    }

    private fun onLocationClick() {
        locationLauncher.launch(createLocationChooserIntent(this))
        tracker.track("location_change_click")
    }

    private fun onMultiSelectClick(key: String) {
        // The chooser opens only when the field converts to a ValueApiParameterField; otherwise
        // nothing opens, yet the dialog-show event is still tracked.
        val param = viewModel.uiState.value.fields[key]?.toApiField() as? ValueApiParameterField
        param?.let { multiParamChooserLauncher.launch(it) }
        viewModel.trackEvent(FilterAction.BodyTypeDialogShow(key))
    }

    private fun onSortAdsLinkClick() {
        // The sorting help page's address comes from a string resource and opens in a web view.
        WebViewLauncher.openInWebView(
            this,
            getString(app.drawable.R.string.ad_filter_sorting_explanation_url)
        )
    }

    class ClearAllMenuProvider(
        private val onClearAllFilters: () -> Unit,
    ) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_filtering, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the clear item is consumed here; returning false lets other menu handlers
            // process any other item.
            return when (menuItem.itemId) {
                R.id.action_clear -> {
                    onClearAllFilters()
                    true
                }

                else -> false
            }
        }
    }

    companion object
}
