/*
 * Renders a form for editing a business account's phone and email, driven by a view model's state
 * flow and its one-shot submit events. The screen collects the state and shows one of four things:
 * nothing, a progress indicator, an error with a retry, or the form. The form places the contact
 * fields in a lazy list, with a save button below it whose enabled and loading flags come from the
 * Content state. Field edits reach the view model through updatePhone and updateEmail, saving goes
 * through submit, and the outcome comes back as an event that shows a snackbar or calls
 * onEditSuccess.
 */
package com.norravia.useraccounts.profile.user.edit.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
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
import com.norravia.design.components.SubmitButtonWithProgress
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.utils.LifecycleEvent
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessContactDataViewModel
import com.norravia.useraccounts.profile.user.ui.EditUserProfileRequiredFieldsInfo
import com.norravia.useraccounts.profile.user.ui.UserProfileError
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.profile.user.ui.UserProfileProgressIndicator
import com.fixeads.olxportugal.R as stringsR

/**
 * Emits two children, the list and the button, straight into the caller's Column, so the caller
 * provides the vertical stacking; the caller's modifier (weight(1f)) makes the list take only the
 * height the button leaves free.
 */
@Composable
private fun EditUserBusinessContactDataContent(
    modifier: Modifier,
    content: EditUserBusinessContactDataViewModel.State.Content,
    model: EditUserBusinessContactDataViewModel
) {
    // Remembered here, so the scroll position lasts across recompositions as long as Content stays
    // on screen.
    val listState = rememberLazyListState()
    // The navigation-bar insets keep the last item clear of the system bar, and the interop
    // connection lets the list pass scroll deltas to a View-based scrolling parent.
    LazyColumn(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState,
        content = {
            with(content) {
                // Inside with(content), this is the Content state, and this@LazyColumn is the
                // LazyListScope that receives the items.
                contactContent(this, model, this@LazyColumn)
            }
        }
    )
    // Sits outside the lazy list, so it stays fixed while the fields scroll; the background comes
    // before the padding, so the padded area is filled as well.
    SubmitButtonWithProgress(
        text = stringResource(id = stringsR.string.save),
        enabled = content.isValid,
        loading = content.isUpdating,
        onClick = { model.submit() },
        modifier = Modifier
            .background(OlxTheme.tokens.colors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(48.dp)
            .fillMaxWidth()
    )
}

/**
 * Adds the whole form as a single lazy item, so all fields and spacers compose and scroll as one
 * unit rather than as separate items.
 */
internal fun contactContent(
    content: EditUserBusinessContactDataViewModel.State.Content,
    model: EditUserBusinessContactDataViewModel,
    scope: LazyListScope
) {
    with(scope) {
        item {
            // Callbacks pass the raw text to the view model, and the shown values come back only
            // through new state, so the view model decides what the fields display.
            ContactSection(
                modifier = Modifier,
                phone = content.contactState.phone,
                email = content.contactState.email,
                phoneNumberReplacementRegex = content.contactState.phoneCharsRegex,
                phoneSupportingTextRes = content.contactState.phoneHint,
                onPhoneChanged = { model.updatePhone(it) },
                onEmailChanged = { model.updateEmail(it) },
            )
            UserProfileMediumSpacer()
            EditUserProfileRequiredFieldsInfo()
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * The model defaults to the Hilt view model for the current navigation entry; connection is only
 * passed to the error view.
 */
@Composable
fun EditUserBusinessContactDataScreen(
    model: EditUserBusinessContactDataViewModel = hiltViewModel(),
    onEditSuccess: () -> Unit,
    connection: NestedScrollConnection?
) {
    val viewModel: EditUserBusinessContactDataViewModel = model
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // showSnackbar suspends until the snackbar is dismissed or times out; a null error message
    // falls back to the generic save-error string.
    LifecycleEvent(viewModel.events) {
        when (it) {
            is EditUserBusinessContactDataViewModel.SubmitEvent.SubmitError ->
                scaffoldState.snackbarHostState.showSnackbar(
                    it.message ?: context.resources.getString(stringsR.string.uacc_user_profile_save_error)
                )

            EditUserBusinessContactDataViewModel.SubmitEvent.SubmitSuccess -> onEditSuccess()
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
            ) {
                // Collection pauses while the lifecycle is below STARTED; Init deliberately draws
                // nothing.
                when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
                    EditUserBusinessContactDataViewModel.State.Init -> {}
                    EditUserBusinessContactDataViewModel.State.Loading -> {
                        UserProfileProgressIndicator()
                    }

                    is EditUserBusinessContactDataViewModel.State.LoadingError -> {
                        // The retry button calls fetchData again to reload the data.
                        UserProfileError(
                            errorThrowable = state.throwable,
                            connection = connection,
                            onButtonClick = { viewModel.fetchData() })
                    }

                    is EditUserBusinessContactDataViewModel.State.Content -> {
                        // weight is available because this runs in the Column's ColumnScope, so
                        // the list gets the space the button does not use.
                        EditUserBusinessContactDataContent(
                            modifier = Modifier.weight(1f),
                            content = state,
                            model = viewModel
                        )
                    }
                }
            }
        }

    )
}
