/*
 * Assembles one androidx.compose.material a2_2 value when the class initializes, from the OlxFonts
 * font family and the heading and body styles. heading3 and heading4 are each passed twice: once
 * through TypographyStyles.derive and once directly.
 */
package com.norravia.design.core.compose;

import androidx.compose.material.a2_2;

import com.norravia.design.core.compose.typography.HeadingStyles;
import com.norravia.design.core.compose.typography.TypographyStyles;

public abstract class OlxTypography {
    /**
     * The body styles come from a different class, also named OlxTypography, in the typography
     * package, which is why that name is fully qualified here. The call to OlxFonts.getFontFamily
     * makes OlxFonts initialize before this field is assigned.
     */
    public static final a2_2 typography = new a2_2(OlxFonts.getFontFamily(), HeadingStyles.getHeading1(), HeadingStyles.getHeading2(), TypographyStyles.derive(HeadingStyles.getHeading3()), HeadingStyles.getHeading3(), TypographyStyles.derive(HeadingStyles.getHeading4()), HeadingStyles.getHeading4(), null, null, com.norravia.design.core.compose.typography.OlxTypography.getBody1(), com.norravia.design.core.compose.typography.OlxTypography.getBody2(), null, null, null, 14720, null);

    public static final a2_2 getTypography() {
        return typography;
    }
}
