/*
 * Shows and edits the user's personal profile data, held in an activity-scoped
 * PersonalDataViewModel that every composable and callback here reads from or writes to. onCreate
 * builds the Compose UI, starts a snackbar collector for save results and requests a fetch when
 * needed. The view model's state decides the content: a form when Loaded, an error view with
 * retry, or a loading screen. A location picked in a separate activity comes back through a result
 * launcher and is copied field by field into the view model. The save button calls
 * savePersonalData, and each save result then shows up as a snackbar.
 */
package com.norravia.useraccounts.profile.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.location.Location
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.tokens
import com.norravia.useraccounts.profile.personal.PersonalDataViewModel.UiState.Loaded
import com.norravia.useraccounts.profile.personal.PersonalDataViewModel.UiState.Loading
import app.navigation.IntentFactory
import app.drawable.StringResources
import ui.error.toOlxError
import app.ui.OlxError

class PersonalProfileActivity : BaseProfileActivity() {

    private val viewModel by viewModels<PersonalDataViewModel>()

    /**
     * Registering in a property initializer happens during construction, which meets the
     * requirement that result launchers be registered before the activity reaches STARTED.
     */
    private val locationLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        onLocationResult(result = result)
    }

    private fun onLocationResult(result: ActivityResult) {
        // A cancelled picker, missing data or a missing "location" extra leaves all four fields
        // unchanged. Otherwise name, address, state and district are set together.
        result.data?.getParcelableExtra<Location>("location")?.let {
            viewModel.setLocation(location = it.locationName())
            viewModel.setAddress(address = it.address())
            viewModel.setState(state = it.state())
            viewModel.setLocationDistrict(value = it.districtId)
        }
    }

    /**
     * Each Result from saveEventFlow becomes one snackbar. A success shows changes_saved. A
     * failure shows the exception message, or error_default when that message is null.
     */
    private fun SnackbarHostState.observeUiEvents() = collectLatestLifecycleFlow(viewModel.saveEventFlow) { result ->
        result.exceptionOrNull().let { error ->
            if (error == null) {
                showSnackbar(
                    message = getString(StringResources.changes_saved)
                )
            } else {
                showSnackbar(
                    message = error.message ?: getString(StringResources.error_default)
                )
            }
        }
    }

    @Composable
    private fun SaveButton() {
        // The button is disabled while isSaving() returns true, so another tap cannot call
        // savePersonalData during a save.
        Button(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .defaultMinSize(minHeight = 48.dp)
                .fillMaxWidth(),
            enabled = viewModel.isSaving().not(),
            onClick = ::onSaveClick,
            content = ProfileComposables.saveButtonLambda
        )
    }

    @Composable
    private fun ScreenContent(modifier: Modifier = Modifier) {
        // Loaded and Loading are compared as single values, while Error is matched by type so its
        // error can be read. Any other state, including null before the first fetch, renders
        // nothing.
        when (val state = viewModel.getState()) {
            Loaded -> PersonalProfileForm(
                modifier = modifier,
                onLocationClicked = ::openLocationPicker
            )

            is PersonalDataViewModel.UiState.Error -> OlxError(
                modifier = modifier,
                error = state.error.toOlxError(onButtonClick = ::retryLoad)
            )

            Loading -> LoadingScreen(modifier)
            else -> Unit
        }
    }

    @Composable
    private fun Toolbar() {
        TopAppBar(
            title = ProfileComposables.titleLambda,
            navigationIcon = {
                IconButton(
                    onClick = onBackPressedDispatcher::onBackPressed,
                    content = ProfileComposables.backIconLambda
                )
            },
            backgroundColor = tokens.colors().toolbarBackground(),
            elevation = 0.dp
        )
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val scaffoldState = rememberScaffoldState()
            // With a Unit key the effect starts once when this content enters composition. The
            // snackbar collector lives as long as that composition does.
            LaunchedEffect(key1 = Unit) {
                scaffoldState.snackbarHostState.observeUiEvents()
            }
            OlxThemeAuto {
                OlxSystemUi()
                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = { Toolbar() },
                    bottomBar = {
                        if (viewModel.getState() == Loaded) SaveButton()
                    }
                ) { paddings ->
                    ScreenContent(modifier = Modifier.padding(paddings))
                }
            }
        }
        // Load on a fresh start or when the view model holds no state yet; otherwise the
        // activity-scoped view model already holds its state, so reloading would discard edits.
        if (savedInstanceState == null || viewModel.getState() == null) {
            viewModel.fetchPersonalData()
        }
    }

    private fun onSaveClick() {
        viewModel.savePersonalData()
    }

    private fun openLocationPicker() {
        locationLauncher.launch(
            IntentFactory.createLocationIntent(
                context = this,
            )
        )
    }

    private fun retryLoad() {
        viewModel.fetchPersonalData()
    }

    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalProfileActivity::class.java))
        }
    }
}
