/*
 * Runs a flow built by a subclass on the main dispatcher inside the caller's scope. Each emitted
 * value goes to the callback's onSuccess, and any exception the flow throws goes to its
 * handleException.
 */
package com.solrarel.advertising.baxterandroid.domain.interactors.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseUseCase<out T : Any> {

    protected abstract fun buildUseCase(params: Any?): Flow<T>
    private var job: Job? = null

    fun execute(scope: CoroutineScope, useCaseObserver: UseCaseCallback, params: Any?) {
        // Cancelling the earlier job first means a repeat call replaces the running collection
        // instead of running beside it.
        job?.cancel()
        job = scope.launch(
            context = Dispatchers.Main,
        ) {
            buildUseCase(params)
                .onEach {
                    useCaseObserver.onSuccess(it)
                }.catch {
                    useCaseObserver.handleException(it)
                }.collect()
        }
    }
}
