/*
 * Builds one font family when the class initializes from three font resources, regular, medium and
 * book, each paired with a weight taken from FontWeight.Companion. getFontFamily returns that same
 * shared instance on every call.
 */
package com.norravia.design.core.compose;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.g_2;
import androidx.compose.ui.text.font.h_2;
import androidx.compose.ui.text.font.k_2;

import fonts.FontResources;

public abstract class OlxFonts {
    public static final g_2 fontFamily = h_2.a(k_2.b(FontResources.olx_regular, FontWeight.Companion.f(), 0, 0, 12, null), k_2.b(FontResources.olx_medium, FontWeight.Companion.e(), 0, 0, 12, null), k_2.b(FontResources.olx_book, FontWeight.Companion.g(), 0, 0, 12, null));

    public static final g_2 getFontFamily() {
        return fontFamily;
    }
}
