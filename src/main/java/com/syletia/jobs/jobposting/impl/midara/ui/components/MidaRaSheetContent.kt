/*
 * Lays out a panel as one scrollable column with an avatar, header, body text, a tappable info
 * line, and primary and secondary buttons, in that fixed top-to-bottom order. The content model
 * supplies each text as a string resource ID, which is resolved with stringResource. Taps go to
 * the matching callbacks on the actions object.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import midara.MidaRaSheetActions
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.jobs.design.UnderlinedTextColumn

@Composable
internal fun MidaRaSheetContent(
    content: MidaRaSheetContentModel,
    actions: MidaRaSheetActions,
    modifier: Modifier = Modifier
) {
    // Padding is applied before verticalScroll, so the 8dp inset stays fixed around the scrolling
    // area instead of scrolling away with the content. The scroll lets tall content fit inside a
    // container of limited height.
    Column(
        modifier = modifier.padding(8.dp).fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MidaRaAvatar()
        Header(content.headerText)
        Content(content.contentText)
        InfoText(content.infoText, actions.onInfoClick)
        MidaRaPrimaryButton(content.primaryButtonText, onClick = actions.onPrimaryClick)
        MidaRaSecondaryButton(content.secondaryButtonText, actions.onSecondaryClick)
    }
}

@Composable
private fun Content(text: Int?) {
    // A null ID composes nothing, so the section and its 16dp vertical padding disappear entirely
    // and leave no empty gap. Header and InfoText follow the same rule.
    text?.let {
        Text(
            text = stringResource(it),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
            color = getTokens().text.primary,
            textAlign = TextAlign.Center,
            style = OlxTypography.body()
        )
    }
}

@Composable
private fun Header(text: Int?) {
    text?.let {
        Text(
            text = stringResource(it),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = getTokens().text.primary,
            textAlign = TextAlign.Center,
            style = HeadingStyles.heading2().toTextStyle()
        )
    }
}

@Composable
private fun InfoText(text: Int?, onClick: () -> Unit = {}) {
    text?.let {
        UnderlinedTextColumn(
            text = stringResource(it),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable(onClick = { onClick() }),
            style = OlxTypography.body().toTextStyle()
        )
    }
}
