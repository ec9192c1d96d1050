/*
 * Holds an icon's width and height separately, so icons need not be square.
 */
package com.norravia.nexus.icon

import androidx.compose.ui.unit.Dp

class IconSize(val width: Dp, val height: Dp)
