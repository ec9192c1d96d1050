package core.util;

/**
 * Single check of whether the given feature flag string matches.
 */
public interface FeatureFlagHelper {
    boolean matches(String featureFlag);
}
