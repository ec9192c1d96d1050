/*
 * isScoreSectionEnabled always returns true; nothing in this code changes it.
 */
package app.pelnotro.ui;

public abstract class PelnoTroFlags {
    public static boolean isScoreSectionEnabled() {
        return true;
    }
}
