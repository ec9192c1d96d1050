/*
 * Draws a top app bar with a close icon on the left and an uppercased postpone label on the right,
 * and both controls call the same onPostponeAction. When showPostpone is false nothing is
 * composed, so the bar takes no space and neither control can be tapped.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import strings.StringResources

/**
 * TopAppBar is marked experimental in Material 3, so this opt-in is needed for the call below to
 * compile.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun MidaRaTopBar(
    showPostpone: Boolean,
    onPostponeAction: () -> Unit,
) {
    if (showPostpone) {
        // The title slot is empty, so the bar carries only the close icon and the postpone label.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(
                    onClick = onPostponeAction,
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            },
            actions = {
                Text(
                    modifier = Modifier
                        .padding(24.dp)
                        .clickable {
                            // This is the same callback as the close icon, so both controls lead
                            // to one postpone action.
                            onPostponeAction()
                        },
                    text = stringResource(StringResources.jobs_posting_bio_auth_postpone)
                        .uppercase(),
                    color = getTokens().textColors().primary(),
                    style = OlxTypography.label().emphasized(),
                )
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = getTokens().backgroundColors().primary(),
            ),
        )
    }
}
