package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button sizes: the minimum height of the button and the text style of its label.
 */
enum class ButtonVariant(val height: Dp) {
    SMALL(40.dp),
    BIG(48.dp);

    @Composable
    fun textStyle(): TextStyle = when (this) {
        SMALL -> ButtonTextStyleOne()
        BIG -> ButtonTextStyleTwo()
    }
}
