/*
 * Registers the phone verification success destination in a navigation graph and draws its
 * content. addSuccessScreen binds the Success route to a composable that records a screen-view
 * event once, sends the system back press to the same close callback as the button, and passes
 * message and close to the private layout. The layout stacks an icon, a title, an optional message
 * and a full-width close button in a centered column.
 */
package app.phoneverification.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.common.util.Tracker2
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.phoneverification.impl.NavigationRoute

@Composable
private fun SuccessScreenLayout(
    message: String?,
    close: (() -> Unit),
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    ) {
        // Decorative icon: a null content description keeps accessibility services from announcing
        // it.
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_success),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(StringResources.phone_verification_success_title),
            style = HeadingStyles.heading4,
            textAlign = TextAlign.Center,
        )
        // A null message drops both the 4dp gap and the body text, leaving the title 24dp above
        // the button.
        if (message != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = message,
                style = OlxTypography.body(),
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        OlxButtons.PrimaryIconButton(
            text = stringResource(StringResources.close),
            onClick = close,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * message and close are fixed when the graph is built, not read from navigation arguments.
 */
internal fun NavGraphBuilder.addSuccessScreen(
    tracker: Tracker2,
    message: String?,
    close: (() -> Unit),
) {
    composable(NavigationRoute.Success.route) {
        // The saved result keeps the screen from being tracked again after recreation
        val trackScreen = remember(tracker) {
            {
                // The returned 1 only gives rememberSaveable a value it can store in saved state;
                // nothing reads it.
                tracker.screen("sms_verification_success")
                1
            }
        }
        // With no keys here, a new tracker arriving later does not trigger another screen event.
        rememberSaveable(init = trackScreen)

        // Intercept the system back button and close the screen
        BackHandler(true, close)

        SuccessScreenLayout(
            message = message,
            close = close,
        )
    }
}
