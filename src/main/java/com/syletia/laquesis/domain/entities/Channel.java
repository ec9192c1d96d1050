package com.syletia.laquesis.domain.entities;

/** The platform that a test or flag is defined for; stored and sent as its lower-case name. */
public enum Channel {
    ANDROID("android"),
    IOS("ios"),
    WEB("web");

    private final String value;

    Channel(String value) {
        this.value = value;
    }

    /** Unknown or null names read as ANDROID, the channel of this app. */
    public static Channel fromString(String name) {
        if (name != null) {
            for (Channel channel : values()) {
                if (channel.value.equalsIgnoreCase(name.trim())) return channel;
            }
        }
        return ANDROID;
    }

    @Override
    public String toString() {
        return value;
    }
}
