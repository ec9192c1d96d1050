/*
 * Extends the javac basic annotation processor so that its options callback always returns the
 * shared ProcessorOptions default configuration, whatever map it is given. Its processing steps
 * are whatever this instance's own ProcessorOptions holder returns from getSources.
 */
package app.processor;

import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnvConfig;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.JavacBasicAnnotationProcessor;

import java.util.Map;
import java.util.Optional;

public final class RoomAnnotationProcessor extends JavacBasicAnnotationProcessor {



  public final ProcessorOptions optionsHolder = new ProcessorOptions();
  public final Optional optionalA;
  public final Optional optionalB;

  public static XProcessingEnvConfig provideOptions(Map map) {
    return ProcessorOptions.defaultOptions;
  }

  public RoomAnnotationProcessor() {
    // The no-argument form passes two empty Optionals, so neither field is null when the processor
    // is built this way.
    this(Optional.empty(), Optional.empty());
  }

  public RoomAnnotationProcessor(Optional optionalA, Optional optionalB) {
    super(map -> provideOptions(map));
    this.optionalA = optionalA;
    this.optionalB = optionalB;
  }


  @Override
  public Iterable processingSteps() {
    return optionsHolder.getSources();
  }

}
