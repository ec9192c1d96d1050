/*
 * Holds fifteen paragraph fonts that Gson fills from a JSON theme using the SerializedName keys.
 * There are five sizes, p1 to p5, and each size has a regular, a bold and a link style. Through
 * the shared typography accessor interface, the whole set can be read as one flat list instead of
 * field by field.
 */
package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Font
import com.google.gson.annotations.SerializedName

data class ParagraphTypography(

    @field:SerializedName("nui_font_p1_regular")
    val p1Regular: Font,

    @field:SerializedName("nui_font_p1_bold")
    val p1Bold: Font,

    @field:SerializedName("nui_font_p1_link")
    val p1Link: Font,

    @field:SerializedName("nui_font_p2_regular")
    val p2Regular: Font,

    @field:SerializedName("nui_font_p2_bold")
    val p2Bold: Font,

    @field:SerializedName("nui_font_p2_link")
    val p2Link: Font,

    @field:SerializedName("nui_font_p3_regular")
    val p3Regular: Font,

    @field:SerializedName("nui_font_p3_bold")
    val p3Bold: Font,

    @field:SerializedName("nui_font_p3_link")
    val p3Link: Font,

    @field:SerializedName("nui_font_p4_regular")
    val p4Regular: Font,

    @field:SerializedName("nui_font_p4_bold")
    val p4Bold: Font,

    @field:SerializedName("nui_font_p4_link")
    val p4Link: Font,

    @field:SerializedName("nui_font_p5_regular")
    val p5Regular: Font,

    @field:SerializedName("nui_font_p5_bold")
    val p5Bold: Font,

    @field:SerializedName("nui_font_p5_link")
    val p5Link: Font,

    ) : TypographyAccessorsSuperAccessor {
    /**
     * Builds a new list of fifteen entries grouped by size, with regular, bold and link in that
     * order for each size. For example, p2Bold lands at index 4, because each size takes three
     * slots.
     */
    override fun getAll(): List<Font> {
        return listOf(
            p1Regular,
            p1Bold,
            p1Link,
            p2Regular,
            p2Bold,
            p2Link,
            p3Regular,
            p3Bold,
            p3Link,
            p4Regular,
            p4Bold,
            p4Link,
            p5Regular,
            p5Bold,
            p5Link,
        )
    }
}
