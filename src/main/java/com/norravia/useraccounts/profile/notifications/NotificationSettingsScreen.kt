/*
 * Renders the notification settings screen: a scaffold with a collapsing top bar that shows a
 * progress indicator while loading, an error view with retry on failure, or a scrolling list of
 * settings on success. On success the loaded definition, together with whether notifications are
 * currently enabled according to notificationUtils, is turned into items by
 * NotificationItemsProvider, and each item is drawn by NotificationSetting. Subtitle collapse
 * state lives in an external map keyed by item type, which the screen only reads and changes
 * through the setSubtitleCollapsed callback. Switch changes write the new value into the item and
 * then report the item and a destination through onChangeSetting.
 */
package com.norravia.useraccounts.profile.notifications

import android.content.Context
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
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.common.util.NotificationUtils as ManageEvent
import com.norravia.design.components.OlxDivider as Divider
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.components.OlxSwitch
import com.norravia.design.components.OlxTopAppBar as OlxTopBar
import com.norravia.design.components.annotatedText
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.olxTokens
import com.norravia.useraccounts.profile.data.model.NotificationDefinition
import notificationsettings.NotificationItemState as NotificationItem
import notificationsettings.NotificationItemsProvider
import icons.DeliveryIconResources as OlxIcons
import icons.navigation.ChevronDown as chevronDown
import icons.navigation.ChevronUp as chevronUp
import app.ui.NestedScrollableOlxError
import ui.error.toOlxError

/**
 * Emits one setting's title, subtitle, optional show more toggle and up to two channel rows as
 * siblings in the caller's layout rather than in a container of its own, so inside the parent
 * Column they stack vertically.
 */
@Composable
internal fun NotificationSetting(
    modifier: Modifier,
    item: NotificationItem,
    isCollapsed: Boolean,
    onChangeSetting: (item: NotificationItem, destination: NotificationsCenterViewModel.NotificationDestination) -> Unit,
    onSubtitleToggled: (type: Int, collapsed: Boolean) -> Unit,
) {
    Text(
        text = item.uiDetails.title,
        modifier = modifier.padding(top = 24.dp),
        style = HeadingStyles.heading3.emphasized()
    )

    // A null strong text becomes an empty phrase so the phrase list never holds null; when
    // collapsed the subtitle is cut to two lines with an ellipsis, otherwise it has no line limit.
    Text(
        text = annotatedText(
            text = item.uiDetails.subtitle,
            highlightPhrases = true,
            phrases = listOf(item.uiDetails.subtitleStrongText ?: "")
        ),
        modifier = modifier.padding(top = 16.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = if (isCollapsed) 2 else Integer.MAX_VALUE,
        style = OlxTypography.body
    )

    // The toggle row appears only for collapsible subtitles, so non collapsible items cannot
    // report a collapse change.
    if (item.uiDetails.isSubtitleCollapsible) {
        Row(
            modifier = modifier
                .padding(top = 12.dp)
                .clickable {
                    // Reports the requested state, not the current one: with isCollapsed true the
                    // callback receives false, and the parent must store it in the map for the
                    // subtitle to expand on the next composition.
                    onSubtitleToggled(item.type, !isCollapsed)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (isCollapsed) stringResource(StringResources.notification_settings_show_more) else stringResource(
                    StringResources.notification_settings_show_less
                ),
                modifier = modifier.padding(end = 8.dp),
                style = OlxTypography.caption.emphasized()
            )

            Icon(
                rememberVectorPainter(if (isCollapsed) OlxIcons.chevronDown else OlxIcons.chevronUp),
                contentDescription = null,
                modifier = modifier.size(16.dp),
                tint = olxTokens.colors.icon
            )
        }
    }

    // Both the row click and the switch write isEnabled before calling onChangeSetting, so the
    // callback always sees the new value for the EMAIL destination.
    if (item.uiDetails.isEmailOptionAvailable) {
        Row(
            modifier = modifier
                .padding(top = 32.dp)
                .clickable {
                    // The row click flips the stored value, while the switch path below assigns
                    // the value the switch hands it.
                    item.isEnabled = !item.isEnabled
                    onChangeSetting(item, NotificationsCenterViewModel.NotificationDestination.EMAIL)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringResources.email_address),
                style = OlxTypography.caption
            )

            Spacer(modifier = modifier.weight(1f))

            OlxSwitch(
                checked = item.isEnabled,
                onCheckedChange = {
                    item.isEnabled = it
                    onChangeSetting(item, NotificationsCenterViewModel.NotificationDestination.EMAIL)
                }
            )
        }
    }

    // Despite the phone naming, this row edits isChecked and reports the IN_APP destination, using
    // the same write then notify order as the email row.
    if (item.uiDetails.isPhoneOptionAvailable) {
        Row(
            modifier = modifier
                .padding(top = 32.dp)
                .clickable {
                    item.isChecked = !item.isChecked
                    onChangeSetting(item, NotificationsCenterViewModel.NotificationDestination.IN_APP)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringResources.notifications_settings_in_app),
                style = OlxTypography.caption
            )

            Spacer(modifier = Modifier.weight(1f))

            OlxSwitch(
                checked = item.isChecked,
                onCheckedChange = {
                    item.isChecked = it
                    onChangeSetting(item, NotificationsCenterViewModel.NotificationDestination.IN_APP)
                }
            )
        }
    }

    // Trailing gap so the divider drawn before the next item does not sit directly under the last
    // row.
    Spacer(modifier.height(32.dp))
}

/**
 * Lays out the items in one vertically scrolling column with 16 dp side padding, forwarding both
 * callbacks unchanged to every item.
 */
@Composable
private fun NotificationSettingsContent(
    modifier: Modifier,
    items: List<NotificationItem>,
    checkedMap: Map<Int, Boolean>,
    onChangeSetting: (item: NotificationItem, destination: NotificationsCenterViewModel.NotificationDestination) -> Unit,
    onSubtitleToggled: (type: Int, collapsed: Boolean) -> Unit,
) {
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider goes only between items, never above the first, so three items produce two
        // dividers.
        items.forEachIndexed { index, notification ->
            if (index != 0) {
                Divider()
            }
            NotificationSetting(
                modifier = modifier,
                item = notification,
                // Falls back to the definition's default until the user toggles the subtitle
                isCollapsed = checkedMap[notification.type] ?: notification.uiDetails.isSubtitleCollapsible,
                onChangeSetting = onChangeSetting,
                onSubtitleToggled = onSubtitleToggled
            )
        }
    }
}

/**
 * Entry composable that turns the view model's load state and the collapse map into either a
 * spinner, an error or the settings list, wiring user actions back to viewModelCallbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationSettingsScreen(
    definitionState: NotificationsCenterViewModel.UiState,
    uiState: Map<Int, Boolean>,
    notificationUtils: ManageEvent,
    viewModelCallbacks: NotificationsCenterViewModel.ViewModelCallbacks,
    modifier: Modifier = Modifier
) {

    val scaffoldState = rememberScaffoldState()
    // With enter always behaviour the top bar hides while content scrolls up and returns as soon
    // as scrolling reverses; the same connection is attached to the scaffold and to the error view
    // so both can drive the bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopBar(
                text = stringResource(StringResources.notifications),
                scrollBehavior = scrollBehavior,
                navigationIcon = DrawableIds.olx_ic_chevron_left_thick,
            )
        },
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading shows only the spinner; Loaded carries a Result whose success and failure
            // branches are handled below.
            when (definitionState) {
                is NotificationsCenterViewModel.UiState.Loading -> FullScreenProgressIndicator()
                is NotificationsCenterViewModel.UiState.Loaded -> {
                    // The items are built inside composition without remember, so they are rebuilt
                    // and the notification check is repeated on every recomposition of this
                    // branch.
                    definitionState.result.onSuccess { data ->
                        val items = buildNotificationItems(
                            LocalContext.current,
                            data,
                            notificationUtils
                        )
                        // The collapse map from the caller is passed as checkedMap; types missing
                        // from it fall back to the item's collapsible flag.
                        NotificationSettingsContent(
                            modifier = modifier,
                            items = items,
                            checkedMap = uiState,
                            onChangeSetting = viewModelCallbacks::onChangeSetting,
                            onSubtitleToggled = viewModelCallbacks::setSubtitleCollapsed
                        )
                    }.onFailure {
                        // The failure is converted to the shared error model with onLoadData as
                        // its retry action, so retrying reloads the definition instead of
                        // rebuilding items.
                        NestedScrollableOlxError(
                            error = it.toOlxError(viewModelCallbacks::onLoadData),
                            scrollConnection = scrollBehavior.nestedScrollConnection,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads areNotificationsEnabled at call time and passes that flag, the context and the definition
 * to NotificationItemsProvider, which builds the list.
 */
private fun buildNotificationItems(
    context: Context,
    definition: NotificationDefinition,
    notificationUtils: ManageEvent
): List<NotificationItem> = NotificationItemsProvider.buildItems(context, definition, notificationUtils.areNotificationsEnabled())
