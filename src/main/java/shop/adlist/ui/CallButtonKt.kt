/*
 * Shows a full-width call button that animates in and out from its top center whenever visible
 * changes.
 */
package shop.adlist.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.R
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.tokens

/**
 * onClick defaults to a no-op, so callers that only show the button may omit it.
 */
@Composable
internal fun CallButton(
    visible: Boolean,
    onClick: () -> Unit = {}
) {
    // Enter and exit both anchor at TopCenter, so the button grows downward and collapses back
    // upward.
    AnimatedVisibility(
        visible = visible,
        exit = shrinkOut(shrinkTowards = Alignment.TopCenter),
        enter = expandIn(expandFrom = Alignment.TopCenter),
    ) {
        // Background comes after padding, so the 16 by 4 dp margin stays unfilled and only the
        // inner area gets the theme background.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                )
                .background(color = tokens.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // The fixed test tag lets UI tests find the button.
            primaryIconButton(
                modifier = Modifier
                    .testTag(tag = "shop_screen_callButton")
                    .fillMaxWidth(),
                text = stringResource(id = R.string.ad_button_call_sms_text),
                onClick = onClick
            )
        }
    }
}
