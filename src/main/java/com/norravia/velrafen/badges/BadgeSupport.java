/*
 * isBadgesEnabled always returns true; no condition is checked.
 */
package com.norravia.velrafen.badges;

public abstract class BadgeSupport {
    public static boolean isBadgesEnabled() {
        return true;
    }
}
