/*
 * One flag from the "flags" array, read from "tN" and "cH" the same way AbTestEntity reads its
 * name and channel. Unlike that class, its constructor takes the channel as given instead of
 * presetting it.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

public class FlagEntity {

    @SerializedName("tN")
    private String name;

    @SerializedName("cH")
    private String channel;

    public FlagEntity(String name, String channel) {
        this.name = name;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
