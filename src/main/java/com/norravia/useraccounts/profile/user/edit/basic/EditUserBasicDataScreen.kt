/*
 * Renders a screen for editing a user's name, phone and location, driven by
 * EditUserBasicDataViewModel. The composable collects the view model's state and shows nothing, an
 * error with retry, the editable form or a progress indicator. Form edits, clear, retry and save
 * are forwarded to view model methods. One-shot UI events arrive separately through LifecycleEvent
 * and go to showEffect, which either calls the success callback or shows a snackbar. The location
 * is picked in another activity, and its result is passed to updateLocation.
 */
package com.norravia.useraccounts.profile.user.edit.basic

import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.location.Location
import com.norravia.design.utils.LifecycleEvent
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel.State
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel.UiEvent
import com.norravia.useraccounts.profile.user.ui.UserProfileError
import com.norravia.useraccounts.profile.user.ui.UserProfileProgressIndicator
import app.drawable.StringResources
import app.navigation.IntentFactory

@Composable
fun EditUserBasicDataScreen(
    onEditSuccess: () -> Unit,
    viewModel: EditUserBasicDataViewModel = hiltViewModel(),
    connection: NestedScrollConnection?
) {
    val context: Context = LocalContext.current
    // Remembered so the same snackbar host persists across recompositions; showEffect shows error
    // messages through it.
    val scaffoldState = rememberScaffoldState()
    LifecycleEvent(
        flow = viewModel.uiEvents,
        action = { event ->
            showEffect(
                scaffoldState = scaffoldState,
                resources = context.resources,
                onEditSuccess = onEditSuccess,
                event = event
            )
        }
    )

    // If the returned Intent has no data or no "location" parcelable extra, the callback does
    // nothing, so the view model's location stays unchanged.
    val locationActivityResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.data?.getParcelableExtra<Location>("location")
                ?.let { location ->
                    viewModel.updateLocation(
                        name = location.name,
                        cityId = location.cityId,
                        districtId = location.districtId
                    )
                }
        }

    // Keyed on the launcher and context, so the same lambda instance is passed to the form until
    // either of them changes.
    val onEditLocation: () -> Unit = remember(locationActivityResult, context) {
        {
            // The chooser is opened with a fixed request tag, and whatever it returns is handled
            // by the launcher callback above.
            val intent = IntentFactory.createLocationChooserIntent(
                context = context,
                requestTag = "location.postingScope",
                false,
                false,
                false
            )
            locationActivityResult.launch(intent)
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Collection pauses while the lifecycle is below STARTED, and the latest state is
                // shown again once it resumes.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // Binding the value to currentState lets each branch smart-cast to its subtype,
                // which reading the delegated property directly would not allow.
                when (val currentState = state) {
                    // Init renders nothing, so the column stays empty in this state.
                    State.Init -> {
                        // Do nothing
                    }

                    is State.LoadingError -> UserProfileError(
                        currentState.throwable,
                        connection
                    ) {
                        // Retry loads the profile again.
                        viewModel.fetchData()
                    }

                    is State.Content -> EditUserBasicDataContent(
                        name = currentState.name,
                        location = currentState.location?.name,
                        phone = currentState.phone,
                        isLoading = currentState.isUpdating,
                        isEditable = currentState.hasEmail,
                        isSaveEnabled = currentState.isValid,
                        onNameChanged = viewModel::updateName,
                        onPhoneChanged = viewModel::updatePhone,
                        locationChooserClearClick = viewModel::resetState,
                        onSaveClick = viewModel::saveData,
                        locationChooserClick = onEditLocation
                    )

                    // Loading replaces the whole form with the indicator, while a Content state
                    // with isUpdating keeps the form on screen and passes that flag to it as
                    // isLoading.
                    State.Loading -> {
                        UserProfileProgressIndicator()
                    }
                }
            }
        }
    )
}

/**
 * Declared suspend because showSnackbar suspends until the snackbar is dismissed or times out.
 */
private suspend fun showEffect(
    scaffoldState: ScaffoldState,
    resources: Resources,
    onEditSuccess: () -> Unit,
    event: UiEvent
) {
    // Success hands control to the caller's callback, and Error always shows the same string
    // resource as its message.
    when (event) {
        UiEvent.Success -> onEditSuccess()
        is UiEvent.Error -> scaffoldState.snackbarHostState.showSnackbar(
            resources.getString(StringResources.uacc_user_profile_save_error)
        )
    }
}
