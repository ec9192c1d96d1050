package com.norravia.useraccounts.profile.user

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the title of the profile screen on top of the back stack into the top bar's state
 * (written from UserProfileActivity's call): each route's title comes from the activity's
 * title resolver.
 */
internal class TitleCollector(
    private val activity: UserProfileActivity,
    private val titleState: MutableState<String>,
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        val route = value.destination.route ?: return
        val destination = when (ProfileRoute.fromRoute(route)) {
            ProfileRoute.Overview -> ProfileDestination.Title
            ProfileRoute.EditBasicData -> ProfileDestination.BasicInformation
            ProfileRoute.EditBusinessDetailsData -> ProfileDestination.BusinessDetails
            ProfileRoute.EditBusinessContactData -> ProfileDestination.ContactDetails
        }
        titleState.value = activity.titleMapper.titleFor(destination)
    }
}
