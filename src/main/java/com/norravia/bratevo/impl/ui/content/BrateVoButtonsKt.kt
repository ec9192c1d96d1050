/*
 * Builds the menu's action buttons in Compose. Three internal entry points hand the caller's click
 * callback, a fixed test tag, a theme background colour and a prebuilt content composable from
 * BrateVoButtonComposables to one private card, so they all share the same size and spacing. The
 * logout button uses the design system's tertiary button with a localized label instead of the
 * card.
 */
package com.norravia.bratevo.impl.ui.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.LocalOlxColors
import app.drawable.StringResources

@Composable
internal fun postAdButton(
    onClick: () -> Unit
) {
    // This card has the same light yellow background as the jobs button, so only the test tag and
    // the content tell the two apart in tests.
    BrateVoButtonCard(
        onClick = { onClick() },
        modifier = Modifier.testTag("PostAdButton"),
        color = LocalOlxColors.current.yellow.lightest(),
        content = BrateVoButtonComposables.postAddButton
    )
}

@Composable
internal fun getJobsButton(
    onClick: () -> Unit
) {
    BrateVoButtonCard(
        onClick = { onClick() },
        modifier = Modifier.testTag("GetJobsButton"),
        color = LocalOlxColors.current.yellow.lightest(),
        content = BrateVoButtonComposables.getJobButton
    )
}

@Composable
internal fun buyPackageButton(
    onClick: () -> Unit
) {
    // The teal background sets the packages entry apart from the two yellow ad and job cards.
    BrateVoButtonCard(
        onClick = { onClick() },
        modifier = Modifier.testTag("BuyPackageButton"),
        color = LocalOlxColors.current.teal.lightest(),
        content = BrateVoButtonComposables.buyPackageButtonContent
    )
}

/**
 * Opting into ExperimentalMaterialApi enables the Card overload that takes onClick. The card gets
 * no bottom padding, so stacked cards are spaced only by each card's own 16dp top padding.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun BrateVoButtonCard(
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, and padding is applied before height and width. So 56dp
    // is the card's own height, and each card takes 16 + 56 = 72dp vertically. The width fills
    // what is left after 32dp of side padding.
    Card(
        onClick = { onClick() },
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(56.dp)
            .fillMaxWidth(),
        backgroundColor = color,
        elevation = 0.dp,
        content = content
    )
}

@Composable
internal fun logOutButton(
    onClick: () -> Unit
) {
    // wrapContentSize after fillMaxWidth lets the button keep its natural width, centred in a
    // full-width row, with 24dp above and below.
    tertiaryButton(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        text = stringResource(StringResources.logout),
        onClick = onClick
    )
}
