/*
 * Stand-in for the Intercom support-chat SDK (io.intercom.android.sdk), which Maven Central
 * doesn't serve usably: only the members the app calls. No Intercom server is contacted; the
 * client keeps the user it is given and the events it logs in memory.
 */
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Intercom {
    private static Intercom client;

    /** Every event logged, oldest first. */
    public final List<String> loggedEvents = new CopyOnWriteArrayList<>();
    private String userId;
    private boolean loggedIn;
    private UserAttributes userAttributes;
    private int bottomPadding;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void loginUnidentifiedUser() {
        userId = null;
        loggedIn = true;
    }

    public void loginIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        loggedIn = true;
    }

    public void logout() {
        userId = null;
        loggedIn = false;
        userAttributes = null;
    }

    public void updateUser(UserAttributes attributes) {
        userAttributes = attributes;
    }

    public void logEvent(String name, Map<String, ?> metaData) {
        loggedEvents.add(name);
    }

    public String getUserId() {
        return userId;
    }
}
