/*
 * Loads the latest application for the ad whose id is read from saved state, using an Apollo
 * GraphQL query, and exposes it as LiveData. Loading starts once from init and can be rerun by
 * calling loadLastApplication again.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery
import dispatchers.AppCoroutineDispatchers
import java.util.Locale
import kotlinx.coroutines.launch

class LastApplicationViewModel(
    private val service: ApolloClient,
    savedStateHandle: SavedStateHandle,
    val locale: Locale,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException during construction if the saved state has no
     * "adId" entry.
     */
    val adId = requireNotNull(savedStateHandle.get<String>("adId"))

    private val lastApplicationMutable = MutableLiveData<LastApplicationQuery.LatestApplication?>()
    val lastApplication: LiveData<LastApplicationQuery.LatestApplication?> = lastApplicationMutable

    init {
        loadLastApplication()
    }

    fun loadLastApplication() {
        // Any failure is swallowed by runCatching, and only a non-null latestApplication is
        // posted, so on error or empty data observers keep their previous value.
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                service.query(LastApplicationQuery(adId)).execute().data
            }
                .getOrNull()
                ?.candidateProfile
                ?.latestApplication?.let { lastApplicationMutable.postValue(it) }
        }
    }
}
