package extensions;

import android.content.Context;

import com.norravia.auth.ui.ThemeUtils;

/** The context helpers the profile cards' bindings call: the theme and the colour of the lists' dividers. */
public final class ContextExtensions {
    private ContextExtensions() {
    }

    public static boolean isDarkTheme(Context context) {
        return ThemeUtils.isDarkTheme(context);
    }

    /** A faint line colour: light on the dark theme, dark on the light one. */
    public static int getChipColor(Context context) {
        return isDarkTheme(context) ? 0x33FFFFFF : 0x1F000000;
    }

    public static Context getContextOrNull(Context context) {
        return context;
    }
}
