/*
 * Static isEnabled always returns true, and no state or input changes it.
 */
package app.ratings.base;

public abstract class DefaultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
