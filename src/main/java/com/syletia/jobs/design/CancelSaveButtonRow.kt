/*
 * Places a cancel button and a save button side by side, each taking an equal share of the row's
 * width, with a 16 dp gap above the row. The caller supplies both click actions and decides when
 * save can be pressed, while cancel can always be pressed.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButtonWithLeadingContent
import resources.R

/**
 * saveEnabled defaults to false, so a caller that leaves it out gets a row whose save button
 * cannot be clicked.
 */
@Composable
fun CancelSaveButtonsRow(
    modifier: Modifier = Modifier,
    saveEnabled: Boolean = false,
    cancelAction: () -> Unit,
    saveAction: () -> Unit
) {
    Row(
        modifier = modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both buttons use weight 1f, so they split the width evenly. This button's 8 dp end
        // padding and the save button's 8 dp start padding together leave a 16 dp gap between
        // them.
        secondaryButtonWithLeadingContent(
            modifier = Modifier
                .weight(1f)
                .size(40.dp)
                .padding(end = 8.dp),
            contentModifier = Modifier.padding(horizontal = 2.dp),
            text = stringResource(R.string.cancel),
            textAlign = TextAlign.Center,
            onClick = cancelAction,
        )
        // Only this button reads saveEnabled, so a disabled save never stops the user from
        // cancelling.
        primaryIconButton(
            modifier = Modifier
                .weight(1f)
                .size(40.dp)
                .padding(start = 8.dp),
            contentModifier = Modifier.padding(horizontal = 2.dp),
            text = stringResource(com.fixeads.olxportugal.R.string.save),
            textAlign = TextAlign.Center,
            onClick = saveAction,
            enabled = saveEnabled
        )
    }
}
