/*
 * Composable getter that turns the buttonStyleTwo typography token into a Compose TextStyle
 * through TypographyStyles.toTextStyle, rebuilt on each call.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens

val ButtonTextStyleTwo: @Composable () -> TextStyle = {
    TypographyStyles.toTextStyle(
        TypographyTokens.buttonStyleTwo()
    )
}
