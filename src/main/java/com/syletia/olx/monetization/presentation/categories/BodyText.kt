package com.syletia.olx.monetization.presentation.categories

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/* The buy-again banner's texts (Banner.kt), written from its calls: a body text in a style and a text colour. */

sealed class BodyTextStyle(val fontSize: TextUnit) {
    data object Body : BodyTextStyle(16.sp)

    object Label {
        data object Small : BodyTextStyle(12.sp)
    }
}

enum class TextColor(val color: Color) {
    /** Text on the banner's category ground, which is light in both modes: charcoal. */
    PrimaryInverse(Color(0xFF002F34)),
}

@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    style: BodyTextStyle = BodyTextStyle.Body,
    color: TextColor,
) {
    Text(text = text, modifier = modifier, fontSize = style.fontSize, color = color.color)
}
