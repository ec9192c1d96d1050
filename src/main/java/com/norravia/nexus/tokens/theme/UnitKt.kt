/*
 * Converts a Unit's screen-size-dependent value to Compose dp or sp, reading valueType again on
 * each access.
 */
package com.norravia.nexus.tokens.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val com.norravia.nexus.tokens.theme.Unit.dp: Dp
    get() = valueType.dp

val com.norravia.nexus.tokens.theme.Unit.sp: TextUnit
    get() = valueType.sp
