/*
 * Renders the settings screen in Compose: a centered loading indicator built from an Android view,
 * and a lazily composed list of tappable menu rows. SettingsContent passes its items and click
 * callback to addMenuItems, which registers one lazy item per entry. Each entry becomes a
 * SettingsItem showing the item's localized title, a chevron and a divider. A tap hands the tapped
 * SettingsMenuItem back to the caller, so the caller decides what it does. No state is held here;
 * everything comes from parameters.
 */
package com.norravia.useraccounts.profile.settings

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.ui.view.OlxIndefiniteProgressBar

@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once, when this composable enters composition, to create the view;
        // there is no update block, so the view keeps the style it was given at creation.
        AndroidView(
            factory = { context ->
                createProgressBar(context)
            },
            modifier = Modifier.padding(
                vertical = 16.dp
            )
        )
    }
}

private fun createProgressBar(context: Context): OlxIndefiniteProgressBar {
    return OlxIndefiniteProgressBar(context).apply {
        style = OlxIndefiniteProgressBar.ProgressStyle(3)
    }
}

@Composable
internal fun SettingsContent(
    modifier: Modifier = Modifier,
    items: List<SettingsMenuItem> = emptyList(),
    onMenuItemClicked: (SettingsMenuItem) -> Unit
) {
    return androidx.compose.foundation.lazy.LazyColumn(
        modifier = modifier
    ) {
        // Here `this` is the LazyListScope receiver of the LazyColumn content lambda; passing it
        // explicitly lets the helper register rows from outside that lambda.
        addMenuItems(
            items = items,
            onMenuItemClicked = onMenuItemClicked,
            lazyListScope = this
        )
    }
}

// Each row is keyed by its menu item.
@Suppress("NOTHING_TO_INLINE")
private inline fun addMenuItems(
    items: List<SettingsMenuItem> = emptyList(),
    crossinline onMenuItemClicked: (SettingsMenuItem) -> Unit,
    lazyListScope: LazyListScope
) {
    // Compose requires keys to be unique within the list, so two equal SettingsMenuItem values
    // would collide; on Android a key must also be storable in a Bundle. An empty list composes no
    // rows.
    lazyListScope.items(
        count = items.size,
        key = { itemKey(items[it]) },
        itemContent = {
            val item = items[it]
            SettingsItem(
                title = stringResource(id = item.titleResId),
                onClick = { onMenuItemClicked(item) }
            )
        }
    )
}

private fun itemKey(item: SettingsMenuItem): SettingsMenuItem = item

@Composable
private fun SettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the tap area and ripple include the 16dp side
    // padding.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row is a fixed 56dp tall; the divider below adds its own height on top of that.
        Row(
            modifier = Modifier
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = OlxTypography.defaultTextStyle().copy(color = getTokens().textColors.primary)
            )
            // The weighted spacer takes all the remaining width, pushing the chevron to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // A null contentDescription marks the chevron as decorative for accessibility. The 4dp
            // padding inside the 24dp size leaves the drawable 16dp wide.
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_chevron_end_thick),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(4.dp)
            )
        }
        // The divider sits inside the column's horizontal padding, so it is inset 16dp from each
        // edge.
        Divider(
            color = getTokens().lineColors.primary
        )
    }
}
