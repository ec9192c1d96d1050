/*
 * Holds the "config" object of an assignment response: three intervals in minutes that Gson fills
 * from the snake_case keys in the annotations. A key missing from the JSON leaves its int at 0, so
 * readers cannot tell an absent value from an explicit zero.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

public class AbTestDataConfigEntity {
    @SerializedName("next_update_in_minutes")
    private int nextUpdateInMinutes;

    @SerializedName("next_update_foreground_in_minutes")
    private int nextForegroundUpdateInMinutes;

    @SerializedName("expire_banned_flags_in_minutes")
    private int expireBannedFlagsInMinutes;

    /**
     * Lets code build a config without JSON. Arguments go in this order: background interval,
     * foreground interval, then banned-flag expiry.
     */
    public AbTestDataConfigEntity(int nextUpdateInMinutes, int nextForegroundUpdateInMinutes, int expireBannedFlagsInMinutes) {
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
