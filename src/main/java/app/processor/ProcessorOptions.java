/*
 * Builds one shared processing-environment configuration when the class loads, and exposes a
 * public raw list through getSources as a plain Iterable.
 */
package app.processor;

import com.google.common.collect.ImmutableList;

import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnvConfig;

public final class ProcessorOptions {
  public static final XProcessingEnvConfig defaultOptions =
      new XProcessingEnvConfig.Builder()
          .b(true)
          .build();

  public ImmutableList sources;

  public Iterable getSources() {
    return sources;
  }
}
