/*
 * Exposes a fixed default height of 128f, which the static initializer assigns once and the getter
 * returns.
 */
package listing.tiles;

public abstract class Dimensions {
    public static final float defaultHeight;

    static {
        defaultHeight = 128f;
    }

    public static final float getDefaultHeight() {
        return defaultHeight;
    }
}
