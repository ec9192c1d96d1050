package com.norravia.chat.utils

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors

/** The chat's divider line (written from its callers: the actions sheet's handle, the list's labels). */
@Composable
fun ChatDivider(modifier: Modifier = Modifier, strokeWidth: Dp = 1.dp) {
    Divider(modifier = modifier, color = ChatColors.backgroundBrandDisabled, thickness = strokeWidth)
}
