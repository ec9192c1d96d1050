/*
 * Supplies ChatSettings derived from the UserSession through WebSocketModule.provideRemoteConfig;
 * a null result throws NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import websocket.ChatSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import core.util.UserSession;

public abstract class RemoteConfigProvider implements Factory {
  public static ChatSettings provideRemoteConfig(UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(WebSocketModule.Companion.provideRemoteConfig(userSession));
  }
}
