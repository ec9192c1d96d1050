/*
 * Holds one static check, isEnabled, which unconditionally returns true.
 */
package pl.velvolin.fragments;

public abstract class AdGalleryFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
