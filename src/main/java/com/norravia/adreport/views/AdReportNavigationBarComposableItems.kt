package com.norravia.adreport.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.adreport.data.model.Reason
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.OlxTheme

/**
 * To invoke cancel action
 */
fun invokeCancelAction(cancelAction: () -> Unit) {
    cancelAction()
}

/**
 * Top navigation bar of the main reason menu i.e title and cross icon in the header
 */
@Composable
fun MainReasonMenuTopNavigationBar(cancelAction: () -> Unit) {
    // Box stacks children in order, so the close icon drawn after the full-width title sits above
    // it and takes the taps.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Text(
            text = stringResource(StringResources.report_this_ad),
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(horizontal = 22.dp, vertical = 18.dp),
            style = HeadingStyles.getHeading4()
                .copy(color = OlxTheme.tokens.text.primary)
        )

        // clickable comes after padding and size, so only the 20dp icon reacts to taps, not its
        // padding.
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .size(20.dp)
                .clickable {
                    invokeCancelAction(cancelAction)
                },
            colorFilter = ColorFilter.tint(OlxTheme.tokens.icon.primary)
        )

        // The 17dp top padding only makes the divider's own box taller. The line stays on the
        // Box's bottom edge, and the Box's height comes from its tallest child.
        Divider(
            Modifier.align(Alignment.BottomCenter).padding(top = 17.dp),
            color = OlxTheme.tokens.border.divider
        )
    }
}


/**
 * Top bar navigation layout, displaying a back button, the title of the page
 * and a close button.
 *
 * @param title The title of the current page.
 * @param reason The currently selected reason object, used to determine navigation behavior.
 * @param navController Navigation controller used to navigate between different screens.
 * @param cancelAction A lambda function to handle the action when the close button is clicked.
 * @param goBackAction A lambda function to handle the action when the back button is clicked.
 */
@Composable
fun SubReasonMenuTopNavigationBar(
    title: String,
    reason: Reason,
    navController: NavController,
    cancelAction: () -> Unit,
    goBackAction: () -> Unit
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_chevron_left_thick),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart)
                .padding(horizontal = 22.dp, vertical = 18.dp)
                .size(20.dp)
                .clickable {
                    // Back runs goBackAction and then navigates to the parent route, rather than
                    // popping the back stack.
                    navigateToReason(goBackAction, reason, navController)
                }
        )
        // The title gets 70% of the width, centred, on one ellipsized line. On a 360dp screen that
        // is 252dp, leaving 54dp per side, which clears the back icon (22dp padding plus 20dp) and
        // the close icon (15dp plus 20dp).
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(0.7f).align(Alignment.TopCenter).padding(horizontal = 15.dp, vertical = 15.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HeadingStyles.getHeading4()
                .copy(color = OlxTheme.tokens.text.primary)
        )
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(horizontal = 15.dp, vertical = 18.dp)
                .size(20.dp)
                .clickable {
                    invokeCancelActionFromSubReason(cancelAction)
                },
            colorFilter = ColorFilter.tint(OlxTheme.tokens.icon.primary)
        )
        Divider(
            Modifier.align(Alignment.BottomCenter).padding(top = 17.dp),
            color = OlxTheme.tokens.border.divider
        )
    }
}

/**
 * Navigates to a specified reason within the application navigation hierarchy.
 * If the given `reason` has an associated reason, navigates to that specific reason;
 * otherwise, navigates to the main reason screen.
 *
 * @param goBackAction Function executed before navigation, e.g., used for handling state updates or side effects.
 * @param reason The `Reason` object containing information about the navigation target.
 * @param navController The `NavController` used for performing the navigation action.
 */
fun navigateToReason(goBackAction: () -> Unit, reason: Reason, navController: NavController) {
    // goBackAction is called before any navigate call, whether or not parentRoute is null.
    goBackAction()
    // A null parentRoute falls back to "mainReason". Both routes must exist in the graph, since
    // navigate throws for an unknown route.
    reason.parentKey()?.let {
        navController.navigate(it)
    } ?: run {
        navController.navigate("mainReason")
    }
}

/**
 * To invoke cancel action i.e From Sub reason menu top navigation bar
 */
fun invokeCancelActionFromSubReason(cancelAction: () -> Unit) {
    cancelAction()
}
