/*
 * Shows the user profile in an activity that first checks the session: a logged-out user is sent
 * to a login screen, and the content appears only if that screen returns RESULT_OK, otherwise the
 * activity finishes. The content is a Compose scaffold in which a collapsing top bar and a
 * navigation host share one scroll behavior. The host starts at the profile overview and navigates
 * to three edit screens. A collector on the back stack flow writes into a shared title state that
 * the top bar reads, and each successful edit sets RESULT_OK on the activity and pops the edit
 * screen.
 */
package com.norravia.useraccounts.profile.user

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.useraccounts.dac7.Dac7ScreenContentProviderInterface
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataScreen
import com.norravia.useraccounts.profile.user.edit.business.EditUserBusinessContactDataScreen
import com.norravia.useraccounts.profile.user.edit.business.EditUserBusinessDataScreen
import com.norravia.useraccounts.profile.user.ui.UserProfileOverviewScreen
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject
import kyc.KycCardWidgetProviderInterface
import app.navigation.IntentFactory
import resources.StringResources
import core.util.UserSession
import userprofile.UserProfileTitleResolver
import kotlin.jvm.optionals.getOrNull

@AndroidEntryPoint
class UserProfileActivity : UserProfileBaseActivity() {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var titleMapper: UserProfileTitleResolver

    /**
     * Both card providers are optional bindings; when a provider is not bound, getOrNull hands
     * null to the overview screen instead of failing injection.
     */
    @Inject
    lateinit var kycCardWidgetProvider: Optional<KycCardWidgetProviderInterface>

    @Inject
    lateinit var dac7CardWidgetProvider: Optional<Dac7ScreenContentProviderInterface>

    @Inject
    lateinit var userSession: UserSession

    /**
     * Registered in a property initializer so it exists before the activity is started, which the
     * activity result API requires; the callback forwards every login result to handleLoginResult.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleLoginResult(it) }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun UserProfileContent() {
        OlxThemeAuto {
            // With exit-until-collapsed behavior the bar shrinks as content scrolls up and expands
            // again only when the content is back at its top; the same nestedScrollConnection is
            // passed to the Scaffold and to every screen so they all drive one bar.
            val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
            val title = stringResource(StringResources.uacc_user_profile_title)
            // remember without a key keeps one MutableState across recompositions, so the resource
            // string is only its first value; after that, TitleCollector is what changes the title
            // the top bar shows.
            val titleState = remember { mutableStateOf(title) }
            Scaffold(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .fillMaxSize(),
                topBar = { UserProfileTopAppBar(scrollBehavior, titleState) },
            ) { contentPadding ->
                val navController = rememberNavController()

                // Keyed on navController, so collection starts once for this controller and is
                // cancelled when the effect leaves composition; each new back stack entry is
                // passed to TitleCollector.
                LaunchedEffect(navController) {
                    navController.currentBackStackEntryFlow.collect(
                        TitleCollector(
                            activity = this@UserProfileActivity,
                            titleState = titleState
                        )
                    )
                }
                // Padding by contentPadding keeps every destination below the top bar.
                NavHost(
                    navController = navController,
                    startDestination = ProfileRoute.Overview.route,
                    modifier = Modifier.padding(contentPadding)
                ) {
                    composable(ProfileRoute.Overview.route) {
                        UserProfileOverviewScreen(
                            onBasicDataEdit = {
                                navController.navigate(ProfileRoute.EditBasicData.route)
                            },
                            onBusinessDetailsEdit = {
                                navController.navigate(ProfileRoute.EditBusinessDetailsData.route)
                            },
                            onBusinessContactDetailsEdit = {
                                navController.navigate(ProfileRoute.EditBusinessContactData.route)
                            },
                            onUserNotDeclared = { isLoggedOut ->
                                if (!isLoggedOut) {
                                    // The activity finishes only when the user is reported as not
                                    // logged out; when isLoggedOut is true it stays open.
                                    finish()
                                }
                            },
                            tracker = tracker,
                            profileSlots = kycCardWidgetProvider.getOrNull(),
                            nestedScrollConnection = scrollBehavior.nestedScrollConnection,
                            dac7ScreenContent = dac7CardWidgetProvider.getOrNull(),
                        )
                    }
                    // Each edit screen sets RESULT_OK before popping back, and nothing in this
                    // activity resets it, so the caller gets OK if any edit succeeded during this
                    // visit.
                    composable(ProfileRoute.EditBasicData.route) {
                        EditUserBasicDataScreen(
                            onEditSuccess = {
                                setResult(Activity.RESULT_OK)
                                navController.popBackStack()
                            },
                            connection = scrollBehavior.nestedScrollConnection,
                        )
                    }
                    composable(ProfileRoute.EditBusinessDetailsData.route) {
                        EditUserBusinessDataScreen(
                            onEditSuccess = {
                                setResult(Activity.RESULT_OK)
                                navController.popBackStack()
                            },
                            connection = scrollBehavior.nestedScrollConnection
                        )
                    }
                    composable(ProfileRoute.EditBusinessContactData.route) {
                        EditUserBusinessContactDataScreen(
                            onEditSuccess = {
                                setResult(Activity.RESULT_OK)
                                navController.popBackStack()
                            },
                            connection = scrollBehavior.nestedScrollConnection
                        )
                    }
                }
            }
        }
    }

    /**
     * Any result code other than RESULT_OK, such as the user cancelling login, finishes the
     * activity, so the profile is not shown without a successful login.
     */
    private fun handleLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setContent { UserProfileContent() }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If not logged in, launch login; the content is shown once login succeeds.
        if (!userSession.isLoggedIn()) {
            loginLauncher.launch(IntentFactory.createLoginIntent(this))
        } else {
            // The logged-in path builds the same content that the login callback builds after a
            // successful login.
            setContent {
                UserProfileContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the login screen and from the
        // background, so one activity instance can send this event several times.
        tracker.trackEvent("my_olx_profile")
    }
}
