/*
 * Hosts the ad-report flow as a Compose navigation graph with four destinations: reason selection,
 * data collection, email check and thank-you. Each back-stack change logs a page view and stores
 * the matching close-event name. onCloseClick later tracks that name and then finishes, so a
 * destination must be emitted before any close path runs. View-model events move the user to
 * details or thank-you, and the back button goes through the same close path.
 */
package com.norravia.adreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norravia.adreport.views.MultiReportMainView
import com.norravia.adreport.views.AdReportCheckEmailScreen
import com.norravia.adreport.views.AdReportSuccessScreen
import com.norravia.adreport.views.datacollection.AdReportDataCollectionScreen
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.utils.LifecycleFlowCollector
import dl.putAdId
import javax.inject.Inject

class AdReportActivity : BaseActivity() {
    private val viewModel: AdReportViewModel by viewModels()
    /**
     * Written only by onDestinationSelected. Reading it before the first destination is emitted
     * throws an uninitialized-property exception.
     */
    lateinit var closeEvent: String

    @Inject
    lateinit var tracker: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val navController: NavHostController = rememberNavController()
            // Keyed on navController, so collection restarts only if the controller instance
            // changes. requireNotNull throws if a back-stack entry has no route.
            LaunchedEffect(navController) {
                navController.currentBackStackEntryFlow.collect {
                    onDestinationSelected(AdReportDestination.fromRoute(requireNotNull(it.destination.route)))
                }
            }
            LifecycleFlowCollector(viewModel.eventFlow) { event ->
                when (event) {
                    AdReportViewModel.Event.Success -> {
                        // Popping the start route inclusively clears the whole form stack, so the
                        // thank-you screen becomes the only entry.
                        navController.popBackStack(startRoute, true)
                        navController.navigate(AdReportDestination.ThankYou.route)
                    }
                    is AdReportViewModel.Event.ShowDataCollection -> {
                        // The route template's placeholders are filled from the event's ad id,
                        // reason path and user input.
                        navController.navigateToRoute(
                            AdReportDestination.Details,
                            AdReportDestination.Details.createArgs(event.adId, event.reasonPath, event.userInput)
                        )
                    }
                }
            }
            OlxThemeAuto {
                NavHost(navController, startDestination = startRoute){
                    composable(AdReportDestination.Abuse.route) {
                        MultiReportMainView({
                            onCloseClick()
                        }, viewModel)
                    }
                    composable(AdReportDestination.Details.route) {
                        AdReportDataCollectionScreen(
                            onCheckEmail = { email ->
                                navController.popBackStack(startRoute, true)
                                navController.navigateToRoute(AdReportDestination.Email, AdReportDestination.Email.createArgs(email))
                            },
                            onSuccess = {
                                navController.popBackStack(startRoute, true)
                                navController.navigateToRoute(AdReportDestination.ThankYou)
                            },
                            onFinish = {
                                onCloseClick()
                            }
                        )
                    }
                    composable(AdReportDestination.ThankYou.route) {
                        AdReportSuccessScreen {
                           onCloseClick()
                        }
                    }
                    composable(AdReportDestination.Email.route) {
                        // The email argument is required here; if it is missing, requireNotNull
                        // throws instead of showing the screen.
                        val email = requireNotNull(it.arguments?.getString("email"))
                        AdReportCheckEmailScreen(email) {
                            onCloseClick()
                        }
                    }
                }
            }
        }
        // savedInstanceState is null only on first creation, so the click event and the reason
        // loading are not repeated after a recreation such as rotation.
        if (savedInstanceState == null) {
            trackEvent("ad_report_click")
            viewModel.loadReasons()
        }

        // The callback is enabled from the start and intercepts every back press, so system back
        // never pops the navigation stack; it tracks the close event and finishes instead.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }


    /**
     * Abuse and Details share one close event, so closing from either screen is reported the same
     * way.
     */
    private fun getCloseEventName(destination: AdReportDestination): String =
        when (destination) {
            AdReportDestination.Abuse -> "ad_report_close"
            AdReportDestination.ThankYou -> "ad_report_thank_you_close"
            AdReportDestination.Details -> "ad_report_close"
            AdReportDestination.Email -> "ad_report_email_close"
        }

    private fun getScreenEventName(destination: AdReportDestination): String =
        when (destination) {
            AdReportDestination.Abuse -> "ad_abuse"
            AdReportDestination.ThankYou -> "ad_report_thank_you"
            AdReportDestination.Details -> "ad_report_details"
            AdReportDestination.Email -> "ad_report_email"
        }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseClick()
            }
        }

    /**
     * The Abuse route serves both as the graph's start and as the target that the success paths
     * pop inclusively.
     */
    private val startRoute: String get() = AdReportDestination.Abuse.route

    private fun onDestinationSelected(destination: AdReportDestination) {
        closeEvent = getCloseEventName(destination)
        tracker.trackPage(
            getScreenEventName(destination)
        )
    }

    // Substitutes each argument key found in the route template with its value.
    private fun NavHostController.navigateToRoute(
        destination: AdReportDestination,
        args: Map<String, Any?> = mapOf(),
    ) {
        // Keys are matched as literal text, so every occurrence is replaced. A null value becomes
        // "null", and keys absent from the template change nothing. For example, template "x/{id}"
        // with "{id}" mapped to 7 folds to "x/7".
        val route =
            args.entries.fold(destination.route) { acc, (key, value) ->
                acc.replace(key, value.toString())
            }
        navigate(route)
    }

    private fun onCloseClick() {
        trackEvent(closeEvent)
        finish()
    }

    private fun trackEvent(name: String) {
        // Every tracked event carries the view model's ad id.
        tracker.trackEvent(name) { putAdId(viewModel.adId) }
    }
    companion object {
        /**
         * Launches the activity with the ad id stored under the "adId" extra.
         */
        fun start(context: Context, adId: String) {
            context.startActivity(
                Intent(context, AdReportActivity::class.java).apply {
                    putExtra("adId", adId)
                }
            )
        }
    }
}
