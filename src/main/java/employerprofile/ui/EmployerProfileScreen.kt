/*
 * Renders the employer profile page from an EmployerProfileState: a Scaffold with a top bar and a
 * snackbar host, and a body that switches between the success, error and loading views. User input
 * goes back out through EmployerProfileActions, and the back arrow goes to the platform back
 * dispatcher. The composable keeps no state of its own except a remembered snackbar host state.
 */
package employerprofile.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.tokens
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen
import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType
import com.syletia.jobs.employerprofile.views.DefaultTopBar
import com.syletia.jobs.employerprofile.views.EmployerProfileSnackBar
import com.syletia.jobs.employerprofile.views.FavouritesButton

import presentation.employer.EmployerProfileActions
import presentation.employer.EmployerProfileState

/**
 * Picks the body view from the state type. The caller's modifier sizes and insets the outer Box,
 * while each branch sets its own modifier.
 */
@Composable
private fun EmployerProfileContent(
    state: EmployerProfileState,
    actions: EmployerProfileActions,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        when (state) {
            is EmployerProfileState.Success -> {
                EmployerProfileMainView(
                    employerProfileUiState = state,
                    actions = actions,
                    modifier = Modifier.testTag("employer_profile_screen_success")
                )
            }

            is EmployerProfileState.Error -> {
                // Tapping the generic error's action calls actions.onErrorClick, which is the only
                // way the error branch reports back to the caller.
                ErrorScreen(
                    modifier = Modifier.fillMaxSize(),
                    error = OlxErrorGeneric { actions.onErrorClick() }
                )
            }

            is EmployerProfileState.Loading -> {
                LoadingScreen(
                    modifier = Modifier
                        .testTag("employer_profile_screen_loading")
                        .fillMaxSize()
                )
            }
        }
    }
}

@Composable
fun EmployerProfileScreen(
    employerProfileUiState: EmployerProfileState,
    type: EmployerProfileSnackbarType?,
    actions: EmployerProfileActions
) {
    // The owner can be absent, so the dispatcher is nullable and a back tap then does nothing.
    val dispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember keeps one host state across recompositions, so a snackbar being shown is not lost
    // when the screen redraws.
    val snackbarHostState = remember { OlxSnackbarHostState() }

    // The same host state is passed here and to the Scaffold's OlxSnackbarHost, so whatever
    // EmployerProfileSnackBar does with the host state for the given type is drawn by that host
    // inside the Scaffold.
    EmployerProfileSnackBar(snackbarHostState = snackbarHostState, type = type)

    // In the content modifier, background comes before padding, so the screen colour fills the
    // whole area, including the part under the bars, and only the content is inset by the Scaffold
    // paddings.
    Scaffold(
        snackbarHost = {
            OlxSnackbarHost(snackbarHostState)
        },
        topBar = {
            EmployerProfileTopBar(
                state = employerProfileUiState,
                onBackClick = { dispatcher?.onBackPressed() },
                onFavouriteClick = { actions.onChangeFavoriteEmployerStatusClick() }
            )
        }) { paddings ->
        EmployerProfileContent(
            state = employerProfileUiState, actions = actions, modifier = Modifier
                .fillMaxSize()
                .background(tokens.backgroundColors.screen)
                .padding(paddings)
        )
    }
}

/**
 * The favourite button appears only when getFavoriteStatus returns a non-null status. A null
 * isFavorite inside that status is shown as not favourite.
 */
@Composable
private fun EmployerProfileTopBar(
    state: EmployerProfileState,
    onBackClick: () -> Unit,
    onFavouriteClick: () -> Unit
) {
    DefaultTopBar(
        stringResource(app.drawable.StringResources.e_profile_jobs_company_profile_title),
        modifier = Modifier.testTag("employer_profile_screen_top_bar"),
        onBackClick = onBackClick,
        actionContent = {
            state.getFavoriteStatus()?.let { status ->
                FavouritesButton(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp),
                    isFavourite = status.isFavorite ?: false,
                    onClick = onFavouriteClick
                )
            }
        }
    )
}
