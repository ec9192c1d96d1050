/*
 * Draws the bottom sheet for a bulk ad action and routes its two button taps. The outer composable
 * stacks a short 40dp divider above the inner sheet, and only the inner sheet scrolls. The inner
 * sheet draws only when the UI state holds a BulkAdActionVariant, showing an optional icon, a
 * title, a description and two buttons whose text comes from that variant. Each tap goes to a
 * private handler that switches on the variant and hides the sheet first, then may navigate to
 * enabling auto-extend or submit true.
 */
package sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bulkstate.BulkAdActionState.BulkAdActionVariant
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.bold
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionUiState
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction

@Composable
fun BulkAdActionBottomSheetContent(
    modifier: Modifier = Modifier,
    uiState: BulkAdActionUiState,
    hideBottomSheet: () -> Unit,
    onBulkAdActionNavigation: (BulkAdAction) -> Unit,
    onSubmit: (Boolean) -> Unit,
) {
    Column(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        OlxDivider(
            modifier = Modifier
                .width(40.dp),
            thickness = 4.dp,
        )
        // The scroll modifier sits on the inner sheet, so a long description scrolls while the
        // divider above it stays put.
        BulkAdActionBottomSheet(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            uiState = uiState,
            hideBottomSheet = hideBottomSheet,
            onBulkAdActionNavigation = onBulkAdActionNavigation,
            onSubmit = onSubmit
        )
    }
}

@Composable
fun BulkAdActionBottomSheet(
    modifier: Modifier = Modifier,
    uiState: BulkAdActionUiState,
    hideBottomSheet: () -> Unit,
    onBulkAdActionNavigation: (BulkAdAction) -> Unit,
    onSubmit: (Boolean) -> Unit,
) {
    // Read into a local val so the is-check below can smart cast it; a property read straight off
    // another class may not be smart cast.
    val childState = uiState.state
    // When state is any other type nothing is drawn, leaving only the outer divider visible.
    if (childState is BulkAdActionVariant) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The icon and the spacer after it show only for a non-null iconRes: with an icon the
            // title sits under 24dp, a 96dp image and 24dp more; without one it sits under 24dp
            // alone.
            childState.iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                text = stringResource(childState.title),
                textAlign = TextAlign.Center,
                style = TypographyStyles.toTextStyle(style = HeadingStyles.heading4)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // With descriptionArg, its resolved text fills the description's format argument and
            // that same text is bolded within the result; without it, the plain description is
            // wrapped in an unstyled AnnotatedString.
            val annotedText = childState.descriptionArg?.let {
                stringResource(id = childState.description, stringResource(id = it)).bold(
                    partsToBold = listOf(
                        stringResource(id = it)
                    )
                )
            } ?: AnnotatedString((stringResource(id = childState.description)))
            Text(
                text = annotedText,
                textAlign = TextAlign.Center,
                style = OlxTypography.body
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left button shows primaryButtonText and goes to handlePrimaryAction; the
                // right one shows secondaryButtonText and goes to handleSecondaryAction.
                tertiaryButton(
                    text = stringResource(id = childState.primaryButtonText),
                    variant = ButtonVariant.BIG,
                    onClick = { handlePrimaryAction(childState, hideBottomSheet, onBulkAdActionNavigation) }
                )
                Spacer(modifier = Modifier.width(40.dp))
                primaryIconButton(
                    text = stringResource(id = childState.secondaryButtonText),
                    variant = ButtonVariant.BIG,
                    onClick = { handleSecondaryAction(childState, hideBottomSheet, onSubmit) }
                )
            }
        }
    }
}

/**
 * Every branch hides the sheet; only ManualOption then reports onSubmit(true), while
 * AutoExtendOption sends nothing.
 */
private fun handleSecondaryAction(
    childState: BulkAdActionVariant,
    hideBottomSheet: () -> Unit,
    onSubmit: (Boolean) -> Unit
) {
    when (childState) {
        BulkAdActionVariant.AutoExtendOption -> {
            //continue Manual
            hideBottomSheet()
        }

        BulkAdActionVariant.ManualOption -> {
            //yes manual
            hideBottomSheet()
            // Runs after hideBottomSheet, so the hide is requested before the submit callback
            // fires.
            onSubmit(true)
        }
    }
}


/**
 * Every branch hides the sheet; only AutoExtendOption then navigates with
 * BulkAdAction.AutoExtendEnable, while ManualOption stops there.
 */
private fun handlePrimaryAction(
    childState: BulkAdActionVariant,
    hideBottomSheet: () -> Unit,
    onBulkAdActionNavigation: (BulkAdAction) -> Unit,
) {
    when (childState) {
        BulkAdActionVariant.AutoExtendOption -> {
            //auto-extend
            hideBottomSheet()
            onBulkAdActionNavigation(BulkAdAction.AutoExtendEnable)
        }

        BulkAdActionVariant.ManualOption -> {
            //no, continue auto-extend
            hideBottomSheet()
        }
    }
}
