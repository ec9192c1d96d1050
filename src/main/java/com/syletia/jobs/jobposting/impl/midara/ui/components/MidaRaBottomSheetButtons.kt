/*
 * Provides the full-width primary and secondary buttons for a bottom sheet, each taking an
 * optional string resource id as its label.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons

@Composable
fun MidaRaPrimaryButton(label: Int? = null, enabled: Boolean = true, onClick: () -> Unit) {
    // A null label renders no button at all. Because label defaults to null, calling this without
    // a label shows nothing.
    label?.let {
        OlxButtons.primaryIconButton(
            variant = ButtonVariant.BIG,
            text = stringResource(it),
            enabled = enabled,
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            onClick = onClick,
        )
    }
}

@Composable
fun MidaRaSecondaryButton(label: Int?, onClick: () -> Unit) {
    // This function has no enabled flag, so the button is always clickable once a non-null label
    // is given.
    label?.let {
        OlxButtons.secondaryButtonWithLeadingContent(
            variant = ButtonVariant.BIG,
            text = stringResource(it),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            onClick = onClick
        )
    }
}
