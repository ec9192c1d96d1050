/*
 * Exposes TextStyles.p3Bold as a composable lambda that is resolved only when invoked during
 * composition.
 */
package com.norravia.chat.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.norravia.chat.design.TextStyles

internal val PrimaryTextStyle: @Composable () -> TextStyle = {
    TextStyles.p3Bold
}
