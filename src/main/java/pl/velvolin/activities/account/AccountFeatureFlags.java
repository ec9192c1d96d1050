/*
 * Reports the flag as enabled every time; isEnabled has no false path.
 */
package pl.velvolin.activities.account;

public abstract class AccountFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
