package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * The icon contents of the all-options select screen's app-bar buttons, held once (written from
 * their callers: CloseButtonContent's close button and ClearButtonContent's clear button, with the
 * icons the screen's own close and clear buttons show). Only the members called.
 */
internal object ComposableSingletons {
    object OLXSelectTreeWithAllOptionWidgetComposeKt {
        val lambda_1: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }

        val lambda_2: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Clear, contentDescription = null) }
    }
}
