/*
 * Stand-in for the Intercom support-chat SDK (io.intercom.android.sdk), which Maven Central
 * doesn't serve usably: only the members the app calls. No Intercom server is contacted; the
 * client keeps the user it is given and the events it logs in memory.
 */
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
