/*
 * Renders a dark-mode settings screen: a Scaffold with a collapsing top app bar around a
 * scrollable list with one row per DarkModeSetting entry. The screen holds no selection state of
 * its own; the caller passes the current value as selected and receives taps through
 * onModeSelected. Each row compares its entry's isDarkMode with selected to decide whether to draw
 * the tick, so the list changes only when the caller supplies a new selected value.
 */
package com.norravia.useraccounts.profile.settings.darkmode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.IconResources
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.OlxTheme
import app.drawable.DrawableIds
import resources.StringResources

/**
 * The opt-in is required because TopAppBarDefaults.exitUntilCollapsedScrollBehavior and
 * rememberTopAppBarState are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DarkModeSettingsScreen(
    selected : Boolean?,
    onModeSelected: (DarkModeSetting) -> Unit,
    modifier: Modifier = Modifier
) {
    val scaffoldState = rememberScaffoldState()
    // The bar state is remembered, so the collapsed height survives recomposition; the behavior
    // only works because its nestedScrollConnection is attached to the Scaffold modifier below.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // The content receives the Scaffold's paddingValues so the list starts below the top bar
    // instead of underneath it.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopAppBar(
                text = stringResource(StringResources.settings_dark_mode),
                navigationIcon = DrawableIds.olx_ic_chevron_left_thick,
                scrollBehavior = scrollBehavior
            )
        },
        content = { paddingValues ->
            DarkModeSettingsContent(
                modifier = modifier.padding(paddingValues),
                selected = selected,
                onClick = onModeSelected
            )
        },
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
    )
}


@Composable
fun DarkModeSettingsContent(
    modifier: Modifier,
    selected: Boolean?,
    onClick: (DarkModeSetting) -> Unit,
) {
    // The vertical scroll lets the list scroll when the entries exceed the screen, and those
    // scroll events reach the top bar through the nested scroll connection, collapsing it.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Rows follow the enum's declaration order, and a divider follows every row, including the
        // last.
        DarkModeSetting.entries.forEach { item ->

            DarkModeSettingItem(
                modifier = Modifier,
                setting = item,
                selected = selected,
                onClick = onClick
            )

            OlxDivider()
        }
    }
}

@Composable
fun DarkModeSettingItem(
    modifier: Modifier,
    setting: DarkModeSetting,
    selected : Boolean?,
    onClick: (DarkModeSetting) -> Unit
) {
    // A tap anywhere on the row reports this row's setting; it does not move the tick until the
    // caller passes a matching selected value.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(setting) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = setting.titleRes),
            style = OlxTypography.body(),
            modifier = modifier
                .padding(vertical = 16.dp)
        )
        // With selected = true, only an entry whose isDarkMode is true shows the tick; with
        // selected = null, only an entry whose isDarkMode is also null matches.
        if(setting.isDarkMode==selected){
            // Pushes the tick icon to the end of the row
            Spacer(modifier = modifier.weight(1f))
            // With 32.dp size and 4.dp padding on every side, 24.dp remains for the tick vector
            // itself.
            Icon(
                imageVector = ImageVector.vectorResource(id = IconResources.olx_ic_tick_activated),
                tint = OlxTheme.tokens.colors.iconActive,
                contentDescription = null,
                modifier = modifier
                    .size(32.dp)
                    .padding(4.dp)
            )
        }
    }
}
