/*
 * Hosts the phone verification flow as a column with a small handle bar above a NavHost that
 * starts on the enter-phone destination. buildNavGraph registers the enter-phone, verify and
 * success destinations on that host. The first two share the plain close callback. The success
 * screen gets its own close callback, along with the tracker and the optional success message.
 */
package com.norravia.phoneverification.impl

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.phoneverification.success.addSuccessScreen
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.getTokens
import com.norravia.phoneverification.impl.enterphone.enterPhoneScreen
import com.norravia.phoneverification.impl.verify.verifyScreen

@Composable
fun PhoneVerificationLayout(
    country: Country,
    tracker: Tracker2,
    successMessage: String?,
    close: () -> Unit,
    onAccountVerifiedClose: () -> Unit,
) {
    // Kept across recompositions and handed to the enter-phone and verify destinations, which are
    // the only ones given it.
    val navController = rememberNavController()
    val startRoute = NavigationRoute.EnterPhone.createNavigationRoute()
    // animateContentSize animates the column's size when a destination of a different height
    // replaces the current one, instead of jumping.
    Column(
        modifier = Modifier
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Small handle bar shown above the navigation content
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .then(Modifier.size(40.dp, 4.dp))
                .background(
                    color = getTokens().colors.handle,
                    shape = RoundedCornerShape(4.dp)
                )
                .align(Alignment.CenterHorizontally)
        )
        // The start destination must match a route that buildNavGraph registers, or the host has
        // nothing to show first.
        NavHost(
            navController = navController,
            startDestination = startRoute,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Passes the NavHost builder receiver in explicitly, so the graph can be put together
            // by a plain function.
            buildNavGraph(
                navController = navController,
                country = country,
                close = close,
                tracker = tracker,
                successMessage = successMessage,
                onAccountVerifiedClose = onAccountVerifiedClose,
                navGraphBuilder = this
            )
        }
    }
}

/**
 * The order of registration does not pick the first screen; the start destination set in
 * PhoneVerificationLayout does.
 */
fun buildNavGraph(
    navController: NavHostController,
    country: Country,
    close: () -> Unit,
    tracker: Tracker2,
    successMessage: String?,
    onAccountVerifiedClose: () -> Unit,
    navGraphBuilder: NavGraphBuilder,
) {
    navGraphBuilder.enterPhoneScreen(
        navController = navController,
        country = country,
        close = close
    )
    navGraphBuilder.verifyScreen(
        navController = navController,
        close = close
    )
    // The success screen closes through onAccountVerifiedClose rather than close, so the caller
    // can tell a finished verification apart from an abandoned flow.
    navGraphBuilder.addSuccessScreen(
        tracker = tracker,
        message = successMessage,
        close = onAccountVerifiedClose
    )
}
