/*
 * Pairs an expanded flag with a callback that receives a Boolean visual-overflow state.
 */
package com.norravia.design.components

import androidx.compose.runtime.Stable

@Stable
data class ExpandableContentValues(val expanded: Boolean, val onVisualOverflow: (Boolean) -> Unit)
