/*
 * Abstract holder of one static method that forwards the Optional and the ConnectionConfig
 * unchanged to InternalChatModule.Companion.provideMapHelper and casts the checked result to
 * MapHelper, for use without an instance.
 */
package com.norravia.chat.di.internal;

import com.norravia.chat.map.MapHelper;

import java.util.Optional;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import websocket.ConnectionConfig;

public abstract class MapHelperProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null MapHelper, whatever the Optional holds.
     */
    public static MapHelper provideMapHelper(Optional optional, ConnectionConfig connectionConfig) {
        return (MapHelper) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideMapHelper(optional, connectionConfig));
    }
}
