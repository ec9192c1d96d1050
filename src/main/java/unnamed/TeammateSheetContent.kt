/*
 * Builds a sheet from Intercom components. It shows the expanded team presence layout at full
 * width and, when a message is given, a temporary expectations notice below it. The Column aligns
 * children to the start edge. The preview only applies IntercomTheme and draws no content.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import io.intercom.android.sdk.m5.components.TemporaryExpectationsComponent
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import io.intercom.android.sdk.m5.conversation.ui.components.ExpandedTeamPresenceLayout
import io.intercom.android.sdk.ui.theme.IntercomTheme
import androidx.compose.ui.unit.dp

@Composable
fun TeammateSheetContent(
    modifier: Modifier = Modifier,
    temporaryExpectationMessage: String? = null,
    teamPresenceUiState: TeamPresenceUiState
) {
    // spacedBy adds 16dp only between children. With a single child, as when no message is passed,
    // no gap appears.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ExpandedTeamPresenceLayout(
            modifier = Modifier.fillMaxWidth(),
            teamPresenceUiState = teamPresenceUiState
        )
        // A null message skips the notice entirely, leaving the presence layout alone in the
        // column.
        temporaryExpectationMessage?.let { message ->
            TemporaryExpectationsComponent(message)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TeammateSheetContentPreview() {
    IntercomTheme {
    }
}
