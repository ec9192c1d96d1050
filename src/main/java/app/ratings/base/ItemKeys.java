/*
 * Builds item keys by prefixing an index; for example, 3 gives ITEM_3.
 */
package app.ratings.base;

public final class ItemKeys {

    public static final ItemKeys INSTANCE = new ItemKeys();

    public final String itemKey(int index) {
        return "ITEM_" + index;
    }
}
