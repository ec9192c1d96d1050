/*
 * Static copies of two text appearance ids from R.style, read at class load, for code that sets a
 * view's text appearance.
 */
package app.drawable;

import com.fixeads.olxportugal.R;

/* Text appearance style ids. */
public abstract class StyleResources {
    public static int TextAppearance_Olx_ParagraphP2_Strong = R.style.TextAppearance_Olx_ParagraphP2_Strong;
    public static int TextAppearance_Olx_ParagraphP3 = R.style.TextAppearance_Olx_ParagraphP3;
}
