/*
 * Holds one theme style id from R.style as a static field, for code that applies the theme.
 */
package app.drawable;

import com.fixeads.olxportugal.R;

/* Style resource ids. */
public abstract class StyleRes {
    public static int Theme_Olx = R.style.Theme_Olx;
}
