/*
 * Shows an optional checkbox row labelled with a fixed string resource, and composes nothing when
 * isVisible is false. The caller owns the checked state: the checkbox only displays isChecked and
 * reports taps through onCheckedChanged, so the box changes only after the caller passes a new
 * isChecked.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.typography.DesignTypography
import resources.StringResources
import androidx.compose.ui.res.stringResource

@Composable
fun SaveAsDefaultCheckbox(isVisible: Boolean, isChecked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
    // When hidden, nothing is emitted, so the row and its 12dp top padding take no space.
    if (isVisible) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each toggle goes straight to the caller with the new value.
            OlxCheckbox(
                checked = isChecked,
                onCheckedChange = { onCheckedChanged(it) }
            )
            // weight(1f) gives the label the width left after the checkbox, so long text wraps
            // instead of pushing the checkbox aside.
            Text(
                text = stringResource(id = StringResources.post_jobs_ad_gdpr_checkbox),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                style = DesignTypography.labelStyle
            )
        }
    }
}
