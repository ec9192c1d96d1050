/*
 * Makes session identifiers from the current millis in hex, an "x", and a SecureRandom int in hex;
 * both getters share that format. For example, time 255 and random 10 give "ffxa". A negative
 * random int gives eight hex digits, since Integer.toHexString treats it as unsigned.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client.util;

import java.security.SecureRandom;

public class SessionHashProvider {

    public final SecureRandom secureRandom;
    public final TimeProvider timeProvider;

    public SessionHashProvider() {
        this(new SecureRandom(), new TimeProvider());
    }

    public SessionHashProvider(SecureRandom secureRandom, TimeProvider timeProvider) {
        this.secureRandom = secureRandom;
        this.timeProvider = timeProvider;
    }

    public String getSessionHash() {
        // Same value format as the long session hash
        return getSessionLongHash();
    }

    public String getSessionLongHash() {
        String timeBuilder = Long.toHexString(this.timeProvider.getCurrentTimeInMillis()) +
                "x";

        return timeBuilder + Integer.toHexString(this.secureRandom.nextInt());
    }
}
