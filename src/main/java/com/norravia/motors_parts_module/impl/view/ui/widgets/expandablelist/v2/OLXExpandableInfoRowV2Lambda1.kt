/*
 * Shows a single localized legend line, centred in a column with 8dp side padding, 2dp above and
 * 16dp below. Unlike the hard-coded labels in the other rows, the text comes from a string
 * resource. The animation scope passed to invoke is ignored.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.StringResources

// Expanded content of the info row: the compatibility legend.
@Suppress("FunctionName")
internal object OLXExpandableInfoRowV2Lambda1 {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(
                    top = 2.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 10dp vertical padding matches the per-entry spacing used in the other expanded
            // rows.
            Text(
                text = stringResource(StringResources.parts_compatibility_legend),
                modifier = Modifier.padding(vertical = 10.dp)
            )
        }
    }
}
