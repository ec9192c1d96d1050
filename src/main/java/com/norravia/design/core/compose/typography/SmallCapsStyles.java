/*
 * Two caption TextStyle constants that share the OlxFonts family, weight FontWeight.Companion.e(),
 * the OpenType feature tags c2sc and smcp, and spacing v_2.e(0.8d). They differ only in their two
 * v_2.g arguments: 14 and 18 for captionLarge, and 12 and 12 for captionSmall.
 */
package com.norravia.design.core.compose.typography;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import b1.v_2;

import com.norravia.design.core.compose.OlxFonts;

public abstract class SmallCapsStyles {

    /**
     * Both feature tags are passed as one comma-separated string in the seventh constructor
     * argument.
     */
    public static final TextStyle captionLarge = new TextStyle(0L, v_2.g(14), FontWeight.Companion.e(), null, null, OlxFonts.getFontFamily(), "c2sc, smcp", v_2.e(0.8d), null, null, null, 0L, null, null, null, 0, 0, v_2.g(18), null, null, null, 0, 0, null, 16645913, null);

    public static final TextStyle captionSmall = new TextStyle(0L, v_2.g(12), FontWeight.Companion.e(), null, null, OlxFonts.getFontFamily(), "c2sc, smcp", v_2.e(0.8d), null, null, null, 0L, null, null, null, 0, 0, v_2.g(12), null, null, null, 0, 0, null, 16645913, null);

    /**
     * This returns the same static instance on every call.
     */
    public static final TextStyle getCaptionLarge() {
        return captionLarge;
    }

    public static final TextStyle getCaptionSmall() {
        return captionSmall;
    }
}
