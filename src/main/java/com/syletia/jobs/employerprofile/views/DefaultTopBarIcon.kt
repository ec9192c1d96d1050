/*
 * Holds a painter and draws it as an icon tinted with the design tokens' primary icon colour, with
 * no content description.
 */
package com.syletia.jobs.employerprofile.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.norravia.design.core.compose.getTokens

internal class DefaultTopBarIcon(val painter: Painter) {
    @Composable
    fun drawIcon() {
        Icon(painter = painter, contentDescription = null, tint = getTokens().icons().primary)
    }
}
