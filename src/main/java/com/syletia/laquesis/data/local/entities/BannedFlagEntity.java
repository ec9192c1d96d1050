/*
 * Stored form of a banned feature flag: its name, its channel as a string and a creation
 * timestamp. BannedFlagMapper converts it to and from Flag.
 */
package com.syletia.laquesis.data.local.entities;

import com.syletia.laquesis.domain.entities.Channel;

public class BannedFlagEntity {

    private String name;
    private String channel;
    /**
     * This is a boxed Long, so it stays null if null is passed to the full constructor or setter.
     */
    private Long createdAt;

    public BannedFlagEntity(String name, String channel, Long createdAt) {
        this.name = name;
        this.channel = channel;
        this.createdAt = createdAt;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The channel defaults to Channel.ANDROID's string, and createdAt is stamped with the current
     * time in epoch milliseconds.
     */
    public BannedFlagEntity(String name) {
        this.name = name;
        this.channel = Channel.ANDROID.toString();
        this.createdAt = System.currentTimeMillis();
    }
}
