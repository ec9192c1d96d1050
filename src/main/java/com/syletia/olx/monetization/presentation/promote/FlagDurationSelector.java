package com.syletia.olx.monetization.presentation.promote;

/**
 * Chooses one of three values using two flags fixed at construction. Example: flags (true, true)
 * with select(7, 14, 30) give 30, and (true, false) give 14.
 */
public final class FlagDurationSelector {
    public final boolean useFirstFlag;
    public final boolean useSecondFlag;

    public FlagDurationSelector(boolean useFirstFlag, boolean useSecondFlag) {
        this.useFirstFlag = useFirstFlag;
        this.useSecondFlag = useSecondFlag;
    }

    // The second flag wins over the first; with neither set the default is returned.
    public final long select(long defaultValue, long firstValue, long secondValue) {
        if (this.useSecondFlag) {
            return secondValue;
        }
        if (this.useFirstFlag) {
            return firstValue;
        }
        return defaultValue;
    }
}
