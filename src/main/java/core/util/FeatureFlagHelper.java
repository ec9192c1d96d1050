package core.util;

/**
 * Single check of whether the given feature flag string matches.
 */
public interface FeatureFlagHelper {
    boolean matches(String featureFlag);

    /** The name callers use for {@link #matches}: whether the feature flag is on. */
    default boolean isEnabled(String featureFlag) {
        return matches(featureFlag);
    }
}
