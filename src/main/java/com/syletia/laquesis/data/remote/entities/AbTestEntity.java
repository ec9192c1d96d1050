/*
 * One test assignment from the "tests" array. Gson reads its name, variation and channel from the
 * short keys "tN", "vN" and "cH".
 */
package com.syletia.laquesis.data.remote.entities;

import com.syletia.laquesis.domain.entities.Channel;

import com.google.gson.annotations.SerializedName;

public class AbTestEntity {

    @SerializedName("tN")
    private String name;

    @SerializedName("vN")
    private String variation;

    @SerializedName("cH")
    private String channel;

    private boolean executed;

    public AbTestEntity(String name, String variation, boolean executed) {
        this.name = name;
        this.variation = variation;
        // Channel is preset to ANDROID's string only for objects built with this constructor;
        // instances read from JSON take it from "cH".
        this.channel = Channel.ANDROID.toString();
        this.executed = executed;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getVariation() {
        return variation;
    }

    public boolean isExecuted() {
        return executed;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
