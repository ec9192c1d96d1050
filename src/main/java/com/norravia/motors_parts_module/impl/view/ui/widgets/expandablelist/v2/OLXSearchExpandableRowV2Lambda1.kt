/*
 * Draws the filled Material search icon. Its invoke takes no parameters, so unlike the
 * expanded-content objects it receives no animation scope.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object OLXSearchExpandableRowV2Lambda1 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = ""
        )
    }
}
