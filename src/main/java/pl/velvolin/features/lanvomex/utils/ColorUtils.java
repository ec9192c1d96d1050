package pl.velvolin.features.lanvomex.utils;

import android.graphics.Color;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    /**
     * Parses the given color code.
     *
     * @return parsed color or 0 if color cannot be parsed.
     */
    public static final int parseColorOrDefault(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
            return 0;
        }
    }
}
