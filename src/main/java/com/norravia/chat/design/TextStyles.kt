/*
 * Supplies the chat's text styles. Each getter reads a headline or paragraph style from NexusTheme
 * during composition and passes it through applyDefaults, so every style here shares one text
 * color and one line-height rule. The getters are composable, so they can only be read inside a
 * composition.
 */
package com.norravia.chat.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.theme.compose.HeadlineTypography
import com.norravia.nexus.theme.compose.ParagraphTypography

/* Kotlin form of TextStyles.java (compiled Compose output), line by line after it. */
object TextStyles {
    val headline: HeadlineTypography
        @Composable get() = NexusTheme.typography.headlineTypography

    val paragraph: ParagraphTypography
        @Composable get() = NexusTheme.typography.paragraphTypography

    /**
     * Copies the receiver with the brand primary text color and with line height centered and
     * trimmed at both the top of the first line and the bottom of the last; size, weight and all
     * other attributes are kept.
     */
    @Composable
    fun TextStyle.applyDefaults(): TextStyle = copy(
        color = ChatColors.textBrandPrimary,
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
    )

    val p1: TextStyle @Composable get() = paragraph.p1Regular.applyDefaults()
    val p2: TextStyle @Composable get() = paragraph.p2Regular.applyDefaults()
    val p2Bold: TextStyle @Composable get() = paragraph.p2Bold.applyDefaults()
    val p3: TextStyle @Composable get() = paragraph.p3Regular.applyDefaults()
    val p3Bold: TextStyle @Composable get() = paragraph.p3Bold.applyDefaults()
    val p4: TextStyle @Composable get() = paragraph.p4Regular.applyDefaults()
    val p4Bold: TextStyle @Composable get() = paragraph.p4Bold.applyDefaults()
    val p5: TextStyle @Composable get() = paragraph.p5Regular.applyDefaults()
    val h2Bold: TextStyle @Composable get() = headline.h2Bold.applyDefaults()
    val h3Bold: TextStyle @Composable get() = headline.h3Bold.applyDefaults()
    val h4: TextStyle @Composable get() = headline.h4Regular.applyDefaults()
    val h4Bold: TextStyle @Composable get() = headline.h4Bold.applyDefaults()
}
