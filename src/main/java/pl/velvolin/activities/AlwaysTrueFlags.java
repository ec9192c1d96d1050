/*
 * isEnabled always returns true and reads no state or input.
 */
package pl.velvolin.activities;

public abstract class AlwaysTrueFlags {
    public static boolean isEnabled() {
        return true;
    }
}
