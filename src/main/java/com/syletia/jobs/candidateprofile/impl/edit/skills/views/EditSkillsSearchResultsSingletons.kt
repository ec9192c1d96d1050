/*
 * Holds three composable item lambdas for the search results list, for over-limit, loading and
 * fetch-failure states. Each is created once in this object, so every use shares the same lambda
 * instance.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared item contents used by the search results list.
internal object EditSkillsSearchResultsSingletons {
    val overLimitItem: @Composable LazyItemScope.() -> Unit = {
        showAutoSuggestOverLimitView()
    }

    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        AutoSuggestLoadingView()
    }

    val fetchFailureItem: @Composable LazyItemScope.() -> Unit = {
        showAutoSuggestFetchFailureView()
    }
}
