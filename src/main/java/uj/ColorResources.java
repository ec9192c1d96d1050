package uj;

import com.fixeads.olxportugal.R;

/* Colour resource ids, under the name the code gives them. */
public abstract class ColorResources {
    public static int transparent = R.color.transparent;
}
