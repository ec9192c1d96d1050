/*
 * Shows a form for editing a user's business data and drives it from
 * EditUserBusinessDataViewModel. The view model's state flow picks what the Scaffold body shows:
 * nothing, a progress indicator, an error view with retry, or the form. The form has a details
 * section, an address section and a submit button, and every field change goes straight to a view
 * model method. A separate effects flow carries submit results, which showSubmitResult turns into
 * a snackbar or a call to onEditSuccess.
 */
package com.norravia.useraccounts.profile.user.edit.business

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import resources.StringResources
import com.norravia.design.components.SubmitButtonWithProgress
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataViewModel.State
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataViewModel.SubmitResult
import com.norravia.useraccounts.profile.user.ui.EditUserProfileRequiredFieldsInfo
import com.norravia.useraccounts.profile.user.ui.UserProfileBigSpacer
import com.norravia.useraccounts.profile.user.ui.UserProfileDivider
import com.norravia.useraccounts.profile.user.ui.UserProfileError
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.profile.user.ui.UserProfileProgressIndicator

@Composable
fun EditUserBusinessDataScreen(
    model: EditUserBusinessDataViewModel = hiltViewModel(),
    onEditSuccess: () -> (Unit),
    connection: NestedScrollConnection?
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    // Each effect from the view model goes to showSubmitResult. The scaffold state and resources
    // are captured here so an error can be shown in this screen's snackbar host.
    LifecycleFlowCollector(model.effects) { effect ->
        showSubmitResult(scaffoldState, context.resources, onEditSuccess, effect)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = { hostState ->
            SnackbarHost(hostState) { data ->
                Snackbar(data)
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // collectAsStateWithLifecycle only collects while the lifecycle is at least
                // STARTED, so state changes made in the background show up when the screen
                // returns.
                val content by model.state.collectAsStateWithLifecycle()

                // Content gets Modifier.weight(1f) so the list takes the height the Column has
                // left and the submit button below it stays visible.
                when (val state = content) {
                    // Init draws nothing, so the screen stays blank until the model moves to
                    // another state.
                    State.Init -> {
                    }
                    // In the error branch, retry calls fetchData, which is expected to move the
                    // state back through Loading.
                    State.Loading -> UserProfileProgressIndicator()
                    is State.LoadingError -> UserProfileError(state.throwable, connection) { model.fetchData() }
                    is State.Content -> EditUserBusinessDataContent(
                        Modifier.weight(1f),
                        state,
                        model
                    )
                }
            }
        }
    )
}

@Suppress("LongMethod")
@Composable
private fun EditUserBusinessDataContent(
    modifier: Modifier,
    content: EditUserBusinessDataViewModel.State.Content,
    model: EditUserBusinessDataViewModel,
) {
    // The scroll position is remembered across recompositions, so field edits that update the
    // state do not reset the list.
    val lazyListState = rememberLazyListState()

    // rememberNestedScrollInteropConnection lets the list pass nested scroll deltas to a
    // View-based parent, for example a collapsing toolbar host.
    LazyColumn(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = 16.dp) // intercept nested scrolling from NestedScrollInteropConnection
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = lazyListState
    ) {
        // Every section sits in one item, so the whole form is composed as one unit rather than
        // lazily row by row.
        item {
            val detailsState = content.detailsState
            DetailsSection(
                Modifier,
                detailsState.name,
                detailsState.nickname,
                detailsState.isActive,
                model::onDetailsFieldOneChanged,
                model::onDetailsFieldTwoChanged
            )
            UserProfileBigSpacer()
            UserProfileDivider()
            UserProfileMediumSpacer()

            val addressState = content.addressState
            // The arguments are positional and the callbacks are not in numeric order (One, Seven,
            // Two, Four, ...). Each callback must line up with the parameter of the value it
            // edits, or edits will go to the wrong field. The boolean is true exactly when the
            // details nickname is not null.
            EditUserBusinessDataAddressSection(
                Modifier,
                addressState.line1,
                addressState.houseNumber,
                addressState.line2,
                addressState.postcode,
                addressState.city,
                addressState.region,
                addressState.country,
                detailsState.nickname != null,
                model::onAddressFieldOneChanged,
                model::onAddressFieldSevenChanged,
                model::onAddressFieldTwoChanged,
                model::onAddressFieldFourChanged,
                model::onAddressFieldThreeChanged,
                model::onAddressFieldFiveChanged,
                model::onAddressFieldSixChanged
            )
            UserProfileMediumSpacer()
            EditUserProfileRequiredFieldsInfo()
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The button sits outside the LazyColumn, so it does not scroll away. It is enabled only when
    // content.isComplete is true, shows progress while content.isUpdating is true, and calls
    // submit on click.
    SubmitButtonWithProgress(
        modifier = Modifier
            .background(getTokens().palette.background)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(48.dp)
            .fillMaxWidth(),
        text = stringResource(id = StringResources.save),
        enabled = content.isComplete,
        loading = content.isUpdating,
        onClick = model::submit
    )
}

/**
 * This is suspend because showSnackbar suspends until the snackbar is dismissed, so the call does
 * not return before then.
 */
private suspend fun showSubmitResult(
    scaffoldState: ScaffoldState,
    resources: Resources,
    onEditSuccess: () -> Unit,
    it: SubmitResult
) {
    // An Error with a null message falls back to the generic save-error string. For example,
    // Error(null) shows uacc_user_profile_save_error.
    when (it) {
        is SubmitResult.Error -> scaffoldState.snackbarHostState.showSnackbar(
            it.message ?: resources.getString(StringResources.uacc_user_profile_save_error)
        )
        // Success shows no snackbar and only calls onEditSuccess, which leaves navigation or
        // closing the screen to the caller.
        SubmitResult.Success -> onEditSuccess.invoke()
    }
}
