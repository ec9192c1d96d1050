package com.norravia.listing;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds temporary search values.
 */

public final class SearchValueHolder {
    public String primary;
    public String secondary;

    /**
     * Provides a display string for the stored values.
     *
     * @return [String] A display string representation of the values
     */
    public final String describe() {
        // Both values go into the list, with null filtered by CollectionsKt.listOfNotNull going by how the size check is
        // used. With two values the result is "[a, b]"; otherwise it is the single value.
        List list = CollectionsKt.listOfNotNull(new String[]{primary, secondary});
        // joinToString joins the list with the given prefix and suffix, and mask 57 keeps defaults for the
        // other arguments. firstOrNull returns the first element, or null when the list is empty.
        return (list.size() > 1) ? CollectionsKt.joinToString(list, ", ", "[", "]", -1, "...", null) : (String) CollectionsKt.firstOrNull(list);
    }

    /**
     * Clears both the primary and secondary values.
     * Calls clearSecondary followed by setting primary to null.
     */
    public final void clear() {
        // Clearing the secondary value before the primary keeps one path for resetting the
        // secondary value.
        clearSecondary();
        primary = null;
    }

    /**
     * Clears only the secondary value.
     * Sets secondary to null.
     */
    public final void clearSecondary() {
        secondary = null;
    }

    /**
     * Sets the primary value.
     *
     * @param value [String] The primary value
     */
    public final void setPrimary(String value) {
        primary = value;
    }

    /**
     * Sets the secondary value.
     *
     * @param value [String] The secondary value
     */
    public final void setSecondary(String value) {
        secondary = value;
    }
}
