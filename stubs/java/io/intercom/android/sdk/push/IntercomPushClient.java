/*
 * Stand-in for the Intercom support-chat SDK (io.intercom.android.sdk), which Maven Central
 * doesn't serve usably: only the members the app calls. No Intercom server is contacted; the
 * client keeps the user it is given and the events it logs in memory.
 */
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {
    /** Intercom's pushes carry the "receiver" key with the value "intercom_sdk". */
    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}
