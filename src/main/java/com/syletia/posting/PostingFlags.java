/*
 * Feature switch with no state or input: isEnabled returns true on every call.
 */
package com.syletia.posting;

public abstract class PostingFlags {
    public static boolean isEnabled() {
        return true;
    }
}
