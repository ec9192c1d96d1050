package fonts;

import com.fixeads.olxportugal.R;

/* Font resource ids of the OLX font family. */
public abstract class FontResources {
    public static int olx_book = R.font.olx_book;
    public static int olx_medium = R.font.olx_medium;
    public static int olx_regular = R.font.olx_regular;
}
