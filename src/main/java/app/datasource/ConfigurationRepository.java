package app.datasource;

import kotlin.coroutines.Continuation;

/**
 * Suspending load and refresh; each result arrives through the supplied Continuation.
 */
public interface ConfigurationRepository {
    Object load(Continuation continuation);

    /** The category ids that the car-parts features apply to (read by CarPartsSearchExperimentWrapper). */
    Object refresh(Continuation<? super java.util.List<String>> continuation);
}
