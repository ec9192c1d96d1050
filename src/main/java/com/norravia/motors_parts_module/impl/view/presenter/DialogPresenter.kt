/*
 * Drives the parts search dialog: search launches the repository query in the given scope, reports
 * the result count and fills the view when parts are found. Failures go to a handler created with
 * a callback to onError. onError turns them into a no-match or lookup-error state and tracks the
 * outcome.
 */
package com.norravia.motors_parts_module.impl.view.presenter

import com.norravia.motors_parts_module.impl.domain.entities.Parts
import com.norravia.motors_parts_module.impl.infrastructure.repository.CarPartsRepository
import com.norravia.motors_parts_module.infrastructure.repository.InfraException
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as createErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class DialogPresenter(
    val view: PartsDialogView,
    private val scope: CoroutineScope,
    private val repository: CarPartsRepository?
) {

    private val retry = createErrorHandler { onError(it) }

    private fun displayParts(parts: Parts) {
        // An empty result leaves the view untouched. Otherwise the adapter and recycler view are
        // prepared before the parts are handed over.
        if (parts.data.parts.isNotEmpty()) {
            view.setupAdapter()
            view.setupRecyclerView()
            view.showEmptyState()
            view.showParts(parts.data.parts)
        }
    }

    fun onError(exception: Exception) {
        // Only InfraException is handled: a 404 HTTP cause means no match, and any other cause is
        // reported as a system error.
        if (exception is InfraException) {
            if (isNotFound(exception)) {
                view.showNoMatch()
                view.trackSuggestionClick(0, "no_results")
            } else {
                view.showLookupError()
                view.trackSuggestionClick(0, "system_error")
            }
        }
    }


    private fun isNotFound(e: InfraException) = e.cause is HttpException && (e.cause as HttpException).code() == 404

    open fun onDestroy() {
        view.clearResults()
    }

    fun search(query: String) {
        searchQueryInRepositoryAndCheckResult(query)
    }

    private fun searchQueryInRepositoryAndCheckResult(query: String) {
        // With no repository, search does nothing.
        repository?.let {
            scope.launch(retry) {
                it.getAllPartsBasedOnQuery(query).let { parts ->
                    view.trackSuggestionClick(parts.data.parts.size, "")
                    displayParts(parts)
                }
            }
        }
    }
}
