package listing.tiles;

import units.h_2;

public abstract class Dimensions {
    public static final float defaultHeight;

    static {
        // Computed once when the class loads, so every caller shares this value.
        defaultHeight = h_2.m(128);
    }

    public static final float getDefaultHeight() {
        return defaultHeight;
    }
}
