/*
 * Holds three int settings, each with a getter and a setter and no range check.
 */
package com.syletia.laquesis.domain.entities;

public class AbTestDataConfig {
    public int nextForegroundUpdateInMinutes;
    public int nextUpdateInMinutes;
    public int expireBannedFlagsInMinutes;

    /**
     * Arguments come in a different order from the fields: nextUpdateInMinutes first, then
     * nextForegroundUpdateInMinutes, then expireBannedFlagsInMinutes.
     */
    public AbTestDataConfig(int nextUpdateInMinutes, int nextForegroundUpdateInMinutes,
                               int expireBannedFlagsInMinutes) {
        this.nextUpdateInMinutes = nextUpdateInMinutes;
        this.nextForegroundUpdateInMinutes = nextForegroundUpdateInMinutes;
        this.expireBannedFlagsInMinutes = expireBannedFlagsInMinutes;
    }

    public int getExpireBannedFlagsInMinutes() {
        return expireBannedFlagsInMinutes;
    }

    public int getNextForegroundUpdateInMinutes() {
        return nextForegroundUpdateInMinutes;
    }

    public int getNextUpdateInMinutes() {
        return nextUpdateInMinutes;
    }

    public void setExpireBannedFlagsInMinutes(int expireBannedFlagsInMinutes) {
        this.expireBannedFlagsInMinutes = expireBannedFlagsInMinutes;
    }

    public void setNextForegroundUpdateInMinutes(int nextForegroundUpdateInMinutes) {
        this.nextForegroundUpdateInMinutes = nextForegroundUpdateInMinutes;
    }

    public void setNextUpdateInMinutes(int nextUpdateInMinutes) {
        this.nextUpdateInMinutes = nextUpdateInMinutes;
    }
}
