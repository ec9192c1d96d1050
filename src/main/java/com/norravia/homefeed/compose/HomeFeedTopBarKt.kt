/*
 * Builds the home feed's top bar as a column that first renders any caller-supplied search content
 * and then a row. That row holds a tappable search surface and, when enabled, the notification-hub
 * icon. The search surface takes the row width left over by the icon. The row drops its end
 * padding while the icon is shown.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIcon as NotificationHubIconWithViewModel
import notificationhub.design.rememberOlxNotificationHubDesignSystem as olxNotificationHubDesignSystem
import androidx.compose.material.MaterialTheme
import app.drawable.StringResources

@Composable
fun HomeFeedTopBar(
    modifier: Modifier = Modifier,
    showNotificationIcon: Boolean = false,
    searchBarContent: @Composable () -> Unit = {},
    onSearchClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        searchBarContent()
        // Background comes before padding, so the surface colour also fills the padded area.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(vertical = 12.dp)
                .padding(
                    start = 12.dp,
                    end = if (showNotificationIcon) 0.dp else 12.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the bar all the width the icon does not use, so the icon keeps its
            // own measured size.
            FakeSearchBar(
                modifier = Modifier.weight(1f),
                onClick = onSearchClick,
            )
            if (showNotificationIcon) {
                NotificationHubIconWithViewModel(olxNotificationHubDesignSystem())
            }
        }
    }
}

/**
 * A clickable surface showing the search hint and icon (HomeFeedTopBarSingletons.searchBarLambda);
 * screen readers get the search label from the semantics below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FakeSearchBar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The context is captured during composition because the semantics block below is not a
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    Surface(
        onClick = onClick,
        modifier = modifier
            .semantics {
                // Sets the accessible description to the localized search action label, taken from
                // app resources.
                contentDescription = context.getString(StringResources.action_search)
            },
        elevation = 0.dp,
        content = HomeFeedTopBarSingletons.searchBarLambda,
    )
}
