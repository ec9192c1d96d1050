/*
 * Draws an ad's bottom bar of call, message and buy buttons from three ToggleAction values. The
 * entry composable counts the Tappable actions, draws nothing when there are none, and passes that
 * count to LoadedContent. LoadedContent uses the count to choose icons or text labels, button
 * weights and the chat button style. When showPlaceholder is set, a full-width shimmer takes the
 * place of the buttons. Enabled actions supply their own onClick, while other tappable actions get
 * a no-op and render disabled.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.drawable.DrawableIds
import resources.StringResources

import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.secondaryButton
import com.norravia.design.core.compose.typography.buttonTypography
import com.norravia.design.core.compose.typography.toTextStyle

@Composable
fun AdPhoneMessageBuyButtonBar(
    showPhone: ToggleAction,
    isLoading: Boolean,
    showChat: ToggleAction,
    showBuy: ToggleAction.Clickable,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false
) {
    val menuPayloads = listOf(showPhone, showChat, showBuy)
    // The count drives the layout. For example, with phone and buy Tappable and chat not, tappable
    // is 2, so both buttons show text and take equal widths.
    val tappable = menuPayloads.count { it is ToggleAction.Tappable }
    // With zero tappable actions the function returns before the Row, so neither the 64dp bar nor
    // the placeholder takes any space.
    if (tappable == 0) return
    Row(
        modifier = modifier
            .height(64.dp)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(
            8.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder is only reachable when at least one action is tappable, and it ignores
        // which ones they are.
        if (showPlaceholder) {
            PlaceholderButton()
        } else {
            LoadedContent(
                showPhone = showPhone,
                isLoading = isLoading,
                tappable = tappable,
                showChat = showChat,
                showBuy = showBuy
            )
        }
    }
}

/**
 * This is a RowScope extension so each button can use weight. The tappable value must be the
 * caller's count of Tappable actions among these same three arguments, or the icon and weight
 * choices will not match what is drawn.
 */
@Composable
fun RowScope.LoadedContent(
    showPhone: ToggleAction,
    isLoading: Boolean,
    tappable: Int,
    showChat: ToggleAction,
    showBuy: ToggleAction.Clickable
) {
    if (showPhone is ToggleAction.Tappable) {
        val onClick = (showPhone as? ToggleAction.Enabled)?.onClick ?: { /*no-op*/ }
        // While isLoading is true the phone button is disabled and its label becomes a progress
        // indicator, even when the action is Enabled.
        val enabled = !isLoading && showPhone is ToggleAction.Enabled
        secondaryButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            onClick = onClick,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
        ) {
            if (isLoading) {
                EllipsisProgressIndicator()
            } else if (tappable > 2) {
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(DrawableIds.olx_ic_call_thick),
                    contentDescription = stringResource(StringResources.ad_button_bar_call_sms),
                )
            } else {
                Text(
                    text = stringResource(StringResources.ad_button_bar_call_sms),
                    style = toTextStyle(buttonTypography()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    if (showChat is ToggleAction.Tappable) {
        val onClick = (showChat as? ToggleAction.Enabled)?.onClick ?: { /*no-op*/ }
        // Loading also disables chat, but unlike phone its label stays visible.
        val enabled = !isLoading && showChat is ToggleAction.Enabled
        val modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
        // The label lambda is built once so both the primary and secondary styles below render the
        // same content.
        val content: @Composable RowScope.() -> Unit = {
            if (tappable > 2) {
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(DrawableIds.olx_ic_messages_thick),
                    contentDescription = stringResource(StringResources.ad_button_bar_message),
                )
            } else {
                Text(
                    text = stringResource(StringResources.ad_button_bar_message),
                    style = toTextStyle(buttonTypography()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Chat uses the primary style only when there is no buy button and at most two buttons
        if (tappable <= 2 && showBuy !is ToggleAction.Tappable) {
            Button(
                modifier = modifier,
                onClick = onClick,
                enabled = enabled,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                content = content
            )
        } else {
            secondaryButton(
                modifier = modifier,
                onClick = onClick,
                enabled = enabled,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                content = content
            )
        }
    }
    if (showBuy is ToggleAction.Tappable) {
        // The buy button's enabled state ignores isLoading, so it stays clickable while the other
        // buttons wait.
        val enabled = showBuy is ToggleAction.Enabled
        val onClick = (showBuy as? ToggleAction.Enabled)?.onClick ?: { /*no-op*/ }
        Button(
            modifier = Modifier
                .weight(if (tappable > 2) 3f else 1f)
                .fillMaxHeight(),
            onClick = onClick,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            content = {
                Text(
                    text = stringResource(StringResources.ad_button_bar_buy_now),
                    style = toTextStyle(buttonTypography()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        )
    }
}

/**
 * BoxWithConstraints exposes the width it receives as maxWidth, so the shimmer spans that full
 * width at the primary button height and corner radius. The navigation bar inset is added as
 * padding.
 */
@Composable
fun PlaceholderButton() {
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        content = {
            ShimmerEffect(
                modifier = Modifier.size(maxWidth, AdButtonBarDefaults.primaryButtonHeight()),
                shape = RoundedCornerShape(AdButtonBarDefaults.primaryButtonCornerRadius())
            )
        })
}
