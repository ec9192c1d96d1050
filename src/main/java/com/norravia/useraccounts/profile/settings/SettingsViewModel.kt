/*
 * Builds the list of settings menu entries and holds it, with a loading flag, in Compose state so
 * the UI redraws when either changes. When the user is logged in, fetchDefinitions loads options
 * from SettingsApi on viewModelScope, turns them into a SettingsDefinition and filters entries by
 * that definition, the country, a feature flag and the dev-settings switch. When logged out, it
 * shows a fixed short list and makes no request. onSessionChanged fetches again only when the
 * login status differs from the one recorded at the last fetch.
 */
package com.norravia.useraccounts.profile.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.util.FeatureFlagHelper
import core.util.UserSession
import com.norravia.common.core.Country
import com.norravia.useraccounts.profile.data.model.SettingsDefinition
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import user.profile.toSettingsDefinition
import app.settings.api.SettingsApi

internal class SettingsViewModel(
    private val settingsApi: SettingsApi,
    private val userSession: UserSession,
    private val country: Country,
    private val devSettingsEnabled: Boolean,
    private val featureFlagHelper: FeatureFlagHelper,
) : ViewModel() {

    /**
     * Login status recorded by the last fetchDefinitions call. It starts false, so
     * onSessionChanged does nothing while logged out until a fetch has run.
     */
    private var loggedIn = false

    /**
     * Holds the running fetch so that a later call can cancel it before starting another.
     */
    private var fetchJob: Job? = null

    private val loadingState = mutableStateOf(false)
    /**
     * Null until the first fetch finishes or the logged-out list is set. Errors are kept as
     * Result.failure rather than thrown.
     */
    private val definitionsResultState = mutableStateOf<Result<List<SettingsMenuItem>>?>(null)

    var loading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }

    var definitionsResult: Result<List<SettingsMenuItem>>?
        get() = definitionsResultState.value
        set(value) {
            definitionsResultState.value = value
        }

    fun onSessionChanged() {
        if (loggedIn != userSession.isLoggedIn()) {
            fetchDefinitions()
        }
    }

    fun fetchDefinitions() {
        loggedIn = userSession.isLoggedIn()
        // Cancelling first stops an older fetch from overwriting newer state, including the
        // logged-out list set below.
        fetchJob?.cancel()
        if (loggedIn) {
            fetchJob = viewModelScope.launch {
                loading = true
                // runCatching turns any exception from the API call or the conversion into a
                // failure, and map builds menu items only on success.
                val result = runCatching {
                    settingsApi.fetchSettingsOptions().toSettingsDefinition()
                }.map {
                    createMenuItems(it)
                }
                // runCatching also catches the cancellation exception, so the result is stored
                // only while this job is still active.
                if (isActive) {
                    definitionsResult = result
                }
                loading = false
            }
        } else {
            // Set at once with no network call and no change to loading.
            definitionsResult = Result.success(getLoggedOutMenuItems())
        }
    }

    private fun getLoggedOutMenuItems(): List<SettingsMenuItem> {
        return listOfNotNull(
            SettingsMenuItem.DARK_MODE,
            SettingsMenuItem.DEV_SETTINGS.takeIf { devSettingsEnabled },
        )
    }

    // Hides the profile editing entries for these countries or when the flag is on
    private fun isExcludedCountry() = country == Country.Poland ||
            country == Country.Romania || featureFlagHelper.isEnabled("UP-991")

    private fun createMenuItems(
        definition: SettingsDefinition
    ): List<SettingsMenuItem> {
        // For example, Portugal with hasEditProfile true and the flag off gives both EDIT_PROFILE
        // and CONTACT_DATA. Poland gives neither.
        val shouldAddEditProfile = definition.hasEditProfile() && !isExcludedCountry()
        val shouldAddContactData = country == Country.Portugal && !isExcludedCountry()
        val shouldAddChangePassword = definition.hasChangePassword()
        val shouldAddChangeEmail = definition.hasChangeEmail()
        val shouldShowNotificationsTab = definition.hasNotifications()
        val shouldShowCv = definition.hasCv()
        val shouldShowDarkMode = true
        val shouldShowDeleteAccount = definition.hasDeleteAccount()
        // The argument order sets the menu order. listOfNotNull drops each entry whose takeIf
        // returned null, and DARK_MODE is always kept.
        return listOfNotNull(
            SettingsMenuItem.EDIT_PROFILE.takeIf { shouldAddEditProfile },
            SettingsMenuItem.CONTACT_DATA.takeIf { shouldAddContactData },
            SettingsMenuItem.PASSWORD.takeIf { shouldAddChangePassword },
            SettingsMenuItem.EMAIL.takeIf { shouldAddChangeEmail },
            SettingsMenuItem.NOTIFICATIONS.takeIf { shouldShowNotificationsTab },
            SettingsMenuItem.CV.takeIf { shouldShowCv },
            SettingsMenuItem.DARK_MODE.takeIf { shouldShowDarkMode },
            SettingsMenuItem.DELETE_ACCOUNT.takeIf { shouldShowDeleteAccount },
            SettingsMenuItem.DEV_SETTINGS.takeIf { devSettingsEnabled },
        )
    }
}
