package com.norravia.design.components

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's switch: the Material switch in [SwitchDefaults] colours. A null
 * [onCheckedChange] makes it display-only.
 */
@Composable
fun OlxSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ToggleColors = SwitchDefaults.colors(),
) = Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = colors,
)
