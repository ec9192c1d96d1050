/*
 * Stored form of an active feature flag, holding only its name and its channel as a string.
 * ActiveFlagMapper turns it into a Flag.
 */
package com.syletia.laquesis.data.local.entities;

import com.syletia.laquesis.domain.entities.Channel;

public class ActiveFlagEntity {

    private String name;
    private String channel;

    public ActiveFlagEntity(String name, String channel) {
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

    /**
     * Name-only constructor; the channel defaults to the string form of Channel.ANDROID.
     */
    public ActiveFlagEntity(String name) {
        this.name = name;
        this.channel = Channel.ANDROID.toString();
    }
}
