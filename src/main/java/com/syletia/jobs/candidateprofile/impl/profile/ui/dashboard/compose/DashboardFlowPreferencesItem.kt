/*
 * Shows the preferences card as a lazy list item. It reads the preferences state once per invoke,
 * fills gaps with defaults and passes the values with the edit and open callbacks to
 * CardPreferences.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import profiledata.PreferencesUiState

internal class DashboardFlowPreferencesItem(
    private val onEdit: () -> Unit,
    private val onOpen: (String?) -> Unit,
    private val preferencesState: androidx.compose.runtime.State<PreferencesUiState?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // The state is read once and reused, so all fields below come from the same snapshot.
        val preferencesUiState = DashboardComposeFragment.readPreferencesState(preferencesState)
        // A null state or null list becomes an empty ArrayList, so CardPreferences always gets the
        // three lists, while activeFilter and maxAllowedLabels can stay null.
        val carousel = preferencesUiState?.e() ?: ArrayList()
        val activeFilter = preferencesUiState?.a()
        val workingDays = preferencesUiState?.d() ?: ArrayList()
        val languages = preferencesUiState?.h() ?: ArrayList()
        val maxAllowedLabels = preferencesUiState?.f()
        CardPreferences(
            carousel,
            activeFilter,
            workingDays,
            languages,
            maxAllowedLabels,
            onEdit,
            onOpen
        )
    }
}
