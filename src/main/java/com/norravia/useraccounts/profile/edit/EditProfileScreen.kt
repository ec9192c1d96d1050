/*
 * Renders the edit-profile screen. A scaffold holds a top bar and a snackbar host, and shows
 * either a full-screen progress indicator while the state is loading or a form. The form has the
 * user's photo, a name field, an optional show-my-photo switch and a save button. Every value is
 * read from the passed State and every user action goes out through callbacks, so these
 * composables hold no form data of their own. An optional SubmitResult is turned by a launched
 * effect into a one-off snackbar message.
 */
package com.norravia.useraccounts.profile.edit

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxSwitch
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.useraccounts.profile.edit.EditProfileViewModel.SubmitResult
import com.norravia.useraccounts.profile.edit.EditProfileViewModel.State
import java.net.UnknownHostException
import resources.Drawables
import resources.Strings
import validation.ValidatableTextField

/**
 * Callbacks default to no-ops, except the photo switch callback, which stays nullable and is
 * handed unchanged to the switch.
 */
@Composable
private fun EditProfileContent(
    modifier: Modifier = Modifier,
    state: State,
    onSave: () -> Unit,
    onShowMyPhotoChanged: ((Boolean) -> Unit)? = null,
    onNameChanged: (String) -> Unit = {},
    onNameFocusChanged: ((FocusState) -> Unit) = {},
) {

    // The name's validity is the only thing that gates the save button; the photo switch never
    // affects it.
    val saveEnabled = state.name.isValid

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight makes this column take whatever height the button leaves, so only the fields
        // scroll and the save button stays visible below them however long the form gets.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Coil loads the photo URL; the same default profile drawable is shown while loading,
            // when loading fails and when the URL is null, and the result is cropped to a 115dp
            // circle.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.userPhotoUrl)
                    .error(Drawables.olx_ic_user_profile)
                    .fallback(Drawables.olx_ic_user_profile)
                    .placeholder(Drawables.olx_ic_user_profile)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(115.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The field shows whatever state.name holds, so typed text appears only once the
            // caller feeds it back through State; the keyboard Done action calls onSave directly,
            // without the saveEnabled check the button has.
            ValidatableTextField(
                validatableString = state.name,
                labelId = Strings.show_me_as,
                modifier = Modifier
                    .testTag("NameTextField")
                    .fillMaxWidth()
                    .onFocusChanged(onNameFocusChanged),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = {
                    onSave()
                }),
                onValueChange = onNameChanged,
            )
            // The divider and switch row are composed only when the state offers the option.
            if (state.showMyPhotoAvailable) {
                ShowMyPhotoView(
                    state, onShowMyPhotoChanged
                )
            }
            Spacer(Modifier.height(16.dp))
        }
        // Clicking forwards to the same onSave used by the Done key.
        OlxButtons.bigPrimaryButton(
            Modifier
                .testTag("SaveButton")
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = Strings.save),
            enabled = saveEnabled,
            textAlign = TextAlign.Center,
            onClick = onSave
        )
    }
}

/**
 * onTextChanged and onScreenFocusChanged are wired to the name field only, and onSubmit becomes
 * both the button and the Done action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditProfileScreen(
    modifier: Modifier = Modifier,
    state: State,
    event: SubmitResult? = null,
    onSubmit: () -> Unit,
    onShowMyPhotoChanged: ((Boolean) -> Unit)? = null,
    onTextChanged: (text: String) -> Unit = {},
    onScreenFocusChanged: (FocusState) -> Unit = {}
) {
    val scaffoldState = rememberScaffoldState()
    val snackbarHostState = remember { SnackbarHostState() }
    // With enterAlways, the top bar collapses as content scrolls and comes back on any reverse
    // scroll; this depends on the scaffold modifier below attaching the nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // Read during composition because the LaunchedEffect body is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Keyed on event, the effect restarts only when a different SubmitResult arrives, so passing
    // an equal value again shows nothing new; a change cancels the running coroutine, taking a
    // still-visible snackbar with it.
    LaunchedEffect(event) {
        // A null event means there is nothing to report, so no snackbar is shown.
        event ?: return@LaunchedEffect
        // An IOException whose cause is an UnknownHostException gives the connection error text,
        // but one wrapped two levels deep gives the generic dead-end text, since only the
        // throwable and its direct cause are checked.
        val message: String = when (event) {
            SubmitResult.ProfileChangeSuccess -> context.getString(Strings.changes_saved)
            is SubmitResult.Error -> errorMessageOf(event.throwable, context)
        }
        // showSnackbar suspends until the snackbar is dismissed or times out.
        snackbarHostState.showSnackbar(message)
    }

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopAppBar(
                text = stringResource(id = Strings.edit_profile),
                scrollBehavior = scrollBehavior,
                navigationIcon = Drawables.olx_ic_chevron_left_thick
            )
        },
        snackbarHost = { OlxSnackbarHost(snackbarHostState) }
    ) {
        // While loading, the progress indicator replaces the whole form, so none of the form's
        // callbacks can fire.
        if (state.isLoading) {
            FullScreenProgressIndicator(modifier = modifier)
        } else {
            // The scaffold's inner padding is applied here so the form is not drawn under the top
            // bar.
            EditProfileContent(
                modifier.padding(it),
                state,
                onSubmit,
                onShowMyPhotoChanged,
                onTextChanged,
                onScreenFocusChanged
            )
        }
    }
}

@Composable
private fun ShowMyPhotoView(
    state: State,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    OlxDivider(
        modifier = Modifier.padding(vertical = 16.dp),
    )

    // SpaceBetween pushes the switch to the far end, and the label's 24dp end padding keeps a long
    // label from running into it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = Strings.show_my_photo),
            modifier = Modifier.padding(end = 24.dp),
            style = bodyTextStyle.copy(color = olxColors.text.primary)
        )
        // The switch's checked value comes only from state; toggling it just reports the new
        // value, and the switch moves once the caller updates showMyPhotoChecked.
        OlxSwitch(
            checked = state.showMyPhotoChecked,
            onCheckedChange = onCheckedChange
        )
    }
}

// Unknown hosts, directly or as the cause, are reported as connection errors.
private fun errorMessageOf(e: Throwable, context: Context): String =
    context.getString(
        if (e !is UnknownHostException && e.cause !is UnknownHostException) Strings.error_title_dead_end
        else Strings.connection_error
    )
