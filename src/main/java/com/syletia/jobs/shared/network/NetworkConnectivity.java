/*
 * Declares one query, isConnected, that implementers answer with a boolean.
 */
package com.syletia.jobs.shared.network;

public interface NetworkConnectivity {
    boolean isConnected();
}
