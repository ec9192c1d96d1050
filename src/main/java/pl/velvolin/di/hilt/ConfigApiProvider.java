/*
 * Wraps NetworkModule.providePublicEndpointsConfig, turning an EndpointWhitelist into the
 * PublicEndpointsConfig that this factory returns.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config.endpoints.PublicEndpointsConfig;
import network.endpoints.EndpointWhitelist;

public abstract class ConfigApiProvider implements Factory {
  public static PublicEndpointsConfig provideConfigApi(EndpointWhitelist endpointWhitelist) {
    // A null config fails here with NullPointerException instead of surfacing later in a consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providePublicEndpointsConfig(endpointWhitelist));
  }
}
