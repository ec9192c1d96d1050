/*
 * Builds shared Compose pieces for a dashed-border avatar image. MidaRaAvatar chains modifiers so
 * that DrawScope.drawDashedBorder paints a dashed rectangle behind the image, with padding on both
 * sides of that border.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import midara.R
import com.norravia.design.core.compose.tokens

@Composable
fun MidaRaAvatar(modifier: Modifier = Modifier) {
    // Width and dash lengths are raw pixels, not dp: each 10px dash is followed by a 10px gap,
    // starting at phase zero.
    val stroke = Stroke(
        width = 3f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )
    val borderColor = tokens.colors.border
    Image(
        modifier = modifier
            .padding(20.dp)
            .drawBehind {
                drawDashedBorder(borderColor, stroke)
            }
            .padding(4.dp)
            .size(80.dp),
        painter = painterResource(R.drawable.ic_avatar_bio_auth),
        contentDescription = null
    )

}

private fun DrawScope.drawDashedBorder(color: Color, stroke: Stroke) {
    // No cornerRadius is passed, so the default zero radius gives square corners.
    drawRoundRect(
        color = color,
        style = stroke
    )
}
