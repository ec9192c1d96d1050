/*
 * Feature flag with a name, a channel, a creation time and an enabled state. Every constructor
 * chains to the four-argument one, which lower-cases and trims the name.
 */
package com.syletia.laquesis.domain.entities;

public class Flag {

    public String name;
    public Channel channel;
    public long createdAt;
    /**
     * This initializer is always overwritten, since each constructor passes an explicit value.
     */
    public boolean enabled = true;

    public Flag(String name, Channel channel, long createdAt, boolean enabled) {
        this.name = name.toLowerCase().trim();
        this.channel = channel;
        this.createdAt = createdAt;
        this.enabled = enabled;
    }

    public Flag(String name, Channel channel, long createdAt) {
        this(name,channel,createdAt,true);
    }

    /**
     * Constructors without createdAt stamp System.currentTimeMillis() at construction. Those
     * without a channel use Channel.ANDROID, and those without enabled use true.
     */
    public Flag(String name, Channel channel, boolean enabled) {
        this(name,channel,System.currentTimeMillis(),enabled);
    }

    public Flag(String name, Channel channel) {
        this(name,channel,System.currentTimeMillis(),true);
    }

    public Flag(String name) {
        this(name, Channel.ANDROID,System.currentTimeMillis(),true);
    }

    public Flag(String name, boolean enabled) {
        this(name,Channel.ANDROID,System.currentTimeMillis(),enabled);
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Compares name, channel and enabled but not createdAt, so the same flag created at
            // two different times is equal. A wrong type or null falls into the catch and returns
            // false.
            Flag flag = (Flag) o;
            return getName().equals(flag.name) &&
                    getChannel() == flag.getChannel() &&
                    isEnabled() == flag.isEnabled();
        } catch (Exception ex) {
            return false;
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        // Unlike the constructors, stores the name without lower-casing or trimming, so equals
        // then misses names that differ only in case.
        this.name = name;
    }

    @Override
    public String toString() {
        return "Flag{" +
                "name='" + name + '\'' +
                ", channel=" + channel +
                ", createdAt=" + createdAt +
                ", enabled=" + enabled +
                '}';
    }
}
