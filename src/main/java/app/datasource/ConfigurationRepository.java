package app.datasource;

import kotlin.coroutines.Continuation;

/**
 * Suspending load and refresh; each result arrives through the supplied Continuation.
 */
public interface ConfigurationRepository {
    Object load(Continuation continuation);

    Object refresh(Continuation continuation);
}
