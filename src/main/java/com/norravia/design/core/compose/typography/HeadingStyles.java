/*
 * Four shared TextStyle constants for headings, all built with the font family from
 * OlxFonts.getFontFamily(). heading1 and heading2 both use FontWeight.Companion.e() and differ
 * only in the v_2.g size argument (40 versus 32). heading3 and heading4 use
 * FontWeight.Companion.g() and also set the eighteenth constructor argument (v_2.g(26) and
 * v_2.g(22)), which the first two leave at 0L.
 */
package com.norravia.design.core.compose.typography;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import b1.v_2;

import com.norravia.design.core.compose.OlxFonts;

public abstract class HeadingStyles {

    /**
     * The static final fields are built once when the class is initialised, so
     * OlxFonts.getFontFamily() runs once per style.
     */
    public static final TextStyle heading1 = new TextStyle(0L, v_2.g(40), FontWeight.Companion.e(), null, null, OlxFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);

    public static final TextStyle heading2 = new TextStyle(0L, v_2.g(32), FontWeight.Companion.e(), null, null, OlxFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);

    public static final TextStyle heading3 = new TextStyle(0L, v_2.g(24), FontWeight.Companion.g(), null, null, OlxFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.g(26), null, null, null, 0, 0, null, 16646105, null);

    public static final TextStyle heading4 = new TextStyle(0L, v_2.g(20), FontWeight.Companion.g(), null, null, OlxFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.g(22), null, null, null, 0, 0, null, 16646105, null);

    /**
     * Each getter returns the one shared instance rather than a new TextStyle.
     */
    public static final TextStyle getHeading1() {
        return heading1;
    }

    public static final TextStyle getHeading2() {
        return heading2;
    }

    public static final TextStyle getHeading3() {
        return heading3;
    }

    public static final TextStyle getHeading4() {
        return heading4;
    }
}
