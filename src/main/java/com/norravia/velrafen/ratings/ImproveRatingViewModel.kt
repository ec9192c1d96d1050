/*
 * Fetches the rating category names once and exposes them as a state flow, and looks up a help URL
 * that is gated by an experiment flag. loadEnabledCategories starts an IO coroutine in the view
 * model scope. Only a successful call writes the flow, so after a failure it stays null and a
 * later call tries again. fetchReadMoreHelpUrl suspends, so it must be called from a coroutine.
 */
package com.norravia.velrafen.ratings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rating.RatingApi
import com.norravia.velrafen.helpurls.HelpUrlRepository
import com.norravia.velrafen.helpurls.HelpUrlRequest
import core.util.ExperimentHelper
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ImproveRatingViewModel(
    private val countryCode: String,
    private val dispatchers: AppCoroutineDispatchers,
    private val restApi: RatingApi,
    private val helpUrlDataStore: HelpUrlRepository,
    private val experimentHelper: ExperimentHelper,
) : ViewModel() {

    /**
     * Null means the names have not loaded yet or the last load failed; the early return in
     * loadEnabledCategories depends on this.
     */
    private val enabledCategoriesState: MutableStateFlow<String?> = MutableStateFlow(null)
    val enabledCategories = enabledCategoriesState.asStateFlow()


    fun loadEnabledCategories() {
        // The check happens before the launch, so calls made before the first request finishes
        // each start their own request.
        if (enabledCategoriesState.value != null) return
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                with(restApi.getRatingCategoryNames("olx", countryCode)) {
                    // Joins the map's values, not its keys, with the default ", " separator in the
                    // map's iteration order; for example {"a":"Cars","b":"Jobs"} gives "Cars,
                    // Jobs".
                    categories.values.joinToString()
                }
            }.onSuccess { category ->
                enabledCategoriesState.value = category
            }
        }
    }

    // Returns the help URL only when the experiment is on and the URL is not empty.
    suspend fun fetchReadMoreHelpUrl(): HelpUrlRequest? {
        return if(experimentHelper.isEnabled("SRT-1384")){
            with(helpUrlDataStore.fetchHelpUrl()){
                if (this != null && url.isNotEmpty() ){
                    this
                } else null
            }
        }else {
           null
        }
    }

    companion object
}
