/*
 * Holds a stateless composable that draws the filled Material search icon, ready to pass into any
 * slot that takes a composable lambda.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

internal val searchRowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = ""
    )
}
