/*
 * Every restyling function here goes through copy, so the input is left as it is and each call
 * returns a new instance, while the keep-as-is functions return the very argument. Many
 * differently named functions share one body. Results therefore group by the one attribute they
 * change: underline, Medium, Bold or Normal weight, or small-caps feature settings.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

/**
 * Turns design styles into the TextStyle a Text takes (toTextStyle, style, of ... keep it as is;
 * bold, emphasized, regular, link ... restyle it) and names a few shared styles.
 */
object TypographyStyles {
    /**
     * Equal by value to ParagraphStyles.p5: 14sp on a 20sp line at Medium.
     */
    @JvmField
    val ParagraphMediumM: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    /**
     * p2 is already Normal, so this equals p2 by value while being a separate instance.
     */
    @JvmField
    val ParagraphRegularM: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Normal)
    fun action(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
    /**
     * Equal by value to ParagraphStyles.ln1 and to the link field, but a new instance on each
     * call.
     */
    fun actionText(): TextStyle = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)
    fun adjust(style: TextStyle): TextStyle = style
    fun asLink(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
    @JvmField
    val body: TextStyle = ParagraphStyles.p1
    fun body(): TextStyle = body
    /**
     * Kotlin picks this over body() when an argument is given; it returns that argument unchanged.
     */
    fun body(style: TextStyle): TextStyle = style
    @JvmField
    val bodyLarge: TextStyle = ParagraphStyles.p1
    @JvmField
    val bodyMedium: TextStyle = ParagraphStyles.p2.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val bodySmall: TextStyle = ParagraphStyles.p3
    fun bodyStyle(): TextStyle = ParagraphStyles.p1
    fun bodyText(): TextStyle = ParagraphStyles.p1
    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)
    fun buttonStyle(style: TextStyle): TextStyle = style
    fun buttonVariant(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val caption: TextStyle = SmallCapsStyles.captionLarge
    fun caption(style: TextStyle): TextStyle = style
    fun captionStyle(style: TextStyle): TextStyle = style
    fun derive(style: TextStyle): TextStyle = style
    fun emphasize(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val featureHeadingSmall: TextStyle = HeadingStyles.heading4
    fun fromTypography(style: TextStyle): TextStyle = style
    fun getBodyLarge(): TextStyle = bodyLarge
    fun getBodyMedium(): TextStyle = bodyMedium
    fun getBodySmall(): TextStyle = bodySmall
    fun getDescriptionStyle(): TextStyle = ParagraphStyles.p2
    fun getTitleStyle(): TextStyle = HeadingStyles.heading4
    /**
     * Changes the weight only, to Medium: header(HeadingStyles.heading4) gives 20sp on a 22sp line
     * at Medium instead of Bold; headerStyle, heading, headingStyle and toTitleStyle share this
     * body.
     */
    fun header(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun headerStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun heading(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val heading4: TextStyle = HeadingStyles.heading4
    fun headingStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun highlighted(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    fun inputText(): TextStyle = ParagraphStyles.p2
    @JvmField
    val label: TextStyle = SmallCapsStyles.label1
    fun library(style: TextStyle): TextStyle = style
    @JvmField
    val link: TextStyle = ParagraphStyles.p1.copy(textDecoration = TextDecoration.Underline)
    fun link(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
    fun linkStyle(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
    fun of(style: TextStyle): TextStyle = style
    @JvmField
    val p1: TextStyle = ParagraphStyles.p1
    /**
     * Sets Normal (400), so regular(ParagraphStyles.p4) equals p1 and regular(ParagraphStyles.p5)
     * equals p2 by value.
     */
    fun regular(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
    fun resolve(style: TextStyle): TextStyle = style
    fun secondary(style: TextStyle): TextStyle = style
    /**
     * Replaces any existing feature settings but leaves size, weight and spacing alone, so
     * smallCaps(ParagraphStyles.p2) is 14sp Normal on a 20sp line with no letter spacing set,
     * unlike captionLarge's 14sp Medium on 18sp with 0.8sp.
     */
    fun smallCaps(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "c2sc, smcp")
    fun strong(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)
    fun style(style: TextStyle): TextStyle = style
    /**
     * Kotlin tells this field from styleOf(style) by call syntax: styleOf reads p1 and styleOf(x)
     * returns x; the transform field and function below follow the same pattern.
     */
    @JvmField
    val styleOf: TextStyle = ParagraphStyles.p1
    fun styleOf(style: TextStyle): TextStyle = style
    fun styled(style: TextStyle): TextStyle = style
    fun textStyle(style: TextStyle): TextStyle = style
    fun textStyleOf(style: TextStyle): TextStyle = style
    fun themed(style: TextStyle): TextStyle = style
    fun titleStyle(): TextStyle = HeadingStyles.heading4
    fun toStyle(style: TextStyle): TextStyle = style
    fun toTextStyle(style: TextStyle): TextStyle = style
    fun toTitleStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
    @JvmField
    val transform: TextStyle = ParagraphStyles.p1
    fun transform(style: TextStyle): TextStyle = style
    fun withDefaults(style: TextStyle): TextStyle = style
}
