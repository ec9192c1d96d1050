/*
 * Supplies the body shown when the compatibility legend is expanded, which is a horizontally
 * centred column holding the legend text. Because it is an AnimatedVisibilityScope extension, it
 * can only be run from AnimatedVisibility content.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.StringResources

internal val expandedLegendContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 2.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text's own 10dp vertical padding adds to the column's padding, giving 12dp above the
        // text and 26dp below it.
        Text(
            text = stringResource(id = StringResources.parts_compatibility_legend),
            modifier = Modifier.padding(vertical = 10.dp)
        )
    }
}
