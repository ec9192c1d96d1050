package com.norravia.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/**
 * The design system's selectable card (written from its caller, the property location's mode
 * options): a card around [content] that a tap selects; its border shows it selected, or in error.
 */
@Composable
fun SelectableCard(
    isError: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    content: @Composable () -> Unit,
) {
    val borderColor = when {
        isError -> getTokens().borderColors.error
        isSelected -> getTokens().borderColors.highlighted
        else -> getTokens().borderColors.default
    }
    Surface(
        modifier = modifier.clickable(enabled = !isDisabled, onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(if (isSelected || isError) 2.dp else 1.dp, borderColor),
    ) {
        Box(modifier = Modifier.padding(16.dp)) { content() }
    }
}
